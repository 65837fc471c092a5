package com.mitetra.emoji.flirtyemoji.keyboard;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

public class BackgroundService extends BroadcastReceiver 
{
	static ActivityManager am;
	static PackageManager pm;
	static Context context;
	static int receiveCount = 0;
	
	private static SharedPreferences.Editor settingEditor;
	private static SharedPreferences settingPreferences;
	
	private static int isServiceOpen = 0;
	private static String lastPackgeName = "";
	private static int isChanged = 0;

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		BackgroundService.context = context;
		settingPreferences = context.getSharedPreferences("AnimalKeyBoardSetting",Context.MODE_PRIVATE);
		settingEditor = settingPreferences.edit();
	
		// Start the chat head service once when a supported app is in the foreground
		if(Utility.isExistPackege(getCurrentApplication(),context) && isServiceOpen==0 && settingPreferences.getBoolean("KeyBoardEnable",true))
		{
			isServiceOpen = 1;
			Intent pushIntent = new Intent(context, ChatHeadService.class);
			context.startService(pushIntent);
		}
		
		// When the front app is not supported, the service is stopped and the flags are cleared.
		// The next supported app then starts it again.
		if(!Utility.isExistPackege(getCurrentApplication(),context))
		{
			Intent pushIntent = new Intent(context, ChatHeadService.class);
			context.stopService(pushIntent);
			isServiceOpen = 0;
			receiveCount = 0;
		}
		
			// Runs after any reset, so the count is 1 on the first broadcast after an unsupported
			// app.
			receiveCount+=1;
	}

	public String getCurrentApplication() 
	{
		am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	
		String mPackageName;
		// From API 21 other apps' processes and tasks are hidden, so the front app is the last one
		// moved to the foreground in the past day's usage events (this needs usage access; without
		// it there are no events and the name is empty). Older versions use the top activity of
		// the most recent task.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) 
		{
			mPackageName = "";
			long now = System.currentTimeMillis();
			UsageEvents events = ((UsageStatsManager)context.getSystemService(Context.USAGE_STATS_SERVICE)).queryEvents(now - AlarmManager.INTERVAL_DAY, now);
			UsageEvents.Event event = new UsageEvents.Event();
			while (events.hasNextEvent())
			{
				events.getNextEvent(event);
				if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND)
					mPackageName = event.getPackageName();
			}

		} 
		else 
		{
			mPackageName = am.getRunningTasks(1).get(0).topActivity.getPackageName();
	
		}

		if(lastPackgeName.equalsIgnoreCase(mPackageName))
		{
			lastPackgeName = mPackageName;
			isChanged = 0;
		}
		else
		{
			isChanged = 1;
		}
		
		return mPackageName;
	}
}
