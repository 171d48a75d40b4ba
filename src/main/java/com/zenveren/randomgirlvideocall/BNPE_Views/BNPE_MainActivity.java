package com.zenveren.randomgirlvideocall.BNPE_Views;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's main screen, where leaving the chat leads.
 */
public class BNPE_MainActivity extends AppCompatActivity {
}
