/*
 * Shows a list of other apps stored in the MoreApps table and opens the tapped one. When the
 * stored month name differs from today's, onCreate sends a request to the remote service, writes
 * each returned item into the table through DatabaseHelper.updateMoreAppPriority, then reloads the
 * whole table ordered by priority; otherwise, or when the request fails, it shows the stored rows
 * at once. The adapter and the click listener share arrayList, so taps resolve against the rows
 * currently shown.
 */
package com.mitetra.emoji.flirtyemoji;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.mitetra.emoji.flirtyemoji.activities.WebViewActivity;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;

public class MoreAppsActivity extends Activity {
    private MoreAppAdapter adapter;
    private ListView listView;
    private Context context;
    private ArrayList<AllMoreAppModel> arrayList = new ArrayList<>();
    private DatabaseHelper databaseHelper;
    private ImageView imgviewBack;
    /**
     * Static, so every instance shares the prefs and editor last assigned in onCreate; the
     * "LastMonth" key in the "KeyBoardSetting" file records the month of the last successful
     * refresh.
     */
    private static SharedPreferences settingPreferences;
    private static SharedPreferences.Editor settingEditor;
    private boolean isToRefreshData = false;
    private Toolbar toolbar;
    private List<NItem> moreApps;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);
        context = this;
        settingPreferences = getApplicationContext().getSharedPreferences("KeyBoardSetting", Context.MODE_PRIVATE);
        settingEditor = settingPreferences.edit();
        initComponent();
        databaseHelper = new DatabaseHelper(context);
        Date date = new Date();
        // Full month name of today, e.g. "March". A refresh runs when it differs from the stored
        // month; on first launch the stored default "Nils" does not match a month name, so the
        // list is fetched.
        final String toDayMonth = (String) DateFormat.format("MMMM", date);
        String lastMonth = settingPreferences.getString("LastMonth", "Nils");
        if (!toDayMonth.equalsIgnoreCase(lastMonth))
            isToRefreshData = true;
        if (isToRefreshData) {
            final ProgressDialog dialog = ProgressDialog.show(this, "", "loading...");
            NRestClient.NGitApiInterface service = NRestClient.getClient();
            JSONObject request = new JSONObject();
            try {
                request.put("Method", "mobile");
                request.put("Store", "android");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String encoded = "";
            try {
                encoded = URLEncoder.encode(request.toString(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The call runs asynchronously, so onCreate returns and the list stays without an
            // adapter until one of the callbacks below sets it.
            Call<NGitResult> call = service.getMoreApps(encoded);
            call.enqueue(new Callback<NGitResult>() {
                @Override
                public void onResponse(Response<NGitResult> response) {
                    dialog.dismiss();
                    Log.e("MoreAppsActivity", "Status Code = " + response.code());
                    // On a non-2xx status only the dialog is dismissed: no adapter is set and
                    // LastMonth is not saved, so the next launch tries again.
                    if (response.isSuccess()) {
                        // request successful (2xx status code)
                        NGitResult result = response.body();
                        Log.e("MoreAppsActivity", "response = " + new Gson().toJson(result));
                        moreApps = result.getJSON_DATA();
                        Log.e("MoreAppsActivity", "Data Size = " + moreApps.size());
                        for (int i = 0; i < moreApps.size(); i++) {
                            // Upserts by app URL: a row with that URL is updated, otherwise a new
                            // one is inserted. The priority arrives as a string, so a non-numeric
                            // value throws NumberFormatException here.
                            databaseHelper.updateMoreAppPriority(moreApps.get(i).getApp_url(), moreApps.get(i).getImagelarge(), moreApps.get(i).getApp_on(), Integer.parseInt(moreApps.get(i).getPriority()));
                        }
                        // Reading back from the table instead of using the response gives the list
                        // in ascending priority and keeps rows from earlier refreshes that this
                        // response left out.
                        arrayList = databaseHelper.getAllMoreApp();
                        adapter = new MoreAppAdapter(context, R.layout.custom_more_app, arrayList);
                        listView.setAdapter(adapter);
                        // Saved only after a successful response, so a failed request is retried
                        // on the next launch.
                        settingEditor.putString("LastMonth", toDayMonth).apply();
                    }
                }

                @Override
                public void onFailure(Throwable t) {
                    dialog.dismiss();
                    // Offline, the rows stored by earlier refreshes are shown.
                    arrayList = databaseHelper.getAllMoreApp();
                    adapter = new MoreAppAdapter(context, R.layout.custom_more_app, arrayList);
                    listView.setAdapter(adapter);
                }
            });


        } else {
            arrayList = databaseHelper.getAllMoreApp();
            adapter = new MoreAppAdapter(context, R.layout.custom_more_app, arrayList);
            listView.setAdapter(adapter);
            Log.e("NAdapter", "" + arrayList.size());
        }


        imgviewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {

                // Items whose platform is "play", in any case, open the store by package id; the
                // market: URI is tried first, and the web store page is the fallback when no app
                // handles it. Other items open in WebViewActivity.
                if (arrayList.get(position).getAppOn().equalsIgnoreCase("play")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                                + arrayList.get(position).getAppURL())));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                                + arrayList.get(position).getAppURL())));
                    }
                } else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("from", "MoreApp");
                    intent.putExtra("URL", arrayList.get(position).getAppURL());
                    startActivity(intent);
                }

            }
        });
    }


    /**
     * Must run before the listeners in onCreate are attached, since it binds the list and back
     * views they use.
     */
    private void initComponent() {
        listView = (ListView) findViewById(R.id.activity_more_app_listview);
        imgviewBack = (ImageView) findViewById(R.id.temp_bottom_imgview);
    }
}
