/*
 * Counts the grid's tiles and the ones whose lock view is visible, then lists each app entry's
 * label and package; nothing is asserted, so it fails only if launching throws.
 */
package com.mitetra.emoji.flirtyemoji.activities;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mitetra.emoji.flirtyemoji.R;
import com.mitetra.emoji.flirtyemoji.keyboard.AppListModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android's launcher would, with Robolectric as the host, and prints what the
 * launcher screen shows. Not part of the default test run: mvn -B test -Dtest=MainActivityExample
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityExample {

    @Test
    public void launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.activity_main_gridview);
        int locked = 0;
        for (int i = 0; i < grid.getAdapter().getCount(); i++)
            if (grid.getAdapter().getView(i, null, grid).findViewById(R.id.gridview_item_lock).getVisibility() == View.VISIBLE)
                locked++;
        System.out.println("Emoji tiles: " + grid.getAdapter().getCount() + ", locked: " + locked);
        ListAdapter apps = ((ListView) activity.findViewById(R.id.activity_main_listview)).getAdapter();
        // Under Robolectric only launcher activities the package manager knows of appear here.
        for (int i = 0; i < apps.getCount(); i++)
            System.out.println("App: " + ((AppListModel) apps.getItem(i)).getAppName() + " (" + ((AppListModel) apps.getItem(i)).getPackageName() + ")");
    }
}
