/*
 * Checks the Detail_View screen against CityGuideServer, which WithCityGuide starts around each
 * test. It covers the business list for one city and category, the toast when the server can't be
 * reached, closing by the up arrow and by the back key, and the intent a tapped row hands to
 * ItemClickview_item.
 */
package com.dorlera.mycity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Detail_ViewTest extends WithCityGuide {

    /**
     * Opens Detail_View with the city_id and category_id extras and, through open, waits until its
     * request has been answered. It is package-private and static so that SearchTest can reuse it.
     */
    static Detail_View list(String city, String category) throws Exception {
        return open(Detail_View.class, new Intent().putExtra("city_id", city).putExtra("category_id", category));
    }

    @Test
    public void listsTheBusinessesOfOneCityAndCategory() throws Exception {
        // A city 1 list is loaded first, so the single row expected below is checked on a screen
        // opened after another screen has already filled its own list.
        list("1", "2");
        ListView rows = list("2", "2").findViewById(R.id.searchlistview);

        // CityGuideServer answers with the businesses in businesses.json whose city_id and
        // category_id both equal the path values, and exactly one row is expected here.
        assertEquals(1, rows.getAdapter().getCount());
        // Calling getView with a null convertView inflates a fresh row, so the texts read are what
        // the adapter binds for position 0.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("Napoli Express", ((TextView) row.findViewById(R.id.shopname)).getText().toString());
        assertEquals("5550401", ((TextView) row.findViewById(R.id.detailcontectfst)).getText().toString());
        assertEquals("5550402", ((TextView) row.findViewById(R.id.detailcontectsec)).getText().toString());
    }

    @Test
    public void noAnswerShowsNoInternetConnection() throws Exception {
        // Stopping the server leaves http.proxyHost and http.proxyPort pointing at its closed
        // port, so the list request fails and the app's failure toast is expected.
        server.stop();
        list("1", "2");
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upArrowAndBackCloseTheList() throws Exception {
        // Each close path gets its own activity, because a screen that is already finishing would
        // make the second check prove nothing.
        Detail_View up = list("1", "2");
        shadowOf(up).clickMenuItem(android.R.id.home);
        Detail_View back = list("1", "2");
        back.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(up.isFinishing());
        assertTrue(back.isFinishing());
    }

    @Test
    public void tappedRowOpensTheBusinessAndDialsItsNumber() throws Exception {
        // Row 1 is the second row. Its tap must start an intent, and that intent is then used to
        // open ItemClickview_item, whose background work is waited for by open.
        ItemClickview_item item = open(ItemClickview_item.class, tapRow(list("1", "2"), 1));

        assertEquals("Corner Cafe", text(item, R.id.bussinesname));
        assertEquals("Anna Weber", text(item, R.id.bconactowername));
        assertEquals("3 Market Square", text(item, R.id.bcontactaddress));
        assertEquals("Coffee, cakes and breakfast.", text(item, R.id.searchbussdiscription));
        assertEquals("5550202", text(item, R.id.itemcontact2));
        // assertDials clicks the third contact view and expects an ACTION_DIAL intent whose data
        // is tel:5550203.
        assertDials(item.findViewById(R.id.itemcontact3), "5550203");
    }
}
