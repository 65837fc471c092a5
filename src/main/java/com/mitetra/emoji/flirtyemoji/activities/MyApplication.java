/*
 * Lazily builds one analytics tracker per TrackerName and caches it in a map, so each later
 * request for the same name returns the same instance.
 */
package com.mitetra.emoji.flirtyemoji.activities;

import android.support.multidex.MultiDexApplication;

import com.mitetra.emoji.flirtyemoji.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MyApplication extends MultiDexApplication {

    private static final String PROPERTY_ID = "UA-00000000-0";

    public static int GENERAL_TRACKER = 0;

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }

    public HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    private Tracker mTracker;

    /**
     * Synchronized so that concurrent first calls cannot create two trackers for the same name.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t = null;
            if (trackerId == TrackerName.APP_TRACKER) {
                // The app tracker is built from the property id string, while the other two names
                // load their settings from XML resources.
                t = analytics.newTracker(PROPERTY_ID);
            } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                t = analytics.newTracker(R.xml.global_tracker);
            } else {
                // Any name other than the first two, which here is only ECOMMERCE_TRACKER, falls
                // to this branch.
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            mTrackers.put(trackerId, t);
        }
        return mTrackers.get(trackerId);
    }
}
