package com.melnolin.mesogjuhet.Fjalite;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class FjaliteActivity extends AppCompatActivity {
}
