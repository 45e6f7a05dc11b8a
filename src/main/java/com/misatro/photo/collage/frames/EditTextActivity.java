/*
 * Lets the user type text and pick its size, colour and font, then hands those choices back to the
 * calling activity as extras on a result intent. Every button click goes through the single
 * onClick switch. The size, font and colour handlers apply the choice to the EditText at once and
 * also record it in fields that the OK handler reads. The banner held by adController gets the
 * activity's resume, pause and destroy calls.
 */
package com.misatro.photo.collage.frames;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class EditTextActivity extends Activity implements OnClickListener {

	private com.misatro.photo.collage.frames.ads.AdController adController;

	EditText editText;

	/**
	 * Static, so a colour picked earlier stays set for later instances in the same process, and OK
	 * sends it even when no colour was picked this time.
	 */
	static int textColor = Color.BLACK;
	static int textSize = 20;

	/**
	 * Stays 0 until a font button is clicked; after that it is 1 to 6, for impact, georgia,
	 * cooprblk, gabriola, lucida and century in that order.
	 */
	int typefaceIndex;

	String text;

	private Typeface typeface;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_text_activity);
		adController=new com.misatro.photo.collage.frames.ads.AdController(this);

		editText = (EditText) findViewById(R.id.edittext);

		findViewById(R.id.textsize1).setOnClickListener(this);
		findViewById(R.id.textsize2).setOnClickListener(this);
		findViewById(R.id.textsize3).setOnClickListener(this);

		findViewById(R.id.btn_ok).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);

		findViewById(R.id.btn_color_picker).setOnClickListener(this);

		findViewById(R.id.btn_ok).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);

		findViewById(R.id.impact).setOnClickListener(this);
		findViewById(R.id.georgia).setOnClickListener(this);
		findViewById(R.id.cooprblk).setOnClickListener(this);
		findViewById(R.id.gabriola).setOnClickListener(this);
		findViewById(R.id.lucida).setOnClickListener(this);
		findViewById(R.id.century).setOnClickListener(this);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textsize1:
			editText.setTextSize(15);
			textSize = 15;
			break;
		case R.id.textsize2:
			editText.setTextSize(20);
			textSize = 20;
			break;
		case R.id.textsize3:
			editText.setTextSize(30);
			textSize = 30;
			break;

		case R.id.btn_color_picker:
			// The picker always opens on blue, not on the current textColor; cancelling it leaves
			// the colour as it was.
			AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.BLUE,
					new OnAmbilWarnaListener() {
						@Override
						public void onOk(AmbilWarnaDialog dialog,
								int color) {
							textColor = color;
							editText.setTextColor(textColor);
						}

						@Override
						public void onCancel(AmbilWarnaDialog dialog) {

						}
					});
			dialog.show();
			break;

		case R.id.impact:
			// Each font click loads the typeface from assets again rather than reusing an earlier
			// one.
			typeface = Typeface.createFromAsset(getAssets(),
					"fonts/impact.ttf");
			editText.setTypeface(typeface);
			typefaceIndex = 1;
			break;

		case R.id.georgia:
			typeface = Typeface.createFromAsset(getAssets(),
					"fonts/georgia.ttf");
			editText.setTypeface(typeface);
			typefaceIndex = 2;
			break;

		case R.id.cooprblk:
			typeface = Typeface.createFromAsset(getAssets(),
					"fonts/cooprblk.ttf");
			editText.setTypeface(typeface);
			typefaceIndex = 3;
			break;

		case R.id.gabriola:
			typeface = Typeface.createFromAsset(getAssets(),
					"fonts/gabriola.ttf");
			editText.setTypeface(typeface);
			typefaceIndex = 4;
			break;

		case R.id.lucida:
			typeface = Typeface.createFromAsset(getAssets(),
					"fonts/lucida.ttf");
			editText.setTypeface(typeface);
			typefaceIndex = 5;
			break;

		case R.id.century:
			typeface = Typeface.createFromAsset(getAssets(),
					"fonts/century.ttf");
			editText.setTypeface(typeface);
			typefaceIndex = 6;
			break;

		case R.id.btn_ok:

			text = editText.getText().toString();

			Intent intent = new Intent();

			intent.putExtra("text", text);
			// getTextSize returns pixels as a float, so this extra is not the 15, 20 or 30 sp
			// passed to setTextSize and not the static textSize field.
			intent.putExtra("textSize", editText.getTextSize());
			intent.putExtra("textTypeface", typefaceIndex);
			intent.putExtra("textColor", textColor);

			setResult(RESULT_OK, intent);
			finish();

			break;

		case R.id.btn_cancel:
			// No setResult is called here, so the caller receives RESULT_CANCELED and no extras.
			finish();
			break;
		}
	}
	@Override
	  protected void onResume()
	  {
	    super.onResume();
	    // adView may be null, so the banner only gets lifecycle calls when it exists; pause and
	    // destroy run before the super call.
	    if(adController.adView!=null)
	    	adController.adView.resume();
	  }
	  
	  @Override
	  public void onPause()
	  {
	    if(adController.adView!=null)
	    	adController.adView.pause();
	    super.onPause();
	  }
	  
	  @Override
	  protected void onDestroy()
	  {
	    if(adController.adView!=null)
	    	adController.adView.destroy();
	    super.onDestroy();
	  }
}
