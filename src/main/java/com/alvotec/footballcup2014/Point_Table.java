/*
 * Reads up to 32 team rows ordered by group and folds each run of four consecutive rows into one
 * PointTable, filling its numbered slots 1 to 4 in turn. The field count tracks which slot the
 * current row goes into, and listPoint collects each finished four-team object. Once the cursor is
 * exhausted, the list becomes an array handed to CustomList_PointTable, which backs the list_Point
 * ListView.
 */
package com.alvotec.footballcup2014;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;

import com.alvotec.model.CopyDatabaseToDbFolder;
import com.alvotec.model.PointTable;

import java.util.ArrayList;
import java.util.List;

public class Point_Table extends Activity {
	/**
	 * Slot number, from 1 to 4, for the next cursor row. It is set to 0 after slot 4, and the
	 * shared increment at the end of the loop brings it back to 1.
	 */
	int count = 1;
	List<PointTable> listPoint = new ArrayList<PointTable>();
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        PointTable pt = null;
	        setContentView(R.layout.activity_point_table);
	      	        
	        // Ordering by group puts the four teams of a group next to each other, and the limit
	        // of 32 caps the result at eight PointTable entries. Column 3 of each row is never
	        // read below.
	        String query = "select * from teams ORDER BY [group] limit 32" ;
	        Cursor cursormatches = CopyDatabaseToDbFolder.getcurrentmatchscore(query);		
	        if (cursormatches.moveToFirst()) 
	        {					
	        	 do  
	        	      {	   	   	 
	        	        // Slot 1 starts a fresh PointTable, and slots 2 to 4 write into that same
	        	        // object, so they depend on slot 1 having run first. For rows ordered A,
	        	        // A, A, A, B, rows 1 to 4 fill one object and row 5 begins the next.
	        	        if(count==1){
                       pt = new PointTable();
	        	        pt.setTeamName1(cursormatches.getString(1));	        	
	        	        pt.setgroup1(cursormatches.getString(2));
	        	        pt.setPoints1(cursormatches.getString(4));
	        	        pt.setMatch_Played1(cursormatches.getString(5));
	        	        pt.setMatch_Draw1(cursormatches.getString(6));
	        	        pt.setMatch_Win1(cursormatches.getString(7)); 
	        	        pt.setMatch_Lost1(cursormatches.getString(8));
	        	        pt.setPlus_Minus1(cursormatches.getString(9));  
	        	        }	
	        	        if(count==2){
	        	        pt.setTeamName2(cursormatches.getString(1));	        	
	        	        pt.setgroup2(cursormatches.getString(2));
	        	        pt.setPoints2(cursormatches.getString(4));
	        	        pt.setMatch_Played2(cursormatches.getString(5));
	        	        pt.setMatch_Draw2(cursormatches.getString(6));
	        	        pt.setMatch_Win2(cursormatches.getString(7)); 
	        	        pt.setMatch_Lost2(cursormatches.getString(8));
	        	        pt.setPlus_Minus2(cursormatches.getString(9));	 
	        	        }	
	        	        if(count==3){
	        	        pt.setTeamName3(cursormatches.getString(1));	        	
	        	        pt.setgroup3(cursormatches.getString(2));
	        	        pt.setPoints3(cursormatches.getString(4));
	        	        pt.setMatch_Played3(cursormatches.getString(5));
	        	        pt.setMatch_Draw3(cursormatches.getString(6));
	        	        pt.setMatch_Win3(cursormatches.getString(7)); 
	        	        pt.setMatch_Lost3(cursormatches.getString(8));
	        	        pt.setPlus_Minus3(cursormatches.getString(9));	 
	        	        }
	        	        if(count==4){
		        	    pt.setTeamName4(cursormatches.getString(1));	        	
		        	    pt.setgroup4(cursormatches.getString(2));
		        	    pt.setPoints4(cursormatches.getString(4));
		        	    pt.setMatch_Played4(cursormatches.getString(5));
		        	    pt.setMatch_Draw4(cursormatches.getString(6));
		        	    pt.setMatch_Win4(cursormatches.getString(7)); 
		        	    pt.setMatch_Lost4(cursormatches.getString(8));
		        	    pt.setPlus_Minus4(cursormatches.getString(9));	
		        	    // An object enters the list only here, once all four slots are filled, so
		        	    // a final run of fewer than four rows is never added.
		        	    count=0;
		        	    listPoint.add(pt);
		        	        }	
	        	        
	        	 count++;     
	        	      }while (cursormatches.moveToNext());           	         	        	    
	        	/* Convert List to array */
	        	PointTable[] pointTables = listPoint.toArray(new PointTable[listPoint.size()]); 
	        	// The adapter is attached only when the cursor returned at least one row;
	        	// otherwise the ListView is left without one.
	        	CustomList_PointTable Adapter = new CustomList_PointTable(Point_Table.this ,pointTables);   
	        	ListView list =  (ListView) findViewById(R.id.list_Point);
	        	list.setAdapter(Adapter);
	      }//if
	        // The cursor is closed on both paths, after every value has been copied out as a
	        // string.
	        cursormatches.close();

	    }

}//class
