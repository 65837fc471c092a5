/*
 * Decides whether the keyboard should appear for a package. The package must match one entry of a
 * fixed list of messaging apps, ignoring case, and its "Adult." plus package flag in the
 * "AnimalKeyBoardSetting" preferences must not be false.
 */
package com.mitetra.emoji.flirtyemoji.keyboard;

import android.content.Context;
import android.content.SharedPreferences;

public class Utility
{
	public static String LogTag = "samtest";
	public static String EXTRA_MSG = "extra_msg";
	private static SharedPreferences.Editor settingEditor;
	private static SharedPreferences settingPreferences;
	
	// Packages of messaging apps the keyboard can be shown for
	private static final String[] priorityArray = { "com.whatsapp", "com.android.mms", "com.google.android.talk","com.google.android.gm","com.bsb.hike","jp.naver.line.android", 
		"com.viber.voip", "com.tencent.mm","com.nimbuzz","com.facebook.orca","com.skype.raider","com.nhn.android.bandcom.android.email","com.facebook.katana","com.fring",
		"com.groupme.android","com.mediafriends.chime","com.imo.android.imoim","com.kaako.talk","kik.android","com.yahoo.mobile.client.android.imo","com.nimbuzz",
		"com.oovoo","com.path","com.tencent.mobileqqi","com.path.paperboy","com.talkray.client","com.sgiggle.production","org.telegram.messanger","com.twitter.android","com.vkontakte.android",
		"com.tencent.mm","com.sina.weibo"
		};
	
	/**
	 * Returns false for a null or unlisted package. A listed package with no stored flag counts as
	 * enabled because the default is true. For example, "COM.WHATSAPP" matches "com.whatsapp" and
	 * returns true unless that flag was saved as false.
	 */
	public static boolean isExistPackege(String currentPackge,Context context)
	{
		settingPreferences = context.getSharedPreferences("AnimalKeyBoardSetting",
				Context.MODE_PRIVATE);
		settingEditor = settingPreferences.edit();
		
		for (int i = 0; i < priorityArray.length; i++) 
		{
			if(priorityArray[i].equalsIgnoreCase(currentPackge)
					&& settingPreferences.getBoolean("Adult."+ priorityArray[i],true)
					)
			{
				return true;
			}
		}
		return false;
	}
}
