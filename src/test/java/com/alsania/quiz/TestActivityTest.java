/*
 * Plays quizzes end to end under Robolectric. Each test opens TestActivity from a menu row, ticks
 * options in its list, submits, reads the scorecard dialog and checks what ScoreDB recorded and
 * what GetAnswers shows. Quiz time passes only when the paused main looper is idled, which
 * advances the timer. Picks also pass through MyApp's static my_ans, which the answer screen reads
 * afterwards.
 */
package com.alsania.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alsania.learnandroidprogramming.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

	@Before
	public void runSavesAtOnce() {
		// MyAsync's empty background part runs on the calling thread; onPostExecute still
		// waits for the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Opens the quiz that a menu row starts. */
	private static TestActivity quiz(int row) {
		// Runs TestActivity on the intent the menu row's click started, so the level name arrives
		// exactly as it does in the app.
		return Launch.open(TestActivity.class, Launch.click(Launch.menu().get(), row));
	}

	/** Scrolls a question into view and clicks one of its options (0 = a ... 3 = d). */
	private static CheckBox tick(TestActivity quiz, int position, int option) {
		ListView list = quiz.main_list;
		// The list builds rows only near its selection, so it is scrolled and laid out again
		// before the box is looked up; without this pass a row off screen would have no views to
		// find.
		list.setSelection(position);
		list.measure(MeasureSpec.makeMeasureSpec(list.getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(list.getHeight(), MeasureSpec.EXACTLY));
		list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
		// Option ids follow position + 25 * option. For example, question 3, option c (2), is 3 +
		// 50 = 53.
		CheckBox box = (CheckBox) quiz.findViewById(position + 25 * option);
		box.performClick();
		return box;
	}

	private static int rightOption(TestActivity quiz, int position) {
		Model m = (Model) quiz.adapter.getItem(position);
		// Gives the index 0 to 3 of the option whose text equals the answer, or -1 if none does.
		return Arrays.asList(m.getOpa(), m.getOpb(), m.getOpc(), m.getOpd()).indexOf(m.getAnswer());
	}

	/**
	 * Submit shows the scorecard as a dialog, so the latest dialog is that scorecard.
	 */
	private static Dialog submit(TestActivity quiz) {
		quiz.findViewById(R.id.bt_submit).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private static void save(Dialog card, int button, String name) {
		((EditText) card.findViewById(R.id.et_name)).setText(name);
		card.findViewById(button).performClick();
		// Idling runs the main-thread work queued by the click, including the AsyncTask's
		// onPostExecute, before the test looks at ScoreDB or isFinishing.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void levelOneListsItsTwentyQuestionsNumbered() {
		TestActivity quiz = quiz(R.id.check_L1);
		// Level 1 holds 20 questions. The screen numbers them from 1 while the adapter counts from
		// 0.
		assertEquals(20, quiz.adapter.getCount());
		Model first = (Model) quiz.adapter.getItem(0);
		assertTrue(Arrays.asList(first.getOpa(), first.getOpb(), first.getOpc(), first.getOpd())
				.contains(first.getAnswer()));
		assertEquals("1) " + first.getQuestion(),
				((TextView) quiz.findViewById(R.id.tv_question)).getText().toString());
	}

	@Test
	public void tickingTheRightOptionScoresAndAnotherOptionClearsIt() {
		TestActivity quiz = quiz(R.id.check_L1);
		int right = rightOption(quiz, 0);
		CheckBox rightBox = tick(quiz, 0, right);
		assertEquals(1, quiz.myScore);
		// (right + 1) % 4 picks another option and wraps d back to a, so right = 3 gives 0.
		// Ticking it unchecks the right box and takes the point back. Ticking it again clears it
		// too, so my_ans holds nothing for row 0.
		tick(quiz, 0, (right + 1) % 4);
		assertFalse(rightBox.isChecked());
		assertEquals(0, quiz.myScore);
		tick(quiz, 0, (right + 1) % 4);
		assertEquals(0, quiz.myScore);
		assertNull(MyApp.my_ans.get(0));
	}

	@Test
	public void submitShowsScoreLevelAndTimeTakenAndAFailRecordsNothing() {
		TestActivity quiz = quiz(R.id.check_L1);
		// After 65 seconds on the looper clock, took_time reads 01:05 or close to it, hence the
		// 01:0 prefix. With no ticks the score is 0 of 20, so no level row is written.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
		Dialog card = submit(quiz);
		assertEquals("Better luck next time", text(card, R.id.tv_message));
		String info = text(card, R.id.tv_info);
		assertTrue(info, info.contains("Your Score : 0 of 20 Questions"));
		assertTrue(info, info.contains("Level : Level - 1"));
		assertTrue(info, info.contains("Time Taken " + quiz.took_time));
		assertTrue(quiz.took_time, quiz.took_time.startsWith("01:0"));
		assertTrue(Launch.scoreDb().getAllvalues().isEmpty());
	}

	@Test
	public void twelveRightCongratulatesAndRecordsTheLevel() {
		TestActivity quiz = quiz(R.id.check_L1);
		// Twelve right answers out of twenty are enough to pass, so Level - 1 is recorded as the
		// first level row.
		for (int position = 0; position < 12; position++) {
			tick(quiz, position, rightOption(quiz, position));
		}
		Dialog card = submit(quiz);
		assertEquals("Congratulations!! ", text(card, R.id.tv_message));
		assertEquals("Level - 1", Launch.scoreDb().getAllvalues().get(0).getValue());
	}

	@Test
	public void saveAndCloseNeedsANameThenSavesTheScoreAndCloses() {
		TestActivity quiz = quiz(R.id.check_L1);
		tick(quiz, 0, rightOption(quiz, 0));
		Dialog card = submit(quiz);
		// A name of only spaces counts as empty. The field gets its error, nothing is saved and
		// the quiz stays open.
		save(card, R.id.bt_save, "  ");
		assertEquals("Please Enter Name", ((EditText) card.findViewById(R.id.et_name)).getError());
		assertEquals(0, Launch.scoreDb().getScore().getCount());
		assertFalse(quiz.isFinishing());

		save(card, R.id.bt_save, "Ann");
		Cursor saved = Launch.scoreDb().getScore();
		assertEquals(1, saved.getCount());
		// The score column stores the count as text, 1 after one right tick, and the time column
		// stores took_time unchanged.
		assertEquals(Arrays.asList("Ann", "1", quiz.took_time, "Level - 1"), Arrays.asList(
				saved.getString(0), saved.getString(1), saved.getString(2), saved.getString(3)));
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void getAnswersSavesAndShowsTheRightAnswersWithTheWrongPick() {
		TestActivity quiz = quiz(R.id.check_L1);
		// The option after the right one is always wrong, so my_ans keeps a pick for row 0 and
		// none for row 1.
		int wrong = (rightOption(quiz, 0) + 1) % 4;
		String pick = tick(quiz, 0, wrong).getText().toString();
		Dialog card = submit(quiz);
		// Close also saves the score before finishing, then starts GetAnswers for the same level.
		save(card, R.id.bt_close, "Ann");
		assertEquals(1, Launch.scoreDb().getScore().getCount());
		assertTrue(quiz.isFinishing());

		Intent started = shadowOf(quiz).getNextStartedActivity();
		assertEquals("Level - 1", started.getStringExtra("plevel"));
		GetAnswers answers = Launch.open(GetAnswers.class, started);
		ListView list = (ListView) answers.findViewById(R.id.list_rows);
		Model first = (Model) quiz.adapter.getItem(0);
		Model second = (Model) quiz.adapter.getItem(1);
		assertEquals(20, list.getCount());
		assertEquals("1) " + first.getQuestion() + "\nAnswer : " + first.getAnswer()
				+ "\nYour Answer : " + pick, list.getItemAtPosition(0));
		assertEquals("2) " + second.getQuestion() + "\nAnswer : " + second.getAnswer(),
				list.getItemAtPosition(1));
	}

	@Test
	public void trueFalseListsTwentySevenWithOptionsCAndDHidden() {
		TestActivity quiz = quiz(R.id.check_LTF);
		// The true/false row passes level TF and lists 27 questions.
		assertEquals("TF", quiz.level);
		assertEquals(27, quiz.adapter.getCount());
		// The adapter gives the first row's options b, c and d the ids 25, 50 and 75.
		assertEquals(View.VISIBLE, quiz.findViewById(25).getVisibility());
		assertEquals(View.GONE, quiz.findViewById(50).getVisibility());
		assertEquals(View.GONE, quiz.findViewById(75).getVisibility());
	}

	@Test
	public void cancelStopsTheTimerSoNoScorecardOpensLater() {
		// The controller is kept so the screen can be paused, stopped and destroyed after Cancel.
		// Ten idle minutes must then bring up no scorecard, so Cancel has to stop the timer.
		ActivityController<TestActivity> screen = Robolectric.buildActivity(TestActivity.class,
				Launch.click(Launch.menu().get(), R.id.check_L1)).setup();
		screen.get().findViewById(R.id.bt_cancel).performClick();
		screen.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void timeUpOpensTheScorecardByItself() {
		TestActivity quiz = quiz(R.id.check_L1);
		// Ten minutes is the quiz's limit. When it runs out, the timer text reads Time up! and the
		// scorecard opens by itself showing 10:00, with no submit.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
		assertEquals("Time up!", quiz.textViewShowTime.getText().toString());
		Dialog card = ShadowDialog.getLatestDialog();
		assertTrue(card.isShowing());
		assertTrue(text(card, R.id.tv_info).contains("Time Taken 10:00"));
	}
}
