/*
 * Builds the launcher screen in onCreate: an emoji grid fed from the app's images assets, a list
 * of every launcher activity whose rows toggle a per-package flag in the AnimalKeyBoardSetting
 * preferences, two buttons that open other screens, and a one-second repeating alarm that
 * broadcasts to BackgroundService. BackgroundService reads the flags written here when it decides
 * whether to show the chat head.
 */
package com.mitetra.emoji.flirtyemoji.activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.mitetra.emoji.flirtyemoji.MoreAppsActivity;
import com.mitetra.emoji.flirtyemoji.R;
import com.mitetra.emoji.flirtyemoji.keyboard.AppListAdapter;
import com.mitetra.emoji.flirtyemoji.keyboard.AppListModel;
import com.mitetra.emoji.flirtyemoji.keyboard.BackgroundService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Launcher screen: the emoji grid, the installed apps that may get the keyboard, and the buttons to
 * More Apps and Contact Us. It schedules the repeating broadcast that runs BackgroundService.
 */
public class MainActivity extends Activity {
    /**
     * Same preferences file BackgroundService reads, holding one Adult.<package> flag per app.
     */
    private SharedPreferences settingPreferences;
    private AppListAdapter appListAdapter;
    /**
     * Backs the adapter directly, so positions from clicks index straight into it.
     */
    private ArrayList<AppListModel> appList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        settingPreferences = getSharedPreferences("AnimalKeyBoardSetting", Context.MODE_PRIVATE);

        ArrayList<String> images = new ArrayList<>();
        // If listing the app's assets fails the grid is empty; if only the system listing fails,
        // the framework's images stay mixed in.
        try {
            images.addAll(Arrays.asList(getAssets().list("images")));
            // The app's asset list also holds the framework's own images/ folder.
            images.removeAll(Arrays.asList(Resources.getSystem().getAssets().list("images")));
        } catch (IOException e) {
            e.printStackTrace();
        }
        ((GridView) findViewById(R.id.activity_main_gridview)).setAdapter(new GridMainAdapter1(this, images));

        PackageManager pm = getPackageManager();
        Intent launcherIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Flag 0 returns one entry per launcher activity, so a package with two launcher
        // activities shows twice and both rows flip the same key.
        for (ResolveInfo info : pm.queryIntentActivities(launcherIntent, 0)) {
            appList.add(new AppListModel(info.loadLabel(pm).toString(), info.activityInfo.packageName, info.loadIcon(pm)));
        }
        appListAdapter = new AppListAdapter(this, R.layout.app_list_item, appList);
        ListView listView = (ListView) findViewById(R.id.activity_main_listview);
        listView.setAdapter(appListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                // Flips whether this app gets the keyboard; a missing key counts as enabled.
                String key = "Adult." + appList.get(position).getPackageName();
                settingPreferences.edit().putBoolean(key, !settingPreferences.getBoolean(key, true)).apply();
                // Redraws the rows so the tapped one shows its new state.
                appListAdapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.activity_main_btn_moreapps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, MoreAppsActivity.class));
            }
        });
        findViewById(R.id.activity_main_btn_contactus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, ContactUsActivity.class));
            }
        });

        // The same intent and request code give an equal PendingIntent on each launch, and
        // AlarmManager replaces an alarm set with an equal PendingIntent, so relaunching
        // reschedules instead of stacking alarms.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                new Intent(this, BackgroundService.class), PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC does not wake a sleeping device, so the broadcasts only arrive while it is awake.
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), 1000, pendingIntent);
    }
}
