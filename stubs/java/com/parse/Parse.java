// Stand-in for the Parse Android SDK Parse class: nothing to set up, since the stand-in keeps everything in the process.
package com.parse;

import android.content.Context;

public class Parse {

	public static void initialize(Context context, String applicationId, String clientKey) {
	}
}
