/*
 * Covers ScoreDB both through its own calls and through the score screen. Saved scores come back
 * in insertion order as the four-line rows ViewScore builds. Level rows can be listed, updated,
 * deleted by id and wiped with DeleteDB. Each test starts from an empty database, which the first
 * assertion of the score test relies on.
 */
package com.alsania.quiz;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.alsania.learnandroidprogramming.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScoreDBTest {

	/**
	 * Reaches the score screen through the menu's score row and returns its ListView. It is called
	 * again after saving, so a fresh activity reads the new rows.
	 */
	private static ListView scoresScreen() {
		ViewScore scores = Launch.open(ViewScore.class,
				Launch.click(Launch.menu().get(), R.id.check_LScore));
		return (ListView) scores.findViewById(R.id.list_rows);
	}

	@Test
	public void scoresRowListsEverySavedScore() {
		assertEquals(0, scoresScreen().getCount());

		ScoreDB db = Launch.scoreDb();
		db.addScore("Ann", "15", "03:10", "Level - 1");
		db.addScore("Bob", "9", "10:00", "TF");
		ListView list = scoresScreen();
		assertEquals(2, list.getCount());
		assertEquals("Name : Ann\nScore : 15\nTime Taken : 03:10\nLevel : Level - 1",
				list.getItemAtPosition(0));
		assertEquals("Name : Bob\nScore : 9\nTime Taken : 10:00\nLevel : TF",
				list.getItemAtPosition(1));
	}

	@Test
	public void levelRowsAreListedUpdatedDeletedAndEmptied() {
		ScoreDB db = Launch.scoreDb();
		db.addLevel("Level - 1");
		db.addLevel("Level - 2");
		db.addScore("Ann", "15", "03:10", "Level - 1");
		List<Level> levels = db.getAllvalues();
		assertEquals(2, levels.size());
		assertEquals("Level - 2", levels.get(1).getValue());

		Level second = levels.get(1);
		second.setValue("Level - 3");
		// update reports one changed row and keeps the id, so after the first row is deleted the
		// listing holds the second row's id with its new value.
		assertEquals(1, db.update(second));
		db.deleteRow(levels.get(0).getId());
		levels = db.getAllvalues();
		assertEquals(1, levels.size());
		assertEquals(second.getId(), levels.get(0).getId());
		assertEquals("Level - 3", levels.get(0).getValue());

		// DeleteDB empties both the level rows and the scores, as the two zero counts show.
		db.DeleteDB();
		assertEquals(0, db.getAllvalues().size());
		assertEquals(0, db.getScore().getCount());
	}
}
