/*
 * Lists the files in the external-storage folder where saved images go and shows them in a
 * one-column grid. When the folder is empty or missing, it shows a placeholder instead, whose link
 * opens the main screen. The folder is read once in onCreate, so files saved later appear only
 * when the activity is created again. The adapter gets both the file names and the folder's
 * absolute path, and builds each image path from them. Banner and interstitial ads are requested
 * when online, and their shared static objects are destroyed in onDestroy.
 */
package com.quadavan.sketch.photoframe.paintart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import master.viewhelper.Silver_Sketch_CommonUtilities;

public class Quadavan_sketch_CreationActivity extends AppCompatActivity {
   private RecyclerView creation;
   private ImageView back;
   private TextView txtcreatenew;
   private LinearLayout noimage;
    /**
     * The path is relative to the external storage root; the leading and trailing slashes let it
     * be appended straight after the root path.
     */
    private static String DIRECTORY_TO_SAVE_MEDIA_NOW = "/Skretch Photo Frame/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.silver_sketch_activity_creation);

        creation = findViewById(R.id.recycler);
        back=findViewById(R.id.back);

        // Example: a root of /storage/emulated/0 gives /storage/emulated/0/Skretch Photo Frame/.
        File reqFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + DIRECTORY_TO_SAVE_MEDIA_NOW);
        List<Integer> imageFiles;
        imageFiles = new ArrayList<Integer>();
        // Returns names only, not full paths, in the order the file system gives them; subfolder
        // names are included too.
        String allFiles[]=  reqFile.list();
        ArrayList<String> fileNames=new ArrayList<>();
        // list() returns null when the folder does not exist yet
        if (allFiles != null) {
            for(String s:allFiles)
            {
                fileNames.add(s);

            }
        }
        Log.e("hij","------------- ? "+reqFile.canRead());
        for (int i = 0; i< 20; i++) {
            imageFiles.add(i);
        }

        // fileNames is empty both when the folder has no entries and when list() returned null.
        if (fileNames.size() == 0) {
            txtcreatenew=findViewById(R.id.txtcreatenew);
            noimage=findViewById(R.id.noimage);
            noimage.setVisibility(View.VISIBLE);
            txtcreatenew.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent=new Intent(Quadavan_sketch_CreationActivity.this,Quadavan_sketch_MainActivity.class);
                    startActivity(intent);
                }
            });
        }
        else {
            // The adapter keeps this same fileNames list, so deletions made in the adapter change
            // this list as well.
            Quadavan_sketch_CreationAdapter creationAdapter = new Quadavan_sketch_CreationAdapter(this, fileNames, reqFile.getAbsolutePath()
            );
            // A span count of 1 puts one image on each row.
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);
            creation.setLayoutManager(layoutManager);
            creation.setAdapter(creationAdapter);
        }
        // Opens a new main screen and finishes this one, so pressing back there does not return
        // here.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Quadavan_sketch_CreationActivity.this,Quadavan_sketch_MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Any exception while loading ads is swallowed, so the screen still opens without ads.
        if(Silver_Sketch_CommonUtilities.isOnline(this))
        {

            try {
                Silver_Sketch_CommonUtilities.GetBannerAds(this);
                Silver_Sketch_CommonUtilities.GetInterstitialAds(this);
            } catch (Exception e) {
            }
        }

    }
    @Override
    public void onDestroy() {


        // The ad objects are static fields shared across screens; nulling them after destroy
        // leaves no destroyed ad behind in those fields.
        if(Silver_Sketch_CommonUtilities.interstitialAd!= null) {
            Silver_Sketch_CommonUtilities.interstitialAd.destroy();
            Silver_Sketch_CommonUtilities.interstitialAd = null;
        }
        if(Silver_Sketch_CommonUtilities.adViewBanner!= null) {
            Silver_Sketch_CommonUtilities.adViewBanner.destroy();
            Silver_Sketch_CommonUtilities.adViewBanner = null;
        }
        super.onDestroy();
    }
}
