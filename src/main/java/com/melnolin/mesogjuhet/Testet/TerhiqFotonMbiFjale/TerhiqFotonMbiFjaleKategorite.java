package com.melnolin.mesogjuhet.Testet.TerhiqFotonMbiFjale;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class TerhiqFotonMbiFjaleKategorite extends AppCompatActivity {
}
