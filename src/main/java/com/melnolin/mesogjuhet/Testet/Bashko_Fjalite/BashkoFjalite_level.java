package com.melnolin.mesogjuhet.Testet.Bashko_Fjalite;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class BashkoFjalite_level extends AppCompatActivity {
}
