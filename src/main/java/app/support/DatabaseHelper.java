/*
 * Contract for an SQLite helper that a Factory builds from a Configuration2. The configuration
 * carries a context, a name, a callback and an in-memory flag, and Callback2 receives the
 * lifecycle hooks for a given schema version.
 */
package app.support;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.Closeable;
import java.io.File;

public interface DatabaseHelper extends Closeable {

	interface Factory {

		DatabaseHelper create(final Configuration2 configuration);

	}

	void setWriteAheadLoggingEnabled(boolean enabled);

	String getDatabaseName();

	abstract class Callback2 {


		/**
		 * Schema version the callback targets; onUpgrade and onDowngrade receive the old and new
		 * version numbers.
		 */
		public final int version;


		public Callback2(int version) { this.version = version; }




		public abstract void onCreate();
		public abstract void onUpgrade(DatabaseConnection db, int oldVersion, int newVersion);
		public abstract void onConfigure(DatabaseConnection db);
		public abstract void onOpen(DatabaseConnection db);
		public abstract void onDowngrade(DatabaseConnection db, int oldVersion, int newVersion);



		/**
		 * Deletes the database file at path, and any exception thrown by the deletion is caught
		 * and ignored. A null path throws at the first check.
		 */
		public static void deleteDatabaseFile(String path) {
			// in-memory and unnamed databases have no file to delete
			if (path.equalsIgnoreCase(":memory:") || path.trim().length() == 0) {
				return;
			}
			try {
				SQLiteDatabase.deleteDatabase(new File(path));
			} catch (Exception e) { }
		}
	}

	final class Configuration2 {

		public final String name;
		public final Callback2 callback;
		public final Context context;

		public final boolean inMemory;


		public Configuration2(
		  Context context, String name, Callback2 callback, boolean inMemory) {
			this.context = context;
			this.name = name;
			this.callback = callback;
			this.inMemory = inMemory;
		}
	}


	SupportDatabase getWritableDatabase();

	@Override
	void close();
}
