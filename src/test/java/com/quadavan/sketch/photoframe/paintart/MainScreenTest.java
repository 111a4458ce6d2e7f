/*
 * Checks the main screen built from the admin server replacement's data. It expects two slider
 * pages, three more-apps rows with their titles and ratings, and the native ad texts. Every slider
 * picture and every row must open its store page. follow(launch()) expects the launcher to start
 * the main screen directly.
 */
package com.quadavan.sketch.photoframe.paintart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import admin.AdminServer;

/** The main screen after a start against the admin server replacement. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private static void assertOpensStorePage(Activity activity, View view, String packageName) {
        view.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + packageName, store.getDataString());
    }

    @Test
    public void sliderGridAndNativeAdShowTheServersEntries() throws Exception {
        AdminServer server = AppRun.startServer(AppRun.DATA);
        Activity main = AppRun.follow(AppRun.launch());
        RecyclerView grid = main.findViewById(R.id.appgrid);
        ViewPager slider = main.findViewById(R.id.slider);
        AppRun.waitFor(() -> AppRun.picturesShown(grid, R.id.iv));
        // Stopped only after the grid pictures have loaded, since they are fetched from this
        // server.
        server.stop();

        String[] sliderPackages = {"com.example.photoblend", "com.example.collagegrid"};
        assertEquals(2, slider.getChildCount());
        for (int i = 0; i < slider.getChildCount(); i++) {
            View picture = ((LinearLayout) slider.getChildAt(i)).getChildAt(0);
            // A picture's view id is the index into sliderPackages, so the pictures are expected
            // to carry ids 0 and 1. The order of the pager's children does not matter.
            assertOpensStorePage(main, picture, sliderPackages[picture.getId()]);
        }

        String[][] apps = {{"Photo Blend", "com.example.photoblend", "4.5"},
                {"Collage & Grid", "com.example.collagegrid", "4.0"}, {"Neon Effect", "com.example.neoneffect", "5.0"}};
        assertEquals(3, grid.getChildCount());
        assertTrue(AppRun.picturesShown(grid, R.id.iv));
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            // Rows are matched by adapter position, not by child index, so the table is in adapter
            // order.
            String[] app = apps[grid.getChildAdapterPosition(item)];
            assertEquals(app[0], ((TextView) item.findViewById(R.id.txt_title)).getText().toString());
            // A delta of 0 is enough, since 4.5, 4.0 and 5.0 are exact floats.
            assertEquals(Float.parseFloat(app[2]), ((RatingBar) item.findViewById(R.id.ratingBar)).getRating(), 0f);
            assertOpensStorePage(main, item, app[1]);
        }

        assertEquals("Sample advertiser", ((TextView) main.findViewById(R.id.native_ad_title)).getText().toString());
        assertEquals("Sponsored", ((TextView) main.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
        // A single AdChoices view is expected in its container.
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.ad_choices_container)).getChildCount());
    }
}
