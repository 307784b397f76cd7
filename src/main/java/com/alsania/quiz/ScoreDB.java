/*
 * Stores quiz results in a local SQLite database with two tables: PersonScore rows hold a name,
 * score, time and level, all as text, and PersonLevel rows hold one level string each. The nested
 * helper creates both tables on first use and rebuilds them empty when the version number rises.
 * open() must run before any other call, because it builds the helper that every later method
 * reaches the database through. Reads hand back cursors or Level objects, and both delete methods
 * close the database they used.
 */
package com.alsania.quiz;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ScoreDB {
	public static final String KEY_ROWID = "id";
	public static final String KEY_NAME = "pname";
	public static final String KEY_PSCORE = "pscore";
	public static final String KEY_PTIME = "ptime";
	public static final String KEY_PLEVEL = "plevel";
	public static final String KEY_MYLEVEL = "myleve";
    public static final String DATABASE_NAME ="quizroidscore";
    private static final String DATABASE_SCORE_TABLE ="PersonScore";
    private static final String DATABASE_LEVEL_TABLE ="PersonLevel";
    /**
     * Raising this value makes onUpgrade drop both tables, so every saved score and level is lost.
     */
    private static final int DATABASE_VERSION = 1;
	
    private final Context ourContext;
	private DbHelper ourHelper;
	 /**
	  * Set by open() and reassigned from the helper by most methods; addScore uses it as it
	  * stands, so it needs open() to have run since the last close.
	  */
	 private SQLiteDatabase ourDatabase;
	
	private static class DbHelper extends SQLiteOpenHelper 
	{

		public DbHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			
			// Every score column is TEXT, so pscore and ptime compare and sort as strings, not as
			// numbers.
			db.execSQL("CREATE TABLE PersonScore (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
					"pname TEXT, " +
					"pscore TEXT, " +
					"ptime TEXT, " +
					"plevel TEXT" +
					" )");
			
			db.execSQL("CREATE TABLE PersonLevel (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
					"myleve TEXT" +
					" )");
			
			
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			db.execSQL("DROP TABLE IF EXISTS PersonScore");
			db.execSQL("DROP TABLE IF EXISTS PersonLevel");
			onCreate(db);
		}
		
	}
	
	public ScoreDB (Context c)
	{
		ourContext =c;
	}
	
	public ScoreDB open()throws SQLException
	{
		ourHelper=new DbHelper(ourContext);
		// Creates the file and both tables on first call, and throws SQLiteException if the
		// database cannot be opened for writing.
		ourDatabase = ourHelper.getWritableDatabase();
		return this;
	}
	
	public void close()
	{
		ourHelper.close();
	}
	
	public long addScore(String pname,String pscore,String ptime,String plevel)
	{
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_NAME,pname);
		initialValues.put(KEY_PSCORE,pscore);
		initialValues.put(KEY_PTIME,ptime);
		initialValues.put(KEY_PLEVEL,plevel);
		// Returns the new row id, or -1 if the insert failed.
		return ourDatabase.insert(DATABASE_SCORE_TABLE, null, initialValues);	
	}
	
	public long addLevel(String plevel)
	{
		
		
		// Asking the helper again reopens the database if DeleteDB or deleteRow closed it earlier.
		ourDatabase = ourHelper.getWritableDatabase();
	    
		ContentValues cv = new ContentValues();
		cv.put(KEY_MYLEVEL, plevel);
		return ourDatabase.insert(DATABASE_LEVEL_TABLE, null,cv);
		
	}
	
	/**
	 * The caller owns the returned cursor and must close it. When rows exist, the cursor is left
	 * on the first row.
	 */
	public Cursor getLevel() {
    	ourDatabase = ourHelper.getWritableDatabase();
    	String[] columns = new String[] { KEY_MYLEVEL };
		Cursor cursor=ourDatabase.query(DATABASE_LEVEL_TABLE, columns, null, null, null, null, null);
		if (cursor != null && cursor.getCount()>0) {

			cursor.moveToFirst();
		} else {
			Log.i("Cursor Value", "value is null");
		}
		
		
		return cursor;
		
		
	}
	//get the scores from the database
	public Cursor getScore() {
		ourDatabase = ourHelper.getWritableDatabase();
		String[] columns = new String[] { KEY_NAME, KEY_PSCORE, KEY_PTIME,
				KEY_PLEVEL };
		
		// The cursor's columns are name, score, time and level, in that order; the caller must
		// close it.
		Cursor cursor = ourDatabase.query(DATABASE_SCORE_TABLE, columns, null,
				null, null, null, null);

		if (cursor != null && cursor.getCount() > 0)
		{

			cursor.moveToFirst();
		} else {
			Log.i("Cursor Value", "value is null");
		}

		return cursor;
	}
		
	//function to delete data from the database
	public void DeleteDB() {
		ourDatabase = ourHelper.getWritableDatabase();  
        // Empties both tables but keeps their schema; AUTOINCREMENT ids go on counting from their
        // old values.
        ourDatabase.execSQL("delete from "+ DATABASE_SCORE_TABLE);  
        ourDatabase.execSQL("delete from "+ DATABASE_LEVEL_TABLE); 
        ourDatabase.close();
	}
	
	//functions for level addition
	//get all data	
	public List<Level> getAllvalues(){
    	List<Level> levelList = new ArrayList<Level>();
    	
    	ourDatabase = ourHelper.getWritableDatabase();
    	String selectQuery = "SELECT  * FROM " + DATABASE_LEVEL_TABLE;
    	Cursor cursor = ourDatabase.rawQuery(selectQuery, null);
        // An empty table skips the loop and yields an empty list.
        if (cursor.moveToFirst()) {
            do {
                Level level = new Level();
                // SELECT * follows table order, so column 0 is id and column 1 is myleve; the id
                // is read as text and parsed to an int.
                level.setId(Integer.parseInt(cursor.getString(0)));
                level.setValue(cursor.getString(1));
                
                levelList.add(level);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return levelList;
    }
	
	//update function
	public int update(Level level){
    	ourDatabase = ourHelper.getWritableDatabase();
    	ContentValues values = new ContentValues();
        values.put(KEY_MYLEVEL, level.getValue());
    	
        // Matches on id through a bound argument and returns the number of rows changed, 0 when no
        // row has that id.
        int i = ourDatabase.update(DATABASE_LEVEL_TABLE, values, KEY_ROWID + " = ?",
                new String[] { String.valueOf(level.getId()) });
       
        return i;
    }
    
	//deleting a row
    public void deleteRow(long rowId) {
    	ourDatabase = ourHelper.getWritableDatabase();
        String where = KEY_ROWID + "=" + rowId;
         
        // A failing delete is only printed, and the database is closed either way, so the caller
        // gets no sign of failure.
        try {
        	ourDatabase.delete(DATABASE_LEVEL_TABLE, where, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
        	ourDatabase.close();
        }
    	
    }
}
