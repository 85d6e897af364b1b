package com.melnolin.mesogjuhet.ChatSystem.Rooms.PyetjePergjigje;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class PyetjePergjigje extends AppCompatActivity {
}
