/*
 * Checks the path from the alarm broadcast to the overlay: BackgroundService reads the foreground
 * app from usage events and starts or stops ChatHeadService, gated by the AnimalKeyBoardSetting
 * flags, and ChatHeadService adds and removes its overlay view.
 */
package com.mitetra.emoji.flirtyemoji.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.mitetra.emoji.flirtyemoji.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTriggerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = app.getSharedPreferences("AnimalKeyBoardSetting", Context.MODE_PRIVATE);

    /**
     * Records a move-to-foreground event one millisecond old so the receiver sees the package as
     * front app, calls onReceive directly, and returns the class of the next started service or
     * null if none started.
     */
    private String receiveWithFront(String packageName) {
        shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE))
                .addEvent(packageName, System.currentTimeMillis() - 1, UsageEvents.Event.MOVE_TO_FOREGROUND);
        new BackgroundService().onReceive(app, new Intent());
        Intent started = shadowOf(app).getNextStartedService();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void supportedFrontAppStartsChatHeadOnceAndOtherAppStopsIt() {
        // An unsupported front app stops the chat head. A second identical receive starts nothing,
        // so the receiver remembers the head is up, and a package name differing only in letter
        // case still counts as supported.
        receiveWithFront("com.android.settings");
        assertEquals(ChatHeadService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(ChatHeadService.class.getName(), receiveWithFront("com.whatsapp"));
        assertNull(receiveWithFront("com.whatsapp"));
        receiveWithFront("com.android.settings");
        assertEquals(ChatHeadService.class.getName(), receiveWithFront("com.WhatsApp"));
    }

    @Test
    public void disabledKeyboardOrAppKeepsChatHeadFromStarting() {
        receiveWithFront("com.android.settings");
        // Turning KeyBoardEnable off blocks the start; with it back on, the per-app Adult. key
        // that MainActivity toggles blocks it too.
        settings.edit().putBoolean("KeyBoardEnable", false).commit();
        assertNull(receiveWithFront("com.whatsapp"));
        settings.edit().putBoolean("KeyBoardEnable", true).putBoolean("Adult.com.whatsapp", false).commit();
        assertNull(receiveWithFront("com.whatsapp"));
    }

    @Test
    public void chatHeadShowsWhileRunningAndTapOpensGrid() {
        ServiceController<ChatHeadService> controller = Robolectric.buildService(ChatHeadService.class).create();
        ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windowManager.getViews();
        // Creating the service adds exactly one overlay view, and destroying it removes that view
        // again.
        assertEquals(1, views.size());
        views.get(0).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        controller.destroy();
        assertTrue(windowManager.getViews().isEmpty());
    }
}
