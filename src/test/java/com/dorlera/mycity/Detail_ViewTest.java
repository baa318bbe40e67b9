package com.dorlera.mycity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import cityguide.CityGuideServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Detail_ViewTest {
    private CityGuideServer server;

    @Before
    public void startServer() throws Exception {
        server = new CityGuideServer(new File("stubs/server")).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static Detail_View list(String city, String category) throws Exception {
        Intent intent = new Intent().putExtra("city_id", city).putExtra("category_id", category);
        Detail_View activity = Robolectric.buildActivity(Detail_View.class, intent).setup().get();
        Start.settle();
        return activity;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheBusinessesOfOneCityAndCategory() throws Exception {
        list("1", "2");
        ListView rows = list("2", "2").findViewById(R.id.searchlistview);

        assertEquals(1, rows.getAdapter().getCount());
        android.view.View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Napoli Express", ((TextView) row.findViewById(R.id.shopname)).getText().toString());
        assertEquals("5550401", ((TextView) row.findViewById(R.id.detailcontectfst)).getText().toString());
        assertEquals("5550402", ((TextView) row.findViewById(R.id.detailcontectsec)).getText().toString());
    }

    @Test
    public void noAnswerShowsNoInternetConnection() throws Exception {
        server.stop();
        list("1", "2");
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upArrowAndBackCloseTheList() throws Exception {
        Detail_View up = list("1", "2");
        shadowOf(up).clickMenuItem(android.R.id.home);
        Detail_View back = list("1", "2");
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(up.isFinishing());
        assertTrue(back.isFinishing());
    }

    @Test
    public void tappedRowOpensTheBusinessAndDialsItsNumber() throws Exception {
        Detail_View activity = list("1", "2");
        ListView rows = activity.findViewById(R.id.searchlistview);
        rows.getAdapter().getView(1, null, rows).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();

        ItemClickview_item item = Robolectric.buildActivity(ItemClickview_item.class, opened).setup().get();
        assertEquals("Corner Cafe", text(item, R.id.bussinesname));
        assertEquals("Anna Weber", text(item, R.id.bconactowername));
        assertEquals("3 Market Square", text(item, R.id.bcontactaddress));
        assertEquals("Coffee, cakes and breakfast.", text(item, R.id.searchbussdiscription));
        assertEquals("5550202", text(item, R.id.itemcontact2));

        item.findViewById(R.id.itemcontact3).performClick();
        Intent dial = shadowOf(item).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550203", dial.getDataString());
    }
}
