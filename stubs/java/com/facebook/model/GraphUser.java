// Stand-in for the Facebook SDK 3.x GraphUser: the user returned by the "me" request.
package com.facebook.model;

public interface GraphUser extends GraphObject {
	String getId();

	String getName();
}
