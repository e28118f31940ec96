// Stand-in for the Facebook SDK 3.x RequestAsyncTask: the handle Request.executeBatchAsync returns.
package com.facebook;

public class RequestAsyncTask {

	RequestAsyncTask() {
	}
}
