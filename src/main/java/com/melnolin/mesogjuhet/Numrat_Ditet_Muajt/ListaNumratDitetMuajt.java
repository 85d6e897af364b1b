package com.melnolin.mesogjuhet.Numrat_Ditet_Muajt;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class ListaNumratDitetMuajt extends AppCompatActivity {
}
