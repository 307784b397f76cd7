/*
 * Checks two MyApp helpers outside any screen. validation_et returns true for a field holding only
 * whitespace and false once it holds any other character, and getTodayDate formats the current
 * date with the pattern it is given.
 */
package com.alsania.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MyAppTest {

	@Test
	public void blankFieldsAreEmptyAndDatesFollowThePattern() {
		// MyApp is built with new and never started, so these helpers need no activity lifecycle.
		MyApp app = new MyApp();
		EditText field = new EditText(RuntimeEnvironment.getApplication());
		field.setText(" \t ");
		assertTrue(app.validation_et(field));
		field.setText(" a ");
		assertFalse(app.validation_et(field));

		assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()),
				app.getTodayDate("dd-MM-yyyy"));
	}
}
