/*
 * Detail screen for one business, filled from intent extras that MyReview_adapter sets when a
 * result row is tapped. onCreate first passes the starting intent to handleIntent and builds the
 * screen only when it is not a search. It reads the business_* extras, fills the text views, loads
 * the photo and makes each of the three numbers open the dialer. Later intents reach handleIntent
 * through onNewIntent. The options menu and search handling match Detail_View's.
 */
package com.dorlera.mycity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

public class ItemClickview_item extends AppCompatActivity {
    TextView ibname;
    TextView ibuowname;
    TextView ibaddrss;
    TextView ibusscontect1;
    TextView ibusscontect2;
    TextView ibusscontect3;
    TextView bussdiscription;

    ImageView imageView;
    String bContact1;
    String bcontact2;
    String bcontact3;
    private MenuItem menuSearch;
    String query;
    int value=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Flags and the no-title feature are set before super.onCreate and setContentView, because
        // a feature requested after the content is set is rejected.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // For a search intent handleIntent has already forwarded the query and finished, so no
        // views are set up.
        if (!handleIntent(getIntent())) {
            setContentView(R.layout.activity_item_clickview_item);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);

            ibname = (TextView) findViewById(R.id.bussinesname);
            ibuowname = (TextView) findViewById(R.id.bconactowername);
            ibaddrss = (TextView) findViewById(R.id.bcontactaddress);
            ibusscontect1 = (TextView) findViewById(R.id.itemcontact1);
            ibusscontect2 = (TextView) findViewById(R.id.itemcontact2);
            ibusscontect3 = (TextView) findViewById(R.id.itemcontact3);
            imageView = (ImageView) findViewById(R.id.imgclick);
            bussdiscription= (TextView) findViewById(R.id.searchbussdiscription);
            Intent intent = getIntent();
            // business_id must be a decimal string: "12" gives 12, while null, "" or "12a" throw
            // NumberFormatException. The parsed value is only logged and shown in the toast.
            int intValue = Integer.parseInt(intent.getStringExtra("business_id"));
            Log.d("itemclickid", String.valueOf(intValue));
            String bname = intent.getStringExtra("business_name");
            String bphoto = intent.getStringExtra("business_photo");
            String bownername = intent.getStringExtra("business_ownername");
            // The three numbers are kept in fields because the click listeners read them when
            // tapped, not when they are set up.
            bContact1 = intent.getStringExtra("business_contact1");
            Log.d("bussicont", bContact1);
            bcontact2 = intent.getStringExtra("business_contact2");
            bcontact3 = intent.getStringExtra("business_contact3");
            String baddress = intent.getStringExtra("business_address");
            String bdiscription = intent.getStringExtra("business_description");
            bussdiscription.setText(bdiscription);
            ibname.setText(bname);
            ibuowname.setText(bownername);
            ibusscontect1.setText(bContact1);
            ibusscontect2.setText(bcontact2);
            ibusscontect3.setText(bcontact3);
            ibaddrss.setText(baddress);

            // Picasso shows logocity while the photo loads and if it fails.
            Picasso.with(this).load(bphoto).error(R.mipmap.logocity).placeholder(R.mipmap.logocity).into(imageView);
            // Shows the numeric id, so id "12" shows "12".
            Toast.makeText(this, "" + intValue, Toast.LENGTH_SHORT).show();
            // Each number opens the dialer filled with its own field, such as "tel:" plus
            // bContact1; the new-task flag matches the adapters' dial intents.
            ibusscontect1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent call = new Intent(Intent.ACTION_DIAL);
                    call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    call.setData(Uri.parse("tel:" + bContact1));
                    startActivity(call);

                }
            });
            ibusscontect2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent call = new Intent(Intent.ACTION_DIAL);
                    call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    call.setData(Uri.parse("tel:" + bcontact2));
                    startActivity(call);

                }
            });
            ibusscontect3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent call = new Intent(Intent.ACTION_DIAL);
                    call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    call.setData(Uri.parse("tel:" + bcontact3));
                    startActivity(call);

                }
            });
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        SearchView searchView =
                (SearchView) menu.findItem(R.id.menu_search).getActionView();

        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));

        return true;
    }
    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }
    private boolean handleIntent(Intent intent) {
        boolean handled = false;

        // Returns true only for ACTION_SEARCH. An empty query shows a toast, and other text starts
        // Searchquery_listview with it under EXTRA_QUERY; either way this screen finishes.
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
            // Still runs after finish, which only marks the activity to close.
            collapseSearch();

            handled = true;
        }
        return handled;
    }

    private boolean collapseSearch() {
        boolean handled = false;

        // Collapses only when menuSearch is set and its action view is expanded.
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
            // The up arrow closes this screen and returns to the one below.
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
