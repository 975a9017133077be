package com.alvotec.model;

import android.app.Activity;
import android.app.ActivityThread;
import android.database.Cursor;
import android.database.CursorWrapper;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Runs caller-supplied SQL against the running app's cached score file, the one Today_match
 * downloads, and returns the result cursor.
 */
public class CopyDatabaseToDbFolder extends Activity{
	   public static Cursor  getcurrentmatchscore(String query){
		   File  dbfile = new  File(ActivityThread.currentApplication().getCacheDir(), "fifa2014.sqlite");
			
			// Creates an empty file if absent; the returned cursor reads through this handle, and
			// closing the cursor closes it.
			SQLiteDatabase  mydb = SQLiteDatabase.openOrCreateDatabase(dbfile, null);
			
			Cursor   cur = new CursorWrapper(mydb.rawQuery(query, null)) {
				@Override
				public void close() { super.close(); mydb.close(); }
			};
			
			 
		      return   cur;
	   }
}
