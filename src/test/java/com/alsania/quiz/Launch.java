/*
 * Helpers that reach each screen the way a user would. menu() builds PlayActivity from the
 * package's launch intent, click() taps a view and returns the intent it started, and open() runs
 * that intent's activity to resumed. Tests chain them, as open(X, click(menu().get(), id)).
 */
package com.alsania.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts screens the way the app reaches them: the menu from the launch intent, the rest by clicks. */
final class Launch {

	/**
	 * Returns the controller rather than the activity, so a test can pause and resume the menu.
	 */
	static ActivityController<PlayActivity> menu() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(PlayActivity.class, launch).setup();
	}

	/** Clicks a view and returns the intent of the activity that the click started, or null. */
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Opens ScoreDB on the application context, the same database the screens read, so rows added
	 * here appear in them.
	 */
	static ScoreDB scoreDb() {
		return new ScoreDB(RuntimeEnvironment.getApplication()).open();
	}
}
