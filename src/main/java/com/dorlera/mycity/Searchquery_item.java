/*
 * Shows one search result full screen from the string extras that Searchquery_Adapter puts in:
 * name, description, address, photo and three contacts. The three contacts are kept in fields so
 * each contact's click listener can open the dialer with a tel: URI built from that number.
 * onCreate parses business_id as an int only to log it and show it in a toast.
 */
package com.dorlera.mycity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

public class Searchquery_item extends AppCompatActivity {
 TextView ibname,ibuowname,ibaddrss,ibusscontect1,ibusscontect2,ibusscontect3;
  ImageView imageView;

    int value=0;
    String bContact1;
    String bcontact2;
    String bcontact3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
       // Both window settings come before setContentView, since the no-title feature must be
       // requested before content is added or Android throws.
       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchquery_item);
        ibname = (TextView)findViewById(R.id.bussinesname);
        ibuowname=(TextView)findViewById(R.id.searchbussdiscription);
        ibaddrss=(TextView)findViewById(R.id.searcbussaddress);
        imageView=(ImageView)findViewById(R.id.imgclick);
        ibusscontect1=(TextView)findViewById(R.id.itemcontact1);
        ibusscontect2=(TextView)findViewById(R.id.itemcontact2);
        ibusscontect3=(TextView)findViewById(R.id.itemcontact3);

        Intent i = getIntent();
        String sitemid = i.getStringExtra("business_id");
        // business_id must hold a decimal integer, for example "42" gives 42; a null or
        // non-numeric extra makes parseInt throw NumberFormatException and onCreate fails.
        int itemid= Integer.parseInt(sitemid);
        Log.d("itemclickid",String.valueOf(itemid));
        String bname = i.getStringExtra("business_name");
        String bphoto = i.getStringExtra("business_photo");
        String bdiscription = i.getStringExtra("business_description");
        String baddress = i.getStringExtra("business_address");
         bContact1 = i.getStringExtra("business_contact1");
        bcontact2 = i.getStringExtra("business_contact2");
        bcontact3 = i.getStringExtra("business_contact3");
        // A missing contact extra arrives as null, which setText shows as empty text.
        ibusscontect1.setText(bContact1);
        ibusscontect2.setText(bcontact2);
        ibusscontect3.setText(bcontact3);
        ibname.setText(bname);
        ibuowname.setText(bdiscription);
        ibaddrss.setText(baddress);
       Picasso.with(this).load(bphoto).error(R.mipmap.logocity).placeholder(R.mipmap.logocity).into(imageView);
        Toast.makeText(this,""+itemid,Toast.LENGTH_SHORT).show();

        ibusscontect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call. A null bContact1 is concatenated as the text "null", giving the
                // URI tel:null.
                Intent call =new Intent(Intent.ACTION_DIAL);
                call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                call.setData(Uri.parse("tel:"+bContact1));
                startActivity(call);

            }
        });

        ibusscontect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent call =new Intent(Intent.ACTION_DIAL);
                call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                call.setData(Uri.parse("tel:"+ bcontact2));
                startActivity(call);
            }
        });

        ibusscontect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent call =new Intent(Intent.ACTION_DIAL);
                call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                call.setData(Uri.parse("tel:"+ bcontact3));
                startActivity(call);
            }
        });

    }

}
