/*
 * Checks the Matches screen against a score file written into the cache. The screen must close
 * every database it opens. It must show one group for every day of the tournament span and place
 * each match under its day. The test then reads the first header and first row, including the
 * replaced team name and the second team's flag.
 */
package com.alvotec.footballcup2014;

import static com.alvotec.footballcup2014.TestSupport.cachedFile;
import static com.alvotec.footballcup2014.TestSupport.flag;
import static com.alvotec.footballcup2014.TestSupport.openDatabases;
import static com.alvotec.footballcup2014.TestSupport.text;
import static com.alvotec.footballcup2014.TestSupport.writeScoreFile;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MatchesTest {

	@Test
	public void filesEachMatchUnderItsDay() throws Exception {
		writeScoreFile(cachedFile(), new Object[][] {
			{1, "Brazil", "A", "bra", 7, 3, 1, 2, 0, 5},
			{2, "Herzegovina", "F", "her", 3, 3, 0, 1, 2, 0},
		}, new Object[][] {
			{1, 1, 2, "2014-06-12 12:00:00", "A", 3, 1, "", "Sao Paulo"},
			{2, 2, 1, "2014-06-12 14:00:00", "A", 0, 0, "", "Natal"},
			{3, 1, 2, "2014-07-01 12:00:00", "A", 1, 0, "", "Recife"},
			{4, 2, 1, "2014-08-01 12:00:00", "A", 2, 2, "", "Manaus"},
		});

		int openBefore = openDatabases();
		Matches activity = Robolectric.buildActivity(Matches.class).setup().get();
		// Equal counts before and after setup show the screen left no SQLite handle open.
		assertEquals(openBefore, openDatabases());
		ExpandableListView lvExp = activity.findViewById(R.id.lvExp);
		ExpandableListAdapter adapter = lvExp.getExpandableListAdapter();

		// Days run from 12 Jun (group 0) through 30 Jun (group 18), then 01 Jul (group 19) to 14
		// Jul (group 32), 33 in all. This includes days with no stored match, such as 14 Jul.
		assertEquals(33, adapter.getGroupCount());
		assertEquals("12 Jun 2014", adapter.getGroup(0));
		assertEquals("01 Jul 2014", adapter.getGroup(19));
		assertEquals("14 Jul 2014", adapter.getGroup(32));
		int children = 0;
		for (int group = 0; group < 33; group++) children += adapter.getChildrenCount(group);
		// Only three of the four matches are placed: the one dated 2014-08-01 falls after 14 Jul
		// and so belongs to no group.
		assertEquals(3, children);
		assertEquals(2, adapter.getChildrenCount(0));
		assertEquals(1, adapter.getChildrenCount(19));

		View header = adapter.getGroupView(0, false, null, lvExp);
		assertEquals("12 Jun 2014", text(header, R.id.lblListHeader));
		View row = adapter.getChildView(0, 0, false, null, lvExp);
		assertEquals("Brazil", text(row, R.id.tvTeam1));
		assertEquals("Bosnia & Herzegovina", text(row, R.id.tvTeam2));
		assertEquals("3 : 1", text(row, R.id.tvScore));
		assertEquals("A, Sao Paulo", text(row, R.id.tvgroup));
		assertEquals(R.drawable.her, flag(row, R.id.ivTeam2));
	}
}
