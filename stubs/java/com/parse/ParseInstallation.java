// Stand-in for the Parse Android SDK ParseInstallation: the one installation of this process.
package com.parse;

public class ParseInstallation extends ParseObject {

	private static final ParseInstallation current = new ParseInstallation();

	public static ParseInstallation getCurrentInstallation() {
		return current;
	}
}
