/*
 * Turns parallel string arrays of match data into list rows, one row per index. The constructor
 * keeps each array, and getView reads the same position from all of them. getView converts the
 * stored kickoff time to the device's offset from GMT through addMinutesToDate, which parses,
 * shifts and reformats it for display.
 */
package com.alvotec.footballcup2014;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class CustomList extends ArrayAdapter<String> {
	
private final Activity context;
private String[] arry_tvTeam1=null;	
private String[] arry_tvTeam2=null;
private String[] arry_tvscore=null;
private String[] arry_ivTeam1=null;
private String[] arry_ivTeam2=null;
private String[] arry_tvGroup=null;
private String[] arry_tvDate=null;

/**
 * tvTeam1 becomes the ArrayAdapter's backing data, so its length sets the row count. The other six
 * arrays are only indexed by position, so each must be at least as long as tvTeam1 or getView
 * throws ArrayIndexOutOfBoundsException.
 */
public CustomList(Activity context, String[] tvTeam1, String[] tvTeam2, 
		String[] tvscore, String[] ivTeam1, String[] ivTeam2, String[] tvGroup, String[] tvDate) {
	super(context, R.layout.list_item, tvTeam1);		
	this.context = context;
	arry_tvTeam1=tvTeam1;
	arry_tvTeam2=tvTeam2;
	arry_tvscore=tvscore;
	arry_ivTeam1=ivTeam1;
	arry_ivTeam2=ivTeam2;
	arry_tvGroup=tvGroup;
	arry_tvDate=tvDate;		
}

@Override
public View getView(int position, View view, ViewGroup parent) {
	LayoutInflater inflater = context.getLayoutInflater();
	// A new row is inflated on every call; the recycled view argument is ignored.
	View rowView=inflater.inflate(R.layout.list_item, null, true);

	TextView tvTeam1 = (TextView)rowView.findViewById(R.id.tvTeam1);
	TextView tvTeam2 = (TextView)rowView.findViewById(R.id.tvTeam2);
	TextView tvScore = (TextView)rowView.findViewById(R.id.tvScore);
	TextView tvGroup = (TextView)rowView.findViewById(R.id.tvgroup);
	TextView tvDate = (TextView)rowView.findViewById(R.id.tvDate);
	ImageView ivTeam1 = (ImageView)rowView.findViewById(R.id.ivTeam1);
	ImageView ivTeam2 = (ImageView)rowView.findViewById(R.id.ivTeam2);

	
	// The stored short name "Herzegovina" is shown as the full country name; a null entry would
	// throw on equals.
	if(arry_tvTeam1[position].equals("Herzegovina"))
	{
		tvTeam1.setText("Bosnia & Herzegovina");
	}
	else
	{
		tvTeam1.setText(arry_tvTeam1[position]);
	}
	
	if(arry_tvTeam2[position].equals("Herzegovina"))
	{
		tvTeam2.setText("Bosnia & Herzegovina");
	}
	else
	{
		tvTeam2.setText(arry_tvTeam2[position]);
	}
	
	tvScore.setText(arry_tvscore[position]);			
	tvGroup.setText(arry_tvGroup[position]);
	
	final Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault());
    Date currentLocalTime = calendar.getTime();
    // The formatter uses the default time zone, so "Z" yields the device's current offset as sign,
    // two hour digits and two minute digits. For example, "+0530" is sliced into 5 and 30, giving
    // 330 minutes.
    DateFormat date = new SimpleDateFormat("Z", Locale.getDefault());
    String localTime = date.format(currentLocalTime);
    
    String symbTime = localTime.substring(0, 1);
    int symbHour = Integer.parseInt(localTime.substring(1, 3));
    int symbMin = Integer.parseInt(localTime.substring(3, 5));
    int newAddMin = 60*symbHour+symbMin;   
    
    // A "-0300" offset gives 180 and takes the else branch, so a stored "2014-06-12 20:00:00" is
    // shown as 17:00 that day.
    if(symbTime.equals("+")){
    	tvDate.setText(addMinutesToDate( arry_tvDate[position] ,newAddMin ) );
    }
    else{
    	tvDate.setText(addMinutesToDate( arry_tvDate[position], -newAddMin));
    }
   
	// The icon arrays hold drawable resource IDs as decimal strings; a non-numeric entry throws
	// NumberFormatException.
	ivTeam1.setImageResource(Integer.parseInt(arry_ivTeam1[position]));
	ivTeam2.setImageResource(Integer.parseInt(arry_ivTeam2[position]));		
	return rowView;
  }
	/**
	 * Parses "yyyy-MM-dd HH:mm:ss", adds min minutes (a negative value moves back) and formats the
	 * result as "EEE dd MMM yyyy HH:mm". If parsing fails, the stack trace is printed and the
	 * current time is shifted instead.
	 */
	public static String addMinutesToDate(String Value,int min) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Calendar c = Calendar.getInstance();
		try {
		    c.setTime(sdf.parse(Value));
		} catch (ParseException e) {
		    e.printStackTrace();
		}
		c.add(Calendar.MINUTE, min); 
		Date date=new Date(c.getTimeInMillis());
		SimpleDateFormat ssd = new SimpleDateFormat("EEE dd MMM yyyy HH:mm", Locale.getDefault());
        return ssd.format(date);


	}
}
