package start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hi.videostatus.SplashActivity;
import com.hi.videostatus.category.HomeFragment;
import com.hi.videostatus.category.MainActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import aulannova.videostatus.and.statussaver.R;
import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host (Robolectric): starts stubs/server, points the app at it with the
 * JVM proxy setting, opens SplashActivity as a user would (storage permission granted), goes on to
 * MainActivity and prints the titles that the Home tab lists. The tests drive the app the same way.
 */
public class AppStart {

    /** Starts stubs/server on a free port and sends the app's HTTP traffic to it. */
    public static StubServer startServer() throws Exception {
        StubServer server = StubServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        return server;
    }

    /** Grants or refuses the storage permission, as the user answers the system dialog. */
    public static void setStoragePermission(boolean granted) {
        Application app = RuntimeEnvironment.getApplication();
        if (granted) {
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /** Opens SplashActivity and lets its timer run, then opens the activity it starts. */
    public static MainActivity launch() {
        setStoragePermission(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /** Runs the main looper until the condition holds, while the app's network threads work. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }

    public static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** The titles of a video list's rows, each row bound by the list's own adapter. */
    public static List<String> titles(Activity activity, RecyclerView list) {
        List<String> titles = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView title = holder.itemView.findViewById(R.id.iVideo_txtVideoTitle);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    /** The Home tab's list once its first page has arrived. */
    public static RecyclerView homeList(MainActivity main) throws InterruptedException {
        waitFor(() -> fragment(main, HomeFragment.class) != null
                && fragment(main, HomeFragment.class).getView() != null);
        View view = fragment(main, HomeFragment.class).getView();
        RecyclerView list = view.findViewById(R.id.aVideoList_rvVideoList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void start() throws Exception {
            StubServer server = startServer();
            try {
                MainActivity main = launch();
                System.out.println("Home tab:");
                for (String title : titles(main, homeList(main))) {
                    System.out.println("  " + title);
                }
            } finally {
                server.stop();
            }
        }
    }

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
