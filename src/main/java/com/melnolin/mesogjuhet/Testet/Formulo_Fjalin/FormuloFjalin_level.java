package com.melnolin.mesogjuhet.Testet.Formulo_Fjalin;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class FormuloFjalin_level extends AppCompatActivity {
}
