// Stand-in for the Parse Android SDK ParseObject: fields kept in memory; the first save gives the object its id.
package com.parse;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ParseObject {

	private final Map<String, Object> data = new HashMap<>();
	private String objectId;

	public synchronized void put(String key, Object value) {
		data.put(key, value);
	}

	public synchronized Object get(String key) {
		return data.get(key);
	}

	/** Null until the first save, like an object the Parse server has not stored yet. */
	public synchronized String getObjectId() {
		return objectId;
	}

	public synchronized void saveInBackground() {
		if (objectId == null) {
			objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
		}
	}
}
