/*
 * Stores and reads score records in the line98.db SQLite database, version 1, creating the table
 * from ScoreTable's SQL on first open. insert, select and update each open the database and close
 * the helper in finally, so no connection outlives a call.
 */
package dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import model.ScoreRecord;
import model.ScoreTable;

/** Reads and writes the records of one table in the game's SQLite database. */
public class RecordDao<T extends ScoreRecord, S extends ScoreTable> extends SQLiteOpenHelper {
	private final S table;
	private final Class<T> recordClass;

	public RecordDao(Context context, S table, Class<T> recordClass) {
		super(context, "line98.db", null, 1);
		this.table = table;
		this.recordClass = recordClass;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(table.getCreateSql());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public long insert(T record, int conflictAlgorithm) {
		try {
			return getWritableDatabase().insertWithOnConflict(table.getName(), null, record.toValues(), conflictAlgorithm);
		} finally {
			close();
		}
	}

	public List<T> select(String whereClause) {
		List<T> records = new ArrayList<T>();
		// A null whereClause selects every row; try-with-resources closes the cursor before the
		// finally block closes the helper.
		try (Cursor cursor = getReadableDatabase().query(table.getName(), null, whereClause, null, null, null, null)) {
			while (cursor.moveToNext()) {
				// Each row needs a record class with a no-argument constructor, and reflection
				// failures surface as IllegalStateException.
				T record = recordClass.getDeclaredConstructor().newInstance();
				record.read(cursor);
				records.add(record);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} finally {
			close();
		}
		return records;
	}

	public int update(T record, String whereClause, int conflictAlgorithm) {
		try {
			return getWritableDatabase().updateWithOnConflict(table.getName(), record.toValues(), whereClause, null, conflictAlgorithm);
		} finally {
			close();
		}
	}
}
