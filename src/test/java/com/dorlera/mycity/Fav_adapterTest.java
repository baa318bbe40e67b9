package com.dorlera.mycity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cityguide.CityGuideServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Fav_adapterTest {
    private CityGuideServer server;

    @Before
    public void startServer() throws Exception {
        server = new CityGuideServer(new File("stubs/server")).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void bindsRowsAndDialsTappedNumber() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Fav_adapter adapter = new Fav_adapter(activity, Arrays.asList(
                ad("5550101", "5550102", "http://assets.example/uploads/business/roma.png"),
                ad("5550201", "5550202", "http://assets.example/uploads/business/corner.png")));

        View row = adapter.getView(1, null, new ListView(activity));
        Start.settle();

        assertEquals(2, adapter.getCount());
        assertEquals("5550201", ((TextView) row.findViewById(R.id.contectfst)).getText().toString());
        TextView second = row.findViewById(R.id.contectsecond);
        assertEquals("5550202", second.getText().toString());
        BitmapDrawable image = (BitmapDrawable) ((ImageView) row.findViewById(R.id.imgadapter)).getDrawable();
        assertEquals(0xFF1E5AC8, image.getBitmap().getPixel(0, 0));

        second.performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550202", dial.getDataString());
    }

    private static Gettersetter ad(String first, String second, String image) {
        Gettersetter row = new Gettersetter();
        row.setAdcontectfst(first);
        row.setAdcontectsecond(second);
        row.setImage(image);
        return row;
    }
}
