package com.melnolin.mesogjuhet.Testet.Duke_Ndegjuar;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class Duke_ndegjuar_kategory extends AppCompatActivity {
}
