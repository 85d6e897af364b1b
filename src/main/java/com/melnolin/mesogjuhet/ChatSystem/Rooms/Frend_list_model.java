/*
 * Immutable holder that pairs a friend's display name with the user id; both are set once in the
 * constructor and only read after that.
 */
package com.melnolin.mesogjuhet.ChatSystem.Rooms;

/**
 * A friend in the friends list: the name and the user id.
 */
public class Frend_list_model {

    private final String emri;
    private final String id;

    public Frend_list_model(String emri, String id) {
        this.emri = emri;
        this.id = id;
    }

    public String getEmri() {
        return emri;
    }

    public String getID() {
        return id;
    }
}
