package com.melnolin.mesogjuhet.Gramatika;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class GramatikaActivity extends AppCompatActivity {
}
