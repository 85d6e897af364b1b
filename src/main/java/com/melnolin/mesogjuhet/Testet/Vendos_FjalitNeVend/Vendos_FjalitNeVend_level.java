package com.melnolin.mesogjuhet.Testet.Vendos_FjalitNeVend;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class Vendos_FjalitNeVend_level extends AppCompatActivity {
}
