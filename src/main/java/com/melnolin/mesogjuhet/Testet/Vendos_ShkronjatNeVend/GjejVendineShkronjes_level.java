package com.melnolin.mesogjuhet.Testet.Vendos_ShkronjatNeVend;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class GjejVendineShkronjes_level extends AppCompatActivity {
}
