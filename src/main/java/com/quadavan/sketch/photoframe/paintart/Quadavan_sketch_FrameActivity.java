/*
 * Lists ten drawable frames in a grid and hands the chosen one to the editor. onCreate builds one
 * single-entry map per frame, with the resource id under "frame", and a SimpleAdapter binds each
 * id to the item layout's image view.
 */
package com.quadavan.sketch.photoframe.paintart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import master.viewhelper.Silver_Sketch_ExpandableHeightGridView;

/**
 * Shows the ten frames. A tap opens the editor with the frame's index as the "position" extra.
 */
public class Quadavan_sketch_FrameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.silver_sketch_activity_frame);

        List<Map<String, Integer>> frames = new ArrayList<>();
        // Frames are numbered 1 to 10 by name, so grid position 0 is quadavan_sketch_frame_1 and
        // position 9 is quadavan_sketch_frame_10.
        for (int i = 1; i <= 10; i++) {
            frames.add(Collections.singletonMap("frame",
                    getResources().getIdentifier("quadavan_sketch_frame_" + i, "drawable", getPackageName())));
        }
        Silver_Sketch_ExpandableHeightGridView framegrid = findViewById(R.id.framegrid);
        framegrid.setAdapter(new SimpleAdapter(this, frames, R.layout.silver_sketch_filter_image,
                new String[]{"frame"}, new int[]{R.id.filterimage}));
        framegrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Quadavan_sketch_FrameActivity.this, Quadavan_sketch_EditActivity.class);
                // The position goes in as a String, so it has to be read back with getStringExtra.
                intent.putExtra("position", String.valueOf(position));
                startActivity(intent);
                // finish takes this screen off the back stack, so Back from the editor skips the
                // frame list.
                finish();
            }
        });
    }
}
