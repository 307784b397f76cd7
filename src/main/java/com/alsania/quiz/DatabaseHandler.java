/*
 * Holds the quiz question file and reads questions out of it. The constructor must run first,
 * because it fills the static DB_PATH that checkDataBase, copyDataBase and openDataBase all build
 * their file path from. getChildlist queries the copied file through the helper's own readable
 * connection. onCreate and onUpgrade do nothing, so the schema and rows come only from the shipped
 * asset.
 */
package com.alsania.quiz;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/*
 * Ships a database that is already populated with data in the
 * assets folder and copies it into the app's database folder
 * the first time createDataBase() is called.
 */

public class DatabaseHandler extends SQLiteOpenHelper {

	private static String DB_PATH = "";
	private static final String DATABASE_NAME="quizroid";
	private SQLiteDatabase mDataBase;
	private final Context mContext;
	private static String TAG = "DataBaseHelper";

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, 1);
		// getParent gives the database folder, and the trailing slash lets later code append
		// DATABASE_NAME directly.
		DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
		this.mContext = context;
	}

	public void createDataBase() throws IOException {
		boolean mDataBaseExist = checkDataBase();
		if (!mDataBaseExist) {
			// Opening and closing once makes the helper create the database file and its folder,
			// so the FileOutputStream in copyDataBase has somewhere to write; the copy then
			// overwrites that empty file.
			this.getReadableDatabase();
			this.close();
			try {

				copyDataBase();

				Log.e(TAG, "createDatabase database created");
			} catch (IOException mIOException) {
				// Any copy failure is rethrown as an unchecked Error, so callers never receive the
				// IOException this method declares.
				throw new Error("ErrorCopyingDataBase");
			}
		}
	}

	private boolean checkDataBase() {

		File dbFile = new File(DB_PATH + DATABASE_NAME);
		return dbFile.exists();
	}

	private void copyDataBase() throws IOException {
		InputStream mInput = mContext.getAssets().open(DATABASE_NAME);
		String outFileName = DB_PATH + DATABASE_NAME;
		OutputStream mOutput = new FileOutputStream(outFileName);
		byte[] mBuffer = new byte[1024];
		int mLength;
		try {
			// read returns -1 at end of stream, which ends the loop; a 2500-byte asset is written
			// as 1024, 1024 and then 452 bytes.
			while ((mLength = mInput.read(mBuffer)) > 0) {
				mOutput.write(mBuffer, 0, mLength);
			}
			mOutput.flush();
		} finally {
			mOutput.close();
			mInput.close();
		}
	}

	public boolean openDataBase() throws SQLException {
		String mPath = DB_PATH + DATABASE_NAME;
		mDataBase = SQLiteDatabase.openDatabase(mPath, null,
				SQLiteDatabase.CREATE_IF_NECESSARY);
		return mDataBase != null;
	}

	@Override
	public synchronized void close() {
		if (mDataBase != null)
			mDataBase.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Returns one Model per row whose KEY_LEVEL equals p_level, in cursor order; a level with no
	 * rows gives an empty list.
	 */
	public ArrayList<Model> getChildlist(String p_level) {
		ArrayList<Model> map = new ArrayList<Model>();
		String selectTable = "select KEY_QUESTION,KEY_OPA,KEY_OPB,KEY_OPC,KEY_OPD,KEY_ANSWER"
				+ " from QUIZ_ANDROID where KEY_LEVEL =? ;";
		Cursor cursor = this.getReadableDatabase().rawQuery(selectTable, new String[] { p_level });
		if (cursor.moveToFirst()) {
			do {
				map.add(new Model(cursor.getString(cursor
						.getColumnIndex("KEY_QUESTION")), cursor
						.getString(cursor.getColumnIndex("KEY_OPA")),
						cursor.getString(cursor.getColumnIndex("KEY_OPB")),
						cursor.getString(cursor.getColumnIndex("KEY_OPC")),
						cursor.getString(cursor.getColumnIndex("KEY_OPD")),
						cursor.getString(cursor.getColumnIndex("KEY_ANSWER"))));
			} while (cursor.moveToNext());
		}
		cursor.close();
		return map;
	}

}
