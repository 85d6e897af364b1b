package com.melnolin.mesogjuhet.Testet.Permes_Fotove;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class Permes_fotove_level extends AppCompatActivity {
}
