package com.melnolin.mesogjuhet.Krijo_tregimin;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class Krijo_tregimin_kategory extends AppCompatActivity {
}
