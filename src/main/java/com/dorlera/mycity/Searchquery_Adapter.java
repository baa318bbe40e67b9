/*
 * Lists search results, one Gettersetter per row, reading the caller's list by reference on each
 * getCount and getView call. getView inflates a search_detail row only when no recycled view is
 * given, keeps its views in a ViewHolder stored as the row's tag, then binds the texts and the
 * image. Tapping the row's layout starts Searchquery_item with the result's fields as extras under
 * the keys that activity reads.
 */
package com.dorlera.mycity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class Searchquery_Adapter extends BaseAdapter {
    private List<Gettersetter> products;
    private Context context;

   public Searchquery_Adapter(Context context, List<Gettersetter> products) {
        this.products = products;
        this.context = context;
        // One inflater, created here, serves every row that getView inflates.
        inflater = LayoutInflater.from(this.context);
    }

   @Override
   public int getCount() {
       return this.products.size();
   }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    LayoutInflater inflater;
    Bundle basket;
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cview = convertView;
        ViewHolder viewHolder = new ViewHolder();
        final Gettersetter product = this.products.get(position);
        if (cview == null) {
            // Only a new row is inflated, so the view lookups below run once per row rather than
            // on every bind.
            cview = inflater.inflate(R.layout.search_detail, null);

         viewHolder.shop_name = (TextView) cview.findViewById(R.id.shopname);
            viewHolder.contact_first = (TextView) cview.findViewById(R.id.detailcontectfst);
            viewHolder.contact_second = (TextView) cview.findViewById(R.id.detailcontectsec);
            viewHolder.image = (ImageView) cview.findViewById(R.id.imgdetail);
            viewHolder.searchdlayout=(LinearLayout)cview.findViewById(R.id.layoutmanager);
            // The plain tag holds the holder that the else branch reads back; the image is also
            // stored as a keyed tag under its own id.
            cview.setTag(viewHolder);
            cview.setTag(R.id.imgdetail,viewHolder.image);
        } else {
            // recycled row: reuse its holder and bind the current item below
            viewHolder = (ViewHolder) cview.getTag();
        }
        viewHolder.contact_first.setText(product.getContectfirst());
        viewHolder.shop_name.setText(product.getSearchbussiness());
        viewHolder.contact_second.setText(product.getContectsecond());
        // logocity shows while loading and when the load fails; loading into a recycled row's
        // ImageView replaces any request still pending for that view.
        Picasso.with(context).load(product.getSearchimage()).error(R.mipmap.logocity).placeholder(R.mipmap.logocity).into(viewHolder.image);
        // The listener is replaced on each bind and captures this row's product, so a recycled row
        // opens the item it now shows, not the one it showed before.
        viewHolder.searchdlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in =new Intent(context,Searchquery_item.class);
                in.putExtra("business_id",product.getSearchid());
                in.putExtra("business_name",product.getSearchbussiness());
                in.putExtra("business_photo",product.getSearchimage());
                in.putExtra("business_description",product.getSearchdisription());
                in.putExtra("business_address",product.getSearchbussaddress());
                in.putExtra("business_contact1",product.getContectfirst());
                in.putExtra("business_contact2",product.getContectsecond());
                in.putExtra("business_contact3",product.getContectthird());
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(in);
            }
        });
     return cview;
    }
public class ViewHolder
{
    TextView searchbussines, searchdiscription,searchtages,shop_name,contact_second,contact_first;
    ImageView review_del,review_edit;
    ImageView image;
    ListView dlistview;
     LinearLayout searchdlayout;



}
}
