/*
 * Shows the nine frame buttons of layout_two and, on a tap, launches MainActivity with a
 * GridSelectorCode from 10 to 18, then calls show on a FrameLoader. onCreateView creates and loads
 * that loader first, so it exists before the buttons can be clicked. onClick then turns the
 * clicked button's id into its code and starts the activity.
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

/**
 * Disables lint's NewApi warning across this class.
 */
@SuppressLint("NewApi")
public final class GridTwoFragment extends Fragment implements View.OnClickListener {
	/**
	 * Replaced on every click; only the last launched intent remains.
	 */
	private Intent intent;
	/**
	 * Created in onCreateView, then shown by each click case right after the activity starts.
	 */
	private FrameLoader gridHelper;
	
	public static Fragment newInstance() {
		Fragment fragment = new GridTwoFragment();
		return fragment;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup root_of_layout2 = (ViewGroup) inflater.inflate(R.layout.layout_two, null);
		// A fresh loader is built, and load is called on it, whenever the view is rebuilt.
		gridHelper = new FrameLoader(getActivity());
		gridHelper.load();
		
		ImageButton grid10 = (ImageButton) root_of_layout2.findViewById(R.id.grid10);
		ImageButton grid11 = (ImageButton) root_of_layout2.findViewById(R.id.grid11);
		ImageButton grid12 = (ImageButton) root_of_layout2.findViewById(R.id.grid12);
		ImageButton grid13 = (ImageButton) root_of_layout2.findViewById(R.id.grid13);
		ImageButton grid14 = (ImageButton) root_of_layout2.findViewById(R.id.grid14);
		ImageButton grid15 = (ImageButton) root_of_layout2.findViewById(R.id.grid15);
		ImageButton grid16 = (ImageButton) root_of_layout2.findViewById(R.id.grid16);
		ImageButton grid17 = (ImageButton) root_of_layout2.findViewById(R.id.grid17);
		ImageButton grid18 = (ImageButton) root_of_layout2.findViewById(R.id.grid18);

		// A single listener serves all nine buttons, and onClick switches on the view id to pick
		// the code.
		grid10.setOnClickListener(this);
		grid11.setOnClickListener(this);
		grid12.setOnClickListener(this);
		grid13.setOnClickListener(this);
		grid14.setOnClickListener(this);
		grid15.setOnClickListener(this);
		grid16.setOnClickListener(this);
		grid17.setOnClickListener(this);
		grid18.setOnClickListener(this);

		return root_of_layout2;
	}

	@Override
	public final void onClick(View view) {

		// Unmatched ids fall through silently. Example: grid14 puts GridSelectorCode 14 into the
		// intent, starts MainActivity, and then calls show.
		switch (view.getId()) {
		case R.id.grid10:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 10);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid11:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 11);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid12:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 12);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid13:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 13);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid14:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 14);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid15:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 15);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid16:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 16);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid17:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 17);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid18:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 18);
			startActivity(intent);
			// Called after startActivity, like every other case in this switch.
			gridHelper.show();
			break;
		}
	}
}
