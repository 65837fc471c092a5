package com.mitetra.emoji.flirtyemoji;

/**
 * POJO for one item of the JSON response.
 * The field names must match the keys of the JSON objects.
 **/
public class NItem {

    /**
     * This is a store package id when app_on is "play", otherwise a web address.
     */
    private String app_url;
    private String app_on;
    /**
     * Priority arrives as text. MoreAppsActivity parses it with Integer.parseInt before storing
     * it.
     */
    private String priority;
    /**
     * This value is stored as the banner URL of the MoreApps row.
     */
    private String imagelarge;

    /**
     * @return The app_url
     */
    public String getApp_url() {
        return app_url;
    }

    /**
     * @param app_url The app_url
     */
    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }


    /**
     * @return The app_on
     */
    public String getApp_on() {
        return app_on;
    }

    /**
     * @param app_on The app_on
     */
    public void setApp_on(String app_on) {
        this.app_on = app_on;
    }

    public String getPriority() {
        return priority;
    }

    /**
     * @param priority The priority
     */
    public void setPriority(String priority) {
        this.priority = priority;
    }


    /**
     * @return The imagelarge
     */
    public String getImagelarge() {
        return imagelarge;
    }

    /**
     * @param imagelarge The imagelarge
     */
    public void setImagelarge(String imagelarge) {
        this.imagelarge = imagelarge;
    }


}
