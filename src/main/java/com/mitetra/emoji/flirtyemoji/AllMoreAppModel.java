/*
 * Holds one row of the MoreApps table: DatabaseHelper fills one instance per cursor row through
 * the setters, and MoreAppsActivity reads the URL and platform to decide how a tapped item opens.
 */
package com.mitetra.emoji.flirtyemoji;

public class AllMoreAppModel {
    /**
     * appPriority orders the loaded list, lowest first.
     */
    int ID, appPriority;
    String appURL, appBannerURL,appOn;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getAppURL() {
        return appURL;
    }

    public void setAppURL(String appURL) {
        this.appURL = appURL;
    }

    public String getAppBannerURL() {
        return appBannerURL;
    }

    public void setAppBannerURL(String appBannerURL) {
        this.appBannerURL = appBannerURL;
    }

    public String getAppOn() {
        return appOn;
    }

    public void setAppOn(String appOn) {
        this.appOn = appOn;
    }

    public int getAppPriority() {
        return appPriority;
    }

    public void setAppPriority(int appPriority) {
        this.appPriority = appPriority;
    }
}
