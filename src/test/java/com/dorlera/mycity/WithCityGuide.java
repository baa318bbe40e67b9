/*
 * Base class for the screen tests: before each test a fresh CityGuideServer is read from
 * stubs/server and started, and after it the server is stopped. Its static helpers open a screen
 * and wait for its requests, tap a list row, read a text view and check a dial intent.
 */
package com.dorlera.mycity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cityguide.CityGuideServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Runs the City Guide stand-in around each test, with what the screen tests share. */
public abstract class WithCityGuide {
    /**
     * Package-private so a test can stop it early to make requests fail; stopServer then stops it
     * a second time.
     */
    CityGuideServer server;

    @Before
    public void startServer() throws Exception {
        server = new CityGuideServer(new File("stubs/server")).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
        // setup takes the activity through create, start and resume, and settle then waits for the
        // requests started meanwhile.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        Start.settle();
        return activity;
    }

    /** Taps row `row` of the screen's list and returns the intent that the tap started. */
    static Intent tapRow(Activity activity, int row) {
        Start.tap(activity, String.valueOf(row));
        // Returns null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException when the view is not a TextView, and NullPointerException when
        // the screen has no view with that id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a shown number and checks that the dialer opens on it. */
    static void assertDials(View shown, String number) {
        shown.performClick();
        // Reads the application's queue of started activities; the number must appear in the tel:
        // data exactly as given.
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }
}
