// Stand-in for Firebase's DatabaseReference: one in-memory node. Its children's values live in
// the node; setValue on a child stores the value there and tells the node's listeners on the
// main thread, as the real service does for writes from its other clients.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference {

	private final FirebaseDatabase database;
	private final String path;
	private final Map<String, Object> children = new LinkedHashMap<>();
	private final List<ChildEventListener> listeners = new ArrayList<>();
	private final Handler main = new Handler(Looper.getMainLooper());

	DatabaseReference(FirebaseDatabase database, String path) {
		this.database = database;
		this.path = path;
	}

	public DatabaseReference child(String key) {
		return database.getReference(path + "/" + key);
	}

	/**
	 * A null value is stored and reported as added or changed, where Firebase deletes the child
	 * and reports it removed; and only the parent node's listeners hear it, not those higher up.
	 */
	public void setValue(Object value) {
		int slash = path.lastIndexOf('/');
		database.getReference(path.substring(0, Math.max(slash, 0))).put(path.substring(slash + 1), value);
	}

	public synchronized ChildEventListener addChildEventListener(final ChildEventListener listener) {
		listeners.add(listener);
		String previous = null;
		for (Map.Entry<String, Object> child : children.entrySet()) {
			deliver(listener, new DataSnapshot(child.getKey(), child.getValue()), previous, true);
			previous = child.getKey();
		}
		return listener;
	}

	public synchronized void removeEventListener(ChildEventListener listener) {
		listeners.remove(listener);
	}

	private synchronized void put(String key, Object value) {
		boolean added = !children.containsKey(key);
		String previous = null;
		for (String other : children.keySet()) {
			if (other.equals(key)) {
				break;
			}
			previous = other;
		}
		children.put(key, value);
		for (ChildEventListener listener : listeners) {
			deliver(listener, new DataSnapshot(key, value), previous, added);
		}
	}

	private void deliver(final ChildEventListener listener, final DataSnapshot snapshot, final String previous, final boolean added) {
		main.post(new Runnable() {
			@Override
			public void run() {
				if (added) {
					listener.onChildAdded(snapshot, previous);
				} else {
					listener.onChildChanged(snapshot, previous);
				}
			}
		});
	}
}
