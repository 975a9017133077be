package com.alvotec.model;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * Runs caller-supplied SQL against a fixed database file and returns the result cursor.
 */
public class CopyDatabaseToDbFolder extends Activity{
	   public static Cursor  getcurrentmatchscore(String query){
		   File  dbfile = new  File("/data/data/com.alvotec.footballcup2014/cache/fifa2014.sqlite");
			
			// Creates an empty file if absent; the returned cursor reads through this handle, left
			// open here.
			SQLiteDatabase  mydb = SQLiteDatabase.openOrCreateDatabase(dbfile, null);
			
			Cursor   cur = mydb.rawQuery(query, null);
			
			 
		      return   cur;
	   }
}
