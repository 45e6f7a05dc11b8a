/*
 * Maps pager positions 0 to 4 to five frame-grid pages, building a fresh fragment through each
 * page's newInstance, while getCount reports the shared pageCount.
 */
package com.misatro.photo.collage.frames;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public final class FramesPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Static, so every adapter instance reports the same count, which matches the five cases
	 * handled in getItem.
	 */
	public static int pageCount = 5;
	private Context context;

	public FramesPagerAdapter(Context context, FragmentManager fm) {
		super(fm);
		this.context = context;
	}

	@Override
	public final int getCount() {
		return pageCount;
	}

	@Override
	public final Fragment getItem(int position) {
		// A position outside 0 to 4 matches no case and gets this plain, empty Fragment back.
		Fragment fragment = new Fragment();
		switch (position) {
		case 0:
			fragment = GridOneFragment.newInstance();
			break;
		case 1:
			fragment = GridTwoFragment.newInstance();
			break;
		case 2:
			fragment = GridThreeFragment.newInstance();
			break;
		case 3:
			fragment = FourGridFragment.newInstance();
			break;
		case 4:
			fragment = FiveGridFragment.newInstance();
			break;
		}
		return fragment;
	}

}
