/*
 * Checks the points-table screen, which reads the team rows of the cached score file and shows one
 * list row per group of four. With eight teams split between groups A and B, it expects two rows.
 * Each team name is shown with a leading space, in slots 1 to 4. It also reads every stats view of
 * the fourth team.
 */
package com.alvotec.footballcup2014;

import static com.alvotec.footballcup2014.TestSupport.cachedFile;
import static com.alvotec.footballcup2014.TestSupport.text;
import static com.alvotec.footballcup2014.TestSupport.writeScoreFile;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PointTableTest {

	@Test
	public void showsOneRowPerGroupOfFour() throws Exception {
		// Each team row follows the column order of the teams table: id, name, group, flag, then
		// points, played, draw, win, lost and goal difference. The matches table is left empty.
		writeScoreFile(cachedFile(), new Object[][] {
			{1, "Argentina", "B", "arg", 9, 3, 0, 3, 0, 6},
			{2, "Brazil", "A", "bra", 7, 3, 1, 2, 0, 5},
			{3, "Mexico", "A", "mex", 7, 3, 1, 2, 0, 3},
			{4, "Nigeria", "B", "nig", 4, 3, 1, 1, 1, 0},
			{5, "Croatia", "A", "cro", 3, 3, 0, 1, 2, 0},
			{6, "Herzegovina", "B", "her", 3, 3, 0, 1, 2, 0},
			{7, "Cameroon", "A", "cam", 0, 2, 0, 0, 3, -8},
			{8, "Iran", "B", "ira", 1, 3, 1, 0, 2, -3},
		}, new Object[0][]);

		Point_Table activity = Robolectric.buildActivity(Point_Table.class).setup().get();
		ListView list = activity.findViewById(R.id.list_Point);

		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Group A", text(row, R.id.tvGroup));
		assertEquals(" Brazil", text(row, R.id.team1));
		assertEquals(" Mexico", text(row, R.id.team2));
		assertEquals(" Croatia", text(row, R.id.team3));
		assertEquals(" Cameroon", text(row, R.id.team4));
		// Cameroon: points 0, played 2, draw 0, win 0, lost 3, +/- -8
		assertEquals("0", text(row, R.id.pld4));
		assertEquals("2", text(row, R.id.mp4));
		assertEquals("0", text(row, R.id.w4));
		assertEquals("0", text(row, R.id.d4));
		assertEquals("3", text(row, R.id.l4));
		assertEquals("-8", text(row, R.id.plus_minus4));
		// Brazil in slot 1: points 7 in pld1, wins 2 in w1, draws 1 in d1, taken from {7, 3, 1, 2,
		// 0, 5}.
		assertEquals("7", text(row, R.id.pld1));
		assertEquals("2", text(row, R.id.w1));
		assertEquals("1", text(row, R.id.d1));
		View groupB = list.getAdapter().getView(1, null, list);
		assertEquals("Group B", text(groupB, R.id.tvGroup));
		// The same "Herzegovina" replacement seen on the Matches screen also applies here.
		assertEquals(" Bosnia & Herzegovina", text(groupB, R.id.team3));
	}
}
