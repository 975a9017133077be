/*
 * Shows group standings: each PointTable record fills one row holding a group label and four
 * teams. Each getView call inflates a fresh list_item_point_table row and looks up its twenty-nine
 * text views: the label, four names and six stats per team. It then copies the record's group,
 * names, points, played, won, lost, plus-minus and draw values into them. Team fields are paired
 * by their suffix 1 to 4, so one suffix always refers to the same team across every column.
 */
package com.alvotec.footballcup2014;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alvotec.model.PointTable;

/**
 * The row count comes from the array passed to super, and listPoint is that same array, read by
 * position in getView.
 */
public class CustomList_PointTable extends ArrayAdapter<PointTable> {
	
private final Activity context;
private PointTable[] listPoint; 
public CustomList_PointTable(Activity context, PointTable[] pointTables) {
	// R.layout.list_item is only ArrayAdapter's default layout; getView overrides it and inflates
	// list_item_point_table instead, so that default is never used for rows here.
	super(context, R.layout.list_item, pointTables);		
	this.context = context;
	listPoint = pointTables;
}

@Override
public View getView(int position, View view, ViewGroup parent) {
	LayoutInflater inflater = context.getLayoutInflater();
	// A new row is inflated for every position; the recycled view argument is not reused.
	View rowView = inflater.inflate(R.layout.list_item_point_table, null, true);
	// One record supplies the whole group block, so position indexes groups, not teams.
	PointTable pt = listPoint[position];
	TextView tvGroup = (TextView)rowView.findViewById(R.id.tvGroup);
	TextView tvteam1 = (TextView)rowView.findViewById(R.id.team1);
	TextView tvteam2 = (TextView)rowView.findViewById(R.id.team2);
	TextView tvteam3 = (TextView)rowView.findViewById(R.id.team3);
	TextView tvteam4 = (TextView)rowView.findViewById(R.id.team4);
	TextView tvPoint1 = (TextView)rowView.findViewById(R.id.pld1);
	TextView tvPoint2 = (TextView)rowView.findViewById(R.id.pld2);
	TextView tvPoint3 = (TextView)rowView.findViewById(R.id.pld3);
	TextView tvPoint4 = (TextView)rowView.findViewById(R.id.pld4);
	TextView tvMP1 = (TextView)rowView.findViewById(R.id.mp1);
	TextView tvMP2 = (TextView)rowView.findViewById(R.id.mp2);
	TextView tvMP3 = (TextView)rowView.findViewById(R.id.mp3);
	TextView tvMP4 = (TextView)rowView.findViewById(R.id.mp4);
	TextView tvWin1 = (TextView)rowView.findViewById(R.id.w1);
	TextView tvWin2 = (TextView)rowView.findViewById(R.id.w2);
	TextView tvWin3 = (TextView)rowView.findViewById(R.id.w3);
	TextView tvWin4 = (TextView)rowView.findViewById(R.id.w4);
	TextView tvLost1 = (TextView)rowView.findViewById(R.id.l1);
	TextView tvLost2 = (TextView)rowView.findViewById(R.id.l2);
	TextView tvLost3 = (TextView)rowView.findViewById(R.id.l3);
	TextView tvLost4 = (TextView)rowView.findViewById(R.id.l4);
	TextView tvplus_minus1 = (TextView)rowView.findViewById(R.id.plus_minus1);
	TextView tvplus_minus2 = (TextView)rowView.findViewById(R.id.plus_minus2);
	TextView tvplus_minus3 = (TextView)rowView.findViewById(R.id.plus_minus3);
	TextView tvplus_minus4 = (TextView)rowView.findViewById(R.id.plus_minus4);
	TextView tvDraw1 = (TextView)rowView.findViewById(R.id.d1);
	TextView tvDraw2 = (TextView)rowView.findViewById(R.id.d2);
	TextView tvDraw3 = (TextView)rowView.findViewById(R.id.d3);
	TextView tvDraw4 = (TextView)rowView.findViewById(R.id.d4);	

	// The header is "Group " followed by the record's group value, e.g. "Group A" when getgroup1
	// returns "A".
	tvGroup.setText("Group "+ pt.getgroup1());
	// Each name gets a leading space to pad it inside its cell, and the short name "Herzegovina"
	// is shown as "Bosnia & Herzegovina" with the same space. A null name would throw
	// NullPointerException on equals.
	if(pt.getTeamName1().equals("Herzegovina"))
	{
		tvteam1.setText(" Bosnia & Herzegovina");
	}
	else
	{
		tvteam1.setText(" "+pt.getTeamName1());
	}
	if(pt.getTeamName2().equals("Herzegovina"))
	{
		tvteam2.setText(" Bosnia & Herzegovina");
	}
	else
	{
		tvteam2.setText(" "+pt.getTeamName2());
	}
	if(pt.getTeamName3().equals("Herzegovina"))
	{
		tvteam3.setText(" Bosnia & Herzegovina");
	}
	else
	{
		tvteam3.setText(" "+pt.getTeamName3());
	}
	if(pt.getTeamName4().equals("Herzegovina"))
	{
		tvteam4.setText(" Bosnia & Herzegovina");
	}
	else
	{
		tvteam4.setText(" "+pt.getTeamName4());
	}
	
	// Stats are written column by column; the suffix on each getter must match the suffix on the
	// name getters above, or a team's numbers would appear on another team's line.
	tvPoint1.setText(pt.getPoints1());
	tvPoint2.setText(pt.getPoints2());
	tvPoint3.setText(pt.getPoints3());
	tvPoint4.setText(pt.getPoints4());
	
	tvMP1.setText(pt.getMatch_Played1());
	tvMP2.setText(pt.getMatch_Played2());
	tvMP3.setText(pt.getMatch_Played3());
	tvMP4.setText(pt.getMatch_Played4());	
	
	tvWin1.setText(pt.getMatch_Win1());
	tvWin2.setText(pt.getMatch_Win2());
	tvWin3.setText(pt.getMatch_Win3());
	tvWin4.setText(pt.getMatch_Win4());
	
	tvLost1.setText(pt.getMatch_Lost1());
	tvLost2.setText(pt.getMatch_Lost2());
	tvLost3.setText(pt.getMatch_Lost3());
	tvLost4.setText(pt.getMatch_Lost4());
	
	tvplus_minus1.setText(pt.getPlus_Minus1());
	tvplus_minus2.setText(pt.getPlus_Minus2());
	tvplus_minus3.setText(pt.getPlus_Minus3());
	tvplus_minus4.setText(pt.getPlus_Minus4());
	
	// Draws are filled last, but their position on screen comes from the layout, not from this
	// order.
	tvDraw1.setText(pt.getMatch_Draw1());
	tvDraw2.setText(pt.getMatch_Draw2());
	tvDraw3.setText(pt.getMatch_Draw3());
	tvDraw4.setText(pt.getMatch_Draw4());	
	return rowView;
  }
}
