/*
 * Callback for a take-photo dialog: either its photo button was pressed or the dialog was
 * cancelled.
 */
package com.zenmeren.smrey.login;

public interface IOnTakePhotoDialog {
	public void pressedTakePhotoButton();
	public void cancelDialog();
}
