// Stand-in for the Firebase Realtime Database client's DatabaseReference: one '/'-path in the
// in-memory tree kept by the FirebaseDatabase stand-in.
package com.google.firebase.database;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.normalise(path + "/" + pathString));
    }

    /** A child with a new key that sorts after every earlier pushed one. */
    public DatabaseReference push() {
        return child(database.newKey());
    }

    /** Stores a String, Boolean, number or Map (of such values); null removes. */
    public void setValue(Object value) {
        database.write(path, value);
    }

    public void removeValue() {
        database.write(path, null);
    }

    /** Told now and on every change of the value at this path. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.watch(path, listener);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.readOnce(path, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unwatch(path, listener);
    }
}
