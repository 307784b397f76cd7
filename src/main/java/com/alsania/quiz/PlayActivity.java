/*
 * Level-selection screen of the quiz: it reads completed levels from ScoreDB into the text field
 * log, shows an unlock icon for each level after a completed one, and starts TestActivity with the
 * chosen level name when that level is open. Level 1 and the true/false mode are always open;
 * level n+1 opens only when log contains "Level - n", otherwise a toast names the level to pass.
 * Other tiles open the score list, the user quiz screen, an info dialog or social profile pages,
 * and an ad banner follows the activity lifecycle through onResume, onPause and onDestroy.
 */
package com.alsania.quiz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alsania.learnandroidprogramming.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PlayActivity extends Activity implements View.OnClickListener {
	ImageView i1, i2, i3, i4, i5, i6, i7, i8, i9, i10;
	ScoreDB mydb;
	static int viewNumber = 1;
	RelativeLayout info, tf, score, lv1, lv2, lv3, lv4, lv5, lv6, lv7, lv8,
			lv9, lv10, myQ;
	Intent iq;
	ImageView fb_link, gplus_link, twitter_link;
	Context context;
	/**
	 * Grows with every getLog call, because each call appends all columns of the current rows to
	 * the existing text and nothing clears it; the unlock checks only test for substrings, so
	 * repeated text does not change their outcome.
	 */
	String log = "";
	String[] str;
	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_play);
		// context must be set before getLog runs on the next line, since getLog builds its ScoreDB
		// from it.
		context = getBaseContext();

		getLog();

		info = (RelativeLayout) findViewById(R.id.check_LInfo);
		tf = (RelativeLayout) findViewById(R.id.check_LTF);
		score = (RelativeLayout) findViewById(R.id.check_LScore);
		lv1 = (RelativeLayout) findViewById(R.id.check_L1);
		lv2 = (RelativeLayout) findViewById(R.id.check_L2);
		lv3 = (RelativeLayout) findViewById(R.id.check_L3);
		lv4 = (RelativeLayout) findViewById(R.id.check_L4);
		lv5 = (RelativeLayout) findViewById(R.id.check_L5);
		lv6 = (RelativeLayout) findViewById(R.id.check_L6);
		lv7 = (RelativeLayout) findViewById(R.id.check_L7);
		lv8 = (RelativeLayout) findViewById(R.id.check_L8);
		lv9 = (RelativeLayout) findViewById(R.id.check_L9);
		lv10 = (RelativeLayout) findViewById(R.id.check_L10);
		myQ = (RelativeLayout) findViewById(R.id.check_LMyQ);
		i1 = (ImageView) findViewById(R.id.i1);
		i2 = (ImageView) findViewById(R.id.i2);
		i3 = (ImageView) findViewById(R.id.i3);
		i4 = (ImageView) findViewById(R.id.i4);
		i5 = (ImageView) findViewById(R.id.i5);
		i6 = (ImageView) findViewById(R.id.i6);
		i7 = (ImageView) findViewById(R.id.i7);
		i8 = (ImageView) findViewById(R.id.i8);
		i9 = (ImageView) findViewById(R.id.i9);
		i10 = (ImageView) findViewById(R.id.i10);

		// Create an ad.
		mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		fb_link = (ImageView) findViewById(R.id.fb_link);
		gplus_link = (ImageView) findViewById(R.id.gplus_link);
		twitter_link = (ImageView) findViewById(R.id.twitter_link);

		// Each of the three social icons opens its profile address in whatever app handles
		// ACTION_VIEW for that link.
		fb_link.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Uri uri = Uri.parse("http://www.facebook.com/examplestudio");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);

			}
		});

		gplus_link.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Uri uri = Uri
						.parse("https://plus.google.com/000000000000000000000");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);

			}
		});
		twitter_link.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Uri uri = Uri.parse("https://www.twitter.com/examplestudio");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);

			}
		});

		// Every tile shares this activity's onClick, which switches on the clicked view's id.
		info.setOnClickListener(this);
		tf.setOnClickListener(this);
		score.setOnClickListener(this);
		lv1.setOnClickListener(this);
		lv2.setOnClickListener(this);
		lv3.setOnClickListener(this);
		lv4.setOnClickListener(this);
		lv5.setOnClickListener(this);
		lv6.setOnClickListener(this);
		lv7.setOnClickListener(this);
		lv8.setOnClickListener(this);
		lv9.setOnClickListener(this);
		lv10.setOnClickListener(this);
		myQ.setOnClickListener(this);
	}

	/**
	 * Opens ScoreDB, walks every row of getLevel and concatenates each column's string onto log,
	 * logging the running text after each column, then closes the cursor and the database.
	 */
	private void getLog() {

		mydb = new ScoreDB(context);
		mydb.open();

		Cursor c = mydb.getLevel();
		int rows = c.getCount();
		int cols = c.getColumnCount();

		if (c.moveToFirst()) {
			// The loop is driven by the row count rather than by moveToNext's result, so each row
			// is read once after moveToFirst.
			for (int i = 0; i < rows; i++) {
				for (int j = 0; j < cols; j++) {
					log = log.concat(c.getString(j));
					Log.i("My Level", log);
				}
				c.moveToNext();
			}
		}
		c.close();
		mydb.close();
	}

	@Override
	public void onClick(View v) {
		// A new intent is built on every click, so extras from an earlier tile never carry over.
		iq = new Intent(PlayActivity.this, TestActivity.class);
		switch (v.getId()) {

		case R.id.check_LInfo:

			alertMessageDialog();

			break;
		case R.id.check_LTF:
			// True/false mode has no unlock check and sends no toSetIcon extra.
			iq.putExtra("plevel", "TF");
			startActivity(iq);
			break;
		case R.id.check_LScore:
			Intent iscore = new Intent(PlayActivity.this, ViewScore.class);
			// CLEAR_TOP removes activities above an existing ViewScore in the task instead of
			// stacking a second one.
			iscore.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(iscore);
			break;
		case R.id.check_L1:
			// Level 1 is always playable; toSetIcon carries the number of the level that passing
			// this one unlocks, here 2.
			iq.putExtra("plevel", "Level - 1");
			iq.putExtra("toSetIcon", 2);
			startActivity(iq);
			break;
		case R.id.check_L2:
			// Reloading first lets a level passed since the screen opened count at once. The check
			// is a substring test, so any stored text containing "Level - 1", such as "Level -
			// 10", also satisfies it.
			getLog();
			if (log.contains("Level - 1")) {
				iq.putExtra("plevel", "Level - 2");
				iq.putExtra("toSetIcon", 3);
				startActivity(iq);
			} else
				Toast.makeText(context, "Get pass Level - 1  to unlock Level - 2  ", Toast.LENGTH_LONG).show();
			break;
		case R.id.check_L3:
			getLog();
			if (log.contains("Level - 2")) {
				iq.putExtra("plevel", "Level - 3");
				iq.putExtra("toSetIcon", 4);
				startActivity(iq);
			} else {
				getLog();
				Toast.makeText(context, "Get pass Level - 2  to unlock Level - 3  ", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.check_L4:
			getLog();
			if (log.contains("Level - 3")) {
				iq.putExtra("plevel", "Level - 4");
				iq.putExtra("toSetIcon", 5);
				startActivity(iq);
			} else
				Toast.makeText(context, "Get pass Level - 3  to unlock Level - 4  ", Toast.LENGTH_LONG).show();
			break;
		case R.id.check_L5:
			getLog();
			if (log.contains("Level - 4")) {
				iq.putExtra("plevel", "Level - 5");
				iq.putExtra("toSetIcon", 6);
				startActivity(iq);
			} else
				Toast.makeText(context, "Get pass Level - 4  to unlock Level - 5  ", Toast.LENGTH_LONG).show();
			break;
		case R.id.check_L6:
			getLog();
			if (log.contains("Level - 5")) {
				iq.putExtra("plevel", "Level - 6");
				iq.putExtra("toSetIcon", 7);
				startActivity(iq);
			} else
				Toast.makeText(context, "Get pass Level - 5  to unlock Level - 6  ", Toast.LENGTH_LONG).show();
			break;
		case R.id.check_L7:
			getLog();
			if (log.contains("Level - 6")) {
				iq.putExtra("plevel", "Level - 7");
				iq.putExtra("toSetIcon", 8);
				startActivity(iq);
			} else
				Toast.makeText(context, "Get pass Level - 6  to unlock Level - 7  ", Toast.LENGTH_LONG).show();
			break;
		case R.id.check_L8:
			getLog();
			if (log.contains("Level - 7")) {
				iq.putExtra("plevel", "Level - 8");
				iq.putExtra("toSetIcon", 9);
				startActivity(iq);
			} else
				Toast.makeText(context, "Get pass Level - 7  to unlock Level - 8  ", Toast.LENGTH_LONG).show();
			break;
		case R.id.check_L9:
			getLog();
			if (log.contains("Level - 8")) {
				iq.putExtra("plevel", "Level - 9");
				iq.putExtra("toSetIcon", 10);
				startActivity(iq);
			} else
				Toast.makeText(context, "Get pass Level - 8  to unlock Level - 9 ", Toast.LENGTH_LONG).show();
			break;
		case R.id.check_L10:
			getLog();
			if (log.contains("Level - 9")) {
				// Level 10 sends no toSetIcon extra, as no level follows it.
				iq.putExtra("plevel", "Level - 10");
				startActivity(iq);
			} else
				Toast.makeText(context, "Get pass Level - 9  to unlock Level - 10 ", Toast.LENGTH_LONG).show();
			break;
		case R.id.check_LMyQ:
			Intent userQuiz = new Intent(PlayActivity.this, UserQuiz.class);
			startActivity(userQuiz);
			break;
		}

	}

	// for alerting the ui
	public void alertMessageDialog() {

		// Reuses the scorecard dialog layout, hiding the name field and the message line and
		// turning the save button into an Ok button.
		final Dialog myDialog = new Dialog(PlayActivity.this);
		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setContentView(R.layout.scorecard_dialog);
		myDialog.setCancelable(true);

		Button bt_save = (Button) myDialog.findViewById(R.id.bt_save);
		bt_save.setText(" Ok ");
		Button bt_close = (Button) myDialog.findViewById(R.id.bt_close);
		bt_close.setText("Close");
		EditText et_name = (EditText) myDialog.findViewById(R.id.et_name);
		et_name.setVisibility(View.GONE);
		TextView tv_info = (TextView) myDialog.findViewById(R.id.tv_info);
		TextView tv_title = (TextView) myDialog.findViewById(R.id.tv_title);
		TextView tv_msg = (TextView) myDialog.findViewById(R.id.tv_message);
		tv_msg.setVisibility(View.GONE);
		tv_title.setText("Instruction and Info");
		tv_info.setTextSize(16);
		tv_info.setGravity(Gravity.LEFT);

		String msg_head = " <b>*</b>Lots Of Multiple Choice Questions and Answers";
		String msg_1 = "<b>*</b>Number fo Questions Per Level :  20";
		String msg_2 = " <b>*</b>Time Alloted Per Level : 10 Minutes";
		String msg_3 = " <b>*</b>Each Question Carry : 1 Mark";
		String msg_4 = " <b>*12 Marks</b> Necessery to Pass a Level and to <b>Unlock Next level</b>";
		String msg_5 = " <b>*</b>Test Will be Submitted Automatically if the Time Expired. ";

		// Html.fromHtml renders the bold markers and turns the br tags into line breaks, giving
		// one bullet line per message with blank lines between them.
		tv_info.setText(Html.fromHtml(msg_head + "<br><br>" + msg_1 + "</br>"
				+ "<br><br>" + msg_2 + "</br>" + "<br><br>" + msg_3 + "</br>"
				+ "<br><br>" + msg_4 + "</br>" + "<br><br>" + msg_5 + "</br>"));

		bt_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Ok starts Level 1 directly, without the toSetIcon extra that the level tile
				// sends, and dismisses the dialog after launching.
				Intent in = new Intent(PlayActivity.this, TestActivity.class);
				in.putExtra("plevel", "Level - 1");
				in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(in);

				myDialog.dismiss();
			}
		});

		bt_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				myDialog.dismiss();
			}
		});
		myDialog.show();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading the log here makes the icons reflect levels recorded while this screen was
		// hidden.
		getLog();
		// Icon i(n+1) gets the unlock image when log contains "Level - n"; i1 is never changed,
		// and nothing here sets an icon back to locked.
		if (log.contains("Level - 1")) {
			i2.setImageResource(R.drawable.unlock_symbol);
		}
		if (log.contains("Level - 2")) {
			i3.setImageResource(R.drawable.unlock_symbol);
		}
		if (log.contains("Level - 3")) {
			i4.setImageResource(R.drawable.unlock_symbol);
		}
		if (log.contains("Level - 4")) {
			i5.setImageResource(R.drawable.unlock_symbol);
		}
		if (log.contains("Level - 5")) {
			i6.setImageResource(R.drawable.unlock_symbol);
		}
		if (log.contains("Level - 6")) {
			i7.setImageResource(R.drawable.unlock_symbol);
		}
		if (log.contains("Level - 7")) {
			i8.setImageResource(R.drawable.unlock_symbol);
		}
		if (log.contains("Level - 8")) {
			i9.setImageResource(R.drawable.unlock_symbol);
		}
		if (log.contains("Level - 9")) {
			i10.setImageResource(R.drawable.unlock_symbol);
		}
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	@Override
	public void onPause() {
		// The ad is paused before the superclass call here and destroyed before it in onDestroy,
		// mirroring the resume in onResume; each call is skipped when the view is null.
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	/** Called before the activity is destroyed. */
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		if (mAdView != null) {
			mAdView.destroy();
		}
		super.onDestroy();
	}
}
