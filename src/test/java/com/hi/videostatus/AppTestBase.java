package com.hi.videostatus;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.hi.videostatus.category.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import aulannova.videostatus.and.statussaver.R;
import server.StubServer;
import start.AppStart;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts stubs/server for each test and points the app at it, as the app's start does; api()
 * asks the server directly, so a test can compare what the screens show with what it serves.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // Each test gets a new server. Its port is read through server.port().
        server = AppStart.startServer();
        // Support-library singletons outlive a test here: FileProvider's storage folders (each test
        // has its own) and LocalBroadcastManager's receivers (the screens of earlier tests).
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // With the instance nulled, the next getInstance builds a manager with no receivers.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
    }

    @After
    public void stopServer() throws Exception {
        // Stopped after every test, so the next test's server starts on its own.
        server.stop();
    }

    /** Sends a JSON body (or a GET when body is null) to the server's API and returns its answer. */
    protected JsonObject api(String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection)
                new URL("http://127.0.0.1:" + server.port() + "/videostatusnew/api/" + path).openConnection();
        // With no body, the connection stays a GET.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        // getInputStream throws for an error status, so a failing API answer fails the test
        // instead of being parsed.
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            // The "\A" delimiter reads the whole stream as one token. An empty answer throws here.
            return new JsonParser().parse(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    /** The titles of an API answer's videos, in order. */
    protected static List<String> titles(JsonObject answer) {
        List<String> titles = new ArrayList<>();
        // An answer without a videos array fails on this line.
        JsonArray videos = answer.getAsJsonArray("videos");
        for (JsonElement video : videos) {
            titles.add(video.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }

    /** The names of a server answer's categories or languages, in order. */
    protected static List<String> namesOf(JsonArray items) {
        List<String> names = new ArrayList<>();
        items.forEach(item -> names.add(item.getAsJsonObject().get("name").getAsString()));
        return names;
    }

    /** Selects a tab of the main screen and returns its fragment's view once it is there. */
    protected static View tab(MainActivity main, int index, Class<? extends Fragment> type) throws Exception {
        ((TabLayout) main.findViewById(R.id.aMain_tabLayout)).getTabAt(index).select();
        // The fragment and its view exist only after the tab change has been processed, not at
        // select().
        AppStart.waitFor(() -> AppStart.fragment(main, type) != null && AppStart.fragment(main, type).getView() != null);
        return AppStart.fragment(main, type).getView();
    }

    /** The list's row at the position, laid out on a tall screen so that every row is there. */
    protected static View row(RecyclerView list, int position) {
        // A 4000 px height lays out every row of a stub page. A position that does not fit has no
        // holder, and the next line fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger tap on the row; returns the activity it starts. */
    protected static Intent tap(Activity activity, RecyclerView list, int position) {
        View row = row(list, position);
        // Ten pixels inside the row's corner, so findChildViewUnder hits this row.
        float x = row.getLeft() + 10, y = row.getTop() + 10;
        long now = SystemClock.uptimeMillis();
        // DOWN and then UP 50 ms later at the same point: no movement and shorter than a long
        // press. GestureDetector reports it as a single tap up.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the posted work, so the click's startActivity is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Null when the tap started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }
}
