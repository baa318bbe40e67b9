/*
 * Runs a tag search for the query passed in EXTRA_QUERY and lists the matches. onCreate empties
 * the shared static ContactListClass.Searchquerydetail list, then getsearchquery requests results
 * as JSON. Its callback turns each business object into a Gettersetter, appends it to that shared
 * list and hands the list to a Searchquery_Adapter on the ListView. Tapping a row, which the
 * adapter handles, opens Searchquery_item; the up button closes this screen.
 */
package com.dorlera.mycity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.zenbeto.vardhamanutilitylibrary.asynctasks.VUBaseAsyncTask;
import com.zenbeto.vardhamanutilitylibrary.asynctasks.VUIBaseAsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class Searchquery_listview extends AppCompatActivity {
    public static final String EXTRA_QUERY = "query";
    ListView listView;
    Gettersetter gettersetterbean;
    Searchquery_Adapter searchquery_adapter;
    String query;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchlistview);
        // Turns on the action bar's up button, which onOptionsItemSelected handles by finishing
        // this activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        listView = (ListView) findViewById(R.id.searchquerylistview);

        Intent cityintent = getIntent();
        query = cityintent.getStringExtra(EXTRA_QUERY);

        // The list is static and shared, so it is cleared before each fetch; otherwise results of
        // an earlier search, or of this one before the activity was recreated, would stay above
        // the new ones.
        ContactListClass.Searchquerydetail.clear();
        getsearchquery();

    }


    /**
     * Sends the query as the last path segment, so "coffee shop" goes out as coffee%20shop, and
     * onTaskCompleted receives the parsed JSON result.
     */
    public void getsearchquery() {
        // The query is encoded as one segment of the URL path.
        VUBaseAsyncTask vuBaseAsyncTask = new VUBaseAsyncTask(Searchquery_listview.this, null, true, "http://directory.example/Api/Searchbytags/"+Uri.encode(query), "GET", new VUIBaseAsyncTask() {
            @Override
            public void onTaskCompleted(int i, JSONObject result) {
                Log.d("result ", String.valueOf(result));
                JSONArray jsonArray;
                JSONObject jsonObject;
                String searchid;
               String sbname, bcontectfirst, sphoto, bcontectsecond, bcontectthird, sbudiscription, searchbussaddress, tag;
                try {
                    // The response needs a "business" array, and every element needs all of the
                    // keys read below. getString throws on a missing key, which ends the loop in
                    // the catch. Items added before the failure stay in the list.
                    jsonArray = result.getJSONArray("business");
                    // An empty array skips the loop, so no adapter is set, yet the success toast
                    // still shows.
                    for (int g = 0; g < jsonArray.length(); g++) {
                        jsonObject = jsonArray.getJSONObject(g);
                        searchid = jsonObject.getString("business_id");
                        sbname = jsonObject.getString("business_name");
                       Log.d("bname",sbname);
                         sbudiscription = jsonObject.getString("business_description");
                        sphoto = jsonObject.getString("business_photo");
                        tag = jsonObject.getString("tags");
                         searchbussaddress = jsonObject.getString("business_address");
                         bcontectfirst = jsonObject.getString("business_contact1");
                        Log.d("bcontectfst",bcontectfirst);
                         bcontectsecond = jsonObject.getString("business_contact2");
                        Log.d("bcontectsecond",bcontectsecond);
                         bcontectthird = jsonObject.getString("business_contact3");
                        gettersetterbean = new Gettersetter();
                        gettersetterbean.setSearchid(searchid);
                        gettersetterbean.setSearchbussiness(sbname);
                        gettersetterbean.setSearchdisription(sbudiscription);
                        gettersetterbean.setSearchtag(tag);
                        gettersetterbean.setSearchimage(sphoto);
                        gettersetterbean.setSearchbussaddress(searchbussaddress);
                        gettersetterbean.setContectfirst(bcontectfirst);
                        gettersetterbean.setContectsecond(bcontectsecond);
                        gettersetterbean.setContectthird(bcontectthird);
                        ContactListClass.Searchquerydetail.add( gettersetterbean);
                        // A new adapter over the same shared list is set after each item, so the
                        // ListView's adapter always covers the items added so far, including when
                        // a later item fails.
                        searchquery_adapter = new Searchquery_Adapter(Searchquery_listview.this, ContactListClass.Searchquerydetail);
                        listView.setAdapter(searchquery_adapter);

                    }
                    Toast.makeText(Searchquery_listview.this, "succesfully", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(Searchquery_listview.this, "Search failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The task is queued on AsyncTask.SERIAL_EXECUTOR, which runs its tasks one at a time in
        // the order they were queued.
        vuBaseAsyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
