/*
 * Started service that places a tappable image in an overlay window for as long as it lives:
 * onCreate adds the view to the window manager and onDestroy removes it, so the head appears and
 * disappears with the service. Tapping it opens MainActivity in a new task.
 */
package com.mitetra.emoji.flirtyemoji.keyboard;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mitetra.emoji.flirtyemoji.R;
import com.mitetra.emoji.flirtyemoji.activities.MainActivity;

/**
 * Shows a chat head over other apps while it runs. BackgroundService starts and stops it; a tap on
 * the head opens the emoji grid.
 */
public class ChatHeadService extends Service {
    private WindowManager windowManager;
    private ImageView chatHead;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it only runs when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        chatHead = new ImageView(this);
        chatHead.setImageResource(R.drawable.chat_head);
        chatHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new-task flag is required when an activity is started from a service context.
                startActivity(new Intent(ChatHeadService.this, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        });
        // Android 8 and later refuse TYPE_PHONE for app overlays and need
        // TYPE_APPLICATION_OVERLAY; not focusable means key input keeps going to the app
        // underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        windowManager.addView(chatHead, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the overlay window would remain after the service ends.
        windowManager.removeView(chatHead);
    }
}
