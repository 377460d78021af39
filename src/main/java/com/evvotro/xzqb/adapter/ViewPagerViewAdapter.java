/*
 * Pages through a list of ready-made views using the View-based PagerAdapter callbacks, casting
 * each container to ViewPager to add or remove the page's view. The page's key object is the View
 * itself, so isViewFromObject compares by identity. saveState returns null, and the restore and
 * update hooks do nothing, so no adapter state survives a save and restore.
 */
package com.evvotro.xzqb.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * Viewpager适配器，处理滑动
 *
 */
public class ViewPagerViewAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<View> views;

    public ViewPagerViewAdapter(Context context, ArrayList<View> views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * Returning null tells the pager there is no adapter state to save.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public void startUpdate(View container) {
    }

    @Override
    public void finishUpdate(View container) {
    }

}
