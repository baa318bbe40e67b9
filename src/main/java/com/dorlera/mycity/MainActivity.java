/*
 * Sets activity_main as the screen's content and does nothing more at creation.
 */
package com.dorlera.mycity;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.Spinner;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    private static String url = "http://api.androidhive.info/contacts/";
    private String TAG = MainActivity.class.getSimpleName();
    private ProgressDialog pDialog;
    ArrayList<String> my_array;
    Spinner spinnercity;
    Spinner spinnercategory;
    /**
     * Default ids are held as strings: "1" for the city and "2" for the category.
     */
    String currentcity_id = "1";
    String currentceteg_id = "2";
    String categidpp;
    String cityid;
    String categid;


    SharedPreferences preferences;

    Bundle bundle;
    private MenuItem menuSearch;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // No views are looked up here, so spinnercity and spinnercategory stay null.
        setContentView(R.layout.activity_main);

    }

}
