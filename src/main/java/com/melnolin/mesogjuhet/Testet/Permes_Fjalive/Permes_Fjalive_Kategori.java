package com.melnolin.mesogjuhet.Testet.Permes_Fjalive;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class Permes_Fjalive_Kategori extends AppCompatActivity {
}
