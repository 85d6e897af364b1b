package com.melnolin.mesogjuhet.Praktiko_te_lexuarit;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class PraktikoTeLexuaritActivity extends AppCompatActivity {
}
