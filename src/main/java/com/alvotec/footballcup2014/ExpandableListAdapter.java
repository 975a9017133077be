/*
 * Fills an expandable list with one group per header string and, under it, the Match objects
 * stored in the map under that same string. Each child row is inflated anew and filled with team
 * names, score, group text, a date shifted into the device's time zone and two flags found by
 * drawable name. Group and child ids are only their positions, so hasStableIds reports false.
 */
package com.alvotec.footballcup2014;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvotec.model.Match;

import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Adapter for the Matches screen: one header string per day, and under it that day's matches.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private final Context context;
	private final List<String> listDataHeader;
	/**
	 * Keyed by the header strings. Every entry of listDataHeader needs a list here, since getChild
	 * and getChildrenCount look it up by header.
	 */
	private final HashMap<String, List<Match>> listDataChild;

	public ExpandableListAdapter(Context context, List<String> listDataHeader, HashMap<String, List<Match>> listDataChild) {
		this.context = context;
		this.listDataHeader = listDataHeader;
		this.listDataChild = listDataChild;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return listDataChild.get(listDataHeader.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
		Match match = (Match) getChild(groupPosition, childPosition);
		View rowView = LayoutInflater.from(context).inflate(R.layout.list_item2, null);

		((TextView) rowView.findViewById(R.id.tvTeam1)).setText(displayName(match.getteam1_name()));
		((TextView) rowView.findViewById(R.id.tvTeam2)).setText(displayName(match.getteam2_name()));
		((TextView) rowView.findViewById(R.id.tvScore)).setText(match.getscore());
		((TextView) rowView.findViewById(R.id.tvgroup)).setText(match.getgroup());
		// shifted by the device's current offset from GMT, as Today's rows are
		int offsetMin = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
		((TextView) rowView.findViewById(R.id.tvDate)).setText(CustomList.addMinutesToDate(match.getdate(), offsetMin));
		((ImageView) rowView.findViewById(R.id.ivTeam1)).setImageResource(flag(match.getteam1_flag()));
		((ImageView) rowView.findViewById(R.id.ivTeam2)).setImageResource(flag(match.getteam2_flag()));
		return rowView;
	}

	private String displayName(String name) {
		// Only the exact name "Herzegovina" is replaced by the longer form; every other name is
		// shown unchanged.
		return name.equals("Herzegovina") ? "Bosnia & Herzegovina" : name;
	}

	private int flag(String drawableName) {
		// Resolves the flag drawable by name at run time. getIdentifier returns 0 when no drawable
		// has that name.
		return context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return listDataChild.get(listDataHeader.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listDataHeader.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return listDataHeader.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
		TextView lblListHeader = (TextView) LayoutInflater.from(context).inflate(R.layout.list_group, null);
		lblListHeader.setText((String) getGroup(groupPosition));
		return lblListHeader;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
