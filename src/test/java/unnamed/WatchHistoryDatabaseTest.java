/*
 * Checks that WatchHistoryDatabase keeps watch history and saved downloads as separate lists, and
 * that saving the same video twice adds one row. Videos are parsed with Gson from the server's
 * videos answer. The delete test shows that rows are matched on id, path and title together, that
 * a title holding quote characters still matches, and that deleting a download leaves history
 * untouched.
 */
package unnamed;

import android.database.Cursor;

import com.google.gson.Gson;
import com.hi.videostatus.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WatchHistoryDatabaseTest extends AppTestBase {

    private List<VideoItem.Video> videos() throws Exception {
        return new Gson().fromJson(api("videos",
                "{\"categoryId\":-1,\"languageId\":-1,\"videoType\":-1,\"sortOrder\":1,\"startIndex\":0}"),
                VideoItem.class).getVideos();
    }

    /**
     * Reads the "v_id" column of each row as a string, keeping cursor order, then closes the
     * cursor.
     */
    private static List<String> ids(Cursor cursor) {
        List<String> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(cursor.getColumnIndex("v_id")));
        }
        cursor.close();
        return ids;
    }

    @Test
    public void historyAndDownloadsAreKeptApartAndAVideoIsSavedOnce() throws Exception {
        List<VideoItem.Video> videos = videos();
        VideoItem.Video watched = videos.get(0);
        VideoItem.Video downloaded = videos.get(1);
        WatchHistoryDatabase database = new WatchHistoryDatabase(RuntimeEnvironment.getApplication());
        database.addToHistory(watched);
        database.addToHistory(watched);
        database.saveDownload(downloaded);
        database.saveDownload(downloaded);

        // Each list holds a single row even though every video was saved twice.
        assertEquals(Arrays.asList(String.valueOf(watched.getId())), ids(database.getHistory()));
        assertEquals(Arrays.asList(String.valueOf(downloaded.getId())), ids(database.getAllVideos()));
        // Each membership check looks only at its own list.
        assertTrue(database.isInHistory(String.valueOf(watched.getId()), watched.getCategory(), watched.getTitle()));
        assertFalse(database.isDownloadSaved(String.valueOf(watched.getId()), watched.getCategory(), watched.getTitle()));
        assertTrue(database.isDownloadSaved(String.valueOf(downloaded.getId()), downloaded.getCategory(), downloaded.getTitle()));
        assertFalse(database.isInHistory(String.valueOf(downloaded.getId()), downloaded.getCategory(), downloaded.getTitle()));
    }

    @Test
    public void deleteByIdPathAndTitleRemovesOnlyThatRow() throws Exception {
        List<VideoItem.Video> videos = videos();
        VideoItem.Video quoted = videos.get(0);
        // A title with both quote kinds, so the delete must still match it.
        quoted.setTitle("Don't \"stop\"");
        WatchHistoryDatabase database = new WatchHistoryDatabase(RuntimeEnvironment.getApplication());
        for (VideoItem.Video video : videos.subList(0, 3)) {
            database.addToHistory(video);
            database.saveDownload(video);
        }
        String id = String.valueOf(quoted.getId());

        // A wrong title deletes nothing, even with the right id and path.
        assertEquals(0, database.deleteVideo(id, quoted.getVideoPath(), "other"));
        assertEquals(1, database.deleteVideo(id, quoted.getVideoPath(), quoted.getTitle()));
        // Videos 0 to 2 were saved in order, and the downloads list returns the rest newest first:
        // 2, then 1.
        assertEquals(Arrays.asList(String.valueOf(videos.get(2).getId()), String.valueOf(videos.get(1).getId())),
                ids(database.getAllVideos()));
        // Deleting the download leaves all three history rows.
        assertEquals(3, ids(database.getHistory()).size());
        assertEquals(1, database.removeVideo(id, quoted.getVideoPath(), quoted.getTitle()));
        assertFalse(database.isInHistory(id, quoted.getCategory(), quoted.getTitle()));
        assertEquals(2, ids(database.getHistory()).size());
    }
}
