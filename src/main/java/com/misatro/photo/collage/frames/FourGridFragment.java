/*
 * Offers the frames for four photos as nine image buttons and opens the editor with the one
 * tapped. onCreateView inflates layout_four, creates a FrameLoader that caches an interstitial,
 * and makes the fragment the listener of every button. onClick turns the tapped button's id into a
 * frame code between 28 and 36, starts MainActivity with that code as the "GridSelectorCode"
 * extra, then asks the loader to show its interstitial. Because the buttons are wired only after
 * the loader is set in onCreateView, onClick always finds it.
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
public final class FourGridFragment extends Fragment implements View.OnClickListener {
	/**
	 * Overwritten on each tap; it holds only the latest launch request.
	 */
	private Intent intent;
	private FrameLoader gridHelper;
	
	/**
	 * Takes no arguments: every instance offers the same nine codes.
	 */
	public static Fragment newInstance() {
		Fragment fragment = new FourGridFragment();
		return fragment;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root_of_layout4 = (ViewGroup) inflater.inflate(
				R.layout.layout_four, null);
		// Each time the view is built a new loader replaces the old one, and load() runs
		// immediately so an interstitial can be cached before the first tap.
		gridHelper = new FrameLoader(getActivity());
		gridHelper.load();

		// Every one of the nine ids must exist in layout_four, as each lookup is used right away
		// to set the listener.
		ImageButton grid28 = (ImageButton) root_of_layout4
				.findViewById(R.id.grid28);
		ImageButton grid29 = (ImageButton) root_of_layout4
				.findViewById(R.id.grid29);
		ImageButton grid30 = (ImageButton) root_of_layout4
				.findViewById(R.id.grid30);
		ImageButton grid31 = (ImageButton) root_of_layout4
				.findViewById(R.id.grid31);
		ImageButton grid32 = (ImageButton) root_of_layout4
				.findViewById(R.id.grid32);
		ImageButton grid33 = (ImageButton) root_of_layout4
				.findViewById(R.id.grid33);
		ImageButton grid34 = (ImageButton) root_of_layout4
				.findViewById(R.id.grid34);
		ImageButton grid35 = (ImageButton) root_of_layout4
				.findViewById(R.id.grid35);
		ImageButton grid36 = (ImageButton) root_of_layout4
				.findViewById(R.id.grid36);

		grid28.setOnClickListener(this);
		grid29.setOnClickListener(this);
		grid30.setOnClickListener(this);
		grid31.setOnClickListener(this);
		grid32.setOnClickListener(this);
		grid33.setOnClickListener(this);
		grid34.setOnClickListener(this);
		grid35.setOnClickListener(this);
		grid36.setOnClickListener(this);

		return root_of_layout4;
	}

	@Override
	public final void onClick(View view) {

		// Ids outside the nine cases do nothing; tapping grid31, for example, opens the editor
		// with code 31.
		switch (view.getId()) {
		case R.id.grid28:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 28);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid29:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 29);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid30:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 30);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid31:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 31);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid32:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 32);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid33:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 33);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid34:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 34);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid35:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 35);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid36:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 36);
			startActivity(intent);
			gridHelper.show();
			break;
		}
	}

}
