package com.melnolin.mesogjuhet.Testet.Gjej_Foton_E_Duhur;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class Gjej_Foton_E_Duhur_Kategorit extends AppCompatActivity {
}
