/*
 * Offers the frames for five photos as nine image buttons and opens the editor with the one
 * tapped. onCreateView inflates layout_five, creates a FrameLoader that caches an interstitial,
 * and registers the fragment as the listener of every button. onClick maps the tapped button's id
 * to a frame code between 37 and 45, starts MainActivity with that code as the "GridSelectorCode"
 * extra, then asks the loader to show its interstitial. Clicks can only come from buttons
 * registered in onCreateView, which sets the loader first, so onClick always finds it.
 */
package com.misatro.photo.collage.frames;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import com.misatro.photo.collage.frames.ads.FrameLoader;

@SuppressLint("NewApi")
public final class FiveGridFragment extends Fragment implements View.OnClickListener {
	/**
	 * Replaced on every tap; it only carries the most recent launch request.
	 */
	private Intent intent;
	private FrameLoader gridHelper;
	
	/**
	 * Needs no arguments: every instance offers the same nine codes.
	 */
	public static Fragment newInstance() {
		Fragment fragment = new FiveGridFragment();
		return fragment;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root_of_layout5 = (ViewGroup) inflater.inflate(
				R.layout.layout_five, null);
		// A new loader is made each time the view is built, and load() runs at once so an
		// interstitial can be cached before the first tap.
		gridHelper = new FrameLoader(getActivity());
		gridHelper.load();

		// All nine ids must be present in layout_five, since each result is used straight away to
		// register the listener.
		ImageButton grid37 = (ImageButton) root_of_layout5
				.findViewById(R.id.grid37);
		ImageButton grid38 = (ImageButton) root_of_layout5
				.findViewById(R.id.grid38);
		ImageButton grid39 = (ImageButton) root_of_layout5
				.findViewById(R.id.grid39);
		ImageButton grid40 = (ImageButton) root_of_layout5
				.findViewById(R.id.grid40);
		ImageButton grid41 = (ImageButton) root_of_layout5
				.findViewById(R.id.grid41);
		ImageButton grid42 = (ImageButton) root_of_layout5
				.findViewById(R.id.grid42);
		ImageButton grid43 = (ImageButton) root_of_layout5
				.findViewById(R.id.grid43);
		ImageButton grid44 = (ImageButton) root_of_layout5
				.findViewById(R.id.grid44);
		ImageButton grid45 = (ImageButton) root_of_layout5
				.findViewById(R.id.grid45);

		grid37.setOnClickListener(this);
		grid38.setOnClickListener(this);
		grid39.setOnClickListener(this);
		grid40.setOnClickListener(this);
		grid41.setOnClickListener(this);
		grid42.setOnClickListener(this);
		grid43.setOnClickListener(this);
		grid44.setOnClickListener(this);
		grid45.setOnClickListener(this);

		return root_of_layout5;
	}

	@Override
	public final void onClick(View view) {

		// Any other id matches no case and does nothing; tapping grid40, for example, launches the
		// editor with code 40.
		switch (view.getId()) {
		case R.id.grid37:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 37);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid38:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 38);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid39:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 39);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid40:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 40);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid41:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 41);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid42:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 42);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid43:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 43);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid44:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 44);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid45:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 45);
			startActivity(intent);
			gridHelper.show();
			break;
		}
	}

}
