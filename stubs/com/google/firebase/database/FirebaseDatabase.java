// Stand-in for Firebase's realtime database (not served by any registry here): an in-memory
// database in this process, one node per path, with the members the app calls.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {

	private static FirebaseDatabase instance;
	private final Map<String, DatabaseReference> nodes = new HashMap<>();

	/**
	 * Needs no initialized FirebaseApp, unlike Firebase, whose getInstance then throws.
	 */
	public static synchronized FirebaseDatabase getInstance() {
		if (instance == null) {
			instance = new FirebaseDatabase();
		}
		return instance;
	}

	public synchronized DatabaseReference getReference(String path) {
		DatabaseReference node = nodes.get(path);
		if (node == null) {
			node = new DatabaseReference(this, path);
			nodes.put(path, node);
		}
		return node;
	}
}
