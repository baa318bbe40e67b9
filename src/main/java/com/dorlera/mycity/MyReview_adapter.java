/*
 * List adapter that shows one row per Gettersetter record; Detail_View passes it the shared
 * Searchdetail list. Each row shows the business name, two phone numbers and a photo loaded with
 * Picasso. Tapping a row's layout starts ItemClickview_item and passes the record's fields as
 * business_* extras, which are the keys that screen reads.
 */
package com.dorlera.mycity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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

public class MyReview_adapter extends BaseAdapter {

    /**
     * Held by reference, so getCount reports the list's size at each call.
     */
    private List<Gettersetter> products = null;
    private Context context;
    LayoutInflater inflater;
    Bundle basket;

    public MyReview_adapter(Context context, List<Gettersetter> products) {
        this.products = products;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the record.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class ViewHolder {
        ImageView review_del;
        ImageView review_edit;
        TextView shop_name;
        TextView contact_first;
        TextView contact_second;
        ListView dlistview;
        ImageView image;
        LinearLayout dlayout;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cview = convertView;
        // A fresh holder is made on each call but replaced by the tagged one when a row is
        // recycled, so views are looked up only when a row is inflated.
        ViewHolder viewHolder = new ViewHolder();
        if (cview == null) {
            cview = inflater.inflate(R.layout.search_detail, null);
            viewHolder.shop_name = (TextView) cview.findViewById(R.id.shopname);
            viewHolder.contact_first = (TextView) cview.findViewById(R.id.detailcontectfst);
            viewHolder.contact_second = (TextView) cview.findViewById(R.id.detailcontectsec);
            viewHolder.image = (ImageView) cview.findViewById(R.id.imgdetail);
            viewHolder.dlayout = (LinearLayout) cview.findViewById(R.id.layoutmanager);

            cview.setTag(viewHolder);
            cview.setTag(R.id.imgdetail, viewHolder.image);
            // Each view is also stored under its own id key besides the holder in the default tag.
            cview.setTag(R.id.shopname, viewHolder.shop_name);
            cview.setTag(R.id.detailcontectfst, viewHolder.contact_first);
            cview.setTag(R.id.detailcontectsec, viewHolder.contact_second);
        } else {
            viewHolder = (ViewHolder) cview.getTag();
        }

        // bind the row on every call so recycled views show their own business
        final Gettersetter product = products.get(position);
        viewHolder.contact_first.setText(product.getContectfirst());
        viewHolder.shop_name.setText(product.getBname());
        viewHolder.contact_second.setText(product.getContectsecond());
        Picasso.with(context).load(product.getDetailimage()).error(R.mipmap.logocity).placeholder(R.mipmap.logocity).into(viewHolder.image);
        // The listener is replaced on each bind and captures this position's record, so a recycled
        // row opens the business it now shows.
        viewHolder.dlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, ItemClickview_item.class);
                // Extra keys must match the names ItemClickview_item reads, and business_id must
                // parse as an integer there or that screen throws.
                in.putExtra("business_id",product.getId());
                Log.d("selectedid",product.getId());
                in.putExtra("business_name",product.getBname());
                in.putExtra("business_photo",product.getDetailimage());
                in.putExtra("business_contact1",product.getContectfirst());
                in.putExtra("business_contact2",product.getContectsecond());
                in.putExtra("business_contact3",product.getContectthird());
                in.putExtra("business_ownername",product.getOwenername());
                in.putExtra("business_description",product.getSearchdisription());
                in.putExtra("business_address",product.getAddress());
                // The new-task flag lets the start succeed when context is not an activity.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(in);

            }
        });
        return cview;
    }

}
