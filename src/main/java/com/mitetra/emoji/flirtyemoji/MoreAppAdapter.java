/*
 * Feeds a list with one banner row per more-apps entry: each row is inflated from the given layout
 * or reused, and Picasso fills its image view asynchronously from the entry's banner URL.
 */
package com.mitetra.emoji.flirtyemoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * One row per MoreApps entry, showing the banner image loaded from its AppBannerURL.
 */
public class MoreAppAdapter extends ArrayAdapter<AllMoreAppModel> {
    private int layoutResourceId;

    public MoreAppAdapter(Context context, int layoutResourceId, ArrayList<AllMoreAppModel> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null)
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        ImageView imgBanner = (ImageView) row.findViewById(R.id.custom_more_app_imgview);
        // Picasso drops an earlier pending load aimed at the same recycled view, so a quickly
        // reused row does not end up with another entry's banner.
        Picasso.with(getContext()).load(getItem(position).getAppBannerURL()).into(imgBanner);
        return row;
    }
}
