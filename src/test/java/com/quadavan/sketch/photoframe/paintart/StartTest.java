/*
 * Launches the app's start screen against a local AdminServer and checks what it does with the
 * registration answer. A good answer fills the static lists in Silver_Sketch_CommonUtilities,
 * stores the sharing text and app status in shared preferences, and opens the main screen. A false
 * status shows the popup instead. With no server, the stored preferences are used. An answer
 * without the special list shows a toast. A test that starts a server keeps it in server, so
 * stopServer can stop it after that test.
 */
package com.quadavan.sketch.photoframe.paintart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

import admin.AdminServer;
import master.viewhelper.Silver_Sketch_CommonUtilities;

/** The launcher registers with the admin server and opens the main screen or the popup. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Stays null in the test that runs with no server, which is why stopServer checks it.
     */
    private AdminServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** A copy of the replacement's data with one change made to the application's settings. */
    private static Path dataWith(String from, String to) throws Exception {
        // Only the settings file is copied into the new directory, so files such as images that
        // the settings name are not served from it.
        Path dir = Files.createTempDirectory("admin");
        String settings = Files.readString(AppRun.DATA.resolve("8-546.json"));
        // Fails at once if the text to replace is missing, rather than quietly testing the
        // unchanged settings.
        assertTrue(settings.contains(from));
        Files.writeString(dir.resolve("8-546.json"), settings.replace(from, to));
        return dir;
    }

    /**
     * The same preferences file and mode that the app's settings are read from and written to.
     */
    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences(Silver_Sketch_CommonUtilities.MyPREFERENCES, Context.MODE_PRIVATE);
    }

    @Test
    public void goodSettingsFillTheListsStoreTheSettingsAndOpenTheMainScreen() throws Exception {
        server = AppRun.startServer(AppRun.DATA);
        Activity splash = AppRun.launch();
        Activity main = AppRun.follow(splash);

        assertTrue(main instanceof Quadavan_sketch_MainActivity);
        assertTrue(splash.isFinishing());
        // The counts and title come from 8-546.json in AppRun.DATA: three apps, two slider entries
        // and one special app.
        assertEquals(3, Silver_Sketch_CommonUtilities.arrAppList.size());
        assertEquals("Collage & Grid", Silver_Sketch_CommonUtilities.arrAppList.get(1).getTitle());
        assertEquals(2, Silver_Sketch_CommonUtilities.mainsliderlist.size());
        assertEquals(1, Silver_Sketch_CommonUtilities.arrSpecialAppList.size());
        assertEquals("Turn your photos into pencil sketches in a frame.", prefs(splash).getString(Silver_Sketch_CommonUtilities.PREF_SHARING_TEXT, null));
        assertEquals("Turn your photos into pencil sketches in a frame.", Silver_Sketch_CommonUtilities.SharingText);
        assertTrue(prefs(splash).getBoolean(Silver_Sketch_CommonUtilities.PREF_APP_STATUS, false));
        assertEquals(1, server.registrations.size());
        // The server records accountCode-applicationCode, a space, then the deviceId, so "8-546 "
        // shows the app registered with account 8 and application 546.
        assertTrue(server.registrations.get(0).startsWith("8-546 "));
    }

    @Test
    public void aClosedAppShowsThePopupWhoseButtonOpensTheNewApp() throws Exception {
        // Flipping the status to false makes the start screen show the popup instead of opening
        // the main screen.
        server = AppRun.startServer(dataWith("\"status\": true", "\"status\": false"));
        Activity splash = AppRun.launch();
        // The popup appears only after the server answers, so the test waits for it.
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("Turn your photos into pencil sketches in a frame.", ((TextView) popup.findViewById(R.id.txt_info)).getText().toString());
        // The default of true means only a stored false can pass.
        assertFalse(prefs(splash).getBoolean(Silver_Sketch_CommonUtilities.PREF_APP_STATUS, true));
        popup.findViewById(R.id.btn_upgrade).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.quadavan.sketch.photoframe.paintart", store.getDataString());
        // The upgrade button starts only the store link and nothing after it.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withTheServerDownTheStoredSettingsOpenTheMainScreen() throws Exception {
        // No server is started, so registration fails and the start screen has to use these seeded
        // preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences(Silver_Sketch_CommonUtilities.MyPREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(Silver_Sketch_CommonUtilities.PREF_ADS_STATUS, false)
                .putString(Silver_Sketch_CommonUtilities.PREF_SHARING_TEXT, "stored text").commit();
        Activity splash = AppRun.launch();

        assertTrue(AppRun.follow(splash) instanceof Quadavan_sketch_MainActivity);
        assertFalse(Silver_Sketch_CommonUtilities.AdsStatus);
        assertEquals("stored text", Silver_Sketch_CommonUtilities.SharingText);
        assertTrue(Silver_Sketch_CommonUtilities.arrAppList.isEmpty());
    }

    @Test
    public void anAnswerWithoutAListShowsTheDatabaseToastAndOpensTheMainScreen() throws Exception {
        // Renaming the key drops the special list from the answer, so the start screen shows its
        // database toast, still opens the main screen and shows no popup.
        server = AppRun.startServer(dataWith("\"specialapplist\"", "\"otherlist\""));
        Activity splash = AppRun.launch();

        assertTrue(AppRun.follow(splash) instanceof Quadavan_sketch_MainActivity);
        assertEquals("Database Problem!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
