// Stand-in for Firebase's DataSnapshot: a child's key and its value as it was when sent.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class DataSnapshot {

	private final String key;
	private final Object value;

	DataSnapshot(String key, Object value) {
		this.key = key;
		this.value = value instanceof Map ? new HashMap<>((Map<?, ?>) value) : value;
	}

	public String getKey() {
		return key;
	}

	/**
	 * Ignores type; Firebase converts the value to it.
	 */
	@SuppressWarnings("unchecked")
	public <T> T getValue(GenericTypeIndicator<T> type) {
		return (T) value;
	}
}
