package com.melnolin.mesogjuhet.Testet.Duke_Shkruar;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class Duke_shkruar_kategory extends AppCompatActivity {
}
