/*
 * Helpers shared by the screen tests: writing a score database to any file, reading text and flag
 * resources out of a row view, and running the main looper until a condition holds. Counting open
 * SQLite handles and live Timer threads lets a test compare before and after a screen's life. This
 * shows the screen released what it took.
 */
package com.alvotec.footballcup2014;

import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Builds score files from the stand-in's schema, and waits for the app's background work. */
final class TestSupport {
	private TestSupport() {}

	/** Where the app downloads its score file and the screens read it. */
	static File cachedFile() {
		return new File(RuntimeEnvironment.getApplication().getCacheDir(), "fifa2014.sqlite");
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The drawable resource that the row's ImageView id shows. */
	static int flag(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** Today, device-local, as the code's query looks for it. */
	static String today(String time) {
		// Uses the default locale and the device clock. On the day of the run, today("12:00:00")
		// gives that date followed by " 12:00:00", so a row built with it falls on the current
		// day.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()) + " " + time;
	}

	/** Writes file afresh from stubs/schema.sql, with each row's values inserted as parameters. */
	static File writeScoreFile(File file, Object[][] teams, Object[][] matches) throws Exception {
		// Deleting first means no rows from an earlier write survive. The result of delete is
		// ignored, since a file that does not yet exist is fine.
		file.delete();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
		// The schema text is split at every semicolon, so no statement may hold one inside a
		// literal. Blank pieces, such as the one after the last semicolon, are skipped.
		for (String statement : new String(Files.readAllBytes(Paths.get("stubs/schema.sql"))).split(";")) {
			if (!statement.trim().isEmpty()) db.execSQL(statement);
		}
		// Values are bound as parameters with one ? per value; a row of three values gives
		// "?,?,?". Each row must match the table's column count.
		for (Object[] row : teams) db.execSQL("insert into teams values (" + marks(row) + ")", row);
		for (Object[] row : matches) db.execSQL("insert into matches values (" + marks(row) + ")", row);
		db.close();
		return file;
	}

	private static String marks(Object[] row) {
		return String.join(",", Collections.nCopies(row.length, "?"));
	}

	/** How many SQLite handles are open in this run. */
	static int openDatabases() {
		// Calls a non-public static method of SQLiteDatabase by reflection. The count is only
		// meaningful compared with an earlier count.
		return ReflectionHelpers.<List<?>>callStaticMethod(SQLiteDatabase.class, "getActiveDatabases").size();
	}

	/** The live threads of java.util.Timer, as the screens' refresh runs on them. */
	static List<Thread> timerThreads() {
		return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).collect(Collectors.toList());
	}

	/** Runs the main looper until done holds, for at most ten seconds; says whether it came. */
	static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
		// Each pass drains the main looper, tests done, then sleeps 20 ms, giving background
		// threads time to post their results.
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) return true;
		}
		return false;
	}
}
