/*
 * Builds list rows that show each app's name and icon, with a background that marks whether the
 * keyboard is enabled for that app. The constructor opens the "AnimalKeyBoardSetting" preferences
 * store. getView then reads the key "Adult." plus the row's package name, which is the same key
 * Utility.isExistPackege checks, so a row's look matches whether the keyboard appears in that app.
 * Rows are recycled through a RecordHolder stored as the view's tag.
 */
package com.mitetra.emoji.flirtyemoji.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitetra.emoji.flirtyemoji.R;

import java.util.ArrayList;

public class AppListAdapter extends ArrayAdapter<AppListModel> 
{
	Context context;
	int layoutResourceId;
	Typeface tf2;
	ArrayList<AppListModel> data = new ArrayList<AppListModel>();
	private static SharedPreferences.Editor settingEditor;
	private static SharedPreferences settingPreferences;
	public AppListAdapter(Context context, int layoutResourceId,ArrayList<AppListModel> data2) 
    {
		super(context, layoutResourceId, data2);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data2;
		
		settingPreferences = context.getSharedPreferences("AnimalKeyBoardSetting",Context.MODE_PRIVATE);
		settingEditor = settingPreferences.edit();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View row = convertView;
		RecordHolder holder = null;
		if (row == null) 
		{
			// The context is cast to Activity, so the adapter must be built with an Activity; an
			// application context would throw ClassCastException here.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new RecordHolder();
			
			holder.tvTitle = (TextView) row.findViewById(R.id.app_list_item_tvname);
			holder.imgVewImage = (ImageView) row.findViewById(R.id.app_list_item_imgview);
			holder.BgColorFor_RRL = (LinearLayout) row.findViewById(R.id.app_list_RRL_main);
			// Saving the holder as the tag lets a recycled row skip the findViewById lookups on
			// later calls.
			row.setTag(holder);
	
		} 
		else 
		{
			holder = (RecordHolder) row.getTag();
		}
		AppListModel item = data.get(position);
	
		holder.tvTitle.setText(item.getAppName());
		
		// Enabled apps get the bordered background, disabled ones plain white
		if(settingPreferences.getBoolean("Adult."+ item.getPackageName(),true))
		{
			holder.BgColorFor_RRL.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.app_row_ractangle_border));
		}
		else
		{
			holder.BgColorFor_RRL.setBackgroundColor(Color.parseColor("#ffffff"));
		}
		holder.imgVewImage.setImageDrawable(item.getImge());
		
		return row;
	}
	static class RecordHolder 
	{
		TextView tvTitle;
		ImageView imgVewImage;
		LinearLayout BgColorFor_RRL;
	}
}
