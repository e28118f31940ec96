// Stand-in for the Facebook SDK 3.x Response: the reply handed to request callbacks (the app reads nothing from it).
package com.facebook;

public class Response {

	Response() {
	}
}
