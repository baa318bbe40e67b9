/*
 * Runs one app screen by hand under Robolectric against CityGuideServer and prints it as text.
 * start builds an intent from system properties and opens the activity through WithCityGuide.open.
 * It then prints every list, text and image under the content view, optionally taps one, and
 * reports the latest toast and the next started activity. settle and tap are shared with the
 * screen tests, so changing how they wait or click changes those tests too. The server is stopped
 * in a finally block, but the proxy properties it set stay in place.
 */
package com.dorlera.mycity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cityguide.CityGuideServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start. Android starts its activities; here Robolectric is that host. This starts the
 * City Guide stand-in, points the app's hosts at it, starts the activity named by -Dactivity
 * (MainActivity, the launcher, by default) with -Daction and the string extras -Dextras=name=value,...
 * lets it load, and prints what the screen shows and the activity it started next. -Dtap taps a view
 * by its id name, or a list row by its number, as a user would. See the README.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * For example, -Dactivity=Detail_View -Dextras=city_id=1,category_id=2 -Dtap=0 opens that
     * business list and taps its first row.
     */
    @Test
    public void start() throws Exception {
        // The data folder is resolved against the working directory, so the run has to start from
        // the folder that holds stubs. start also points this JVM's HTTP proxy at the server.
        CityGuideServer server = new CityGuideServer(new File("stubs/server")).start();
        try {
            String name = "com.dorlera.mycity." + System.getProperty("activity", "MainActivity");
            Intent intent = new Intent(System.getProperty("action", Intent.ACTION_MAIN));
            intent.setClassName(RuntimeEnvironment.getApplication(), name);
            // Each comma-separated piece is split at its first equals sign, so q=a=b gives key q
            // and value a=b. Pieces without an equals sign, including the empty default, are
            // skipped, so a value can't hold a comma, and every extra is a string.
            for (String extra : System.getProperty("extras", "").split(",")) {
                if (extra.contains("=")) {
                    intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
                }
            }
            // asSubclass throws ClassCastException when the named class is not an Activity; open
            // also waits for the screen's first requests.
            Activity activity = WithCityGuide.open(Class.forName(name).asSubclass(Activity.class), intent);
            // "(closed)" marks a screen that finished while it was being set up, such as
            // Detail_View after a search intent.
            System.out.println("Screen: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\""
                    + (activity.isFinishing() ? " (closed)" : ""));
            print(activity.findViewById(android.R.id.content));
            String tap = System.getProperty("tap");
            if (tap != null) {
                tap(activity, tap);
                // The tap may start a request or post work, so the run settles before the toast
                // and the next activity are read.
                settle();
                System.out.println("Tapped " + tap);
            }
            // Prints null when no toast was shown during the run.
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            // Reads the application's shadow, the same queue that assertDials uses, so starts made
            // by the activity show up here too. Reading takes the intent off the queue.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            System.out.println("Started next: " + describe(next));
        } finally {
            server.stop();
        }
    }

    /** Waits for the requests queued on AsyncTask's serial executor, then runs the main thread's work. */
    static void settle() throws InterruptedException {
        // A marker task on the serial executor runs only after every task queued before it, so the
        // count-down means those requests are done. If 10 seconds pass first, await returns false
        // and settle goes on without error.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(10, TimeUnit.SECONDS);
        // Tasks queued after the marker, such as ones started by a finished request's callback,
        // are not covered by it. The loop gives them about 1 second of real time (40 × 25 ms)
        // while advancing the main looper 2 seconds (40 × 50 ms) and running what was posted to
        // it.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    /** Taps row N of the screen's list, or the view whose id is named. */
    static void tap(Activity activity, String target) {
        // Only all-digit targets count as row numbers, so "0" taps row 0 and "row0" is looked up
        // as an id name.
        if (target.matches("\\d+")) {
            // Only the first ListView in screen order is used; if there is none, nothing is
            // tapped.
            for (View shown : shown(activity.findViewById(android.R.id.content), new ArrayList<>())) {
                if (shown instanceof ListView) {
                    ListView list = (ListView) shown;
                    // getView makes a fresh, unattached row view, so performClick runs only a
                    // click listener that the adapter set on the row itself, not the ListView's
                    // item-click listener.
                    list.getAdapter().getView(Integer.parseInt(target), null, list).performClick();
                    return;
                }
            }
        } else {
            // An unknown name resolves to id 0, findViewById finds no view, and the performClick
            // call throws.
            activity.findViewById(activity.getResources().getIdentifier(target, "id", activity.getPackageName()))
                    .performClick();
        }
    }

    /** Collects the lists, texts and images under view, in screen order. */
    private static List<View> shown(View view, List<View> found) {
        // The ListView test comes before the ViewGroup test, so a ListView is collected whole and
        // not walked into. Subclasses such as Button and ImageButton count as texts and images.
        if (view instanceof ListView || view instanceof TextView || view instanceof ImageView) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static void print(View screen) {
        for (View view : shown(screen, new ArrayList<>())) {
            if (!(view instanceof ListView)) {
                System.out.println("  " + name(view) + ": " + value(view));
                continue;
            }
            ListView list = (ListView) view;
            // A list with no adapter prints as 0 rows. Each row is rebuilt with getView and its
            // texts and images are joined, so cells "Corner Cafe" and "5550201" print as "row 0:
            // Corner Cafe | 5550201 |".
            int rows = list.getAdapter() == null ? 0 : list.getAdapter().getCount();
            System.out.println("  list " + name(view) + ": " + rows + " rows");
            for (int i = 0; i < rows; i++) {
                StringBuilder row = new StringBuilder();
                for (View cell : shown(list.getAdapter().getView(i, null, list), new ArrayList<>())) {
                    row.append(' ').append(value(cell)).append(" |");
                }
                System.out.println("    row " + i + ":" + row);
            }
        }
    }

    private static String value(View view) {
        // Any view reaching the image branch is an ImageView, since shown collects only lists,
        // texts and images and print handles lists itself.
        return view instanceof TextView ? ((TextView) view).getText().toString()
                : image(((ImageView) view).getDrawable());
    }

    private static String image(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // Only the top-left pixel is shown, with alpha masked off, so a pixel 0xFF123456
            // prints as image #123456. Other drawables print through toString, and a missing
            // drawable prints as image null.
            int colour = ((BitmapDrawable) drawable).getBitmap().getPixel(0, 0);
            return String.format("image #%06X", colour & 0xFFFFFF);
        }
        return "image " + drawable;
    }

    private static String name(View view) {
        // Views without an id print as (no id); all others print by resource entry name, such as
        // shopname.
        return view.getId() == View.NO_ID ? "(no id)" : view.getResources().getResourceEntryName(view.getId());
    }

    private static String describe(Intent intent) {
        if (intent == null) {
            return "none";
        }
        // Absent parts are left out. The component uses its short class name, which drops the
        // package when the class lies in it, and extras are listed as key=value.
        StringBuilder text = new StringBuilder(intent.getAction() == null ? "" : intent.getAction() + " ");
        text.append(intent.getComponent() == null ? "" : intent.getComponent().getShortClassName());
        text.append(intent.getData() == null ? "" : " " + intent.getData());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                text.append(' ').append(key).append('=').append(extras.get(key));
            }
        }
        return text.toString();
    }
}
