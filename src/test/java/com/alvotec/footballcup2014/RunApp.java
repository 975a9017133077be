/*
 * Collects the names of MAIN/LAUNCHER activities from the package manager, then walks the
 * manifest's activity list so they open in manifest order. Each activity is built with a copy of
 * the launcher intent. The main looper runs until some list has an adapter or a non-progress
 * dialog appears, and then the new dialogs and the view tree are printed. print recurses through
 * the tree, while leaf turns a single view into its text or its flag's resource name.
 */
package com.alvotec.footballcup2014;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * The app's start in the host: a launcher that opens each MAIN/LAUNCHER activity of the manifest
 * in turn, waits for its work and prints what the screen shows. Run with -Dtest=RunApp.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	@SuppressWarnings("unchecked")
	public void launch() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		List<String> launchable = new ArrayList<>();
		for (ResolveInfo entry : pm.queryIntentActivities(launcher, 0)) launchable.add(entry.activityInfo.name);
		// in the manifest's order
		for (ActivityInfo entry : pm.getPackageInfo(launcher.getPackage(), PackageManager.GET_ACTIVITIES).activities) {
			if (!launchable.contains(entry.name)) continue;
			// Counted before setup, because the shown-dialog list keeps dialogs from earlier
			// screens; only those after this index are reported for this screen.
			int dialogsBefore = ShadowDialog.getShownDialogs().size();
			Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(entry.name);
			// The copied intent keeps the launcher's action and category, now aimed at this one
			// class.
			Activity activity = Robolectric.buildActivity(screen, new Intent(launcher).setClassName(RuntimeEnvironment.getApplication(), entry.name)).setup().get();
			View content = activity.findViewById(android.R.id.content);
			// A ProgressDialog alone means the work is still running, so it does not end the wait.
			// idleUntil returns false after ten seconds, which marks the heading as still working.
			boolean done = TestSupport.idleUntil(() -> hasAdapter(content) || ShadowDialog.getShownDialogs().size() > dialogsBefore && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
			System.out.println("=== " + entry.loadLabel(activity.getPackageManager()) + (done ? "" : " (still working after 10 s)"));
			List<Dialog> dialogs = ShadowDialog.getShownDialogs();
			// The LinkedHashSet drops a dialog recorded twice and keeps the order in which they
			// were shown.
			for (Dialog dialog : new LinkedHashSet<>(dialogs.subList(dialogsBefore, dialogs.size()))) {
				// Both branches cast to AlertDialog, which ProgressDialog extends; a progress
				// dialog prints its message without a title part.
				System.out.println("dialog: " + (dialog instanceof ProgressDialog ? "" : shadowOf((AlertDialog) dialog).getTitle() + " / ")
						+ shadowOf((AlertDialog) dialog).getMessage() + (dialog.isShowing() ? "" : " (dismissed)"));
			}
			print(content, "");
		}
	}

	private static boolean hasAdapter(View view) {
		// An AdapterView counts only once an adapter is set. Other ViewGroups are searched child
		// by child, depth first.
		if (view instanceof AdapterView) return ((AdapterView<?>) view).getAdapter() != null;
		if (!(view instanceof ViewGroup)) return false;
		for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
			if (hasAdapter(((ViewGroup) view).getChildAt(i))) return true;
		}
		return false;
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			if (view.getId() != View.NO_ID) System.out.println(indent + view.getResources().getResourceEntryName(view.getId()) + " (hidden)");
		} else if (view instanceof ExpandableListView) {
			ExpandableListAdapter adapter = ((ExpandableListView) view).getExpandableListAdapter();
			for (int group = 0; adapter != null && group < adapter.getGroupCount(); group++) {
				// Groups are rendered as expanded, and children are indented four spaces, each
				// followed by a blank line.
				print(adapter.getGroupView(group, true, null, (ViewGroup) view), indent);
				for (int child = 0; child < adapter.getChildrenCount(group); child++) {
					print(adapter.getChildView(group, child, false, null, (ViewGroup) view), indent + "    ");
					System.out.println();
				}
			}
		} else if (view instanceof ListView) {
			ListAdapter adapter = ((ListView) view).getAdapter();
			for (int row = 0; adapter != null && row < adapter.getCount(); row++) {
				print(adapter.getView(row, null, (ViewGroup) view), indent + "  ");
				System.out.println();
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			StringBuilder line = new StringBuilder();
			// Tries to fit the whole group on one line with children joined by two spaces. The
			// first child that is not a leaf sets line to null, which ends the loop.
			for (int i = 0; i < group.getChildCount() && line != null; i++) {
				String text = leaf(group.getChildAt(i));
				line = text == null ? null : line.append(i == 0 ? "" : "  ").append(text);
			}
			if (line != null) System.out.println(indent + line);
			else for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
		} else if (leaf(view) != null) {
			System.out.println(indent + leaf(view));
		}
	}

	/** A shown text, or a flag's drawable name; null for any other view. */
	private static String leaf(View view) {
		if (view.getVisibility() != View.VISIBLE) return null;
		if (view instanceof TextView) return ((TextView) view).getText().toString();
		if (!(view instanceof ImageView) || ((ImageView) view).getDrawable() == null) return null;
		// Robolectric records the resource a drawable was made from. A value of 0 means it did not
		// come from a resource, and it prints as "[no image]".
		int flag = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
		return "[" + (flag == 0 ? "no image" : view.getResources().getResourceEntryName(flag)) + "]";
	}
}
