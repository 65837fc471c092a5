/*
 * Launches MainActivity under Robolectric and checks the grid's lock rule, the app list's toggle,
 * the two buttons and the alarm. Each assertion goes through the adapters' getView with no
 * recycled view, so it reads freshly bound state.
 */
package com.mitetra.emoji.flirtyemoji.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mitetra.emoji.flirtyemoji.MoreAppsActivity;
import com.mitetra.emoji.flirtyemoji.R;
import com.mitetra.emoji.flirtyemoji.keyboard.AppListModel;
import com.mitetra.emoji.flirtyemoji.keyboard.BackgroundService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static int lockVisibility(GridView grid, int position) {
        return grid.getAdapter().getView(position, null, grid).findViewById(R.id.gridview_item_lock).getVisibility();
    }

    @Test
    public void gridShowsEveryImageLockedFromThe13thUntilPurchased() throws Exception {
        GridView grid = (GridView) launch().findViewById(R.id.activity_main_gridview);
        // Counts files in the source assets folder, so the test must run from the module root; the
        // grid should hold exactly these once framework images are removed.
        int images = new File("src/main/assets/images").list().length;
        assertEquals(images, grid.getAdapter().getCount());
        // Positions 0 to 11 are free, and from index 12, the 13th tile, on they are locked until
        // isPurchased is true.
        assertEquals(View.GONE, lockVisibility(grid, 11));
        assertEquals(View.VISIBLE, lockVisibility(grid, 12));
        assertEquals(View.VISIBLE, lockVisibility(grid, images - 1));

        // Written with commit so it lands before the next launch builds a new grid.
        app.getSharedPreferences("AnimalKeyBoardSetting", Context.MODE_PRIVATE).edit().putBoolean("isPurchased", true).commit();
        grid = (GridView) launch().findViewById(R.id.activity_main_gridview);
        assertEquals(View.GONE, lockVisibility(grid, images - 1));
    }

    @Test
    public void appListShowsInstalledAppsAndTapFlipsKeyboard() {
        // A launcher entry for the package manager; nonLocalizedLabel becomes the label loadLabel
        // returns, and applicationInfo is set because loading the label and icon read it.
        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.nonLocalizedLabel = "WhatsApp";
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "com.whatsapp.Main";
        whatsapp.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), whatsapp);
        ListView list = (ListView) launch().findViewById(R.id.activity_main_listview);
        ListAdapter adapter = list.getAdapter();
        // Other launcher entries may come first, so the test searches for the registered package.
        int position = 0;
        while (!"com.whatsapp".equals(((AppListModel) adapter.getItem(position)).getPackageName()))
            position++;
        View row = adapter.getView(position, null, list);
        assertEquals("WhatsApp", ((TextView) row.findViewById(R.id.app_list_item_tvname)).getText().toString());
        // An enabled app row has a gradient background; the first tap stores false for its flag
        // and the row turns plain white, the second tap restores true and the gradient.
        assertTrue(row.findViewById(R.id.app_list_RRL_main).getBackground() instanceof GradientDrawable);

        list.performItemClick(row, position, position);
        row = adapter.getView(position, null, list);
        assertEquals(Color.WHITE, ((ColorDrawable) row.getBackground()).getColor());
        list.performItemClick(row, position, position);
        assertTrue(adapter.getView(position, null, list).getBackground() instanceof GradientDrawable);
    }

    @Test
    public void buttonsOpenScreensAndLaunchSchedulesKeyboardTrigger() {
        MainActivity activity = launch();
        activity.findViewById(R.id.activity_main_btn_moreapps).performClick();
        // Both buttons start explicit intents naming the target class.
        assertEquals(MoreAppsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.activity_main_btn_contactus).performClick();
        assertEquals(ContactUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // The alarm must carry a broadcast PendingIntent aimed at BackgroundService, the receiver
        // that decides when to show the chat head.
        PendingIntent operation = shadowOf(alarmManager).getNextScheduledAlarm().operation;
        assertTrue(shadowOf(operation).isBroadcastIntent());
        assertEquals(BackgroundService.class.getName(), shadowOf(operation).getSavedIntent().getComponent().getClassName());
    }
}
