package com.melnolin.mesogjuhet.ChatSystem.Rooms.Chat;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class Chat_Activity extends AppCompatActivity {
}
