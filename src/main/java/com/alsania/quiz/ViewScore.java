/*
 * Reads every saved score from ScoreDB once, in onCreate, and shows each as a four-line text row.
 * The database is opened before getScore and closed once the cursor has been read, so the list
 * keeps only the strings. Columns are read by index: 0 is the name, 1 the score, 2 the time taken
 * and 3 the level.
 */
package com.alsania.quiz;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alsania.learnandroidprogramming.R;

import java.util.ArrayList;

/**
 * Lists every score saved through ScoreDB: name, score, time taken and level, one row each.
 */
public class ViewScore extends Activity {

	ListView list_score;
	ScoreDB mydb;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.list_screen);
		list_score = (ListView) findViewById(R.id.list_rows);

		ArrayList<String> scores = new ArrayList<String>();
		mydb = new ScoreDB(this);
		mydb.open();
		// getScore leaves the cursor on its first row when there is one.
		Cursor c = mydb.getScore();
		// The count check is needed because of the do-while: on an empty table the first getString
		// would run on a cursor that has no row.
		if (c.getCount() > 0) {
			do {
				scores.add("Name : " + c.getString(0) + "\nScore : " + c.getString(1)
						+ "\nTime Taken : " + c.getString(2) + "\nLevel : " + c.getString(3));
			} while (c.moveToNext());
		}
		c.close();
		mydb.close();

		list_score.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, scores));
	}
}
