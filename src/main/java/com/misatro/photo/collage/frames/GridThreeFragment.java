/*
 * Shows the nine frame buttons of layout_three and, on a tap, starts MainActivity with a
 * GridSelectorCode from 19 to 27, then calls show on a FrameLoader. The loader is created and
 * loaded in onCreateView before any listener is attached, which is what lets onClick use it
 * without a null check. These codes continue where the second page's 10 to 18 stop, so no two
 * shown pages send the same value.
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
 * Turns off Android lint's NewApi check for the whole class.
 */
@SuppressLint("NewApi")
public final class GridThreeFragment extends Fragment implements View.OnClickListener {
	/**
	 * Holds only the intent from the latest click; each case replaces it.
	 */
	private Intent intent;
	/**
	 * Assigned in onCreateView and read by every onClick case after the activity launch.
	 */
	private FrameLoader gridHelper;
	
	public static Fragment newInstance() {
		Fragment fragment = new GridThreeFragment();
		return fragment;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root_of_layout3 = (ViewGroup) inflater.inflate(
				R.layout.layout_three, null);
		// Rebuilt and reloaded each time the fragment's view is created again.
		gridHelper = new FrameLoader(getActivity());
		gridHelper.load();

		ImageButton grid19 = (ImageButton) root_of_layout3
				.findViewById(R.id.grid19);
		ImageButton grid20 = (ImageButton) root_of_layout3
				.findViewById(R.id.grid20);
		ImageButton grid21 = (ImageButton) root_of_layout3
				.findViewById(R.id.grid21);
		ImageButton grid22 = (ImageButton) root_of_layout3
				.findViewById(R.id.grid22);
		ImageButton grid23 = (ImageButton) root_of_layout3
				.findViewById(R.id.grid23);
		ImageButton grid24 = (ImageButton) root_of_layout3
				.findViewById(R.id.grid24);
		ImageButton grid25 = (ImageButton) root_of_layout3
				.findViewById(R.id.grid25);
		ImageButton grid26 = (ImageButton) root_of_layout3
				.findViewById(R.id.grid26);
		ImageButton grid27 = (ImageButton) root_of_layout3
				.findViewById(R.id.grid27);

		// This fragment handles all nine buttons itself, so adding a button means adding both a
		// listener call here and a case in onClick.
		grid19.setOnClickListener(this);
		grid20.setOnClickListener(this);
		grid21.setOnClickListener(this);
		grid22.setOnClickListener(this);
		grid23.setOnClickListener(this);
		grid24.setOnClickListener(this);
		grid25.setOnClickListener(this);
		grid26.setOnClickListener(this);
		grid27.setOnClickListener(this);

		return root_of_layout3;
	}

	@Override
	public final void onClick(View view) {

		// Ids with no matching case are ignored. Example: grid23 yields GridSelectorCode 23, and
		// the code always equals the button's number.
		switch (view.getId()) {
		case R.id.grid19:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 19);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid20:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 20);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid21:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 21);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid22:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 22);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid23:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 23);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid24:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 24);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid25:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 25);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid26:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 26);
			startActivity(intent);
			gridHelper.show();
			break;
		case R.id.grid27:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.putExtra("GridSelectorCode", 27);
			startActivity(intent);
			// Runs after startActivity, on the loader made when this view was created.
			gridHelper.show();
			break;
		}
	}

}
