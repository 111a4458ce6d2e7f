/*
 * Entry screen. Start sends an ACTION_GET_CONTENT request for any image type, and onActivityResult
 * forwards the Uri it gets back to the crop screen. My Creations opens the creation list directly.
 * onCreate also fills the slider, lays the more-apps grid out in three columns and asks
 * Silver_Sketch_CommonUtilities to load native ads into this activity.
 */
package com.quadavan.sketch.photoframe.paintart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import master.viewhelper.Silver_Sketch_CommonUtilities;
import master.viewhelper.Silver_Sketch_CustomAllAppGrid;

/**
 * Main screen: start a new creation from a picked image, open My Creations, the promoted-apps
 * slider, the more-apps grid and the native ad block.
 */
public class Quadavan_sketch_MainActivity extends AppCompatActivity {
    /**
     * Request code that onActivityResult matches to recognise the image picker's answer among
     * other results.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.silver_sketch_activity_main);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        findViewById(R.id.mycreation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(Quadavan_sketch_MainActivity.this, Quadavan_sketch_CreationActivity.class));
            }
        });

        ViewPager slider = findViewById(R.id.slider);
        slider.setAdapter(new Quadavan_sketch_SliderImageAdapter(this));

        RecyclerView appgrid = findViewById(R.id.appgrid);
        // Three columns, so the more-apps entries fill rows of three.
        appgrid.setLayoutManager(new GridLayoutManager(this, 3));
        appgrid.setAdapter(new Silver_Sketch_CustomAllAppGrid(this));

        Silver_Sketch_CommonUtilities.GetNativeAds(this);
    }

    /**
     * The picked image's Uri is handed to the crop screen as the intent's data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each check rules out a case where the crop screen should not open: a result for another
        // request, a cancelled pick, or an answer that has no Uri for the crop screen to decode.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The Uri travels as the intent's data, which the crop screen reads with
            // getIntent().getData().
            startActivity(new Intent(this, Quadavan_sketch_cropActivity.class).setData(data.getData()));
        }
    }
}
