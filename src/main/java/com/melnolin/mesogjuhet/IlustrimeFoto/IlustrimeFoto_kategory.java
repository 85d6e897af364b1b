package com.melnolin.mesogjuhet.IlustrimeFoto;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class IlustrimeFoto_kategory extends AppCompatActivity {
}
