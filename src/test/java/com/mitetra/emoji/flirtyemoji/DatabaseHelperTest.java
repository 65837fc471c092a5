/*
 * Checks DatabaseHelper in Robolectric's app storage: constructing it creates DirtyEmojis.db with
 * an empty more-apps table, updates keyed by app URL replace a row, and reads come back sorted by
 * priority.
 */
package com.mitetra.emoji.flirtyemoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void assetIsCopiedOnFirstUse() {
        DatabaseHelper helper = new DatabaseHelper(context);
        assertTrue(context.getDatabasePath("DirtyEmojis.db").exists());
        assertTrue(helper.getAllMoreApp().isEmpty());
    }

    @Test
    public void upsertsByUrlAndListsByPriority() {
        DatabaseHelper helper = new DatabaseHelper(context);
        // a.app is written twice, so the second call overwrites banner, store and priority: rows
        // end as a.app at 1 and b.app at 5, hence a.app first and only two rows.
        helper.updateMoreAppPriority("b.app", "b.png", "play", 5);
        helper.updateMoreAppPriority("a.app", "a.png", "play", 9);
        helper.updateMoreAppPriority("a.app", "a2.png", "web", 1);
        ArrayList<AllMoreAppModel> apps = helper.getAllMoreApp();
        assertEquals(2, apps.size());
        assertEquals("a.app", apps.get(0).getAppURL());
        assertEquals("a2.png", apps.get(0).getAppBannerURL());
        assertEquals("web", apps.get(0).getAppOn());
        assertEquals(1, apps.get(0).getAppPriority());
        assertEquals("b.app", apps.get(1).getAppURL());
    }
}
