/*
 * Contract for a page indicator that follows a ViewPager: it gets the pager's page-change
 * callbacks, binds to a pager with an optional starting page, and passes events on to another
 * listener.
 */
package com.mitetra.emoji.flirtyemoji.appintro;

import android.support.v4.view.ViewPager;

interface PageIndicator extends ViewPager.OnPageChangeListener {

    public void setViewPager(ViewPager view);
    public void setViewPager(ViewPager view, int initialPosition);
    public void notifyDataSetChanged();
    public void setCurrentItem(int item);
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
