// Stand-in for the Firebase Realtime Database client's ValueEventListener: gets the snapshots of a
// path; onCancelled is never called here, as the in-memory tree refuses no read.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
