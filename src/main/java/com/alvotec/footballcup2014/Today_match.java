/*
 * Shows the day's matches in a ListView and, before a fixed kickoff time, a live countdown. On
 * creation it either schedules a repeating timer that downloads the SQLite score file every ten
 * minutes, or, when offline with a cached copy, schedules a timer that retries the download or
 * refreshes the list from stored data. Each timer tick is posted through a Handler to the main
 * thread. There DownloadFileFromURL streams the file to a partial file, renames it into place and
 * then calls populatedata, which queries today's matches and their teams and rebuilds the list
 * adapter. The timer field holds whichever schedule started and is cancelled in onDestroy.
 */
package com.alvotec.footballcup2014;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvotec.model.CopyDatabaseToDbFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class Today_match extends Activity 
{

	ListView list;
	String score;  
	TextView tvTimer;
	String timeconcate;
	int counter = 0;		
	/**
	 * Cached score file in the cache directory. It is set in onCreate before any download starts
	 * and serves both as the rename target and as the offline check.
	 */
	File filedownload;
	/**
	 * Created by onCreateDialog the first time DIALOG_DOWNLOAD_PROGRESS is shown, so it is null
	 * until a download's onPreExecute has run.
	 */
	private ProgressDialog progessdFilesDowload;
	String downlurl ="http://android.example/com.example.fifa2014scorecard/res/database/fifa2014.sqlite";
	public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
	boolean check = false;
	ConnectionDetector cd;
	/**
	 * Holds the repeating schedule started by onCreate, so onDestroy can cancel it.
	 */
	Timer timer;


	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	    public void onCreate(Bundle savedInstanceState) 
	    {
	    	super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_today_match);

	        tvTimer = (TextView) findViewById(R.id.tvTimer);
	        Calendar c = Calendar.getInstance(); 
		    SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());	
		    Date startDate;
		    try {
		    	// Formatting the current time and parsing it back through addDayToDate with zero
		    	// days yields the current time with milliseconds dropped.
		    	startDate = addDayToDate(outputFormat.format(c.getTime()),0);	 
		    	outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());	    	
		        Date endDate = outputFormat.parse("2014-06-12 20:00:00");            
		        // Milliseconds left until the fixed kickoff time. Zero or less means it has
		        // passed, and the countdown view is hidden.
		        long diff = endDate.getTime() - startDate.getTime(); 
		        long days = diff / ( 24 * 60 * 60 * 1000);

				if(diff <= 0)
				{
					tvTimer.setVisibility(View.GONE);
				}
				else
				{
		        	// Ticks every 1000 ms for diff milliseconds, and each tick rewrites tvTimer
		        	// through onTick.
		        	CounterClass   timer = new CounterClass(diff, 1000);		
					timer.start(); 					
					tvTimer.setText(timeconcate);
		    	}					
					//Download the Data Base First and on Handler populate the Data in Fields. After 10 Mins process will be repeated.

			cd = new ConnectionDetector(this);
				if(cd.isConnectingToInternet())
		        {
		         		// When online, any cached file is deleted first, so the list is filled
		         		// only after a fresh download completes. If that download fails,
		         		// onPostExecute finds no file and shows the dialog that closes the screen.
		         		filedownload = new File(getCacheDir(), "fifa2014.sqlite");
						if(filedownload.exists())
							filedownload.delete();

						// || Calling the Asynchronous task for data base download and data fetching
		        		callAsynchronousTask();
		        			        		
		        }
				else 
				{
					
					
					
					   filedownload = new File(getCacheDir(), "fifa2014.sqlite");	

						// Offline with a cached file, the ten-minute schedule starts and the user
						// is only warned. Without a file, the other dialog finishes the activity
						// on OK.
						if(filedownload.exists()) 
						{
							// Make the calls to make asynchronous call handler
							callAsynchronousTaskinternetoff();
							showDialoginternet();
						}
						else{
						showDialogInternetConnectivity();

						}
				}

		    	
	    	} catch (ParseException e) {
				// A parse failure skips everything after it, including the connectivity check and
				// the scheduling.
				e.printStackTrace();
			}		
	    }


	 /**
	  * Non-cancelable notice whose OK button does nothing, so the activity stays open, unlike
	  * showDialogInternetConnectivity.
	  */
	 private void showDialoginternet() {
		 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                 this);
         alertDialogBuilder.setTitle("No Internet Connection!");// set title
         
         alertDialogBuilder.setMessage("Please enable data services to receive updates.")
         .setCancelable(false)
         
             .setNegativeButton("ok",new DialogInterface.OnClickListener() {
                 public void onClick( DialogInterface dialog,int id) {
                     
                 }
             });
         AlertDialog alertDialog = alertDialogBuilder.create(); // create alert dialog
         alertDialog.show(); // show alert dialog
		
	}

	/**
	 * Non-cancelable dialog whose only button finishes the activity; used when no score file is
	 * available.
	 */
	private void showDialogInternetConnectivity() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this);
        alertDialogBuilder.setTitle("No Internet Connection");// set title

        alertDialogBuilder
                .setMessage("Please connect to the Internet.").setCancelable(false)

                .setNegativeButton("ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                    int id) {
                                finish();

                            }
                        });
        AlertDialog alertDialog = alertDialogBuilder.create(); // create alert dialog
        alertDialog.show(); // show alert

    }



	@Override
	protected Dialog onCreateDialog(int id) 
	{
	    switch (id) {
	    case DIALOG_DOWNLOAD_PROGRESS: // we set this to 0
	        // The instance is kept in progessdFilesDowload so the download task can set its
	        // progress. Any id other than DIALOG_DOWNLOAD_PROGRESS yields null.
	        progessdFilesDowload = new ProgressDialog(this);
	        progessdFilesDowload.setMessage("Retrieving data from server");
	        progessdFilesDowload.setIndeterminate(false);
	        progessdFilesDowload.setMax(100);
	        progessdFilesDowload.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	        progessdFilesDowload.setCancelable(true);
	        progessdFilesDowload.show();
	        return progessdFilesDowload;

	    default:
	        return null;
	    }
	}

	@Override
	protected void onDestroy()
	{
		// stop the 10 minute refresh with the screen
		if(timer != null)
			timer.cancel();
		super.onDestroy();
	}

	
	
	/**
	 * if internet is connected make the handler call change the task according to need
	 * till internet is not connected populate the database and set the handler until internet is arrived.
	 */
	public void callAsynchronousTaskinternetoff() 
	{
		
		// The Handler is created on the calling thread, the main thread when called from onCreate,
		// so posted work runs there. Starting an AsyncTask and updating views belong on the main
		// thread, not the Timer thread.
		final Handler handler = new Handler();
		timer = new Timer();
		TimerTask doAsynchronousTask = new TimerTask() 
		{       
			@Override
			public void run() 
			{
				handler.post(new Runnable() 
				{
					@SuppressWarnings("deprecation")
					@Override
					public void run() {                    
						try 
						{
			               	
			            	// Connectivity is rechecked on every tick: once online, a download
			            	// replaces the stored file; otherwise the list is rebuilt from the
			            	// existing data.
			            	if(cd.isConnectingToInternet())
			                {      
			            		new DownloadFileFromURL().execute("");
			                }
			                 else 
			                 {  populatedata(); 	                 }
			                 		                     
						
						
						} catch (Exception e) 
						{
						}
					}
				});
			}
		};
		// for executing each 10 mins
		timer.schedule(doAsynchronousTask, 0, 600000);
		
	}
	
	/**
	 * Execute the Database download at main activity and show output on list view
	 * 
	 */
	
	public void callAsynchronousTask() 
	{
		
		// Same main-thread Handler pattern as callAsynchronousTaskinternetoff, but every tick
		// downloads without checking connectivity. A failed download is reported by onPostExecute.
		final Handler handler = new Handler();
		timer = new Timer();
		TimerTask doAsynchronousTask = new TimerTask() 
		{       
			@Override
			public void run() 
			{
				handler.post(new Runnable() 
				{
					@SuppressWarnings("deprecation")
					@Override
					public void run() {                    
						try 
						{
							// A new task instance is needed each tick because an AsyncTask can
							// execute only once.
							new DownloadFileFromURL().execute("");
						} catch (Exception e) 
						{
						}
					}
				});
			}
		};
		// for executing each 10 mins
		timer.schedule(doAsynchronousTask, 0, 600000);
		
	}

	
	/**
	 * Rebuilds the whole adapter on each call. The seven lists stay index-aligned, one entry per
	 * match, as long as each team lookup returns exactly one row.
	 */
	public void populatedata()
	{		
	    Resources res = getResources();         //For getting ids.
	    List<String> listtvTeam1 = new ArrayList<String>();
	    List<String> listtvTeam2 = new ArrayList<String>();
	    List<String> listivTeam1 = new ArrayList<String>();
	    List<String> listivTeam2 = new ArrayList<String>();	    	    
	    List<String> listGroup = new ArrayList<String>();
	    List<String> listDate = new ArrayList<String>();
	    List<String> listtvScore = new ArrayList<String>();
	    
		Calendar c = Calendar.getInstance(); 
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
		String currentDateandTime = sdf.format(c.getTime());
		// The current date is concatenated into the SQL as a LIKE prefix, so rows whose [when]
		// value starts with today's yyyy-MM-dd date match and other days do not.
		Cursor cursormatches = CopyDatabaseToDbFolder.getcurrentmatchscore("select * from matches where [when] like '" + currentDateandTime + "%'"  );
		if (cursormatches.moveToFirst()) 
        {
                    do  
                      {                            
                           // Columns used: 1 and 2 are team ids, 3 is the date shown, 4 is the
                           // group with column 8 appended, and 5 and 6 are the two scores, so
                           // values 2 and 1 give the text "2 : 1".
                           listGroup.add("Group "+ cursormatches.getString(4) + ", " + cursormatches.getString(8)  );
                           listDate.add(cursormatches.getString(3));
                           score = cursormatches.getString(5) + " : ";
                           score = score + cursormatches.getString(6);
                           listtvScore.add(score);                         
                           // Each team id is looked up separately. A team with no row adds nothing
                           // to its list, while the match still adds to the others.
                           Cursor cursorTeam1 = CopyDatabaseToDbFolder.getcurrentmatchscore("select name,flag_url from teams where id="+cursormatches.getLong(1));
                           Cursor cursorTeam2 = CopyDatabaseToDbFolder.getcurrentmatchscore("select name,flag_url from teams where id="+cursormatches.getLong(2));

    			           if(cursorTeam1.moveToFirst()){
			                   do{ 
			                       listtvTeam1.add(cursorTeam1.getString(0));
			                       // The flag drawable name is the first three letters of the team
			                       // name, lowercased, so "Brazil" gives "bra". getIdentifier
			                       // returns 0 when no such drawable exists, and a name shorter
			                       // than three characters makes substring throw.
			                       listivTeam1.add(String.valueOf(res.getIdentifier(cursorTeam1.getString(0).substring(0, 3).toLowerCase(Locale.getDefault()),"drawable", getPackageName() )));

		                    	 }while (cursorTeam1.moveToNext());
			                }
                           
		    		        if(cursorTeam2.moveToFirst()){
			                   do{ 
			                       listtvTeam2.add(cursorTeam2.getString(0));
			                       listivTeam2.add(String.valueOf(res.getIdentifier(cursorTeam2.getString(0).substring(0, 3).toLowerCase(Locale.getDefault()),"drawable", getPackageName() )));
			                    }while (cursorTeam2.moveToNext());
			                }
			                // Closed inside the loop so each match's two team cursors are released
			                // before the next row.
			                cursorTeam1.close();
			                cursorTeam2.close();
                                                  
                 } while (cursormatches.moveToNext());           	         	        	    
         }
		cursormatches.close();
         /* Convert List to String Array */
	    
	    String[] tvTeam1text = listtvTeam1.toArray(new String[listtvTeam1.size()]); 
	    String[] tvTeam2text = listtvTeam2.toArray(new String[listtvTeam2.size()]);
	    String[] tvScoretext = listtvScore.toArray(new String[listtvScore.size()]);
	    String[] ivTeam1 = listivTeam1.toArray(new String[listivTeam1.size()]);
	    String[] ivTeam2 = listivTeam2.toArray(new String[listivTeam2.size()]);
	    String[] tvGroup = listGroup.toArray(new String[listGroup.size()]);
	    String[] tvDate = listDate.toArray(new String[listDate.size()]);
	    
	        
	    // The arrays are passed in matching order, with entry i of each coming from the same match
	    // row.
	    CustomList adapter = new CustomList(Today_match.this ,tvTeam1text ,tvTeam2text 
	    									,tvScoretext ,ivTeam1 ,ivTeam2 ,tvGroup
	    												 ,tvDate);
	    list =  (ListView) findViewById(R.id.list);
	    list.setAdapter(adapter);
	
	
	}

	
	/**
	 * Convert string to date.
	 */
	public Date addDayToDate(String Value, int days)
	{
		// Value must follow the same yyyy-MM-dd HH:mm:ss pattern. If parsing fails, the Calendar
		// keeps the current time and days are added to that.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		Calendar c = Calendar.getInstance();
		try{  c.setTime(sdf.parse(Value));
		}catch(ParseException e){e.printStackTrace();}

		// Calendar.add rolls over months and years, so adding 1 day to the 31st of a 31-day month
		// gives the 1st of the next month.
		c.add(Calendar.DATE, days);  
		Date date = new Date(c.getTimeInMillis());
		return date;
	}

	 
	/**
	 * 
	 * get the difference in string format
	 */
    @SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public class CounterClass extends CountDownTimer 
    {
        /**
         * millisInFuture is the span until kickoff and countDownInterval the tick length; onCreate
         * passes 1000 ms.
         */
        public CounterClass(long millisInFuture, long countDownInterval) 
        { super(millisInFuture, countDownInterval); }

    		@SuppressLint("NewApi")
    		@TargetApi(Build.VERSION_CODES.GINGERBREAD)
            @Override
            public void onTick(long millisUntilFinished) 
            {
            	// Shows whole days, then the remainders: 90061000 ms gives 1d 1h 1m 1s, since
            	// toHours is 25 and 25 % 24 is 1.
            	long millis = millisUntilFinished;
            	
            	String hms = ""  + TimeUnit.MILLISECONDS.toDays(millis)+ "d "
            			+  TimeUnit.MILLISECONDS.toHours(millis) % 24	+ "h "
            			+ TimeUnit.MILLISECONDS.toMinutes(millis) % 60	+ "m "
            			+ TimeUnit.MILLISECONDS.toSeconds(millis) % 60	+ "s" ;

            	tvTimer.setText("World Cup starts at:" + System.getProperty("line.separator") + "     " + hms);
            		           	
               }

            /**
             * Nothing happens at zero, so the last tick's text stays on screen.
             */
            @Override
            public void onFinish() {}
    }

	 /**
	  * Runs one download. onPreExecute, onProgressUpdate and onPostExecute run on the main thread
	  * and doInBackground on a worker thread. The result string is null on success and the error
	  * text on failure.
	  */
	 class DownloadFileFromURL extends AsyncTask<String, String, String> 
	 {
	    /**
	     * Before starting background thread
	     * Show Progress Bar Dialog
	     * */
	    @Override
	    protected void onPreExecute(){
	        super.onPreExecute();
	        // The first showDialog call goes through onCreateDialog, which creates
	        // progessdFilesDowload before doInBackground uses it.
	        showDialog(DIALOG_DOWNLOAD_PROGRESS);
	    }

	    /**
	     * Downloading file in background thread
	     * */
	    @Override
	    protected String doInBackground(String... params){
	        int count;
	        try{
	            // Resets the bar to zero for each run, because later showDialog calls reuse the
	            // same dialog instance.
	            progessdFilesDowload.setProgress(0);
	            URL url = new URL(downlurl);
	            URLConnection conexion = url.openConnection();
	            conexion.connect();

	            // this will be useful so that you can show a tipical 0-100% progress bar
	            int lenghtOfFile = conexion.getContentLength();

	            // download the file
	            InputStream input = conexion.getInputStream(); 

	            // written beside the score file and moved over it when whole
	            File downloadingMediaFile = new File(getCacheDir(), "fifa2014.sqlite.part");
	            // Output stream to write file
	            OutputStream output = new FileOutputStream(downloadingMediaFile);
	            // a zero-length buffer would make read() return 0 forever
	            byte data[] = new byte[Math.max(input.available(), 1024)];
	            // Kept as a long so that total*100 cannot overflow int on large files. With 512000
	            // of 1024000 bytes read, the published value is 50.
	            long total = 0;	       
	            
	            while ((count = input.read(data)) != -1) {
	                total += count;
	                // publishing the progress....
	                // After this onProgressUpdate will be called
	                publishProgress(""+(int)((total*100)/lenghtOfFile));
	                // writing data to file
	                output.write(data, 0, count);
	            }
	            // flushing output
	            output.flush();

	            // closing streams
	            output.close();
	            input.close();
	            // The rename runs only after the loop and the closes finish, so an exception
	            // earlier leaves filedownload untouched.
	            downloadingMediaFile.renameTo(filedownload);
	        }catch(Exception e){
	        	e.printStackTrace(); 
	        	// The exception text becomes the result, and onPostExecute treats any non-null
	        	// result as a failed download.
	        	return e.toString();
	        }
	        return null;
	    }

	    /**
	     * Updating progress bar
	     * */
	    @Override
	    protected void onProgressUpdate(String... progress) {
	       // Values arrive as strings from publishProgress and are parsed back to the 0 to 100
	       // percentage.
	       progessdFilesDowload.setProgress(Integer.parseInt(progress[0]));
	    }

	    /**
	     * After completing background task
	     * Dismiss the progress dialog
	     * **/
	    @Override
	    protected void onPostExecute(String error) 
	    {
	    	// error is null once the file is down, else the reason the download failed
	    	if(error == null)
	    		populatedata();
	    	else if(filedownload.exists())
	    		showDialoginternet();
	    	else
	    		showDialogInternetConnectivity();
	        // Dismissed in every outcome, after populatedata has run or the chosen dialog has been
	        // shown.
	        dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
	    }
	}
	 
	 
	 
}
