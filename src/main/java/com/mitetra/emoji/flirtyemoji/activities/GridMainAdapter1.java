/*
 * Feeds a grid with images named by a list of asset file names, decoding each one from the images/
 * asset folder whenever a cell is bound. The purchase flag is read from shared preferences once in
 * the constructor. getView uses that flag with the cell position to show or hide a lock overlay.
 */
package com.mitetra.emoji.flirtyemoji.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.mitetra.emoji.flirtyemoji.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class GridMainAdapter1 extends BaseAdapter {
    int[] imageId;
    ArrayList<String> FinalListImages;
    Context context;
    private static LayoutInflater inflater = null;

    private SharedPreferences settingPreferences;
    private SharedPreferences.Editor settingEditor;

    private boolean isPurchsed = false;
    int layoutResourceId;

    public GridMainAdapter1(Context context, ArrayList<String> FinalListImages) {
        this.context = context;
        this.FinalListImages = FinalListImages;

        settingPreferences = context.getSharedPreferences(
                "AnimalKeyBoardSetting", Context.MODE_PRIVATE);
        settingEditor = settingPreferences.edit();

        // The flag is read only here, so a purchase made while this adapter exists is not
        // reflected until a new adapter is built.
        isPurchsed = settingPreferences.getBoolean("isPurchased", false);

    }

    @Override
    public int getCount() {
        return FinalListImages.size();
    }

    @Override
    public Object getItem(int position) {
        return FinalListImages.get(position);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        ImageView img, imgLock;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        View rowView = convertView;
        // A new cell inflates the layout and caches its two image views in the tag. A recycled
        // cell reuses that cached Holder.
        if (rowView == null) {

            inflater = ((Activity) context).getLayoutInflater();
            rowView = inflater.inflate(R.layout.gridview_item, null);
            holder.img = (ImageView) rowView
                    .findViewById(R.id.gridview_item_imgview);
            holder.imgLock = (ImageView) rowView
                    .findViewById(R.id.gridview_item_lock);
            rowView.setTag(holder);
        } else {
            holder = (Holder) rowView.getTag();
        }
        InputStream inputstream = null;
        try {
                inputstream = context.getAssets().open("images/"+FinalListImages.get(position));


        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decoding happens on every bind, on the calling thread, and the stream is closed right
        // after the drawable is created.
        Drawable drawable = Drawable.createFromStream(inputstream, null);
        if (inputstream != null) {
            try {
                inputstream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        holder.img.setImageDrawable(drawable);
        // items from the 13th on stay locked until purchased
        if (!isPurchsed && ((position >= 12))) {
            // For example, without a purchase position 11 hides the lock and position 12 shows it.
            // With a purchase, every lock is hidden.
            holder.imgLock.setVisibility(View.VISIBLE);
        } else {
            holder.imgLock.setVisibility(View.GONE);
        }
        return rowView;
    }
}
