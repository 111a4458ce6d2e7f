/*
 * Composes an image from a chosen frame drawable, the cropped picture held in the crop screen's
 * static bitmap, and any number of stickers picked from a horizontal strip. Each sticker is a
 * sticker view added over framelayout. Only one sticker, held in mCurrentView, is in edit mode at
 * a time, and touching the frame or the background takes edit mode off it. Save and share both
 * hide the sticker strip first, then render framelayout's drawing cache. Save writes a JPEG into
 * the shared folder and opens the save screen; share writes a PNG and hands it to a chooser.
 */
package com.quadavan.sketch.photoframe.paintart;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quadavan.sketch.photoframe.paintart.MultiTouch.Quadavan_sketch_MultiTouchListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import master.viewhelper.Silver_Sketch_CommonUtilities;

public class Quadavan_sketch_EditActivity extends AppCompatActivity {
    /**
     * Holds every sticker view currently on framelayout, in the order added; a sticker's delete
     * callback removes it both here and from the layout.
     */
    ArrayList<View> mViews;
    /**
     * The one sticker in edit mode, or null before the first sticker is added.
     */
    private Quadavan_sketch_StickerView mCurrentView;
    RecyclerView stickerrecycle ;
    FrameLayout framelayout;
    private static String DIRECTORY_TO_SAVE_MEDIA_NOW = "/Skretch Photo Frame/";
    ImageView galleryimg,smily,selectframe,save,share;
    /**
     * The last saved composition, reloaded from disk after each save; it is static, so it outlives
     * this activity instance.
     */
    public static Bitmap b = null;
    /**
     * Full path of the last saved JPEG; static, like b.
     */
    public static String mPath ;
    /**
     * Ten frame drawables; the "position" extra indexes into this array.
     */
    int[] frames = new int[]{R.drawable.quadavan_sketch_frame_1,R.drawable.quadavan_sketch_frame_2,R.drawable.quadavan_sketch_frame_3,R.drawable.quadavan_sketch_frame_4,R.drawable.quadavan_sketch_frame_5,R.drawable.quadavan_sketch_frame_6,R.drawable.quadavan_sketch_frame_7,R.drawable.quadavan_sketch_frame_8,R.drawable.quadavan_sketch_frame_9,R.drawable.quadavan_sketch_frame_10};
    /**
     * Thirty-three sticker drawables, wrapped one per model in the sticker strip in this order.
     */
    int[] stickers = new int[]{R.drawable.quadavan_sketch_s1,R.drawable.quadavan_sketch_s2,R.drawable.quadavan_sketch_s3,R.drawable.quadavan_sketch_s4,R .drawable.quadavan_sketch_s5,R.drawable.quadavan_sketch_s6,R.drawable.quadavan_sketch_s7,R.drawable.quadavan_sketch_s8,R .drawable.quadavan_sketch_s9,R.drawable.quadavan_sketch_s10,R.drawable.quadavan_sketch_s11,R.drawable.quadavan_sketch_s12,R .drawable.quadavan_sketch_s13,R.drawable.quadavan_sketch_s14,R.drawable.quadavan_sketch_s15,R.drawable.quadavan_sketch_s16,R .drawable.quadavan_sketch_s17,R.drawable.quadavan_sketch_s18,R.drawable.quadavan_sketch_s19,R.drawable.quadavan_sketch_s20,R .drawable.quadavan_sketch_s21,R.drawable.quadavan_sketch_s22,R.drawable.quadavan_sketch_s23,R.drawable.quadavan_sketch_s24,R .drawable.quadavan_sketch_s25,R.drawable.quadavan_sketch_s26,R.drawable.quadavan_sketch_s27,R.drawable.quadavan_sketch_s28,R .drawable.quadavan_sketch_s29,R.drawable.quadavan_sketch_s30,R.drawable.quadavan_sketch_s31,R.drawable.quadavan_sketch_s32,R .drawable.quadavan_sketch_s33
    };

    List<Quadavan_sketch_Edit_Model> stickerList;
private ImageView frameimage;
    LinearLayout stickerlayout;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        mViews = new ArrayList<>();
        stickerList = new ArrayList<>();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.silver_sketch_activity_edit);

        frameimage = findViewById(R.id.img1);

        framelayout=findViewById(R.id.framelayout);

        // Touching the background ends editing of the current sticker; returning false leaves the
        // event unconsumed, so normal handling continues.
        framelayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                return false;
            }
        });
        // A touch on the frame image also ends sticker editing, in the same way as the background.
        frameimage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                return false;
            }
        });
        Intent intent=getIntent();
        String position=intent.getStringExtra("position");
        // The caller must pass "position" as a decimal string from 0 to 9, the indexes of frames;
        // a missing or non-numeric extra makes parseInt throw.
        frameimage.setImageResource(frames[Integer.parseInt(position)]);
        galleryimg=findViewById(R.id.galleryimg);
        // Shows the bitmap from the crop screen's static field b and gives the picture its own
        // touch listener.
        galleryimg.setImageBitmap(Quadavan_sketch_cropActivity.b);
        galleryimg.setOnTouchListener(new Quadavan_sketch_MultiTouchListener());

        stickerrecycle=findViewById(R.id.stickerrecycle);
        // Creates one model per sticker drawable, in the same order as stickers.
        for (int i = 0; i < stickers.length; i++) {
            Quadavan_sketch_Edit_Model model = new Quadavan_sketch_Edit_Model();

            model.setImg(stickers[i]);
            stickerList.add(model);
        }

        // When a sticker is tapped, the adapter calls back addStickerView on this activity.
        Quadavan_sketch_Edit_Adapter stickerAdapter = new Quadavan_sketch_Edit_Adapter(this, stickerList);

        LinearLayoutManager stickerLayoutManager = new LinearLayoutManager(Quadavan_sketch_EditActivity.this,  LinearLayoutManager.HORIZONTAL,false);
        stickerrecycle.setLayoutManager(stickerLayoutManager);

        stickerrecycle.setAdapter(stickerAdapter);


        smily=findViewById(R.id.smily);
        // Toggles the sticker strip: GONE becomes VISIBLE, and any other state, INVISIBLE
        // included, becomes GONE.
        smily.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stickerrecycle.getVisibility() == View.GONE) {
                    stickerrecycle.setVisibility(View.VISIBLE);
                }
                else
                {
                    stickerrecycle.setVisibility(View.GONE);
                }
            }
        });
        selectframe=findViewById(R.id.selectframe);
        selectframe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes after opening the frame chooser, so pressing back there does not return
                // to this composition.
                Intent intent=new Intent(Quadavan_sketch_EditActivity.this, Quadavan_sketch_FrameActivity.class);
                startActivity(intent);
                finish();
            }
        });
        save=findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The strip is hidden before the capture and stays hidden afterwards.
                stickerrecycle.setVisibility(View.GONE);
                // On failure it shows a toast and stays here; on success it opens the save screen
                // without finishing this one.
                if (!takeScreenshot(framelayout)) {
                    Toast.makeText(Quadavan_sketch_EditActivity.this, "Could not save this image",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent=new Intent(Quadavan_sketch_EditActivity.this, Quadavan_sketch_saveActivity.class);
                startActivity(intent);
                Toast.makeText(Quadavan_sketch_EditActivity.this, "Image Save Successfully...",
                        Toast.LENGTH_SHORT).show();

            }
        });
        share=findViewById(R.id.share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerrecycle.setVisibility(View.GONE);
                // Hides the strip just as save does, before the share capture.
                shareImage();
            }
        });


    }

    /**
     * Writes framelayout's drawing cache to <external>/<app_name>/<app_name>.png, so each share
     * replaces the previous file. The file is then offered to a chooser for ACTION_SEND; when it
     * can't be written, nothing is sent.
     */
    private void shareImage() {
        // With the drawing cache on, getDrawingCache returns a bitmap of the current view
        // contents; it is turned off again only after a successful write.
        framelayout.setDrawingCacheEnabled(true);
        Bitmap bitmap = framelayout.getDrawingCache();

        String root = Environment.getExternalStorageDirectory().toString();

        File myDir = new File(root + "/"+Silver_Sketch_CommonUtilities.app_name);

        // Creates the folder and any missing parents; an existing folder is left as it is.
        myDir.mkdirs();

        String fname =Silver_Sketch_CommonUtilities.app_name+ ".png";

        File file = new File(myDir, fname);


        // Deleting and then creating gives a fresh empty file for each share.
        if (file.exists())
            file.delete();

        try {
            if (!file.exists())
                file.createNewFile();

            OutputStream out = new FileOutputStream(file);

            // PNG ignores the quality argument.
            bitmap.compress(Bitmap.CompressFormat.PNG, 10, out);
            out.close();
            framelayout.setDrawingCacheEnabled(false);

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not share this image", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        Uri imageUri = Uri.fromFile(file);
        intent.setType("image/*");

        // The text is app_name followed directly by "Create By : " and then package_name; with
        // app_name X and package_name Y it reads "XCreate By : Y".
        intent.putExtra(Intent.EXTRA_TEXT, Silver_Sketch_CommonUtilities.app_name + "Create By : "+Silver_Sketch_CommonUtilities.package_name);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // The chooser lists the apps that accept ACTION_SEND with an image type.
        Intent shareIntent = Intent.createChooser(intent, "Share image using");
        startActivity(shareIntent);
    }

    /**
     * Copies the view's drawing cache into a new bitmap and writes it as JPEG at quality 100 into
     * the shared folder. b is then reloaded from that file. Any Throwable is printed and false
     * returned, so a failed save does not close the screen.
     */
    private boolean takeScreenshot(View view) {
        Date now = new Date();
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", now);


        try {
            // create bitmap screen capture
            File f1 = new File(Environment.getExternalStorageDirectory().toString() +DIRECTORY_TO_SAVE_MEDIA_NOW);
            Log.e("image", "hjdsffkjs" + f1);
            f1.mkdirs();
            // The Date is appended through its toString form, which has second precision, so saves
            // made a second or more apart get different names.
            mPath = f1 + "/" + now + ".jpeg";
            view.setDrawingCacheEnabled(true);
            // createBitmap copies the cache, so the copy stays valid after the cache is turned off
            // on the next line.
            b = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);

            File imageFile = new File(mPath);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            // 100 is the highest value on Android's 0 to 100 JPEG quality scale.
            int quality = 100;
            b.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();

            // After this, b is the decoded file, matching what was written rather than the
            // in-memory copy of the cache.
            b = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Adds a sticker view for drawableId that fills framelayout, records it in mViews and makes it
     * the sticker being edited. Its listener removes it on delete and moves edit mode to it on
     * edit.
     */
    public void addStickerView(int drawableId) {
        final Quadavan_sketch_StickerView stickerView = new Quadavan_sketch_StickerView(this);
        stickerView.setImageResource(drawableId);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        framelayout.addView(stickerView, lp);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
        stickerView.setOperationListener(new Quadavan_sketch_StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                mViews.remove(stickerView);
                framelayout.removeView(stickerView);
            }

            @Override
            public void onEdit(Quadavan_sketch_StickerView stickerView) {
                // mCurrentView can't be null here, because setCurrentEdit set it when this sticker
                // was added.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onTop(Quadavan_sketch_StickerView stickerView) {
            }
        });
    }

    /**
     * Clears edit mode on the previous sticker before setting the new one, which keeps at most one
     * sticker in edit mode.
     */
    private void setCurrentEdit(Quadavan_sketch_StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
