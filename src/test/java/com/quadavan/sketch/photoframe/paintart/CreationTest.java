/*
 * Tests the creation list and the single-creation screen on pictures written straight into the
 * folder on external storage. creations writes blank 20×30 PNG files named picture0.jpeg,
 * picture1.jpeg and so on, then builds the list activity. opens and delete drive a row by clicks
 * and read the started intent or the dialog's effect.
 */
package com.quadavan.sketch.photoframe.paintart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import master.viewhelper.Silver_Sketch_CommonUtilities;

/** The saved pictures, listed, opened, shared and deleted. */
@RunWith(RobolectricTestRunner.class)
public class CreationTest {
    /**
     * Folder that the list is expected to read; the tests put their files here.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Skretch Photo Frame");

    @Before
    public void adsOn() {
        // AdsStatus is static and carries across tests in one process. Setting it before each test
        // keeps the ads-off test from changing the others.
        Silver_Sketch_CommonUtilities.AdsStatus = true;
    }

    private Activity creations(int pictures) throws Exception {
        folder.mkdirs();
        for (int i = 0; i < pictures; i++) {
            // PNG data under a .jpeg name. BitmapFactory detects the format from the bytes, so the
            // name does not keep the picture from showing.
            ImageIO.write(new BufferedImage(20, 30, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "picture" + i + ".jpeg"));
        }
        return Robolectric.buildActivity(Quadavan_sketch_CreationActivity.class).setup().get();
    }

    /** The path that the row at that position opens when its picture is tapped. */
    private static String opens(Activity activity, RecyclerView recycler, int position) {
        // A row's holder exists only while the row is laid out, so it is scrolled into view and
        // laid out first. Otherwise findViewHolderForAdapterPosition returns null.
        recycler.scrollToPosition(position);
        AppRun.layout(recycler);
        ImageView picture = recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.creationimage);
        assertNotNull(picture.getDrawable());
        // performClick runs the listener at once, so the started intent can be read right after.
        picture.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        // The target is checked before the extra is read, so a tap that opens another screen fails
        // here rather than with a null path.
        assertEquals(Quadavan_sketch_MyCreationActivity.class.getName(), open.getComponent().getClassName());
        return open.getStringExtra("path");
    }

    /**
     * button is one of DialogInterface's BUTTON_ constants. The row's delete control is expected
     * to show an AlertDialog.
     */
    private static void delete(RecyclerView recycler, int position, int button) {
        recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.deletecreation).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs whatever the answer left queued before the caller checks the adapter and the file.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSavedPicturesAreListedAndATapOpensTheRightOne() throws Exception {
        Activity activity = creations(6);
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        Quadavan_sketch_CreationAdapter adapter = (Quadavan_sketch_CreationAdapter) recycler.getAdapter();
        assertEquals(6, adapter.getItemCount());
        for (int i = 0; i < 6; i++) {
            // Comparing against the adapter's own list makes the test hold whatever order the
            // files are sorted in.
            assertEquals(new File(folder, adapter.imageFiles.get(i)).getPath(), opens(activity, recycler, i));
        }
        // With ads on, exactly one banner view is expected inside adView.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
        activity.findViewById(R.id.back).performClick();
        assertEquals(Quadavan_sketch_MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noPicturesShowThePanelWhoseLinkOpensTheMainScreen() throws Exception {
        Activity activity = creations(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noimage).getVisibility());
        activity.findViewById(R.id.txtcreatenew).performClick();
        assertEquals(Quadavan_sketch_MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteAsksAndYesRemovesFileAndRowWhileTheOtherRowsKeepTheirFiles() throws Exception {
        Activity activity = creations(3);
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        Quadavan_sketch_CreationAdapter adapter = (Quadavan_sketch_CreationAdapter) recycler.getAdapter();
        // The names are read before any delete, since rows shift afterwards.
        String first = adapter.imageFiles.get(0), second = adapter.imageFiles.get(1);
        AppRun.layout(recycler);

        // The negative answer keeps both the row and its file.
        delete(recycler, 0, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, adapter.getItemCount());
        assertTrue(new File(folder, first).exists());

        delete(recycler, 0, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, adapter.getItemCount());
        assertFalse(new File(folder, first).exists());
        // After row 0 goes, the old second file sits at position 0, and a tap there has to open
        // it, not the deleted path.
        assertEquals(new File(folder, second).getPath(), opens(activity, recycler, 0));
    }

    @Test
    public void theCreationScreenShowsThePictureAndSharesIt() throws Exception {
        creations(1);
        String path = new File(folder, "picture0.jpeg").getPath();
        // An explicit intent carrying a path extra, the same way a tap on the list opens this
        // screen.
        Activity activity = AppRun.build(new Intent().putExtra("path", path)
                .setClassName("com.quadavan.sketch.photoframe.paintart", Quadavan_sketch_MyCreationActivity.class.getName()));
        assertNotNull(((ImageView) activity.findViewById(R.id.saveimage)).getDrawable());
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());

        activity.findViewById(R.id.share).performClick();
        // sharedFile checks for a chooser around a SEND with a file Uri, and isFile confirms the
        // Uri names an existing file.
        assertTrue(AppRun.sharedFile(activity).isFile());
        activity.findViewById(R.id.home).performClick();
        assertEquals(Quadavan_sketch_MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withAdsOffNoAdMobBannerIsAdded() throws Exception {
        // Set before building, because the screen reads the flag while it is created.
        Silver_Sketch_CommonUtilities.AdsStatus = false;
        Activity activity = Robolectric.buildActivity(Quadavan_sketch_MyCreationActivity.class).setup().get();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adView)).getChildCount());
        // With ads off, the container is both empty and hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
    }
}
