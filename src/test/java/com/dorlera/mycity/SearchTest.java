/*
 * Checks the search path: the search widget in Detail_View's menu, what Detail_View and
 * ItemClickview_item do when handed an ACTION_SEARCH intent, the rows Searchquery_listview lists
 * for a query, and the business screen a tapped result opens. Results come from CityGuideServer,
 * which matches a query against each business's comma-separated tags. The hand-off tests build
 * activities directly instead of through open, so they don't wait for background work.
 */
package com.dorlera.mycity;

import android.app.SearchManager;
import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends WithCityGuide {

    /**
     * Shapes the intent the way the system's search dispatch does, with the typed text under
     * SearchManager.QUERY.
     */
    private static Intent search(String query) {
        return new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
    }

    private static Searchquery_listview results(String query) throws Exception {
        return open(Searchquery_listview.class, new Intent().putExtra("query", query));
    }

    /**
     * Checks both the target class and the query extra. The query travels on under the plain key
     * query, not under SearchManager.QUERY.
     */
    private static void assertOpensResultsFor(String query, Intent opened) {
        assertEquals(Searchquery_listview.class.getName(), opened.getComponent().getClassName());
        assertEquals(query, opened.getStringExtra("query"));
    }

    @Test
    public void menuCarriesTheSearchWidget() throws Exception {
        // Uses a list screen loaded through Detail_ViewTest.list. The toolbar is found by
        // AppCompat's action_bar id, and its menu_search item must carry a SearchView as its
        // action view.
        Toolbar bar = Detail_ViewTest.list("1", "2").findViewById(android.support.v7.appcompat.R.id.action_bar);
        assertTrue(bar.getMenu().findItem(R.id.menu_search).getActionView() instanceof SearchView);
    }

    @Test
    public void searchOnTheListOpensResultsAndEmptySearchOnlyWarns() {
        // setup runs onCreate with the search intent, so the hand-off to the results screen and
        // the screen's own finish both happen during creation.
        Detail_View searched = Robolectric.buildActivity(Detail_View.class, search("pizza")).setup().get();
        assertOpensResultsFor("pizza", shadowOf(searched).getNextStartedActivity());
        assertTrue(searched.isFinishing());

        // An empty query must show a toast, start nothing and still close. getNextStartedActivity
        // is read on this activity's own shadow after the pizza start was already taken off above.
        Detail_View empty = Robolectric.buildActivity(Detail_View.class, search("")).setup().get();
        assertEquals("Type something to search!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertTrue(empty.isFinishing());
    }

    @Test
    public void searchOnAnOpenBusinessOpensResults() {
        Intent business = new Intent().putExtra("business_id", "11").putExtra("business_contact1", "5550101");
        // setup is not followed by settle, so nothing waits for any request the business screen
        // starts before the search arrives.
        ActivityController<ItemClickview_item> controller =
                Robolectric.buildActivity(ItemClickview_item.class, business).setup();

        // newIntent delivers the search intent to the running activity's onNewIntent rather than
        // creating a new screen.
        controller.newIntent(search("cafe"));

        assertOpensResultsFor("cafe", shadowOf(controller.get()).getNextStartedActivity());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void resultsListOnlyTheBusinessesTaggedWithTheQuery() throws Exception {
        // Another query is searched first, so the coffee screen is checked after one has already
        // loaded other results. CityGuideServer keeps a business when one of its comma-separated
        // tags, trimmed, equals the query ignoring case; so coffee matches a tag " Coffee " but
        // not a tag "coffee shop".
        results("pizza");
        ListView rows = results("coffee").findViewById(R.id.searchquerylistview);

        assertEquals(1, rows.getAdapter().getCount());
        TextView name = rows.getAdapter().getView(0, null, rows).findViewById(R.id.shopname);
        assertEquals("Corner Cafe", name.getText().toString());
    }

    @Test
    public void searchTextWithASpaceFindsItsTag() throws Exception {
        // CityGuideServer URL-decodes the last path segment before matching, so a space sent
        // either as %20 or as + becomes "fast food" and must equal the whole tag.
        ListView rows = results("fast food").findViewById(R.id.searchquerylistview);

        assertEquals(1, rows.getAdapter().getCount());
    }

    @Test
    public void failedSearchSaysSoInsteadOfSuccess() throws Exception {
        server.stop();
        // With the server stopped the request fails; the screen is then expected to set no adapter
        // and to show the failure toast.
        ListView rows = results("pizza").findViewById(R.id.searchquerylistview);

        assertNull(rows.getAdapter());
        assertEquals("Search failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappedResultOpensTheBusinessAndDialsItsNumber() throws Exception {
        // Taps row 1 of the pizza results and uses the intent it starts to open Searchquery_item,
        // where itemcontact1 must dial the business's first number.
        Searchquery_item item = open(Searchquery_item.class, tapRow(results("pizza"), 1));

        assertEquals("Napoli Express", text(item, R.id.bussinesname));
        assertEquals("Pizza to take away.", text(item, R.id.searchbussdiscription));
        assertEquals("7 Harbour Street", text(item, R.id.searcbussaddress));
        assertEquals("5550403", text(item, R.id.itemcontact3));
        assertDials(item.findViewById(R.id.itemcontact1), "5550401");
    }
}
