/*
 * Single-method callback, with no arguments, for notice that a synchronization was performed.
 */
package com.zenmeren.smrey;

public interface IOnSynchronizationPerformedListener {

	public void onSynchronizationPerformed();
	
}
