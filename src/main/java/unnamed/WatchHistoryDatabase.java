/*
 * Keeps two local SQLite tables of video records, one for watched videos and one for downloads.
 * Every public method picks its table and hands it to a shared private list, delete, contains or
 * insert routine. The tables are made when the database is first opened, and getReadableDatabase
 * or getWritableDatabase opens the file on demand. All columns are text, so numeric fields are
 * stored as decimal strings.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Local store of the videos the user watched (table history) and downloaded (table downloads).
 * Both tables have the same columns; a video is kept once per table, keyed by its id.
 */
public class WatchHistoryDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "video_status.db";
    /**
     * Raising this number runs onUpgrade on existing installs, which drops both tables and their
     * rows.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_HISTORY = "history";
    private static final String TABLE_DOWNLOADS = "downloads";
    /**
     * v_id is UNIQUE, which is what lets insert skip a video that is already saved; other columns
     * may repeat.
     */
    private static final String COLUMNS = "(v_id TEXT UNIQUE, v_thumbnail TEXT, v_path TEXT, v_size TEXT,"
            + " v_view TEXT, v_category TEXT, v_title TEXT, v_language TEXT, v_language_id TEXT,"
            + " v_video_of_day TEXT)";

    public WatchHistoryDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + " " + COLUMNS);
        db.execSQL("CREATE TABLE " + TABLE_DOWNLOADS + " " + COLUMNS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading throws away all saved history and downloads instead of migrating them.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_HISTORY);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DOWNLOADS);
        onCreate(db);
    }

    /** Downloaded videos, newest first. */
    public Cursor getAllVideos() {
        return list(TABLE_DOWNLOADS);
    }

    /** Watched videos, newest first. */
    public Cursor getHistory() {
        return list(TABLE_HISTORY);
    }

    /**
     * Removes a row only when id, path and title all equal the saved values, and returns how many
     * rows went, 0 when none matched.
     */
    public int deleteVideo(String id, String path, String title) {
        return delete(TABLE_DOWNLOADS, id, path, title);
    }

    public int removeVideo(String id, String path, String title) {
        return delete(TABLE_HISTORY, id, path, title);
    }

    /**
     * Matches on id, category and title, while delete matches on path in place of category.
     */
    public boolean isDownloadSaved(String id, String category, String title) {
        return contains(TABLE_DOWNLOADS, id, category, title);
    }

    public boolean isInHistory(String id, String category, String title) {
        return contains(TABLE_HISTORY, id, category, title);
    }

    public void saveDownload(VideoItem.Video video) {
        insert(TABLE_DOWNLOADS, video);
    }

    public void addToHistory(VideoItem.Video video) {
        insert(TABLE_HISTORY, video);
    }

    private Cursor list(String table) {
        // A new rowid is normally one more than the largest so far, so descending rowid lists the
        // latest-added rows first; the caller must close the returned cursor.
        return getReadableDatabase().query(table, null, null, null, null, null, "rowid DESC");
    }

    private int delete(String table, String id, String path, String title) {
        return getWritableDatabase().delete(table, "v_id = ? AND v_path = ? AND v_title = ?",
                new String[]{id, path, title});
    }

    private boolean contains(String table, String id, String category, String title) {
        Cursor cursor = getReadableDatabase().query(table, new String[]{"v_id"},
                "v_id = ? AND v_category = ? AND v_title = ?", new String[]{id, category, title},
                null, null, null);
        try {
            // getCount runs the query, and the finally closes the cursor even when that throws.
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /** Inserts the video unless a row with its id is already in the table. */
    private void insert(String table, VideoItem.Video video) {
        ContentValues values = new ContentValues();
        // Ids are stored as text, for example id 42 as "42", so lookups must pass the id as that
        // same string.
        values.put("v_id", String.valueOf(video.getId()));
        values.put("v_thumbnail", video.getThumbnail());
        values.put("v_path", video.getVideoPath());
        values.put("v_size", video.getFileSize());
        values.put("v_view", video.getViewCount());
        values.put("v_category", video.getCategory());
        values.put("v_title", video.getTitle());
        values.put("v_language", video.getLanguage());
        values.put("v_language_id", String.valueOf(video.getLanguageId()));
        values.put("v_video_of_day", String.valueOf(video.getVideoOfTheDay()));
        // CONFLICT_IGNORE leaves an existing row with the same v_id untouched, so saving a video
        // again keeps the first copy's view count and title instead of updating them.
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }
}
