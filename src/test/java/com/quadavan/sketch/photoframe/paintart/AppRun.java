package com.quadavan.sketch.photoframe.paintart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import admin.AdminServer;
import master.viewhelper.Silver_Sketch_CommonUtilities;

/**
 * Runs the app under Robolectric as Android would: the admin server replacement on the port that
 * admin.url names, the launcher from the manifest, and the activities that each one starts.
 */
class AppRun {
    static final Path DATA = Paths.get(System.getProperty("admin.data"));

    static AdminServer startServer(Path dataDir) throws Exception {
        return new AdminServer(Integer.getInteger("admin.port"), dataDir);
    }

    /** Runs the main looper, with the clock moving, until the condition holds (10 s at most). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The launcher activity, found through the manifest's MAIN/LAUNCHER, created and shown. The
     * statics start empty as in a new process, Picasso's too, so no load left over from an earlier
     * test holds its pictures back.
     */
    static Activity launch() throws ReflectiveOperationException {
        Field picasso = Picasso.class.getDeclaredField("singleton");
        picasso.setAccessible(true);
        picasso.set(null, null);
        Silver_Sketch_CommonUtilities.arrAppList.clear();
        Silver_Sketch_CommonUtilities.mainsliderlist.clear();
        Silver_Sketch_CommonUtilities.arrSpecialAppList.clear();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return build(launcher);
    }

    /** Waits for the activity that from starts and builds it; null when it starts none. */
    static <T extends Activity> T follow(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0] == null ? null : build(next[0]);
    }

    /** The activity that the intent names, created and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T build(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The file that the activity has just offered to share: a chooser for a SEND of a file:// Uri. */
    static File sharedFile(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("file", stream.getScheme());
        return new File(stream.getPath());
    }

    /** Whether every child of the group shows a picture in its view with that id. */
    static boolean picturesShown(ViewGroup group, int id) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((ImageView) group.getChildAt(i).findViewById(id)).getDrawable() == null) {
                return false;
            }
        }
        return group.getChildCount() > 0;
    }

    /** Lays out a recycler's rows after a change, as a frame would. */
    static void layout(RecyclerView recycler) {
        shadowOf(Looper.getMainLooper()).idle();
        recycler.measure(View.MeasureSpec.makeMeasureSpec(recycler.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(recycler.getHeight(), View.MeasureSpec.EXACTLY));
        recycler.layout(recycler.getLeft(), recycler.getTop(), recycler.getRight(), recycler.getBottom());
    }
}
