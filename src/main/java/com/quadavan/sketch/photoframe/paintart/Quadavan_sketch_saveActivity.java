package com.quadavan.sketch.photoframe.paintart;

import android.os.Bundle;

/**
 * Shows the picture that the editor has just saved, with home and share as on the creation
 * screen.
 */
public class Quadavan_sketch_saveActivity extends Quadavan_sketch_MyCreationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("path", Quadavan_sketch_EditActivity.mPath);
        super.onCreate(savedInstanceState);
    }
}
