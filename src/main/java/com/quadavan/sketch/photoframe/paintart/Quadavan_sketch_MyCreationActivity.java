/*
 * Shows a saved picture whose file path arrives in the "path" intent extra, and lets the user go
 * home or share it. onCreate decodes the file into saveimage and wires the home and share buttons.
 * When ads are enabled and the device is online, it builds an AdRequest into a field and then
 * calls LoadNShowBanner. Sharing does not reuse the original file: shareImage re-renders what
 * saveimage currently displays into a PNG and offers it through a chooser.
 */
package com.quadavan.sketch.photoframe.paintart;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import master.viewhelper.Silver_Sketch_CommonUtilities;
import master.viewhelper.Silver_Sketch_Gads;

public class Quadavan_sketch_MyCreationActivity extends AppCompatActivity
{
    private ImageView share,home,saveimage,deletecreation;

    /**
     * Built in onCreate and read by LoadNShowBanner, so it must be set before the banner loads; it
     * stays null if the builder throws.
     */
    AdRequest adRequest = null;

    public Quadavan_sketch_MyCreationActivity()
    {
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.silver_sketch_activity_my_creation);

        saveimage = findViewById(R.id.saveimage);

        String path = getIntent().getStringExtra("path");

        Log.e("video" , "path");

        // decodeFile returns null when the file can't be decoded, and the view then shows no
        // image.
        Bitmap bmp = BitmapFactory.decodeFile(path);


        saveimage.setImageBitmap(bmp);


        home = findViewById(R.id.home);
        home.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Intent intent = new Intent(Quadavan_sketch_MyCreationActivity.this , Quadavan_sketch_MainActivity.class);
                startActivity(intent);
                // Finishing here means Back from the main screen does not return to this one.
                finish();
            }
        });
        share = findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v){
                shareImage();
            }
        });

        // Both the global ads flag and the connectivity check must pass; otherwise no banner is
        // added.
        if(Silver_Sketch_CommonUtilities.AdsStatus ){
            if(Silver_Sketch_CommonUtilities.isOnline(this)){
                try {
                    adRequest = new AdRequest.Builder().build();
                } catch (Exception e) {

                }
                LoadNShowBanner();
            }
        }
    }


    /**
     * Renders the displayed image to a file under a folder named after app_name on external
     * storage, then opens a chooser for a SEND intent with it. The file name is fixed, so every
     * share overwrites the previous file. When the file can't be written, nothing is sent.
     */
    private void shareImage() {
            // With the cache enabled, getDrawingCache gives the view as drawn, at the view's size
            // rather than the file's, so the shared PNG matches the screen.
            this.saveimage.setDrawingCacheEnabled(true);
            Bitmap bitmap = this.saveimage.getDrawingCache();
            File root = new File(Environment.getExternalStorageDirectory().toString());
            File path = new File(root + "/" +Silver_Sketch_CommonUtilities.app_name);
            // If the folder can't be made, createNewFile below throws and the catch reports it
            // with a toast.
            path.mkdirs();
            File f = new File(path, Silver_Sketch_CommonUtilities.app_name + ".png");
            if (f.exists()) {
                f.delete();
            }
            try {
                OutputStream outputStream;
                if (!f.exists()) {
                    f.createNewFile();
                }
                outputStream = new FileOutputStream(f);
                // PNG is lossless, so the compressor ignores the quality value 10.
                bitmap.compress(Bitmap.CompressFormat.PNG, 10, outputStream);
                outputStream.close();
                this.saveimage.setDrawingCacheEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "Could not share this image", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            Uri imageUri = Uri.fromFile(f);
            i.setType("image/*");
            i.putExtra(Intent.EXTRA_TEXT, Silver_Sketch_CommonUtilities.app_name + "Create By : " + Silver_Sketch_CommonUtilities.package_name);
            i.putExtra(Intent.EXTRA_STREAM, imageUri);
            Intent send = Intent.createChooser(i, "Share image using");
            startActivity(send);
    }

    public void LoadNShowBanner() {
        try {
            RelativeLayout container = findViewById(R.id.adView);
            container.setVisibility(View.VISIBLE);

            // The banner is built in code and added to the adView container, which is made visible
            // first so the ad can show.
            AdView banner = new AdView(this);
            banner.setAdSize(AdSize.SMART_BANNER);
            banner.setAdUnitId(Silver_Sketch_Gads.isTestAdsApp
                    ? Silver_Sketch_Gads.AD_UNIT_ID_banner_TEST : Silver_Sketch_Gads.AD_UNIT_ID_banner);
            container.addView(banner);
            banner.loadAd(adRequest);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
