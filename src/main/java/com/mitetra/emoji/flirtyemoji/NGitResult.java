/*
 * Holds the parsed response of the getMoreApps call; MoreAppsActivity reads only JSON_DATA,
 * storing each item as a MoreApps row.
 */
package com.mitetra.emoji.flirtyemoji;

import java.util.ArrayList;
import java.util.List;

public class NGitResult {

    private int JSON_STATUS;
    /**
     * Starts as an empty list, so getJSON_DATA returns a list until a setter or the parser
     * replaces it.
     */
    private List<NItem> JSON_DATA = new ArrayList<NItem>();

    /**
     *
     * @return
     * The JSON_STATUS
     */
    public int getJSON_STATUS() {
        return JSON_STATUS;
    }

    /**
     *
     * @param sTATUS
     * The JSON_STATUS
     */
    public void setJSON_STATUS(int sTATUS) {
        this.JSON_STATUS = sTATUS;
    }

    /**
     *
     * @return
     * The JSON_DATA
     */
    public List<NItem> getJSON_DATA() {
        return JSON_DATA;
    }

    /**
     *
     * @param jSONDATA
     * The JSON_DATA
     */
    public void setJSON_DATA(List<NItem> jSONDATA) {
        this.JSON_DATA = jSONDATA;
    }
}
