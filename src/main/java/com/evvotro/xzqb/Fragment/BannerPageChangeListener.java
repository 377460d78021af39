/*
 * Keeps the home banner's auto-scroll timer and indicator dots in step with the ViewPager. A drag
 * pauses the fragment's timer and the return to idle restarts it, with the shared pageTouch flag
 * recording that a drag did the pausing. Selecting either end page jumps without animation to the
 * matching inner page, so the carousel appears endless.
 */
package com.evvotro.xzqb.Fragment;

import android.support.v4.view.ViewPager;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final HomeFragment homeFragment;
    BannerPageChangeListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            // State 0 is idle: the timer restarts only when a drag had paused it, as pageTouch
            // records.
            case 0:
                if (homeFragment.pageTouch && homeFragment.pagerList.size() > 1) {
                    homeFragment.pageTouch = false;
                    homeFragment. beginPagerTimer();
                }
                break;
            // State 1 is dragging; with one page or fewer nothing is paused.
            case 1:
                if (homeFragment.pagerList.size() > 1) {
                    homeFragment.pageTouch = true;
                    homeFragment.canelPagerTimer();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (homeFragment.pagerList.size() > 1) {
            // With five pages, selecting 0 jumps to page 3 and lights the last dot; selecting 4
            // jumps to page 1 and lights dot 0; page 2 lights dot 1.
            if (position == 0) {
                homeFragment.vp_banner.setCurrentItem(homeFragment.pagerList.size() - 2, false);// 调到倒数第二项
                homeFragment.setCurDot(homeFragment.bean.data.data.size()-1);
            } else if (position == homeFragment.pagerList.size() - 1) {
                homeFragment.vp_banner.setCurrentItem(1, false);// 调到第一项
                homeFragment.setCurDot( 0);
            } else {
                homeFragment.setCurDot( position - 1);
            }
        }
    }
}
