/*
 * Declares what a page indicator bound to a ViewPager must offer, and makes it receive that
 * pager's page-change callbacks.
 */
package com.solsalio.realestate.NewProjects;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
	void setViewPager(ViewPager view);
	
	void setViewPager(ViewPager view, int initialPosition);
	
	void setCurrentItem(int item); 
	
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
	
	void notifyDataSetChanged();
}
