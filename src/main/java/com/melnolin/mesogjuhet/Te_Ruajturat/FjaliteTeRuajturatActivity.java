package com.melnolin.mesogjuhet.Te_Ruajturat;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class FjaliteTeRuajturatActivity extends AppCompatActivity {
}
