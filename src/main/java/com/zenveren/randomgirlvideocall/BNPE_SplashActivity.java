package com.zenveren.randomgirlvideocall;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's first screen. The chat screen reads only its interstitial ad unit id, d.
 */
public class BNPE_SplashActivity extends AppCompatActivity {

    // Google's published test unit for interstitials.
    public static String d = "ca-app-pub-3940256099942544/1033173712";
}
