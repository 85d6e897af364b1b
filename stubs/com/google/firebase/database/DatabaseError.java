// Stand-in for the Firebase Realtime Database client's DatabaseError: the reason a read was
// cancelled; the in-memory tree never cancels one, so none is ever made.
package com.google.firebase.database;

/**
 * Unlike the real class, this stub offers no code or message to read.
 */
public class DatabaseError {
    private DatabaseError() {}
}
