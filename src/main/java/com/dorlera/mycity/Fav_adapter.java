/*
 * List adapter that binds Gettersetter records to card rows, each with two phone numbers and an
 * image. getView reuses rows through a ViewHolder kept in the view's tag, rebinds text and click
 * listeners on each call, and loads the image with Picasso. Tapping a number opens the phone
 * dialer with that number filled in. The constructor also keeps a copy of the starting records and
 * a boolean array sized to their count.
 */
package com.dorlera.mycity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class Fav_adapter extends BaseAdapter {

    Context mContext;
    LayoutInflater inflater;
    private List<Gettersetter> mainDataList = null;
    private ArrayList<Gettersetter> arraylist;
    boolean[] checkBoxState;
    StringBuffer selectedIds = new StringBuffer();
    StringBuffer selectedName = new StringBuffer();
    List selname = new ArrayList();
    List selno = new ArrayList();
    /**
     * mainDataList is held by reference, so getCount follows later changes to it, while arraylist
     * and checkBoxState keep the size they had at construction.
     */
    public Fav_adapter(Context context,
                       List<Gettersetter> mainDataList) {
        mContext = context;
        this.mainDataList = mainDataList;
        inflater = LayoutInflater.from(mContext);
        this.arraylist = new ArrayList<Gettersetter>();
        this.arraylist.addAll(mainDataList);
        checkBoxState = new boolean[mainDataList.size()];

    }

    public class ViewHolder {
        protected TextView Contect1;
        protected TextView Contect2;
        protected ImageView image;
    }

    @Override
    public int getCount() {
        Log.d("size in getcount", "" + mainDataList.size());

        return mainDataList.size();
    }

    @Override
    public Object getItem(int position) {
        Log.d("getItem","getItem");
        return null;
    }

    @Override
    public long getItemId(int position) {
        Log.d("getItemId","getItemID");
        // The row position doubles as its id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        final Gettersetter list_bean = mainDataList.get(position);

        Log.d("getView","inside view");
        // A row is inflated only when the list has none to recycle; the holder goes in the default
        // tag and the image view is also kept under the imgadapter key.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.cardview_recyclerview, null);
            // Locate the TextViews and ImageView
            holder.Contect1 = (TextView) view.findViewById(R.id.contectfst);
            holder.Contect2 = (TextView) view.findViewById(R.id.contectsecond);
            holder.image = (ImageView) view.findViewById(R.id.imgadapter);

            view.setTag(holder);
            view.setTag(R.id.imgadapter, holder.image);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Set the results into TextViews
        holder.Contect1.setText(list_bean.getAdcontectfst());
        // The numbers are copied into final locals so each listener dials the number bound with
        // it; binding a recycled row replaces both listeners.
        final String fstcontect=list_bean.adcontectfst;
        final String secondcont= list_bean.adcontectsecond;
        holder.Contect2.setText(list_bean.getAdcontectsecond());
        holder.Contect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent call = new Intent(Intent.ACTION_DIAL);
                // The new-task flag lets the dial intent start even when mContext is not an
                // activity.
                call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A number "98765" becomes "tel:98765"; ACTION_DIAL opens the dialer with it
                // filled in but does not place the call.
                call.setData(Uri.parse("tel:" + fstcontect));
                mContext.startActivity(call);

            }
        });
        holder.Contect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent call = new Intent(Intent.ACTION_DIAL);
                call.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                call.setData(Uri.parse("tel:" + secondcont));
                mContext.startActivity(call);

            }
        });

        // Capture position and set results to the ImageView
        Log.d("name", mainDataList.get(position).getImage());
        // Picasso shows the logocity image while loading and again if loading fails.
        Picasso.with(mContext).load(list_bean.getImage()).error(R.mipmap.logocity).placeholder(R.mipmap.logocity).into(holder.image);

        return view;
    }



}
