package com.melnolin.mesogjuhet.Testet.Permes_Checkbox;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class Permes_checkbox_kategory extends AppCompatActivity {
}
