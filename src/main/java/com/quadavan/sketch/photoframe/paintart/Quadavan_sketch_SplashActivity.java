package com.quadavan.sketch.photoframe.paintart;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import master.viewhelper.Silver_Sketch_CommonUtilities;

/**
 * Launcher. Registers with the admin server, whose answer opens the main screen or the
 * closed-app popup.
 */
public class Quadavan_sketch_SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Silver_Sketch_CommonUtilities.registerToServer(this, "");
    }
}
