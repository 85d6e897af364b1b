package com.melnolin.mesogjuhet.Testet.Text_Speech;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class TextSpeechCategory extends AppCompatActivity {
}
