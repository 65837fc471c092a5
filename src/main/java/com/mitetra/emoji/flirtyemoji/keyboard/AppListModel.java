/*
 * Holder for one launcher entry: its label, its package name, which builds the per-app preference
 * key, and its icon, all set once in the constructor.
 */
package com.mitetra.emoji.flirtyemoji.keyboard;

import android.graphics.drawable.Drawable;

/**
 * One installed app of the launcher's list.
 */
public class AppListModel {
    private String appName, packageName;
    private Drawable imge;

    public AppListModel(String appName, String packageName, Drawable imge) {
        this.appName = appName;
        this.packageName = packageName;
        this.imge = imge;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getImge() {
        return imge;
    }
}
