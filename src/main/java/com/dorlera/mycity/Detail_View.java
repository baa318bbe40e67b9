/*
 * Shows the businesses for one city and category, or hands a search on to another screen. onCreate
 * first passes the starting intent to handleIntent. A search intent is forwarded to
 * Searchquery_listview and this screen finishes. Any other intent must carry city_id and
 * category_id extras, which getcontact puts into a GET request path. The JSON answer becomes
 * Gettersetter records in ContactListClass.Searchdetail, shown through MyReview_adapter.
 * onNewIntent sends later intents through the same search handling.
 */
package com.dorlera.mycity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.Toast;

import com.zenbeto.vardhamanutilitylibrary.asynctasks.VUBaseAsyncTask;
import com.zenbeto.vardhamanutilitylibrary.asynctasks.VUIBaseAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class Detail_View extends AppCompatActivity {
    Context mcontext;
    ListView slistview;
    MyReview_adapter mreviadapter;
    Gettersetter gettersetter;

    SharedPreferences preferences;

    private MenuItem menuSearch;
    String query;
    String cityid = "0";
    String categid = "0";
    String bcityid = "0";
    String bcategoryid = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window flags and requestWindowFeature come before super.onCreate and setContentView,
        // because Android rejects a window feature requested after the content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        // For a search intent handleIntent has already forwarded the query and called finish, so
        // no layout is set and no request is made.
        if (!handleIntent(getIntent())) {

            setContentView(R.layout.search_listview);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            slistview = (ListView) findViewById(R.id.searchlistview);
            // The caller must put both ids in as strings; they go into the request path exactly as
            // given.
            Bundle bundle = getIntent().getExtras();
            bcityid = bundle.getString("city_id");
            Log.d("viiii",bcityid);
            bcategoryid= bundle.getString("category_id");
            Log.d("viiiidd",bcategoryid);
            getcontact();
        }
    }
    /**
     * Builds the URL from bcityid and bcategoryid and runs the GET; the callback replaces the
     * shared Searchdetail contents and sets the list view's adapter.
     */
    public void getcontact() {

        // With bcityid "3" and bcategoryid "7" the request goes to HOST +
        // "Searchbycityandcategory/3/7".
        VUBaseAsyncTask vuBaseAsyncTask = new VUBaseAsyncTask(Detail_View.this, null, true, Constant.HOST
                + Constant.SEARCHDETAIL+bcityid+"/"+bcategoryid, "GET", new VUIBaseAsyncTask() {

            @Override
            public void onTaskCompleted(int  success, JSONObject result) {
                Log.d("result ",String.valueOf(result));

                try {
                    // A null result (no answer) ends in the catch with the connection toast, a
                    // missing "business" key or any other parse error with the read-error toast.
                    JSONArray jsonArray = result.getJSONArray("business");
                    // drop the results of an earlier search before adding the new ones
                    ContactListClass.Searchdetail.clear();
                    // Every element must hold all the keys read below, because getString throws on
                    // a missing key; records added before the failing element stay in Searchdetail
                    // and remain on screen.
                    for(int x=0; x<jsonArray.length();x++){
                        JSONObject jsonObject = jsonArray.getJSONObject(x);
                       String biid = jsonObject.getString("business_id");
                        Log.d("busssid",biid);
                        String photo = jsonObject.getString("business_photo");
                        Log.d("bphotos",photo);
                        String bcontectfirst = jsonObject.getString("business_contact1");
                        Log.d("bcontectfst",bcontectfirst);
                        String bcontectsecond = jsonObject.getString("business_contact2");
                        Log.d("bcontectsecond",bcontectsecond);
                        String  bcontectthird= jsonObject.getString("business_contact3");
                        String bbussiname = jsonObject.getString("business_name");
                        Log.d("bpname",bbussiname);
                       String bownername = jsonObject.getString("business_ownername");
                        String baddress = jsonObject.getString("business_address");
                       String  sbudiscription= jsonObject.getString("business_description");
                        gettersetter = new Gettersetter();
                        gettersetter.setId(biid);
                        gettersetter.setDetailimage(photo);
                        gettersetter.setContectfirst(bcontectfirst);
                        gettersetter.setContectsecond(bcontectsecond);
                        gettersetter.setContectthird(bcontectthird);
                        gettersetter.setBname(bbussiname);
                        gettersetter.setOwenername(bownername);
                        gettersetter.setSearchdisription(sbudiscription);
                        gettersetter.setAddress(baddress);


                        ContactListClass.Searchdetail.add(gettersetter);
                        // A new adapter over the same shared list is set after each record, so the
                        // view shows the records parsed so far; an empty array sets no adapter in
                        // this call.
                        mreviadapter = new MyReview_adapter(Detail_View.this, ContactListClass.Searchdetail);
                        slistview.setAdapter(mreviadapter);

                    }
                } catch (Exception e) {
                    Toast.makeText(Detail_View.this, result == null ? "No Internet Connection"
                            : "Could not read the business list", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The serial executor runs tasks started this way one after another, not in parallel.
        vuBaseAsyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // The search view takes its searchable settings from this activity's component, so
        // submitting a query sends an ACTION_SEARCH intent as those settings route it.
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        SearchView searchView =
                (SearchView) menu.findItem(R.id.menu_search).getActionView();

        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));

        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen directly instead of passing the key on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    /**
     * Returns true only for ACTION_SEARCH intents. An empty query shows a toast, and any other
     * query opens Searchquery_listview with the text under EXTRA_QUERY; either way this screen
     * finishes.
     */
    private boolean handleIntent(Intent intent) {
        boolean handled = false;

        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            query = intent.getStringExtra(SearchManager.QUERY);
            if (query.isEmpty()) {
                Toast.makeText(this, "Type something to search!",
                        Toast.LENGTH_SHORT).show();
            } else {
                Intent in = new Intent(this, Searchquery_listview.class);
                in.putExtra(Searchquery_listview.EXTRA_QUERY, query);
                startActivity(in);
            }
            //collapse search view
            finish();
            // Runs after finish, because finish only marks the activity to close and the method
            // goes on.
            collapseSearch();
            handled = true;
        }
        return handled;
    }

    /**
     * Collapses the search action view only when menuSearch is set and expanded, and reports
     * whether it did.
     */
    private boolean collapseSearch() {
        boolean handled = false;

        if (menuSearch != null && menuSearch.isActionViewExpanded()) {
            menuSearch.collapseActionView();
            handled = true;
        }

        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            // The up arrow in the action bar closes this screen, as back does.
            case android.R.id.home:
                finish();
                handled = true;
                break;

            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

}
