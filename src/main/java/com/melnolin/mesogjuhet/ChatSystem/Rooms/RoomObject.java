/*
 * Plain mutable holder for one room. Both fields stay null until their setters are called, and the
 * getters return them unchanged.
 */
package com.melnolin.mesogjuhet.ChatSystem.Rooms;

/**
 * A challenge room: its name and its id (the creator's username).
 */
public class RoomObject {

    private String roomName;
    private String roomID;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }
}
