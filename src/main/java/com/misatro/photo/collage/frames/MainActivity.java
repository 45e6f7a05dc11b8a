/*
 * Runs a photo-collage editor screen: an intent extra picks one of 45 grid layouts, which decides
 * how many photo slots (one to five) are wired up, alongside a sticker gallery, draggable text
 * overlays and a strip of filter previews. A long press on a slot opens a camera/gallery picker.
 * The result is copied through tempFile, decoded into currentBitmap and copied into the slot
 * bitmap chosen by selectedSlot. Filters run in an AsyncTask on currentBitmap, and the result is
 * shown in the selected slot's view. Saving renders the square canvas layout to tempFile and
 * copies it to a numbered file, which sharing then needs. The fields selectedSlot, editMode,
 * lastTouchedId and currentBitmap carry state between the touch listeners, the click handler and
 * the activity results.
 */
package com.misatro.photo.collage.frames;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves as click listener for the tool, picker and save buttons and as item-click listener for
 * the sticker gallery; all editing state lives in this one instance's fields, shared by the inner
 * listener classes and tasks.
 */
@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class MainActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	/**
	 * Built anew on each long press by LongPressListener; the fromcamera and fromgallery cases
	 * dismiss it, and those buttons exist only inside this dialog, so it is set whenever they
	 * fire.
	 */
	private Dialog pickerDialog;
	private ImageButton galleryButton, cameraButton;
	/**
	 * Holds the help counters under keys Help1, Help2 and Help3; the single editor is reused and
	 * committed after each put.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Request codes given to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int FROM_GALLERY = 1, FROM_CAMERA = 2, EDIT_TEXT = 4;
	private RelativeLayout canvasLayout;
	int textCount;
	/**
	 * tempFile is scratch space for both an imported photo and the rendered collage before it is
	 * copied; savedFile stays null until the first save, and btn_share checks for that.
	 */
	public File tempFile, savedFile = null;
	private com.misatro.photo.collage.frames.ads.AdController adManager;
	private com.misatro.photo.collage.frames.ads.FrameLoader interstitialManager;
	private ImageView photoView1, photoView2, photoView3, photoView4,
			photoView5, stickerView, 
			smoothView, gammaView, meanRemoveView, grayscaleView, sepiaView,
			sepiaBlueView, tintView, saturationView,roundCornerView, embossView,
			yellowShadeView, cyanShadeView, sepiaGreenView, brightnessView,
			contrastView, invertView, greenShadeView, engraveView, fleaView,
			blackView, depth32View;

	// Declare Bitmaps
	private Bitmap currentBitmap = null, slotBitmap1 = null, slotBitmap2 = null,
			slotBitmap3 = null, slotBitmap4 = null, slotBitmap5 = null;

	/**
	 * Set in onCreate, so it refers to the most recently created instance.
	 */
	static MainActivity instance;

	// Help dialog counters and editing state
	private int introCount = 0, filterHintCount = 0, stickerHintCount = 0, editMode = 0,
			selectedSlot = 0, screenWidth, screenHeight, gridCode = 0;

	private Gallery stickerGallery;
	private Display display;
	private Point screenSize;
	private GestureDetector doubleTapDetector, longPressDetector;

	/**
	 * Written by PhotoTouchListener on every event with the touched slot id (1 to 5); onItemClick
	 * also uses it as the id of a new sticker and increments it after each one.
	 */
	private int lastTouchedId;

	/**
	 * gestureConsumed holds whichever detector result was read last, from either touch listener.
	 */
	private boolean ready = true, gestureConsumed;

	/**
	 * Camera output target chosen in the fromcamera case, depending on external storage state.
	 */
	private Uri cameraUri;

	/**
	 * Gallery position maps to drawable by this order, for both StickerAdapter and onItemClick; 61
	 * entries in all.
	 */
	private Integer[] stickerIds = { R.drawable.sticker_31,
			R.drawable.sticker_32, R.drawable.sticker_33, R.drawable.sticker_34,
			R.drawable.sticker_35, R.drawable.sticker_36, R.drawable.sticker_37,
			R.drawable.sticker_38, R.drawable.sticker_39, R.drawable.sticker_40,
			R.drawable.sticker_41, R.drawable.sticker_42, R.drawable.sticker_43,
			R.drawable.sticker_44, R.drawable.sticker_45, R.drawable.sticker_46,
			R.drawable.sticker_47, R.drawable.sticker_48, R.drawable.sticker_49,
			R.drawable.smiley_1, R.drawable.smiley_2, R.drawable.smiley_3,
			R.drawable.smiley_4, R.drawable.smiley_5, R.drawable.smiley_6,
			R.drawable.smiley_7, R.drawable.smiley_8, R.drawable.smiley_9,
			R.drawable.smiley_10, R.drawable.smiley_11, R.drawable.smiley_12,
			R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3,
			R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6,
			R.drawable.sticker_7, R.drawable.sticker_8, R.drawable.sticker_9,
			R.drawable.sticker_10, R.drawable.sticker_11, R.drawable.sticker_12,
			R.drawable.sticker_13, R.drawable.sticker_14, R.drawable.sticker_15,
			R.drawable.sticker_16, R.drawable.sticker_17, R.drawable.sticker_18,
			R.drawable.sticker_19, R.drawable.sticker_20, R.drawable.sticker_21,
			R.drawable.sticker_22, R.drawable.sticker_23, R.drawable.sticker_24,
			R.drawable.sticker_25, R.drawable.sticker_26, R.drawable.sticker_27,
			R.drawable.sticker_28, R.drawable.sticker_29, R.drawable.sticker_30 };

	/**
	 * Picks the layout, loads ads, sets default slot images and touch listeners, sizes the canvas
	 * to a square, prepares tempFile and shows the intro for the first two launches; the layout
	 * must be set before any findViewById call below.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Find selected grid layout from previous activity
		Intent intentReceived = getIntent();
		// Defaults to 0 when the extra is absent; codes 1 to 45 each select the matching gridN
		// layout.
		gridCode = intentReceived.getIntExtra("GridSelectorCode", 0);
		if (gridCode == 1)
			setContentView(R.layout.grid1);
		else if (gridCode == 2)
			setContentView(R.layout.grid2);
		else if (gridCode == 3)
			setContentView(R.layout.grid3);
		else if (gridCode == 4)
			setContentView(R.layout.grid4);
		else if (gridCode == 5)
			setContentView(R.layout.grid5);
		else if (gridCode == 6)
			setContentView(R.layout.grid6);
		else if (gridCode == 7)
			setContentView(R.layout.grid7);
		else if (gridCode == 8)
			setContentView(R.layout.grid8);
		else if (gridCode == 9)
			setContentView(R.layout.grid9);
		else if (gridCode == 10)
			setContentView(R.layout.grid10);
		else if (gridCode == 11)
			setContentView(R.layout.grid11);
		else if (gridCode == 12)
			setContentView(R.layout.grid12);
		else if (gridCode == 13)
			setContentView(R.layout.grid13);
		else if (gridCode == 14)
			setContentView(R.layout.grid14);
		else if (gridCode == 15)
			setContentView(R.layout.grid15);
		else if (gridCode == 16)
			setContentView(R.layout.grid16);
		else if (gridCode == 17)
			setContentView(R.layout.grid17);
		else if (gridCode == 18)
			setContentView(R.layout.grid18);
		else if (gridCode == 19)
			setContentView(R.layout.grid19);
		else if (gridCode == 20)
			setContentView(R.layout.grid20);
		else if (gridCode == 21)
			setContentView(R.layout.grid21);
		else if (gridCode == 22)
			setContentView(R.layout.grid22);
		else if (gridCode == 23)
			setContentView(R.layout.grid23);
		else if (gridCode == 24)
			setContentView(R.layout.grid24);
		else if (gridCode == 25)
			setContentView(R.layout.grid25);
		else if (gridCode == 26)
			setContentView(R.layout.grid26);
		else if (gridCode == 27)
			setContentView(R.layout.grid27);
		else if (gridCode == 28)
			setContentView(R.layout.grid28);
		else if (gridCode == 29)
			setContentView(R.layout.grid29);
		else if (gridCode == 30)
			setContentView(R.layout.grid30);
		else if (gridCode == 31)
			setContentView(R.layout.grid31);
		else if (gridCode == 32)
			setContentView(R.layout.grid32);
		else if (gridCode == 33)
			setContentView(R.layout.grid33);
		else if (gridCode == 34)
			setContentView(R.layout.grid34);
		else if (gridCode == 35)
			setContentView(R.layout.grid35);
		else if (gridCode == 36)
			setContentView(R.layout.grid36);
		else if (gridCode == 37)
			setContentView(R.layout.grid37);
		else if (gridCode == 38)
			setContentView(R.layout.grid38);
		else if (gridCode == 39)
			setContentView(R.layout.grid39);
		else if (gridCode == 40)
			setContentView(R.layout.grid40);
		else if (gridCode == 41)
			setContentView(R.layout.grid41);
		else if (gridCode == 42)
			setContentView(R.layout.grid42);
		else if (gridCode == 43)
			setContentView(R.layout.grid43);
		else if (gridCode == 44)
			setContentView(R.layout.grid44);
		else if (gridCode == 45)
			setContentView(R.layout.grid45);

		// The controller is kept for the lifecycle calls in onResume, onPause and onDestroy, which
		// reach its adView field.
		adManager = new com.misatro.photo.collage.frames.ads.AdController(this);

		// Loaded here so that it can be shown later from btn_back and btn_save.
		interstitialManager = new com.misatro.photo.collage.frames.ads.FrameLoader(this);
		// Requested at creation rather than on demand.
		interstitialManager.load();

		// Set initial bitmap for all slot images
		slotBitmap1 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.default_image);
		// Each slot gets its own decoded default, so filter mode can copy from a slot before any
		// photo has been picked for it.
		slotBitmap2 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.default_image);
		slotBitmap3 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.default_image);
		slotBitmap4 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.default_image);
		slotBitmap5 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.default_image);

		// Disable the frame layout
		final View frameLayout = findViewById(R.id.frameLayout);
		// The frame overlay is disabled so it does not act on input meant for the views under it.
		frameLayout.setEnabled(false);

		// Double tap listener
		doubleTapDetector = new GestureDetector(this, new DoubleTapListener());

		// Long press listener
		longPressDetector = new GestureDetector(this, new LongPressListener());

		// Published only after the detectors exist and before the listeners are attached.
		instance = this;

		// Set up Filter buttons
		findViewById(R.id.btn_filter).setOnClickListener(this);
		// All three tool buttons route to onClick, which switches on the view id.
		findViewById(R.id.btn_sticker).setOnClickListener(this);
		findViewById(R.id.btn_text).setOnClickListener(this);

		// Set up save and share buttons
		findViewById(R.id.btn_back).setOnClickListener(this);
		// Save and share also go through onClick; share depends on savedFile, which only save
		// sets.
		findViewById(R.id.btn_save).setOnClickListener(this);
		findViewById(R.id.btn_share).setOnClickListener(this);

		// Collage layout
		canvasLayout = (RelativeLayout) findViewById(R.id.bgLayout);

		// Setup photo slots
		photoView1 = (ImageView) findViewById(R.id.image1);
		// Replacing the layout id with 1 lets PhotoTouchListener map a view id straight to a slot
		// number; slots 2 to 5 get ids 2 to 5 the same way.
		photoView1.setId(1);
		// Each slot gets its own listener instance, so each keeps its own pan/zoom matrix.
		photoView1.setOnTouchListener(new PhotoTouchListener());

		// Slot 2 exists for codes 2 to 45, slot 3 for 4 to 45, slot 4 for 8 to 45 and slot 5 for
		// 21 to 45. For example, grid 10 wires slots 1 to 4 and leaves photoView5 null, while grid
		// 1 wires slot 1 only.
		if (gridCode == 2 || gridCode == 3 || gridCode == 4 || gridCode == 5
				|| gridCode == 6 || gridCode == 7 || gridCode == 8
				|| gridCode == 9 || gridCode == 10 || gridCode == 11
				|| gridCode == 12 || gridCode == 13 || gridCode == 14
				|| gridCode == 15 || gridCode == 16 || gridCode == 17
				|| gridCode == 18 || gridCode == 19 || gridCode == 20
				|| gridCode == 21 || gridCode == 22 || gridCode == 23
				|| gridCode == 24 || gridCode == 25 || gridCode == 26
				|| gridCode == 27 || gridCode == 28 || gridCode == 29
				|| gridCode == 30 || gridCode == 31 || gridCode == 32
				|| gridCode == 33 || gridCode == 34 || gridCode == 35
				|| gridCode == 36 || gridCode == 37 || gridCode == 38
				|| gridCode == 39 || gridCode == 40 || gridCode == 41
				|| gridCode == 42 || gridCode == 43 || gridCode == 44
				|| gridCode == 45) {
			// Only looked up inside this branch, because grid 1 has no image2 view.
			photoView2 = (ImageView) findViewById(R.id.image2);
			photoView2.setId(2);
			photoView2.setOnTouchListener(new PhotoTouchListener());
		}

		if (gridCode == 4 || gridCode == 5 || gridCode == 6 || gridCode == 7
				|| gridCode == 8 || gridCode == 9 || gridCode == 10
				|| gridCode == 11 || gridCode == 12 || gridCode == 13
				|| gridCode == 14 || gridCode == 15 || gridCode == 16
				|| gridCode == 17 || gridCode == 18 || gridCode == 19
				|| gridCode == 20 || gridCode == 21 || gridCode == 22
				|| gridCode == 23 || gridCode == 24 || gridCode == 25
				|| gridCode == 26 || gridCode == 27 || gridCode == 28
				|| gridCode == 29 || gridCode == 30 || gridCode == 31
				|| gridCode == 32 || gridCode == 33 || gridCode == 34
				|| gridCode == 35 || gridCode == 36 || gridCode == 37
				|| gridCode == 38 || gridCode == 39 || gridCode == 40
				|| gridCode == 41 || gridCode == 42 || gridCode == 43
				|| gridCode == 44 || gridCode == 45) {
			// Grids 2 and 3 have two slots, so image3 starts at code 4.
			photoView3 = (ImageView) findViewById(R.id.image3);
			photoView3.setId(3);
			photoView3.setOnTouchListener(new PhotoTouchListener());
		}

		if (gridCode == 8 || gridCode == 9 || gridCode == 10 || gridCode == 11
				|| gridCode == 12 || gridCode == 13 || gridCode == 14
				|| gridCode == 15 || gridCode == 16 || gridCode == 17
				|| gridCode == 18 || gridCode == 19 || gridCode == 20
				|| gridCode == 21 || gridCode == 22 || gridCode == 23
				|| gridCode == 24 || gridCode == 25 || gridCode == 26
				|| gridCode == 27 || gridCode == 28 || gridCode == 29
				|| gridCode == 30 || gridCode == 31 || gridCode == 32
				|| gridCode == 33 || gridCode == 34 || gridCode == 35
				|| gridCode == 36 || gridCode == 37 || gridCode == 38
				|| gridCode == 39 || gridCode == 40 || gridCode == 41
				|| gridCode == 42 || gridCode == 43 || gridCode == 44
				|| gridCode == 45) {
			// Grids 4 to 7 have three slots, so image4 starts at code 8.
			photoView4 = (ImageView) findViewById(R.id.image4);
			photoView4.setId(4);
			photoView4.setOnTouchListener(new PhotoTouchListener());
		}

		if (gridCode == 21 || gridCode == 22 || gridCode == 23
				|| gridCode == 24 || gridCode == 25 || gridCode == 26
				|| gridCode == 27 || gridCode == 28 || gridCode == 29
				|| gridCode == 30 || gridCode == 31 || gridCode == 32
				|| gridCode == 33 || gridCode == 34 || gridCode == 35
				|| gridCode == 36 || gridCode == 37 || gridCode == 38
				|| gridCode == 39 || gridCode == 40 || gridCode == 41
				|| gridCode == 42 || gridCode == 43 || gridCode == 44
				|| gridCode == 45) {
			// Only grids 21 to 45 have a fifth slot.
			photoView5 = (ImageView) findViewById(R.id.image5);
			photoView5.setId(5);
			photoView5.setOnTouchListener(new PhotoTouchListener());
		}

		// Set up sticker gallery
		stickerGallery = (Gallery) findViewById(R.id.stickerGallery);
		// The adapter builds one thumbnail per stickerIds entry; clicks reach onItemClick, which
		// acts only in sticker mode.
		stickerGallery.setAdapter(new StickerAdapter(this));
		stickerGallery.setOnItemClickListener(this);

		// Set up filter preview images
		smoothView = (ImageView) findViewById(R.id.effect_smooth);
		// All 21 preview views are kept so that showEffectPreviews can refill them from any source
		// bitmap.
		gammaView = (ImageView) findViewById(R.id.effect_gamma);
		grayscaleView = (ImageView) findViewById(R.id.effect_grayscale);
		meanRemoveView = (ImageView) findViewById(R.id.effect_mean_remove);
		sepiaView = (ImageView) findViewById(R.id.effect_sepia);
		sepiaBlueView = (ImageView) findViewById(R.id.effect_sepia_blue);
		tintView = (ImageView) findViewById(R.id.effect_tint);
		roundCornerView = (ImageView) findViewById(R.id.effect_round_corner);
		embossView = (ImageView) findViewById(R.id.effect_emboss);
		yellowShadeView = (ImageView) findViewById(R.id.effect_sheding_yellow);
		cyanShadeView = (ImageView) findViewById(R.id.effect_sheding_cyan);
		sepiaGreenView = (ImageView) findViewById(R.id.effect_sepia_green);
		brightnessView = (ImageView) findViewById(R.id.effect_brightness);
		saturationView = (ImageView) findViewById(R.id.effect_saturation);
		contrastView = (ImageView) findViewById(R.id.effect_contrast);
		invertView = (ImageView) findViewById(R.id.effect_invert);
		greenShadeView = (ImageView) findViewById(R.id.effect_sheding_green);
		engraveView = (ImageView) findViewById(R.id.effect_engrave);
		fleaView = (ImageView) findViewById(R.id.effect_flea);
		blackView = (ImageView) findViewById(R.id.effect_black);
		depth32View = (ImageView) findViewById(R.id.effect_color_depth_32);

		// Screen size feeds the square canvas and the drag bounds in TextTouchListener.
		display = ((WindowManager) getBaseContext().getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenSize = new Point();
		// SDK above available
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR1) {
			// getSize is used on API 13 and later; older versions fall back to the deprecated
			// getWidth and getHeight.
			display.getSize(screenSize);
			screenWidth = screenSize.x;
			screenHeight = screenSize.y;
		} // SDK below available
		else {
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}
		// create a square size layout
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
				screenWidth, screenWidth);
		// The canvas is screenWidth by screenWidth and centred, so a saved collage is square at
		// the screen width.
		relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		canvasLayout.setLayoutParams(relativeParams);

		// The temp directory sits under the external storage root, in a folder named after the
		// app; the result of mkdirs is not checked.
		String path = Environment.getExternalStorageDirectory().toString();
		File savingDir = new File(path + "/"
				+ getString(R.string.app_name) + "/temp");
		savingDir.mkdirs();

		// With external storage mounted the scratch file goes in that temp folder; otherwise it
		// goes in the app's private files directory.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			tempFile = new File(path + "/"
					+ getString(R.string.app_name)
					+ "/temp/", "Image_1.jpg");
		} else {
			tempFile = new File(getFilesDir(), "Image_1.jpg");
		}

		// Filters and previews need an input bitmap even before any slot has been touched, so the
		// default image is decoded here.
		currentBitmap = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.default_image);

		// Set up file save-retrieve
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// One editor is shared by the three help counters.
		prefsEditor = prefs.edit();

		// Retrieve how many times help window appeared
		introCount = prefs.getInt("Help1", 0);

		// Display intro for first 2 times
		if (introCount < 2) {
			// Show intro dialog
			com.misatro.photo.collage.frames.util.IntroDialog introDialog = new com.misatro.photo.collage.frames.util.IntroDialog(this);
			// Cancelable, so back or an outside tap closes it.
			introDialog.setCancelable(true);
			introDialog.show();

			// Remember how many times the help was shown
			prefsEditor.putInt("Help1", ++introCount);
			// The count is stored before the next launch reads it: at 0 the intro shows and 1 is
			// saved, at 1 it shows and 2 is saved, and at 2 or more it is skipped.
			prefsEditor.commit();
		}

	}

	/**
	 * Handles the photo sources and the text editor; results other than RESULT_OK are ignored
	 * entirely.
	 */
	@Override
	protected void onActivityResult(final int requestCode, int resultCode,
			Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			InputStream in;
			switch (requestCode) {
			case FROM_GALLERY:

				try {

					in = getContentResolver().openInputStream(data.getData());
					
					// The chosen content is copied into tempFile so that both the gallery and
					// camera paths decode from the same file path.
					FileOutputStream out = new FileOutputStream(tempFile);
					copyStream(in, out);
					out.close();
					in.close();
					
					// Replaces currentBitmap with the newly loaded photo.
					currentBitmap = com.misatro.photo.collage.frames.util.BitmapLoader.load(tempFile.getPath());
				// selectedSlot comes from the slot whose long press opened the picker. The mutable
				// copy keeps the slot's bitmap separate from currentBitmap, which filters later
				// replace.
				if (selectedSlot == 1) {
						slotBitmap1 = currentBitmap.copy(currentBitmap.getConfig(),
										true);
						photoView1.setImageBitmap(slotBitmap1);
					} else if (selectedSlot == 2) {
						slotBitmap2 = currentBitmap.copy(currentBitmap.getConfig(),
										true);
						photoView2.setImageBitmap(slotBitmap2);
					} else if (selectedSlot == 3) {
						slotBitmap3 = currentBitmap.copy(currentBitmap.getConfig(),
										true);
						photoView3.setImageBitmap(slotBitmap3);
					} else if (selectedSlot == 4) {
						slotBitmap4 = currentBitmap.copy(currentBitmap.getConfig(),
										true);
						photoView4.setImageBitmap(slotBitmap4);
					} else if (selectedSlot == 5) {
						slotBitmap5 = currentBitmap.copy(currentBitmap.getConfig(),
										true);
						photoView5.setImageBitmap(slotBitmap5);
					}

				} catch (Exception e) {
					// Any failure, such as null data, an I/O error or an unreadable image, ends
					// here with a toast.
					Toast.makeText(this, "Could not load the picture",
							Toast.LENGTH_SHORT).show();
				}

				break;
			case FROM_CAMERA:
				// Reads tempFile, which fromcamera passed to the camera as EXTRA_OUTPUT when
				// external storage was mounted.
				currentBitmap = com.misatro.photo.collage.frames.util.BitmapLoader.load(tempFile.getPath());
				if (selectedSlot == 1) {
					slotBitmap1 = currentBitmap.copy(currentBitmap.getConfig(),
							true);
					photoView1.setImageBitmap(slotBitmap1);
				} else if (selectedSlot == 2) {
					slotBitmap2 = currentBitmap.copy(currentBitmap.getConfig(),
							true);
					photoView2.setImageBitmap(slotBitmap2);
				} else if (selectedSlot == 3) {
					slotBitmap3 = currentBitmap.copy(currentBitmap.getConfig(),
							true);
					photoView3.setImageBitmap(slotBitmap3);
				} else if (selectedSlot == 4) {
					slotBitmap4 = currentBitmap.copy(currentBitmap.getConfig(),
							true);
					photoView4.setImageBitmap(slotBitmap4);
				} else if (selectedSlot == 5) {
					slotBitmap5 = currentBitmap.copy(currentBitmap.getConfig(),
							true);
					photoView5.setImageBitmap(slotBitmap5);
				}
				break;
			case EDIT_TEXT:
				// Text views get the same centred square size as the canvas.
				final RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(
						screenWidth, screenWidth);
				textLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
				// The extras text, textSize, textColor and textTypeface are read from
				// EditTextActivity's result.
				String message = data.getStringExtra("text");
				
				// Create a TextView
				TextView textView = new TextView(this);

				// Set text for textView
				textView.setText(message);
				
				// Set text size for textView
				textView.setTextSize(data.getExtras().getFloat("textSize"));

				// Set text color for textView
				textView.setTextColor(data.getExtras().getInt("textColor"));

				// Set typeface for textView
				int typefaceNumber = data.getExtras().getInt("textTypeface");
				Typeface textTypeface = null;
				// Codes 1 to 6 select a bundled font file; any other code leaves textTypeface
				// null.
				if (typefaceNumber == 1) {
					textTypeface = Typeface.createFromAsset(getAssets(),
							"fonts/impact.ttf");
				} else if (typefaceNumber == 2) {
					textTypeface = Typeface.createFromAsset(getAssets(),
							"fonts/georgia.ttf");
				} else if (typefaceNumber == 3) {
					textTypeface = Typeface.createFromAsset(getAssets(),
							"fonts/cooprblk.ttf");
				} else if (typefaceNumber == 4) {
					textTypeface = Typeface.createFromAsset(getAssets(),
							"fonts/gabriola.ttf");
				} else if (typefaceNumber == 5) {
					textTypeface = Typeface.createFromAsset(getAssets(),
							"fonts/lucida.ttf");
				} else if (typefaceNumber == 6) {
					textTypeface = Typeface.createFromAsset(getAssets(),
							"fonts/century.ttf");
				}
				textView.setTypeface(textTypeface);

				// textCount goes up once per text view added.
				canvasLayout.addView(textView, textLayoutParams);
				++textCount;

				// Set Touch listener of TextView
				textView.setOnTouchListener(new TextTouchListener());

				break;
			}
			// Only reached for RESULT_OK.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * Copies the contents of the InputStream to the OutputStream.
	 * @param in
	 * 			Input stream
	 * @param out
	 * 			Output stream
	 * @throws IOException
	 */
	private static void copyStream(InputStream in, OutputStream out)
			throws IOException {
		// Reads up to 1024 bytes per pass until read returns -1; neither stream is closed here, so
		// the caller closes both.
		final byte[] buffer = new byte[1024];
		while (true) {
			int count = in.read(buffer);
			if (count == -1)
				break;
			out.write(buffer, 0, count);
		}
	}

	/**
	 * Every tool case calls this first, so only the clicked tool's panel and highlight remain; it
	 * also turns off the canvas drawing cache left on by a save.
	 */
	private void resetButtons() {
		canvasLayout.setDrawingCacheEnabled(false);

		findViewById(R.id.btn_filter).setBackgroundResource(
				R.drawable.filter_btn_normal);
		findViewById(R.id.btn_sticker).setBackgroundResource(
				R.drawable.sticker_btn_normal);
		findViewById(R.id.btn_text)
				.setBackgroundResource(R.drawable.text_btn_normal);

		findViewById(R.id.seekbarLayout).setVisibility(View.GONE);
		findViewById(R.id.stickerGalleryLayout).setVisibility(View.GONE);
		findViewById(R.id.filter_Layout).setVisibility(View.GONE);
		findViewById(R.id.stickerSeekbarLayout).setVisibility(View.GONE);
	}
	
	/*
	 * OnClickListener
	 */
	@Override
	public void onClick(View v) {
		// Covers the picker dialog buttons as well as the main screen buttons, since the
		// long-press dialog registers this activity as their listener.
		switch (v.getId()) {
		/*
		 * Picture source chosen in the picker dialog: camera or gallery
		 */
		case R.id.fromcamera:
			
				// The camera app is asked to write straight to cameraUri instead of returning a
				// small bitmap.
				Intent captureIntent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				try {
					cameraUri = null;
					if (Environment.MEDIA_MOUNTED.equals(Environment
							.getExternalStorageState())) {
						// With storage mounted the camera writes to tempFile, which the
						// FROM_CAMERA result then reads.
						cameraUri = Uri.fromFile(tempFile);
					} else {
						// Without external storage the output goes to the content provider's URI
						// instead.
						cameraUri = InternalStorageContentProvider.CONTENT_URI;
					}
					captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
					// An extra that camera apps may read.
					captureIntent.putExtra("return-data", true);
					startActivityForResult(captureIntent, FROM_CAMERA);
				} catch (ActivityNotFoundException anfe) {
					Toast.makeText(this, "No camera app found",
							Toast.LENGTH_SHORT).show();
				}

				// Dismissed whether or not a camera app was found.
				pickerDialog.dismiss();

			
			break;

		case R.id.fromgallery:

			pickerDialog.dismiss();
			// Any image MIME type may be picked; the content URI is resolved in onActivityResult.
			Intent galleryIntent = new Intent(Intent.ACTION_PICK);
			galleryIntent.setType("image/*");
			startActivityForResult(galleryIntent, FROM_GALLERY);

			break;

		/*
		 * Tool buttons: highlight the clicked button and reset the others
		 */
		case R.id.btn_filter:

			// Previews start from the default image here; a later long press on a slot refreshes
			// them from that slot's bitmap.
			resetButtons();
			findViewById(R.id.btn_filter).setBackgroundResource(
					R.drawable.filter_btn_hover_new);

			showEffectPreviews(BitmapFactory.decodeResource(this.getResources(),
					R.drawable.default_image));

			findViewById(R.id.filter_Layout).setVisibility(View.VISIBLE);

			// Mode 13 makes PhotoTouchListener copy the touched slot into currentBitmap, which is
			// what EffectTask filters.
			editMode = 13;

			// Help layer - first time
			filterHintCount = prefs.getInt("Help2", 0);
			// Same two-show rule as the intro, counted separately under Help2.
			if (filterHintCount < 2) {
				// Show help dialog
				com.misatro.photo.collage.frames.util.FilterHelpDialog helpDialog = new com.misatro.photo.collage.frames.util.FilterHelpDialog(
						this);
				helpDialog.setCancelable(true);
				helpDialog.show();

				// Remember how many times the help was shown
				prefsEditor.putInt("Help2", ++filterHintCount);
				prefsEditor.commit();
			}
			break;

		case R.id.btn_sticker:

			resetButtons();
			findViewById(R.id.stickerGalleryLayout).setVisibility(View.VISIBLE);

			findViewById(R.id.btn_sticker).setBackgroundResource(
					R.drawable.sticker_btn_hover);

			// Mode 2 is the only mode in which onItemClick adds a sticker.
			editMode = 2;

			// Help layer - first time
			stickerHintCount = prefs.getInt("Help3", 0);
			// Sticker help uses its own counter under Help3, again shown at most twice.
			if (stickerHintCount < 2) {
				// Show help dialog
				com.misatro.photo.collage.frames.util.StickerHelpDialog helpDialog = new com.misatro.photo.collage.frames.util.StickerHelpDialog(
						this);
				helpDialog.setCancelable(true);
				helpDialog.show();

				// Remember how many times the help was shown
				prefsEditor.putInt("Help3", ++stickerHintCount);
				prefsEditor.commit();
			}
			break;

		case R.id.btn_text:
			resetButtons();
			
			findViewById(R.id.btn_text).setBackgroundResource(
					R.drawable.text_btn_hover);
			
			// Perform action on click
			Intent textIntent = new Intent(this, EditTextActivity.class);
			// The entered text comes back through onActivityResult under EDIT_TEXT.
			startActivityForResult(textIntent, EDIT_TEXT);
			
			break;

		/*
		 * Back, save and share buttons
		 */
		case R.id.btn_back:
			// Finishes the activity, then asks the interstitial manager to show.
			finish();

			interstitialManager.show();
			break;

		case R.id.btn_save:

			// The drawing cache must be on for getDrawingCache to return the rendered canvas.
			canvasLayout.setDrawingCacheEnabled(true);

			int width = canvasLayout.getMeasuredWidth();
			int height = canvasLayout.getMeasuredHeight();

			// Lays the canvas out at the origin at its measured size before capture; the layout
			// params are set again afterwards.
			canvasLayout.layout(0, 0, width, height);

			final Bitmap viewBitmap = canvasLayout.getDrawingCache(true);

			try {
				FileOutputStream out = new FileOutputStream(tempFile);
				// The bytes are JPEG at quality 90; copyFile later copies them unchanged into
				// savedFile.
				viewBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}

			SharedPreferences sh = PreferenceManager
					.getDefaultSharedPreferences(this);
			// A persistent save counter gives each save a new file name: a stored 0 becomes 1,
			// giving pic_frame_1.png, and the next save gives pic_frame_2.png.
			int count = sh.getInt("count", 0);
			SharedPreferences.Editor editor = sh.edit();
			editor.putInt("count", ++count);
			editor.commit();

			// Saving image to SD card
			String path = Environment.getExternalStorageDirectory().toString();
			File sdir = new File(path + "/"
					+ getString(R.string.app_name));
			// Only the app folder directly under the storage root is created, using mkdir rather
			// than mkdirs.
			sdir.mkdir();

			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				savedFile = new File(path + "/"
						+ getString(R.string.app_name)
						+ "/pic_frame_" + count + ".png");
				try {
					// Opening and closing a stream creates the file, empty, before the copy fills
					// it.
					new FileOutputStream(savedFile).close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				// Without external storage the copy goes into the app's private files directory.
				savedFile = new File(getFilesDir(), "pic_frame_" + count + ".png");
			}

			try {
				// Overwrites savedFile with the contents of tempFile; an I/O failure is only
				// logged, and savedFile still points at the target.
				copyFile(tempFile, savedFile);
			} catch (IOException ioE) {
				ioE.printStackTrace();
			}

			// Restores the centred square params after the manual layout used for capture.
			RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
					screenWidth, screenWidth);
			relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			canvasLayout.setLayoutParams(relativeParams);
			canvasLayout.setDrawingCacheEnabled(false);

			// Shows the storage root path, not the full file name.
			Toast.makeText(this, "Save to : " + path,
					Toast.LENGTH_SHORT).show();

			// Let the media scanner pick up the saved file
			try {
				// Registers the new file with the media scanner so that gallery apps can list it;
				// the callback object receives this activity.
				MediaScannerConnection.scanFile(getApplicationContext(),
						new String[] { savedFile.getAbsolutePath() }, null,
						new MediaScanListener(this));
				// Any exception from the scan or the broadcast is swallowed, so the save still
				// counts as done.
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri
						.parse("file://" + Environment.getExternalStorageDirectory())));
			} catch (Exception e) {
			}

			interstitialManager.show();
			break;

		case R.id.btn_share:

			// Sharing uses the file from the most recent save in this activity instance.
			if (savedFile != null) {
				Uri uri = Uri.fromFile(savedFile);
				// Display dialog
				com.misatro.photo.collage.frames.util.ShareDialog shareDialog = new com.misatro.photo.collage.frames.util.ShareDialog(
						this, uri);
				shareDialog.show();
			} else {
				Toast.makeText(this, "Save image first",
						Toast.LENGTH_SHORT).show();
			}

			break;
		}

	}

	/*
	 * Click handler for the filter buttons inside filter_layout
	 */
	public void buttonClicked(View v) {
		// Each click starts a new task with the clicked preview view; the view's id decides the
		// filter.
		new EffectTask(v).execute();
	}

	/**
	 * Shows a progress dialog, applies the chosen filter to currentBitmap off the UI thread, then
	 * puts the result in the selected slot's ImageView. The slot bitmap field is not changed, so
	 * the next touch in filter mode copies the unfiltered bitmap again and filters do not stack.
	 */
	private final class EffectTask extends AsyncTask<Void, Void, Object> {
		Bitmap result;
		View targetView;
		private ProgressDialog progressDialog;

		public EffectTask(View v) {
			targetView = v;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Indeterminate and cancelable; cancelling only closes the dialog and does not stop
			// the background work.
			progressDialog = ProgressDialog.show(MainActivity.this, "",
					"please wait..", true, true, new DialogInterface.OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							dialog.cancel();

						}
					});

		}

		@Override
		protected Object doInBackground(Void... params) {

			// The first matching id in the chain wins; an id with no match leaves result null. The
			// toning calls use the same three numbers as the matching previews in
			// showEffectPreviews.
			ImageFilters imagefits = new ImageFilters();
			if (targetView.getId() == R.id.effect_black)
				result = imagefits.black(currentBitmap);
			else if (targetView.getId() == R.id.effect_sheding_yellow)
				result = imagefits.shading(currentBitmap,
						Color.YELLOW);
			else if (targetView.getId() == R.id.effect_sheding_cyan)
				result = imagefits.shading(currentBitmap,
						Color.CYAN);
			else if (targetView.getId() == R.id.effect_sepia_green)
				result = imagefits.applyToning(currentBitmap, 0.88,
						2.45, 1.43);
			else if (targetView.getId() == R.id.effect_contrast)
				result = imagefits.contrast(currentBitmap);
			else if (targetView.getId() == R.id.effect_sepia_green)
				result = imagefits.applyToning(currentBitmap, 0.88,
						2.45, 1.43);
			else if (targetView.getId() == R.id.effect_sheding_cyan)
				result = imagefits.shading(currentBitmap,
						Color.CYAN);
			else if (targetView.getId() == R.id.effect_sheding_yellow)
				result = imagefits.shading(currentBitmap,
						Color.YELLOW);
			else if (targetView.getId() == R.id.effect_brightness)
				result = imagefits.brightness(currentBitmap);
			else if (targetView.getId() == R.id.effect_color_depth_32)
				result = imagefits.colorDepth32(currentBitmap);
			else if (targetView.getId() == R.id.effect_emboss)
				result = imagefits.emboss(currentBitmap);
			else if (targetView.getId() == R.id.effect_engrave)
				result = imagefits.engrave(currentBitmap);
			else if (targetView.getId() == R.id.effect_flea)
				result = imagefits.flea(currentBitmap);
			else if (targetView.getId() == R.id.effect_gamma)
				result = imagefits.gamma(currentBitmap);
			else if (targetView.getId() == R.id.effect_grayscale)
				result = imagefits.grayscale(currentBitmap);
			else if (targetView.getId() == R.id.effect_invert)
				result = imagefits.invert(currentBitmap);
			else if (targetView.getId() == R.id.effect_mean_remove)
				result = imagefits.meanRemoval(currentBitmap);
			else if (targetView.getId() == R.id.effect_round_corner)
				result = imagefits.roundCorner(currentBitmap);
			else if (targetView.getId() == R.id.effect_saturation)
				result = imagefits.saturation(currentBitmap);
			else if (targetView.getId() == R.id.effect_sepia)
				result = imagefits.applyToning(currentBitmap, 1.5,
						0.6, 0.12);
			else if (targetView.getId() == R.id.effect_sepia_blue)
				result = imagefits.applyToning(currentBitmap, 1.2,
						0.87, 2.1);
			else if (targetView.getId() == R.id.effect_smooth)
				result = imagefits.smooth(currentBitmap);
			else if (targetView.getId() == R.id.effect_sheding_green)
				result = imagefits.shading(currentBitmap,
						Color.GREEN);
			else if (targetView.getId() == R.id.effect_tint)
				result = imagefits.tint(currentBitmap);

			// The field result is returned and passed on to onPostExecute.
			return result;
		}

		@Override
		protected void onPostExecute(Object result) {

			super.onPostExecute(result);

			// The user may already have cancelled the dialog.
			if (progressDialog.isShowing()) {
				progressDialog.cancel();
			}

			try {

				// Shown in the slot last touched; when selectedSlot is 0 nothing is updated.
				if (selectedSlot == 1) {
					photoView1.setImageBitmap((Bitmap) result);
				} else if (selectedSlot == 2) {
					photoView2.setImageBitmap((Bitmap) result);
				} else if (selectedSlot == 3) {
					photoView3.setImageBitmap((Bitmap) result);
				} else if (selectedSlot == 4) {
					photoView4.setImageBitmap((Bitmap) result);
				} else if (selectedSlot == 5) {
					photoView5.setImageBitmap((Bitmap) result);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only acts in sticker mode (editMode 2); position indexes stickerIds in the same order the
	 * adapter displays.
	 */
	@Override
	public void onItemClick(AdapterView<?> a, View v, int position, long id) {

		/*
		 * Add the selected sticker to the canvas layout
		 */
		if (editMode == 2) {
			final Bitmap stickerBitmap = BitmapFactory.decodeResource(
					this.getResources(), stickerIds[position]);
			try {

				// Built with the application context and given the next lastTouchedId as its view
				// id.
				stickerView = new ImageView(this.getApplicationContext());
				stickerView.setImageBitmap(stickerBitmap);
				stickerView.setFocusable(true);
				stickerView.setFocusableInTouchMode(true);
				stickerView.setId(lastTouchedId);
				
				// Set the touch listener
				stickerView.setOnTouchListener(new TextTouchListener());
				
				// Every sticker whose id is not 0 is shifted 200 pixels to the right.
				if (lastTouchedId != 0) {
					System.out.println("imageId != 0");
					stickerView.offsetLeftAndRight(200);
				}
				canvasLayout.addView(stickerView);
				// Moves the counter on, so the next sticker gets the next id.
				++lastTouchedId;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// Sticker gallery adapter: one image for each of stickerIds
	private final class StickerAdapter extends BaseAdapter {
		private final Context context;

		StickerAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// Matches the 61 entries in stickerIds.
			return stickerIds.length;
		}

		@Override
		public Object getItem(int position) {
			// Returns the drawable id boxed as an Integer.
			return stickerIds[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = new ImageView(context);
			imageView.setImageResource(stickerIds[position]);
			imageView.setLayoutParams(new Gallery.LayoutParams(80, 80));
			return imageView;
		}
	}

	/**
	 * Copies in 1024-byte chunks until read returns 0 or less, then closes both streams; a thrown
	 * IOException goes to the caller.
	 */
	private static void copyFile(File src, File dest) throws IOException {
		InputStream in = new FileInputStream(src);
		OutputStream out = new FileOutputStream(dest);

		byte[] buf = new byte[1024];
		int len;
		while ((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}
		in.close();
		out.close();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Only destroys the ad view if the controller created one.
		if (adManager.adView != null) {
			adManager.adView.destroy();
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Handles pan, pinch zoom and two-finger rotation of a slot's image through setImageMatrix. It
	 * also records which slot was touched, snapshots that slot in filter mode and feeds the
	 * long-press detector that opens the picker.
	 */
	final class PhotoTouchListener implements View.OnTouchListener {

		/**
		 * matrix is the live transform and startMatrix the snapshot taken when a gesture starts;
		 * each move rebuilds from the snapshot, so changes are not applied twice.
		 */
		Matrix matrix = new Matrix();
		Matrix startMatrix = new Matrix();
		/**
		 * touchMode is one of NONE, DRAG or ZOOM; DOWN, POINTER_DOWN and the up events switch
		 * between them.
		 */
		int touchMode = NONE;

		static final int NONE = 0;
		static final int DRAG = 1;
		static final int ZOOM = 2;
		ImageView touchedView;

		PointF startPoint = new PointF();
		PointF midPoint = new PointF();

		float startRotation, moveX, moveY, downX, downY;
		/**
		 * Starts at 1 so the scale ratio never divides by zero before the first pointer-down.
		 */
		float startSpacing = 1f;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			
			// Updated on every event of the gesture, not only on DOWN.
			lastTouchedId = v.getId();

			touchedView = (ImageView) v;
			
			// Slot ids 1 to 5 map straight to selectedSlot; other ids leave it unchanged.
			if (lastTouchedId == 1) {
				selectedSlot = 1;
			} else if (lastTouchedId == 2) {
				selectedSlot = 2;
			} else if (lastTouchedId == 3) {
				selectedSlot = 3;
			} else if (lastTouchedId == 4) {
				selectedSlot = 4;
			} else if (lastTouchedId == 5) {
				selectedSlot = 5;
			}

			// Any new touch on a slot closes the sticker seek-bar panel.
			findViewById(R.id.stickerSeekbarLayout).setVisibility(View.GONE);

			
			// In filter mode (13) the touched slot is copied into currentBitmap, so EffectTask
			// works on a mutable copy and the slot bitmap keeps the unfiltered image.
			if (editMode == 13) {
				if (lastTouchedId == 1) {
					currentBitmap = slotBitmap1.copy(slotBitmap1.getConfig(),
							true);
				} else if (lastTouchedId == 2) {
					currentBitmap = slotBitmap2.copy(slotBitmap2.getConfig(),
							true);
				} else if (lastTouchedId == 3) {
					currentBitmap = slotBitmap3.copy(slotBitmap3.getConfig(),
							true);
				} else if (lastTouchedId == 4) {
					currentBitmap = slotBitmap4.copy(slotBitmap4.getConfig(),
							true);
				} else if (lastTouchedId == 5) {
					currentBitmap = slotBitmap5.copy(slotBitmap5.getConfig(),
							true);
				}
			}

			// The detector uses LongPressListener, whose onLongPress opens the picker; when it
			// reports the event handled, the previews are redrawn from currentBitmap.
			gestureConsumed = longPressDetector.onTouchEvent(event);
			if (gestureConsumed) {
				showEffectPreviews(currentBitmap);
			}

			// Masking out the pointer index lets POINTER_DOWN and POINTER_UP match for the second
			// finger.
			switch (event.getAction() & MotionEvent.ACTION_MASK) {

			case MotionEvent.ACTION_DOWN:
				// Captures the baseline that every later DRAG move is measured from.
				startMatrix.set(matrix);
				startPoint.set(event.getX(), event.getY());
				downX = event.getX();
				downY = event.getY();
				touchMode = DRAG;
				break;
			case MotionEvent.ACTION_UP:
			// Lifting either finger ends the gesture; dragging only resumes after a new DOWN.
			case MotionEvent.ACTION_POINTER_UP:
				touchMode = NONE;

				break;
			case MotionEvent.ACTION_MOVE:
				moveX = event.getX();
				moveY = event.getY();

				float diffMove = Math.abs(Math.abs(downX) - Math.abs(moveX));
				diffMove = Math.abs(Math.abs(downY) - Math.abs(moveY));

				if (touchMode == DRAG) { // movement of finger
					// The translation is the offset from the down point. For example, down at
					// (100,50) and now at (130,40) gives a shift of (30,-10) on top of
					// startMatrix.
					matrix.set(startMatrix);
					matrix.postTranslate(event.getX() - startPoint.x,
							event.getY() - startPoint.y);

				} else if (touchMode == ZOOM) {
					float newDist = spacing(event);
					matrix.set(startMatrix);

					// Spacing of 10 pixels or less is ignored. Otherwise the scale is the current
					// spacing over the starting spacing, e.g. 300 over 200 gives 1.5, centred on
					// the midpoint recorded at pointer-down.
					if (newDist > 10f) {
						float scale = (newDist / startSpacing);

						matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                          }
					// The rotation delta in degrees is applied about the view's centre, while
					// scaling uses the fingers' midpoint.
					float r = rotation(event) - startRotation;

					matrix.postRotate(r, touchedView.getMeasuredWidth() / 2,
							touchedView.getMeasuredHeight() / 2);
				}
				break;

			case MotionEvent.ACTION_POINTER_DOWN:

				// The second finger sets the baselines for angle, spacing, matrix and midpoint
				// before ZOOM begins.
				startRotation = rotation(event);
				startSpacing = spacing(event);

				startMatrix.set(matrix);
				midPoint.set((event.getX(0) + event.getX(1)) / 2,
						(event.getY(0) + event.getY(1)) / 2);
				touchMode = ZOOM;

				break;

			}

			((ImageView) v).setImageMatrix(matrix);

			return true;

		}

		/**
		 * Euclidean distance between pointers 0 and 1; for example, (0,0) and (30,40) give 50.
		 */
		private float spacing(MotionEvent event) {
			float xx = event.getX(0) - event.getX(1);
			float yy = event.getY(0) - event.getY(1);
			return (float) Math.sqrt(xx * xx + yy * yy);

		}

		/**
		 * The angle of the line between the two pointers, from atan2, in degrees between -180 and
		 * 180.
		 */
		private float rotation(MotionEvent event) {
			double dx = (event.getX(0) - event.getX(1));
			double dy = (event.getY(0) - event.getY(1));
			double radians = Math.atan2(dy, dx);
			return (float) Math.toDegrees(radians);
		}
	}

	/**
	 * Moves text and sticker views by setting RelativeLayout margins from raw screen coordinates,
	 * and opens the edit dialog on a double tap.
	 */
	private final class TextTouchListener implements View.OnTouchListener {
		int rawY, rawX, width, height, downRawX, downRawY, action,
				initialLeft, initialTop, initialRight;

		@Override
		public boolean onTouch(View v, MotionEvent event) {

			// Any touch on an overlay closes an open seek-bar panel.
			findViewById(R.id.stickerSeekbarLayout).setVisibility(View.GONE);

			action = event.getAction();

			// The detector uses DoubleTapListener, which returns true from onDoubleTap.
			gestureConsumed = doubleTapDetector.onTouchEvent(event);

			if (gestureConsumed) {
				showImageViewEditDialog(v);
			}

			// Switches on the unmasked action, so only single-pointer DOWN and MOVE events change
			// the layout.
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Raw coordinates are used so that moving the view during the drag does not shift
				// the reference point.
				downRawX = (int) event.getRawX();
				downRawY = (int) event.getRawY();
				initialLeft = v.getLeft();
				initialTop = v.getTop();
				initialRight = v.getRight();
				width = v.getWidth();
				height = v.getHeight();
				break;

			case MotionEvent.ACTION_MOVE:

				// Brings the dragged view in front of its siblings while it moves.
				v.bringToFront();

				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				rawX = (int) event.getRawX();
				rawY = (int) event.getRawY();

				// The offset is measured from the down point. For example, initialLeft 40, down at
				// raw x 300 and now at 350 gives a leftMargin of 90.
				int offsetY = rawY - downRawY;
				int offsetX = rawX - downRawX;

				// A margin that would reach the screen height or width is not set and stays at 0
				// in the new params.
				if (this.initialTop + offsetY < screenHeight) {
					layoutParams.topMargin = this.initialTop + offsetY;
				}

				if (initialLeft + offsetX < screenWidth) {
					layoutParams.leftMargin = initialLeft + offsetX;
				}

				layoutParams.rightMargin = screenWidth + width;
				layoutParams.bottomMargin = screenHeight + height;

				v.setLayoutParams(layoutParams);
				break;
			}
			return true;
		}
	}

	// Long press listener class
	private final class LongPressListener extends GestureDetector.SimpleOnGestureListener {
		
		/**
		 * Returns true for single and double taps so the detector reports them as handled; the
		 * picker opens only in onLongPress.
		 */
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			
			// A new dialog replaces pickerDialog each time. Its buttons call back into this
			// activity's onClick, which starts the camera or gallery for the slot just touched.
			pickerDialog = new Dialog(MainActivity.this);
			pickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			pickerDialog.setContentView(R.layout.imagepicker_dialog);

			galleryButton = (ImageButton) pickerDialog
					.findViewById(R.id.fromgallery);
			cameraButton = (ImageButton) pickerDialog
					.findViewById(R.id.fromcamera);

			cameraButton.setOnClickListener(MainActivity.this);
			galleryButton.setOnClickListener(MainActivity.this);

			pickerDialog.show();			
		}
	}

	// Double tap listener class
	private final class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
		/**
		 * Only the double tap is handled; TextTouchListener opens the edit dialog when it returns
		 * true.
		 */
		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return true;
		}
	}

	// Set edit options for each image
	public void showImageViewEditDialog(final View v) {
		
		final Dialog photoEditDialog = new Dialog(MainActivity.this);
		photoEditDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		photoEditDialog.setContentView(R.layout.photo_edit_ctrl_pop_up);

		// Delete image
		photoEditDialog.findViewById(R.id.delete_photo).setOnClickListener(new View.OnClickListener() {
					@Override
					 public void onClick(View view) {
					  // Removes only this overlay from the canvas.
					  canvasLayout.removeView(v);
					  photoEditDialog.dismiss();
					 }
					});

		// Rotate image
		photoEditDialog.findViewById(R.id.rotate_image).setOnClickListener(new View.OnClickListener() {
					@Override
					 public void onClick(View view) {
						//SDK above available
						  if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
							  findViewById(R.id.stickerSeekbarLayout)
								.setVisibility(View.VISIBLE);
						  } else {
							  Toast.makeText(MainActivity.this, "This feature is not supported in your device"
									  , Toast.LENGTH_SHORT).show();
						  }
						  
						  // The mode is passed to the new listener when it is created, so later
						  // changes to editMode do not reach it.
						  editMode = 10;
						  SeekBar menuSeekBar = (SeekBar) findViewById(R.id.seekBar360);
							menuSeekBar
									.setOnSeekBarChangeListener(new StickerSeekBarListener(MainActivity.this,editMode, v));
						  
					  photoEditDialog.dismiss();
					 }
					});

		// Scale-up image
		photoEditDialog.findViewById(R.id.zoom_in).setOnClickListener(new View.OnClickListener() {
					@Override
					 public void onClick(View view) {
		                   
						//SDK above available
						  if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
							  findViewById(R.id.stickerSeekbarLayout)
								.setVisibility(View.VISIBLE);
						  } else {
							  Toast.makeText(MainActivity.this, "This feature is not supported in your device"
									  , Toast.LENGTH_SHORT).show();
						  }
						  
						  // Zoom-in uses mode 11 with the same seek bar and shared panel.
						  editMode = 11;
						  SeekBar menuSeekBar = (SeekBar) findViewById(R.id.seekBar360);
							menuSeekBar
									.setOnSeekBarChangeListener(new StickerSeekBarListener(MainActivity.this,editMode, v));
						  
						  photoEditDialog.dismiss();
					 }
					});

		// Scale-down image
		photoEditDialog.findViewById(R.id.zoom_out).setOnClickListener(new View.OnClickListener() {
					@Override
					 public void onClick(View view) {
						//SDK above available
						  if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
							  findViewById(R.id.stickerSeekbarLayout)
								.setVisibility(View.VISIBLE);
						  } else {
							  Toast.makeText(MainActivity.this, "This feature is not supported in your device"
									  , Toast.LENGTH_SHORT).show();
						  }
						  
						  // Zoom-out uses mode 12; the dialog closes after the listener is
						  // attached.
						  editMode = 12;
						  SeekBar menuSeekBar = (SeekBar) findViewById(R.id.seekBar360);
							menuSeekBar
									.setOnSeekBarChangeListener(new StickerSeekBarListener(MainActivity.this,editMode, v));
						  
							photoEditDialog.dismiss();
					 }
					});

		photoEditDialog.show();
	}

	
	/*
	 * Renders a thumbnail preview for each filter button
	 */
	private void showEffectPreviews(Bitmap image) {
		// Scales and crops the source to a 60 by 60 thumbnail and fills all 21 preview buttons
		// with the same filters and arguments that EffectTask uses.
		ImageFilters fe = new ImageFilters();
		Bitmap thumbImage = ThumbnailUtils.extractThumbnail(image, 60, 60);
		smoothView.setImageBitmap(fe.smooth(thumbImage));
		gammaView.setImageBitmap(fe.gamma(thumbImage));
		grayscaleView.setImageBitmap(fe.grayscale(thumbImage));
		meanRemoveView.setImageBitmap(fe.meanRemoval(thumbImage));
		sepiaView.setImageBitmap(fe.applyToning(thumbImage, 1.5, 0.6, 0.12));
		sepiaBlueView.setImageBitmap(fe.applyToning(thumbImage, 1.2, 0.87, 2.1));
		tintView.setImageBitmap(fe.tint(thumbImage));
		roundCornerView.setImageBitmap(fe.roundCorner(thumbImage));
		embossView.setImageBitmap(fe.emboss(thumbImage));
		yellowShadeView.setImageBitmap(fe.shading(thumbImage,
				Color.YELLOW));
		cyanShadeView.setImageBitmap(fe.shading(thumbImage,
				Color.CYAN));
		sepiaGreenView.setImageBitmap(fe.applyToning(thumbImage, 0.88,
				2.45, 1.43));
		brightnessView.setImageBitmap(fe.brightness(thumbImage));
		saturationView.setImageBitmap(fe.saturation(thumbImage));
		contrastView.setImageBitmap(fe.contrast(thumbImage));
		invertView.setImageBitmap(fe.invert(thumbImage));
		greenShadeView.setImageBitmap(fe.shading(thumbImage,
				Color.GREEN));
		engraveView.setImageBitmap(fe.engrave(thumbImage));
		fleaView.setImageBitmap(fe.flea(thumbImage));
		blackView.setImageBitmap(fe.black(thumbImage));
		depth32View.setImageBitmap(fe.colorDepth32(thumbImage));

		// The thumbnail is recycled once every preview is set, so each preview must hold a bitmap
		// other than thumbImage itself.
		thumbImage.recycle();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// Resumes the ad view only if the controller created one.
		if (adManager.adView != null) {
			adManager.adView.resume();
		}
	}

	@Override
	public void onPause() {

		// The ad view is paused before super.onPause.
		if (adManager.adView != null) {
			adManager.adView.pause();
		}

		super.onPause();
	}
}
