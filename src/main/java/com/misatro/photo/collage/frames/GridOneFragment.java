/*
 * Shows the nine frame buttons of layout_one and, on a tap, opens MainActivity with a
 * GridSelectorCode from 1 to 9 that identifies the tapped button, then calls show on a
 * FrameLoader. onCreateView builds that loader and calls load on it before wiring any button, so
 * each click handler finds gridHelper already set. One switch in onClick maps every button id to
 * its code.
 */
package com.misatro.photo.collage.frames;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import com.misatro.photo.collage.frames.ads.FrameLoader;

public final class GridOneFragment extends Fragment implements View.OnClickListener {
	/**
	 * Overwritten on each click, so only the most recently launched intent is held.
	 */
	private Intent intent;
	/**
	 * Set in onCreateView; onClick reads it after every launch, and clicks can only come from
	 * views created after it was set.
	 */
	private FrameLoader gridHelper;
	public static Fragment newInstance() {
		Fragment fragment = new GridOneFragment();
		return fragment;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root_of_layoutone = (ViewGroup) inflater.inflate(
				R.layout.layout_one, null);
		// Each time the view is recreated, a new loader replaces the previous one and is loaded
		// again.
		gridHelper = new FrameLoader(getActivity());
		gridHelper.load();

		ImageButton grid1 = (ImageButton) root_of_layoutone
				.findViewById(R.id.grid1);
		ImageButton grid2 = (ImageButton) root_of_layoutone
				.findViewById(R.id.grid2);
		ImageButton grid3 = (ImageButton) root_of_layoutone
				.findViewById(R.id.grid3);
		ImageButton grid4 = (ImageButton) root_of_layoutone
				.findViewById(R.id.grid4);
		ImageButton grid5 = (ImageButton) root_of_layoutone
				.findViewById(R.id.grid5);
		ImageButton grid6 = (ImageButton) root_of_layoutone
				.findViewById(R.id.grid6);
		ImageButton grid7 = (ImageButton) root_of_layoutone
				.findViewById(R.id.grid7);
		ImageButton grid8 = (ImageButton) root_of_layoutone
				.findViewById(R.id.grid8);
		ImageButton grid9 = (ImageButton) root_of_layoutone
				.findViewById(R.id.grid9);

		// All nine buttons share this fragment as their listener, and onClick tells them apart by
		// view id.
		grid1.setOnClickListener(this);
		grid2.setOnClickListener(this);
		grid3.setOnClickListener(this);
		grid4.setOnClickListener(this);
		grid5.setOnClickListener(this);
		grid6.setOnClickListener(this);
		grid7.setOnClickListener(this);
		grid8.setOnClickListener(this);
		grid9.setOnClickListener(this);

		return root_of_layoutone;
	}

	@Override
	public final void onClick(View view) {
		// A view id not listed here does nothing. Example: tapping grid5 builds an intent for
		// MainActivity carrying GridSelectorCode 5, starts it, then calls show.
		switch (view.getId()) {
		case R.id.grid1:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 1);
			// The activity is started first, and show on the loader runs only after that.
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid2:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 2);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid3:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 3);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid4:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 4);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid5:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 5);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid6:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 6);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid7:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 7);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid8:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 8);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid9:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 9);
			startActivity(intent);
			gridHelper.show();
			break;
		}
	}
}
