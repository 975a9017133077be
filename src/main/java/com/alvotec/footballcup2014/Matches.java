/*
 * Builds a day-by-day fixture list for an ExpandableListView: one header per calendar day from 12
 * Jun to 14 Jul 2014, each holding the matches whose kickoff falls on that day in the device's
 * time zone. onCreate first calls prepareListData, which fills listDataHeader and listDataChild
 * from the matches and teams tables through CopyDatabaseToDbFolder. Only then does it build the
 * adapter from those two fields. For each match row, the stored kickoff is shifted by the device's
 * GMT offset with addMinutesToDate, and team names and flags are looked up by id. The Match is
 * then filed into the list for its shifted date.
 */
package com.alvotec.footballcup2014;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ExpandableListView;

import com.alvotec.model.CopyDatabaseToDbFolder;
import com.alvotec.model.Match;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Matches extends Activity {
	
	ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    /**
     * The header strings are also the keys of listDataChild, so each header needs an entry in the
     * map under exactly the same text.
     */
    List<String> listDataHeader;
    HashMap<String, List<Match>> listDataChild;
    
    @Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.activity_matches);
	    
	 // get the listview
        expListView = (ExpandableListView) findViewById(R.id.lvExp);
     
        // preparing list data
        prepareListData();
     
        // This must follow prepareListData, because the constructor receives listDataHeader and
        // listDataChild, which are null until that call assigns them.
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
     
        // setting list adapter
        expListView.setAdapter(listAdapter);   	    
	}
	
	/**
	 * Creates thirty-three child lists, one per header day, fills them by walking every row of the
	 * matches table, and then maps each header to its list. Days without matches still get an
	 * empty list, so every header is shown even when the table is empty.
	 */
	private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<Match>>();
     
        // Adding child data
        List<Match> list_match1 = new ArrayList<Match>();
        // list_matchN collects the matches for header N-1: list_match1 is 12 Jun, list_match20 is
        // 01 Jul and list_match33 is 14 Jul.
        List<Match> list_match2 = new ArrayList<Match>();
        List<Match> list_match3 = new ArrayList<Match>();
        List<Match> list_match4 = new ArrayList<Match>();
        List<Match> list_match5 = new ArrayList<Match>();
        List<Match> list_match6 = new ArrayList<Match>();
        List<Match> list_match7 = new ArrayList<Match>();
        List<Match> list_match8 = new ArrayList<Match>();
        List<Match> list_match9 = new ArrayList<Match>();
        List<Match> list_match10 = new ArrayList<Match>();
        List<Match> list_match11 = new ArrayList<Match>();
        List<Match> list_match12 = new ArrayList<Match>();
        List<Match> list_match13 = new ArrayList<Match>();
        List<Match> list_match14 = new ArrayList<Match>();
        List<Match> list_match15 = new ArrayList<Match>();
        List<Match> list_match16 = new ArrayList<Match>();
        List<Match> list_match17 = new ArrayList<Match>();
        List<Match> list_match18 = new ArrayList<Match>();
        List<Match> list_match19 = new ArrayList<Match>();
        List<Match> list_match20 = new ArrayList<Match>();
        List<Match> list_match21 = new ArrayList<Match>();
        List<Match> list_match22 = new ArrayList<Match>();
        List<Match> list_match23 = new ArrayList<Match>();
        List<Match> list_match24 = new ArrayList<Match>();
        List<Match> list_match25 = new ArrayList<Match>();
        List<Match> list_match26 = new ArrayList<Match>();
        List<Match> list_match27 = new ArrayList<Match>();
        List<Match> list_match28 = new ArrayList<Match>();
        List<Match> list_match29 = new ArrayList<Match>();
        List<Match> list_match30 = new ArrayList<Match>();
        List<Match> list_match31 = new ArrayList<Match>();
        List<Match> list_match32 = new ArrayList<Match>();
        List<Match> list_match33 = new ArrayList<Match>();
     
        // Adding header data
        listDataHeader.add("12 Jun 2014");
        // Header order is both display order and index order. The puts at the end pair header i
        // with list_match(i+1), so adding or removing a day means shifting the headers, the date
        // checks and the puts together.
        listDataHeader.add("13 Jun 2014");
        listDataHeader.add("14 Jun 2014");
        listDataHeader.add("15 Jun 2014");
        listDataHeader.add("16 Jun 2014");
        listDataHeader.add("17 Jun 2014");
        listDataHeader.add("18 Jun 2014");
        listDataHeader.add("19 Jun 2014");
        listDataHeader.add("20 Jun 2014");
        listDataHeader.add("21 Jun 2014");
        listDataHeader.add("22 Jun 2014");
        listDataHeader.add("23 Jun 2014");
        listDataHeader.add("24 Jun 2014");
        listDataHeader.add("25 Jun 2014");
        listDataHeader.add("26 Jun 2014");
        listDataHeader.add("27 Jun 2014");
        listDataHeader.add("28 Jun 2014");
        listDataHeader.add("29 Jun 2014");
        listDataHeader.add("30 Jun 2014");
        listDataHeader.add("01 Jul 2014");
        listDataHeader.add("02 Jul 2014");
        listDataHeader.add("03 Jul 2014");
        listDataHeader.add("04 Jul 2014");
        listDataHeader.add("05 Jul 2014");
        listDataHeader.add("06 Jul 2014");
        listDataHeader.add("07 Jul 2014");
        listDataHeader.add("08 Jul 2014");
        listDataHeader.add("09 Jul 2014");
        listDataHeader.add("10 Jul 2014");
        listDataHeader.add("11 Jul 2014");
        listDataHeader.add("12 Jul 2014");
        listDataHeader.add("13 Jul 2014");
        listDataHeader.add("14 Jul 2014");
        
        // Columns are read by index below: 1 and 2 are team ids, 3 is the kickoff as "yyyy-MM-dd
        // HH:mm:ss", 4 and 8 form the group label, and 5 and 6 are the two scores.
        Cursor cursormatches = CopyDatabaseToDbFolder.getcurrentmatchscore("select * from matches");
        // If the table has no rows, the loop is skipped and all thirty-three lists stay empty.
        if (cursormatches.moveToFirst()) {
        	int iLoop = 0;
        	do {
        		iLoop++;
	        	// A new Match is built for each row because the object itself is stored in a day
	        	// list.
	        	Match match = new Match();
	        	// The Match keeps the unshifted stored kickoff; only the local copy in date is
	        	// shifted, and that copy alone decides the day.
	        	match.setdate(cursormatches.getString(3));
	        	
	        	String date = null;
	        	// The GMT calendar only supplies the current instant. The "Z" formatter below uses
	        	// the default zone, so the offset it prints is the device's, not GMT's.
	        	final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
	            Date currentLocalTime = calendar.getTime();
	            DateFormat datef = new SimpleDateFormat("Z", Locale.getDefault());
	            String localTime = datef.format(currentLocalTime);
	            
	            // The offset text has the form sign, HH, mm, e.g. "+0530": the sign is "+", hours
	            // 05 and minutes 30, giving 330 minutes. "-0300" gives 180, with the sign applied
	            // by the branch below.
	            String symbTime = localTime.substring(0, 1);
	            int symbHour = Integer.parseInt(localTime.substring(1, 3));
	            int symbMin = Integer.parseInt(localTime.substring(3, 5));
	            int newAddMin = 60*symbHour+symbMin;   
	            
	            // For example, a stored "2014-06-12 20:00:00" at +0530 becomes "2014-06-13" and is
	            // listed under 13 Jun. At -0300 it stays "2014-06-12" and is listed under 12 Jun.
	            if(symbTime.equals("+")){
	            	date = addMinutesToDate( cursormatches.getString(3) ,newAddMin );
	            }
	            else{
	            	date = addMinutesToDate( cursormatches.getString(3), -newAddMin);
	            }
	            
	           	// The group label joins columns 4 and 8 with a comma and a space.
	           	String group = cursormatches.getString(4)+", "+cursormatches.getString(8);
	            match.setgroup(group);
	            
	            // The score joins the two goal columns as, for example, "2 : 1"; null columns
	            // would appear as the text "null".
	            String score = cursormatches.getString(5)+" : ";
	            score = score + cursormatches.getString(6);
	            match.setscore(score);
	            
	            // look up name and flag of both teams in the teams table
	            Cursor cursorTeam1 = CopyDatabaseToDbFolder.getcurrentmatchscore("select name,flag_url from teams where id="+cursormatches.getString(1));
	            // Each match row opens two more queries, one per team id taken straight from the
	            // match row; both cursors are closed before the next row.
	            Cursor cursorTeam2 = CopyDatabaseToDbFolder.getcurrentmatchscore("select name,flag_url from teams where id="+cursormatches.getString(2));
	            
	            // If an id matches several team rows, the last row's name and flag are kept; if it
	            // matches none, the Match's team fields stay unset.
	            if (cursorTeam1.moveToFirst()) {
	        			do {
	        				String Team1_name = cursorTeam1.getString(0);
	        				match.setteam1_name(Team1_name);
	        				match.setteam1_flag(cursorTeam1.getString(1));
	        	        }while (cursorTeam1.moveToNext());		            		                
	        	}
	            if (cursorTeam2.moveToFirst()) {
        			do {
        				String Team2_name = cursorTeam2.getString(0);
        				match.setteam2_name(Team2_name);
        				match.setteam2_flag(cursorTeam2.getString(1));
        	        }while (cursorTeam2.moveToNext());		            		                
        	}
	            // These cursors are closed on each pass, because a new pair is opened for every
	            // match row.
	            cursorTeam1.close();
	            cursorTeam2.close();
	            // date is formatted as "yyyy-MM-dd", so each contains check acts as an exact day
	            // comparison and a match lands in at most one list. A shifted date outside 12 Jun
	            // to 14 Jul matches none, and that match is not shown.
	            if(date.contains("2014-06-12"))
	            {
	            	list_match1.add(match);
	            }
	            if(date.contains("2014-06-13"))
	            {
	            	list_match2.add(match);
	            }
	            if(date.contains("2014-06-14"))
	            {
	            	list_match3.add(match);
	            }
	            
	            if(date.contains("2014-06-15"))
	            {
	            	list_match4.add(match);
	            }
	            if(date.contains("2014-06-16"))
	            {
	            	list_match5.add(match);
	            }
	            if(date.contains("2014-06-17"))
	            {
	            	list_match6.add(match);
	            }
	            if(date.contains("2014-06-18"))
	            {
	            	list_match7.add(match);
	            }
	            if(date.contains("2014-06-19"))
	            {
	            	list_match8.add(match);
	            }
	            
	            if(date.contains("2014-06-20"))
	            {
	            	list_match9.add(match);
	            }
	            
	            if(date.contains("2014-06-21"))
	            {
	            	list_match10.add(match);
	            }
	            
	            if(date.contains("2014-06-22"))
	            {
	            	list_match11.add(match);
	            }
	            
	            if(date.contains("2014-06-23"))
	            {
	            	list_match12.add(match);
	            }
	            if(date.contains("2014-06-24"))
	            {
	            	list_match13.add(match);
	            }
	            
	            if(date.contains("2014-06-25"))
	            {
	            	list_match14.add(match);
	            }
	            
	            if(date.contains("2014-06-26"))
	            {
	            	list_match15.add(match);
	            }
	            
	            if(date.contains("2014-06-27"))
	            {
	            	list_match16.add(match);
	            }
	            
	            if(date.contains("2014-06-28"))
	            {
	            	list_match17.add(match);
	            }
	            
	            if(date.contains("2014-06-29"))
	            {
	            	list_match18.add(match);
	            }
	            if(date.contains("2014-06-30"))
	            {
	            	list_match19.add(match);
	            }
	            // The checks continue across the month boundary; the July day lists start at
	            // list_match20, matching the "01 Jul 2014" header at index 19.
	            if(date.contains("2014-07-01"))
	            {
	            	list_match20.add(match);
	            }
	            if(date.contains("2014-07-02"))
	            {
	            	list_match21.add(match);
	            }
	            if(date.contains("2014-07-03"))
	            {
	            	list_match22.add(match);
	            }
	            if(date.contains("2014-07-04"))
	            {
	            	list_match23.add(match);
	            }
	            if(date.contains("2014-07-05"))
	            {
	            	list_match24.add(match);
	            }
	            if(date.contains("2014-07-06"))
	            {
	            	list_match25.add(match);
	            }
	            if(date.contains("2014-07-07"))
	            {
	            	list_match26.add(match);
	            }
	            if(date.contains("2014-07-08"))
	            {
	            	list_match27.add(match);
	            }
	            
	            
	            if(date.contains("2014-07-09"))
	            {
	            	list_match28.add(match);
	            }
	            if(date.contains("2014-07-10"))
	            {
	            	list_match29.add(match);
	            }
	            if(date.contains("2014-07-11"))
	            {
	            	list_match30.add(match);
	            }
	            if(date.contains("2014-07-12"))
	            {
	            	list_match31.add(match);
	            }
	            if(date.contains("2014-07-13"))
	            {
	            	list_match32.add(match);
	            }
	            if(date.contains("2014-07-14"))
	            {
	            	list_match33.add(match);
	            }

        	} while (cursormatches.moveToNext());            		      
        }
        // Closed after the loop, whether or not any rows were read.
        cursormatches.close();
             
		// Each header string is the map key, so header text and key must match exactly for the
		// adapter to find a day's matches.
		listDataChild.put(listDataHeader.get(0), list_match1); // Header, Child data
        listDataChild.put(listDataHeader.get(1), list_match2);
        listDataChild.put(listDataHeader.get(2), list_match3);
        listDataChild.put(listDataHeader.get(3), list_match4); // Header, Child data
        listDataChild.put(listDataHeader.get(4), list_match5);
        listDataChild.put(listDataHeader.get(5), list_match6);

        listDataChild.put(listDataHeader.get(6), list_match7); // Header, Child data
        listDataChild.put(listDataHeader.get(7), list_match8);
        listDataChild.put(listDataHeader.get(8), list_match9);
        listDataChild.put(listDataHeader.get(9), list_match10); // Header, Child data
        listDataChild.put(listDataHeader.get(10), list_match11);
        listDataChild.put(listDataHeader.get(11), list_match12);

        listDataChild.put(listDataHeader.get(12), list_match13); // Header, Child data
        listDataChild.put(listDataHeader.get(13), list_match14);
        listDataChild.put(listDataHeader.get(14), list_match15);
        listDataChild.put(listDataHeader.get(15), list_match16); // Header, Child data
        listDataChild.put(listDataHeader.get(16), list_match17);
        listDataChild.put(listDataHeader.get(17), list_match18);
        listDataChild.put(listDataHeader.get(18), list_match19); // Header, Child data
        listDataChild.put(listDataHeader.get(19), list_match20);
        listDataChild.put(listDataHeader.get(20), list_match21);
        listDataChild.put(listDataHeader.get(21), list_match22); // Header, Child data
        listDataChild.put(listDataHeader.get(22), list_match23);
        listDataChild.put(listDataHeader.get(23), list_match24);
        listDataChild.put(listDataHeader.get(24), list_match25); // Header, Child data
        listDataChild.put(listDataHeader.get(25), list_match26);
        listDataChild.put(listDataHeader.get(26), list_match27);
        listDataChild.put(listDataHeader.get(27), list_match28); // Header, Child data
        listDataChild.put(listDataHeader.get(28), list_match29);
        listDataChild.put(listDataHeader.get(29), list_match30);
        listDataChild.put(listDataHeader.get(30), list_match31); // Header, Child data
        listDataChild.put(listDataHeader.get(31), list_match32);
        // The last header, "14 Jul 2014" at index 32, gets list_match33; the map ends with
        // thirty-three entries, one per header.
        listDataChild.put(listDataHeader.get(32), list_match33);

    }
	
	/**
	 * Same parse and shift as CustomList.addMinutesToDate, but it returns only "yyyy-MM-dd" for day
	 * matching. On a parse failure, the current time is shifted and returned instead.
	 */
	public  String addMinutesToDate(String Value,int min) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Calendar c = Calendar.getInstance();
		try {
		    // Value comes from column 3 of matches. If parsing fails, c stays at the current time,
		    // so that match is filed under today's shifted date, or under no header if that date
		    // is outside the cup days.
		    c.setTime(sdf.parse(Value));
		} catch (ParseException e) {
		    e.printStackTrace();
		}
		c.add(Calendar.MINUTE, min); // shift by the given number of minutes
		Date date=new Date(c.getTimeInMillis());
		// Dropping the time of day is what lets prepareListData compare whole days with contains.
		SimpleDateFormat ssd = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return ssd.format(date);


	}

}
