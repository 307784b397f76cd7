/*
 * Builds a read-only review of one finished quiz and shows it in a plain ListView. It loads the
 * questions of the level named in the plevel extra and turns each into one text row. A row holds
 * the question's number, its right answer and, when MyApp's shared my_ans holds a pick for that
 * position, the user's answer.
 */
package com.alsania.quiz;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alsania.learnandroidprogramming.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Lists each question of the level in the "plevel" extra with its right answer, and the option
 * the user wrongly picked there, as TestActivity left it in my_ans.
 */
public class GetAnswers extends MyApp {

	ListView list_answers;
	DatabaseHandler db;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.list_screen);
		list_answers = (ListView) findViewById(R.id.list_rows);

		// createDataBase runs before any query; an IOException is only printed, and the query
		// below still runs.
		db = new DatabaseHandler(this);
		try {
			db.createDataBase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		ArrayList<Model> model = db.getChildlist(getIntent().getStringExtra("plevel"));

		ArrayList<String> answers = new ArrayList<String>();
		for (int position = 0; position < model.size(); position++) {
			String row = (position + 1) + ") " + model.get(position).getQuestion()
					+ "\nAnswer : " + model.get(position).getAnswer();
			// my_ans is read by 0-based position while rows are numbered from 1, so picks line up
			// only if getChildlist returns the questions in the same order the quiz showed them.
			if (my_ans.get(position) != null) {
				row += "\nYour Answer : " + my_ans.get(position);
			}
			answers.add(row);
		}

		list_answers.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, answers));
	}
}
