/*
 * Activity base that loads the default shared preferences and a ScoreDB in onCreate, and offers a
 * date-format helper and an empty-field check; my_ans is static, so one map is shared by every
 * instance.
 */
package com.alsania.quiz;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseArray;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyApp extends Activity {

	public static SparseArray<String> my_ans = new SparseArray<String>();
	
	public SharedPreferences preferences;
	ScoreDB mydb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
		mydb = new ScoreDB(this);
	}

	// used to get the date
	@SuppressLint("SimpleDateFormat")
	public String getTodayDate(String format) {

		SimpleDateFormat date = new SimpleDateFormat(format);
		return date.format(new Date());
	}

	// Returns true if the field is empty
	public boolean validation_et(EditText et) {

		// Trimming first means a field holding only spaces, such as "   ", has length 0 and counts
		// as empty.
		return et.getText().toString().trim().length() == 0;
	}



}
