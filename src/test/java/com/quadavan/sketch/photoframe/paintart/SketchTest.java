/*
 * Drives the sketch app's screens under Robolectric: picking an image from the main screen,
 * cropping it to a square, choosing one of ten frames, moving and scaling the photo, adding and
 * deleting a sticker, and saving and sharing the result, plus two colour helpers. The screens pass
 * data through static fields: the crop screen's bitmap b and the editor's saved path mPath. That
 * is why editor() fills b before it builds the editor directly. Each step is reached by clicking a
 * view and then following the activity that the click started. The failure cases check the toast
 * text and that the screen finishes or starts nothing.
 */
package com.quadavan.sketch.photoframe.paintart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** Pick, crop and sketch, choose a frame, edit, save and share. */
@RunWith(RobolectricTestRunner.class)
public class SketchTest {

    /**
     * Puts a 40 by 40 bitmap in the static field that the crop screen fills, so the editor can be
     * built without picking and cropping first; "2" is the frame position as a string extra.
     */
    private static Activity editor() {
        Quadavan_sketch_cropActivity.b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        return AppRun.build(new Intent(Intent.ACTION_MAIN).putExtra("position", "2")
                .setClassName("com.quadavan.sketch.photoframe.paintart", Quadavan_sketch_EditActivity.class.getName()));
    }

    /**
     * Sends one single-pointer event with zero times and meta state; the returned flag says
     * whether the view consumed it, which lets the sticker test tell a hit on the picture from a
     * hit beside it.
     */
    private static boolean touch(View view, int action, float x, float y) {
        return view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void aPickedImageBecomesASquareSketchAndOpensTheFrames() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        // A 60 by 40 picture, wider than tall, so the crop's 40 by 40 result shows the side was
        // taken from the shorter edge.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        Activity main = Robolectric.buildActivity(Quadavan_sketch_MainActivity.class).setup().get();
        main.findViewById(R.id.start).performClick();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // Answers the picker as if the user chose the temporary file, which makes the main screen
        // start the crop screen.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Activity crop = AppRun.follow(main);
        assertNotNull(((ImageView) crop.findViewById(R.id.cropimage)).getDrawable());
        crop.findViewById(R.id.done).performClick();
        assertEquals(40, Quadavan_sketch_cropActivity.b.getWidth());
        assertEquals(40, Quadavan_sketch_cropActivity.b.getHeight());
        assertTrue(AppRun.follow(crop) instanceof Quadavan_sketch_FrameActivity);
    }

    @Test
    public void anUnreadableUriGivesAToastAndNoCrash() {
        // A file URI whose path does not exist, so decoding fails inside the crop screen itself.
        Activity crop = AppRun.build(new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File("/no/such/photo.png")))
                .setClassName("com.quadavan.sketch.photoframe.paintart", Quadavan_sketch_cropActivity.class.getName()));
        assertEquals("Could not open this image", ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void aFrameTapOpensTheEditorWithItsIndex() throws Exception {
        Activity frames = Robolectric.buildActivity(Quadavan_sketch_FrameActivity.class).setup().get();
        GridView grid = frames.findViewById(R.id.framegrid);
        assertEquals(10, grid.getAdapter().getCount());
        // Position 7 is the eighth cell: the editor receives "7" but shows frame_8, so drawable
        // numbers start at one while grid positions start at zero.
        grid.performItemClick(grid.getChildAt(7), 7, 7);
        Activity editor = AppRun.follow(frames);
        assertEquals("7", editor.getIntent().getStringExtra("position"));
        assertEquals(R.drawable.quadavan_sketch_frame_8, shadowOf(((ImageView) editor.findViewById(R.id.img1)).getDrawable()).getCreatedFromResId());
    }

    /**
     * Pointer 0 stays at (0, 0) and pointer 1 sits at (x1, 0), so the distance between the fingers
     * equals x1 and their angle is always zero.
     */
    private static MotionEvent twoFingers(int action, float x1) {
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[1].x = x1;
        return MotionEvent.obtain(0, 0, action, 2, new int[]{0, 1}, coords, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void thePhotoMovesWithOneFingerAndScalesWithTwo() {
        View photo = editor().findViewById(R.id.galleryimg);
        touch(photo, MotionEvent.ACTION_DOWN, 10, 10);
        // Down at (10, 10), then move to (30, 25), shifts the photo by (20, 15).
        touch(photo, MotionEvent.ACTION_MOVE, 30, 25);
        assertEquals(20f, photo.getTranslationX(), 0.01f);
        assertEquals(15f, photo.getTranslationY(), 0.01f);
        // The second finger goes down 100 apart; moving it to 200 apart doubles the distance,
        // giving scale 2, and because both fingers stay on the x-axis the rotation stays 0.
        photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100));
        photo.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 200));
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(0f, photo.getRotation(), 0.01f);
    }

    @Test
    public void aStickerFromTheStripMovesAndIsDeletedThroughItsMark() throws Exception {
        Activity editor = editor();
        FrameLayout framelayout = editor.findViewById(R.id.framelayout);
        android.support.v7.widget.RecyclerView strip = editor.findViewById(R.id.stickerrecycle);
        editor.findViewById(R.id.smily).performClick();
        assertEquals(View.VISIBLE, strip.getVisibility());
        // Lays the strip out so that it has child views to click.
        AppRun.layout(strip);
        strip.getChildAt(0).performClick();
        // The sticker is the third child of the frame layout and gets its size only after a later
        // layout pass, so the test waits for a non-zero width.
        AppRun.waitFor(() -> framelayout.getChildAt(2).getWidth() > 0);

        View sticker = framelayout.getChildAt(2);
        Bitmap s1 = BitmapFactory.decodeResource(editor.getResources(), R.drawable.quadavan_sketch_s1);
        // The sticker picture is centred in its view, so left and top are the picture's offsets
        // inside the view.
        float left = (sticker.getWidth() - s1.getWidth()) / 2f, top = (sticker.getHeight() - s1.getHeight()) / 2f;
        // (1, 1) lies outside the picture, so the view must not consume the touch.
        assertFalse(touch(sticker, MotionEvent.ACTION_DOWN, 1, 1));
        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, left + 20, top + 20));
        touch(sticker, MotionEvent.ACTION_MOVE, left + 50, top + 60);
        touch(sticker, MotionEvent.ACTION_UP, left + 50, top + 60);
        // A tap on the picture's old top-left corner, after the drag by (30, 40), deletes nothing;
        // the delete mark moved with the sticker to (left + 30, top + 40), and a tap there removes
        // the view.
        touch(sticker, MotionEvent.ACTION_DOWN, left, top);
        assertEquals(3, framelayout.getChildCount());
        touch(sticker, MotionEvent.ACTION_DOWN, left + 30, top + 40);
        assertEquals(2, framelayout.getChildCount());
    }

    @Test
    public void saveWritesTheFramedPictureAndShowsIt() throws Exception {
        Activity editor = editor();
        editor.findViewById(R.id.save).performClick();
        // The folder name is kept exactly as the app writes it.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Skretch Photo Frame").listFiles();
        assertEquals(1, saved.length);
        assertEquals(saved[0].getPath(), Quadavan_sketch_EditActivity.mPath);
        Activity shown = AppRun.follow(editor);
        assertTrue(shown instanceof Quadavan_sketch_saveActivity);
        assertNotNull(((ImageView) shown.findViewById(R.id.saveimage)).getDrawable());
    }

    @Test
    public void aSaveThatCannotBeWrittenSaysSoAndOpensNothing() throws Exception {
        Activity editor = editor();
        // A plain file with the folder's name stops the folder from being created, so the save has
        // to fail.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Skretch Photo Frame").createNewFile());
        editor.findViewById(R.id.save).performClick();
        assertEquals("Could not save this image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void shareSendsThePicture() {
        Activity editor = editor();
        editor.findViewById(R.id.share).performClick();
        // After the share click, the file that AppRun.sharedFile finds must exist.
        assertTrue(AppRun.sharedFile(editor).isFile());
    }

    @Test
    public void getColorRgbDodgesEachChannelAndClampsAt255() {
        int[] bm = {Color.rgb(100, 0, 200)};
        int[] bm2 = {Color.argb(7, 128, 255, 200)};
        // Red 100 against 128 becomes 200, green 0 stays 0 against 255, and blue 200 against 200
        // goes past 255 and is clamped; the alpha of 7 in bm2 ends as 255.
        Quadavan_sketch_RandomColorBalance.getColorRGB(bm, bm2, 1, 1);
        assertEquals(Color.argb(255, 200, 0, 255), bm2[0]);
    }

    @Test
    public void getDarkerColorKeepsTheDarkerChannelsAndBlendsATranslucentColour() {
        // Fully opaque: each channel keeps the smaller value, (10, 100, 50).
        assertEquals(Color.argb(255, 10, 100, 50),
                Quadavan_sketch_RandomColorBalance.getDarkerColor(Color.argb(255, 10, 200, 50), Color.rgb(90, 100, 60)));
        // At alpha 128 each channel lands about halfway between the darker value and the second
        // colour: red 49 between 10 and 90, blue 54 between 50 and 60, and green 100 where both
        // agree.
        assertEquals(Color.argb(255, 49, 100, 54),
                Quadavan_sketch_RandomColorBalance.getDarkerColor(Color.argb(128, 10, 200, 50), Color.rgb(90, 100, 60)));
    }
}
