/*
 * Per-channel colour blending on packed ARGB ints. getColorRGB walks two row-major pixel arrays
 * and overwrites the second with a colour-dodge of the first against it, using getColorDodge for
 * each channel. getDarkerColor and getClampedChannel work on single pixels and keep channels
 * within 0..255.
 */
package com.quadavan.sketch.photoframe.paintart;

import android.graphics.Color;

public final class Quadavan_sketch_RandomColorBalance {

    // Colour-dodge style blend of one channel, clamped to 255
    private static int getColorDodge(int tcolor_int, int icolor_int) {
        // The denominator is at least 1 because icolor_int is at most 255. Example: t=100 and
        // i=128 give 100*128/128+100 = 200; i=255 with any t above 0 clamps to 255.
        int cbar_int = (((tcolor_int * icolor_int) / ((256 -  icolor_int)) + tcolor_int));
        return cbar_int > 255 ? 255 : cbar_int;
    }


    // Keeps the darker value of each channel; if tcolor isn't opaque, blends it over icolor by alpha
    public static int getDarkerColor(int tcolor, int icolor) {
        int ta = (tcolor >> 24) & 255;

        int ir = (icolor >> 16) & 255;
        int ig = (icolor >> 8) & 255;
        int ib = icolor & 255;

        int tr = (tcolor >> 16) & 255;
        tr = Math.min(tr, ir);
        int tg = (tcolor >> 8) & 255;
        tg = Math.min(tg, ig);
        int tb = tcolor & 255;
        tb = Math.min(tb, ib);

        // Example: ta=128 over an opaque icolor gives mta = 127*255/255 = 127, so each channel
        // becomes (127*i + 128*t)/255 and ta becomes 255.
        int mta = (((255 - ta) * ((icolor >> 24) & 255)) / 255);

        if (ta != 255) {
            tr = getClampedChannel((mta * ir  + ta * tr) / 255);
            tg = getClampedChannel((mta * ig  + ta * tg) / 255);
            tb = getClampedChannel((mta * ib  + ta * tb) / 255);
            ta = getClampedChannel(ta + mta);
        }

        int dest = tr << 16;
        dest |= tb;
        dest |= ta << 24;
        dest |= tg << 8;
        return dest;
    }

    public static void getColorRGB(int[] bm , int[] bm2 , int width , int height) {


        // Index y*width+x needs arrays of at least width*height entries. Each pixel is read and
        // written only at its own index, so loop order doesn't change the result.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int iR = Color.red(bm[(y * width) + x]);
                int iG = Color.green(bm[(y * width) + x]);
                int iB = Color.blue(bm[(y * width) + x]);

                int tR = Color.red(bm2[(y * width) + x]);
                int tG = Color.green(bm2[(y * width) + x]);
                int tB = Color.blue(bm2[(y * width) + x]);

                bm2[(y * width) + x] = Color.argb(255, getColorDodge(iR, tR), getColorDodge(iG, tG), getColorDodge(iB, tB));
            }
        }
    }

    public static int getClampedChannel(int i) {
        if (i < 0) {
            return 0;
        }
        return i > 255 ? 255 : i;
    }
}
