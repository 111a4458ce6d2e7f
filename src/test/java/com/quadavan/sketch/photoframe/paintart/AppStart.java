/*
 * Walks the app from the launcher to the main screen against the admin server replacement,
 * printing each activity that starts. It then waits for the more-apps pictures, stops the server
 * and prints the buttons, slider entries, grid rows and native ad texts. Nothing is asserted; the
 * output is for reading.
 */
package com.quadavan.sketch.photoframe.paintart;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import admin.AdminServer;
import master.viewhelper.Silver_Sketch_CommonUtilities;
import master.viewhelper.Silver_Sketch_MainSliderList;

/**
 * The app's start (README): the admin server replacement with stubs/admin-data, the launcher,
 * the activities it starts until the main screen, and what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AdminServer server = AppRun.startServer(AppRun.DATA);
        Activity activity = AppRun.launch();
        System.out.println("started " + activity.getClass().getSimpleName());
        // The walk ends at the main screen or when an activity starts no other one.
        while (activity != null && !(activity instanceof Quadavan_sketch_MainActivity)) {
            activity = AppRun.follow(activity);
            System.out.println("started " + (activity == null ? "nothing" : activity.getClass().getSimpleName()));
        }
        // If the main screen is never reached, the test ends without failing, after stopping the
        // server so the next test can use the port.
        if (activity == null) {
            server.stop();
            return;
        }
        RecyclerView grid = activity.findViewById(R.id.appgrid);
        // Grid pictures load in the background, so the looper runs until every laid-out row shows
        // one, for 10 s at most. The server has to stay up until then.
        AppRun.waitFor(() -> AppRun.picturesShown(grid, R.id.iv));
        server.stop();
        System.out.println("buttons: " + ((Button) activity.findViewById(R.id.start)).getText()
                + ", " + ((Button) activity.findViewById(R.id.mycreation)).getText());
        ViewPager slider = activity.findViewById(R.id.slider);
        System.out.println("slider: " + slider.getAdapter().getCount() + " pages");
        // launch cleared this list before the start, so any entry in it was added during this run.
        for (Silver_Sketch_MainSliderList page : Silver_Sketch_CommonUtilities.mainsliderlist) {
            System.out.println("  " + page.getPackageName() + " " + page.getImgPath());
        }
        System.out.println("more apps: " + grid.getAdapter().getItemCount());
        // Only laid-out rows are children, so this can print fewer rows than the adapter count
        // above.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            System.out.println("  " + ((TextView) item.findViewById(R.id.txt_title)).getText()
                    + ", rating " + ((RatingBar) item.findViewById(R.id.ratingBar)).getRating()
                    + ", picture " + (((ImageView) item.findViewById(R.id.iv)).getDrawable() != null));
        }
        ViewGroup ad = activity.findViewById(R.id.native_ad_container);
        System.out.println("native ad: " + ((TextView) ad.findViewById(R.id.native_ad_title)).getText()
                + " / " + ((TextView) ad.findViewById(R.id.native_ad_body)).getText()
                + " / " + ((TextView) ad.findViewById(R.id.native_ad_sponsored_label)).getText());
    }
}
