package com.melnolin.mesogjuhet.Bisedat;

import androidx.appcompat.app.AppCompatActivity;

// Placeholder until its issue fills the screen.
public class ListaBisedave extends AppCompatActivity {
}
