/*
 * Tests of the upload form opened from the main menu. Its language and category spinners show
 * MainActivity's static lists, which the main screen fills once its Categories tab has the
 * server's answer. For that reason each test waits for that answer before opening the form. A
 * complete form reaches the test server, and the new video then appears in its category's listing.
 * An incomplete form is rejected step by step, first the title, then the language, the category,
 * the thumbnail with the video, and the size. Nothing is sent on any of those steps.
 */
package com.hi.videostatus.upload_video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hi.videostatus.AppTestBase;
import com.hi.videostatus.category.CategoryFragment;
import com.hi.videostatus.category.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import aulannova.videostatus.and.statussaver.R;
import start.AppStart;
import unnamed.CategoryResponse;
import unnamed.Constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UploadActivityTest extends AppTestBase {

    /** The shared lists start empty, as in a new process. */
    @Before
    public void newProcess() {
        // Both lists are static and outlive a test. Without the clearing, lists filled earlier
        // would let the second test pass its language and category checks.
        MainActivity.categories.clear();
        MainActivity.languages.clear();
    }

    private static UploadActivity openUpload(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.main_upload);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Robolectric does not start the menu's intent, so it is replayed into a fully set-up
        // UploadActivity.
        return (UploadActivity) Robolectric.buildActivity(UploadActivity.class, intent).setup().get();
    }

    /** Waits, on the Home tab, until the Categories tab that the main screen holds has its answer. */
    private static void waitForCategories(MainActivity main) throws Exception {
        AppStart.waitFor(() -> {
            // The fragment, or its view, may not exist yet. Both must be present before the
            // loader's visibility means anything.
            CategoryFragment categories = AppStart.fragment(main, CategoryFragment.class);
            return categories != null && categories.getView() != null
                    && categories.getView().findViewById(R.id.loader).getVisibility() == View.GONE;
        });
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work the click posted before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the picker's button and answers the picker with the file. */
    private static void pick(Activity activity, int button, File file) {
        click(activity, button);
        // The picker was started for a result, and the reply carries the file's URI as data, as a
        // real picker would.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static File file(String name, long size) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength gives the file exactly `size` bytes without writing them, so a large file
            // costs nothing to create.
            out.setLength(size);
        }
        return file;
    }

    private static File image() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "thumb.png");
        // A real 200x300 PNG, so the app can decode and re-encode the thumbnail.
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static List<String> items(Spinner spinner) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            // Reads each entry through the adapter's own getView, which only works while its rows
            // are TextViews.
            names.add(((TextView) spinner.getAdapter().getView(i, null, spinner)).getText().toString());
        }
        return names;
    }

    @Test
    public void uploadsTheFormAndTheServerListsTheNewVideo() throws Exception {
        MainActivity main = AppStart.launch();
        waitForCategories(main);
        UploadActivity upload = openUpload(main);
        Spinner languages = upload.findViewById(R.id.aUpload_spLanguage);
        Spinner categories = upload.findViewById(R.id.aUpload_spCategory);
        JsonObject served = api("categories", null);
        // Both spinners list the server's names, in the server's order.
        assertEquals(namesOf(served.getAsJsonArray("languages")), items(languages));
        assertEquals(namesOf(served.getAsJsonArray("categories")), items(categories));

        ((EditText) upload.findViewById(R.id.aUpload_edtVideoTitle)).setText("Sunset on the beach");
        languages.setSelection(1);
        categories.setSelection(2);
        // 3 * 1024 = 3072 bytes, which the server records as "3 kB".
        pick(upload, R.id.aUpload_flSelectVideo, file("clip.mp4", 3 * 1024));
        pick(upload, R.id.aUpload_flSelectImage, image());
        click(upload, R.id.aUpload_llVideoUpload);
        AppStart.waitFor(upload::isFinishing);

        assertEquals("Video uploaded successfully", ShadowToast.getTextOfLatestToast());
        JsonObject video = server.uploads().get(0);
        // Positions 1 and 2 chosen above must reach the server as those entries' names.
        assertEquals(items(languages).get(1), video.get("language").getAsString());
        assertEquals(items(categories).get(2), video.get("category").getAsString());
        assertEquals("3 kB", video.get("fileSize").getAsString());
        // ImageUtils sends the thumbnail as a JPEG
        assertTrue(video.get("thumbnail").getAsString().endsWith(".jpg"));
        // The id of the chosen third category is used to ask for that category's first page, which
        // must now hold the new title.
        int categoryId = served.getAsJsonArray("categories").get(2).getAsJsonObject().get("id").getAsInt();
        assertTrue(titles(api("videos", "{\"categoryId\":" + categoryId
                + ",\"languageId\":-1,\"videoType\":-1,\"sortOrder\":1,\"startIndex\":0}")).contains("Sunset on the beach"));
    }

    @Test
    public void incompleteFormsAreNotSent() throws Exception {
        // The server answers with no categories or languages, so the spinners stay empty.
        server.answer("categories", "{\"success\":true,\"categories\":[],\"languages\":[]}");
        MainActivity main = AppStart.launch();
        waitForCategories(main);
        UploadActivity upload = openUpload(main);
        EditText title = upload.findViewById(R.id.aUpload_edtVideoTitle);
        click(upload, R.id.aUpload_llVideoUpload);
        // An empty title stops the form with an error on the title field.
        assertEquals(upload.getString(R.string.invalid_title), title.getError().toString());
        title.setText("Sunset");
        click(upload, R.id.aUpload_llVideoUpload);
        // With a title, the next check to fail is the missing language.
        assertEquals(upload.getString(R.string.invalid_language), ShadowToast.getTextOfLatestToast());
        // Adding one language to the shared list moves the failure on to the missing category.
        MainActivity.languages.add(new Gson().fromJson("{\"id\":1,\"name\":\"English\"}", CategoryResponse.Language.class));
        click(upload, R.id.aUpload_llVideoUpload);
        assertEquals(upload.getString(R.string.invalid_category), ShadowToast.getTextOfLatestToast());
        MainActivity.categories.add(new Gson().fromJson("{\"id\":2,\"name\":\"Funny\"}", CategoryResponse.Category.class));
        // The form is rebuilt so it starts with both lists non-empty.
        upload.finish();

        upload = openUpload(main);
        ((EditText) upload.findViewById(R.id.aUpload_edtVideoTitle)).setText("Sunset");
        // (MAX_VIDEO_SIZE_MB * 1024 + 1) kB, worked out in long bytes, is one kilobyte over the
        // limit.
        pick(upload, R.id.aUpload_flSelectVideo, file("big.mp4", (Constants.MAX_VIDEO_SIZE_MB * 1024 + 1) * 1024L));
        click(upload, R.id.aUpload_llVideoUpload);
        // A video without a thumbnail is stopped first, with a snackbar that asks for both files.
        assertEquals(upload.getString(R.string.upload_thumbnail_video),
                ((TextView) upload.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        pick(upload, R.id.aUpload_flSelectImage, image());
        click(upload, R.id.aUpload_llVideoUpload);
        // Once the thumbnail is set, the oversized video fails the size check.
        assertEquals(upload.getString(R.string.not_exceed_more_mb), ShadowToast.getTextOfLatestToast());
        // None of the rejected attempts reached the server.
        assertTrue(server.uploads().isEmpty());
    }
}
