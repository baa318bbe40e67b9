package com.dorlera.mycity;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import cityguide.CityGuideServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.dorlera.mycity.Detail_ViewTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private CityGuideServer server;

    @Before
    public void startServer() throws Exception {
        server = new CityGuideServer(new File("stubs/server")).start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static Intent search(String query) {
        return new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
    }

    private static Searchquery_listview results(String query) throws Exception {
        Intent intent = new Intent().putExtra("query", query);
        Searchquery_listview activity = Robolectric.buildActivity(Searchquery_listview.class, intent).setup().get();
        Start.settle();
        return activity;
    }

    @Test
    public void menuCarriesTheSearchWidget() throws Exception {
        Detail_View activity = Detail_ViewTest.list("1", "2");
        Toolbar bar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        assertTrue(bar.getMenu().findItem(R.id.menu_search).getActionView() instanceof SearchView);
    }

    @Test
    public void searchOnTheListOpensResultsAndEmptySearchOnlyWarns() {
        Detail_View searched = Robolectric.buildActivity(Detail_View.class, search("pizza")).setup().get();
        Intent opened = shadowOf(searched).getNextStartedActivity();
        assertEquals(Searchquery_listview.class.getName(), opened.getComponent().getClassName());
        assertEquals("pizza", opened.getStringExtra("query"));
        assertTrue(searched.isFinishing());

        Detail_View empty = Robolectric.buildActivity(Detail_View.class, search("")).setup().get();
        assertEquals("Type something to search!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void searchOnAnOpenBusinessOpensResults() {
        Intent business = new Intent().putExtra("business_id", "11").putExtra("business_contact1", "5550101");
        ActivityController<ItemClickview_item> controller =
                Robolectric.buildActivity(ItemClickview_item.class, business).setup();

        controller.newIntent(search("cafe"));

        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Searchquery_listview.class.getName(), opened.getComponent().getClassName());
        assertEquals("cafe", opened.getStringExtra("query"));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void resultsListOnlyTheBusinessesTaggedWithTheQuery() throws Exception {
        results("pizza");
        ListView rows = results("coffee").findViewById(R.id.searchquerylistview);

        assertEquals(1, rows.getAdapter().getCount());
        TextView name = rows.getAdapter().getView(0, null, rows).findViewById(R.id.shopname);
        assertEquals("Corner Cafe", name.getText().toString());
    }

    @Test
    public void tappedResultOpensTheBusinessAndDialsItsNumber() throws Exception {
        Searchquery_listview activity = results("pizza");
        ListView rows = activity.findViewById(R.id.searchquerylistview);
        rows.getAdapter().getView(1, null, rows).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();

        Searchquery_item item = Robolectric.buildActivity(Searchquery_item.class, opened).setup().get();
        assertEquals("Napoli Express", text(item, R.id.bussinesname));
        assertEquals("Pizza to take away.", text(item, R.id.searchbussdiscription));
        assertEquals("7 Harbour Street", text(item, R.id.searcbussaddress));
        assertEquals("5550403", text(item, R.id.itemcontact3));

        item.findViewById(R.id.itemcontact1).performClick();
        Intent dial = shadowOf(item).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550401", dial.getDataString());
    }
}
