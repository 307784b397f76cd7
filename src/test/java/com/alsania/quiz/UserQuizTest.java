/*
 * Checks the form that sends a user's own question by email. A blank field gets its own error,
 * filled fields get none, and nothing is sent. Once all fields are filled, submit opens a chooser
 * over an ACTION_SEND intent and finishes the form. The mail body lists the fields in a fixed
 * order with tab-separated labels and ends with a sign-off line.
 */
package com.alsania.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.alsania.learnandroidprogramming.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserQuizTest {

	private static UserQuiz form() {
		return Launch.open(UserQuiz.class, Launch.click(Launch.menu().get(), R.id.check_LMyQ));
	}

	private static EditText fill(UserQuiz form, int id, String text) {
		EditText field = (EditText) form.findViewById(id);
		field.setText(text);
		return field;
	}

	/**
	 * Fills all six fields, so a test can blank a single one and see its error alone.
	 */
	private static void fillAll(UserQuiz form) {
		fill(form, R.id.et_uname, "Ann");
		fill(form, R.id.et_uquestion, "Which class starts a screen?");
		fill(form, R.id.et_uanswer, "Activity");
		fill(form, R.id.et_uoptb, "Service");
		fill(form, R.id.et_uoptc, "Intent");
		fill(form, R.id.et_uoptd, "View");
	}

	@Test
	public void anEmptyFieldShowsItsErrorAndSendsNothing() {
		UserQuiz form = form();
		fillAll(form);
		EditText optionC = fill(form, R.id.et_uoptc, "   ");
		// Whitespace counts as empty, as with validation_et; the click returns null because no
		// activity was started.
		assertNull(Launch.click(form, R.id.bt_usubmit));
		assertEquals("Please Enter Option C", optionC.getError());
		assertNull(((EditText) form.findViewById(R.id.et_uname)).getError());
		assertFalse(form.isFinishing());

		// Close finishes the form without sending anything.
		form.findViewById(R.id.bt_uclose).performClick();
		assertTrue(form.isFinishing());
	}

	@Test
	public void allFieldsFilledOpenTheEmailChooserAndCloseTheForm() {
		UserQuiz form = form();
		fillAll(form);
		Intent chooser = Launch.click(form, R.id.bt_usubmit);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the mail intent in EXTRA_INTENT; the type message/rfc822 limits the
		// choice to email apps.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		// This is the exact body, with its labels, tabs and newlines, so any change to the form's
		// text layout must change this string too.
		assertEquals(" Name : \tAnn\nQuestion\t: \tWhich class starts a screen?\n"
				+ "Answer\t: \tActivity\noption B\t: \tService\noption C\t: \tIntent\n"
				+ "option D\t: \tView\n\n - sent from Learn Android: Easy Tutorials",
				mail.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(form.isFinishing());
	}
}
