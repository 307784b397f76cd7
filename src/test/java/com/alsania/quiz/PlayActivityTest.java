/*
 * Drives the level menu, PlayActivity, under Robolectric. It opens from the launch intent with
 * lock icons on the levels, and level 2 opens only after a pass of level 1 is recorded. Level 1
 * opens through an info dialog, and each social icon starts a browser intent. Lock state comes
 * from the level rows in ScoreDB, which the menu reads again when it resumes, so a test adds a row
 * and then pauses and resumes the controller.
 */
package com.alsania.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;

import com.alsania.learnandroidprogramming.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

	/**
	 * Reads back, through Robolectric's shadow, the drawable resource id the ImageView was given,
	 * so tests compare R.drawable ids instead of pictures.
	 */
	private static int iconOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void menuOpensFromTheLaunchIntentWithLevelsLocked() {
		PlayActivity menu = Launch.menu().get();
		assertEquals(PlayActivity.class.getName(), menu.getIntent().getComponent().getClassName());
		assertEquals(R.drawable.lock_symbol, iconOf(menu.i2));
		assertEquals(R.drawable.lock_symbol, iconOf(menu.i10));
	}

	@Test
	public void infoOkStartsLevelOneAndCloseDismisses() {
		PlayActivity menu = Launch.menu().get();
		// The info row opens a dialog rather than an activity, so no intent is started. Close only
		// dismisses it, while Ok starts TestActivity for Level - 1.
		assertNull(Launch.click(menu, R.id.check_LInfo));
		Dialog info = ShadowDialog.getLatestDialog();
		info.findViewById(R.id.bt_close).performClick();
		assertFalse(info.isShowing());

		Launch.click(menu, R.id.check_LInfo);
		Button ok = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.bt_save);
		assertEquals(" Ok ", ok.getText().toString());
		ok.performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(TestActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("Level - 1", started.getStringExtra("plevel"));
	}

	@Test
	public void levelTwoOpensOnlyOnceLevelOneIsRecorded() {
		ActivityController<PlayActivity> controller = Launch.menu();
		PlayActivity menu = controller.get();
		assertNull(Launch.click(menu, R.id.check_L2));
		// The toast text must match exactly, including the double spaces and the trailing space.
		assertEquals("Get pass Level - 1  to unlock Level - 2  ", ShadowToast.getTextOfLatestToast());

		Launch.scoreDb().addLevel("Level - 1");
		// The menu reads the level rows again on resume, which turns level 2's icon to unlocked
		// while level 3 stays locked.
		controller.pause().resume();
		assertEquals(R.drawable.unlock_symbol, iconOf(menu.i2));
		assertEquals(R.drawable.lock_symbol, iconOf(menu.i3));
		Intent started = Launch.click(menu, R.id.check_L2);
		assertEquals("Level - 2", started.getStringExtra("plevel"));
		assertEquals(3, started.getIntExtra("toSetIcon", 0));
	}

	@Test
	public void socialIconsOpenTheirAddresses() {
		PlayActivity menu = Launch.menu().get();
		int[] icons = { R.id.fb_link, R.id.gplus_link, R.id.twitter_link };
		String[] addresses = { "http://www.facebook.com/examplestudio",
				"https://plus.google.com/000000000000000000000",
				"https://www.twitter.com/examplestudio" };
		// getNextStartedActivity takes each intent off the queue, so every click's own ACTION_VIEW
		// intent is the one checked against its address.
		for (int i = 0; i < icons.length; i++) {
			Intent started = Launch.click(menu, icons[i]);
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(addresses[i], started.getDataString());
		}
	}
}
