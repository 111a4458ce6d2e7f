package com.quadavan.sketch.photoframe.paintart;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.InputStream;

/**
 * Shows the picked photo (the intent's data). Done crops its centred square, turns it into a
 * pencil sketch, leaves that in b and opens the frame screen.
 */
public class Quadavan_sketch_cropActivity extends AppCompatActivity {
    /**
     * The sketch that the editor shows under the frame.
     */
    public static Bitmap b;
    private static final int MAX_SIDE = 1024;
    private static final int BLUR_RADIUS = 4;
    private Bitmap photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.silver_sketch_activity_crop);

        photo = decode(getIntent().getData());
        if (photo == null) {
            Toast.makeText(this, "Could not open this image", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ImageView cropimage = findViewById(R.id.cropimage);
        cropimage.setImageBitmap(photo);
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b = sketch(photo);
                startActivity(new Intent(Quadavan_sketch_cropActivity.this, Quadavan_sketch_FrameActivity.class));
                finish();
            }
        });
    }

    /**
     * Decodes the image, sampled down by powers of two until its longer side is MAX_SIDE at most; null
     * when the Uri can't be read as an image.
     */
    private Bitmap decode(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The centred square of the photo as a pencil sketch: its grey copy (bm) colour-dodged with
     * an inverted, blurred grey copy (bm2).
     */
    static Bitmap sketch(Bitmap photo) {
        int side = Math.min(photo.getWidth(), photo.getHeight());
        int[] bm = new int[side * side];
        photo.getPixels(bm, 0, side, (photo.getWidth() - side) / 2, (photo.getHeight() - side) / 2, side, side);
        int[] inverted = new int[bm.length];
        for (int i = 0; i < bm.length; i++) {
            int grey = (Color.red(bm[i]) * 30 + Color.green(bm[i]) * 59 + Color.blue(bm[i]) * 11) / 100;
            bm[i] = Color.rgb(grey, grey, grey);
            inverted[i] = 255 - grey;
        }
        int[] bm2 = new int[bm.length];
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                int sum = 0, count = 0;
                for (int yy = Math.max(0, y - BLUR_RADIUS); yy <= Math.min(side - 1, y + BLUR_RADIUS); yy++) {
                    for (int xx = Math.max(0, x - BLUR_RADIUS); xx <= Math.min(side - 1, x + BLUR_RADIUS); xx++) {
                        sum += inverted[yy * side + xx];
                        count++;
                    }
                }
                int blurred = sum / count;
                bm2[y * side + x] = Color.rgb(blurred, blurred, blurred);
            }
        }
        Quadavan_sketch_RandomColorBalance.getColorRGB(bm, bm2, side, side);
        return Bitmap.createBitmap(bm2, side, side, Bitmap.Config.ARGB_8888);
    }
}
