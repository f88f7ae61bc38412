/*
 * Tests the Home and Popular tabs and holds helpers the category and video-list tests share:
 * scrolling, pull to refresh, waiting on the app's HTTP dispatcher, reading the error view, and
 * opening a row's details then returning. Requests run on OkHttp threads while Robolectric's main
 * looper stays paused. answersQueued waits on the dispatcher and answersArrive then runs the
 * looper to deliver; tests that need late answers act between the two. Pages hold 10 rows, and
 * Home and Popular each give 27 videos over three pages.
 */
package com.hi.videostatus.category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hi.videostatus.AppTestBase;
import com.hi.videostatus.TheVideoStatusApp;
import com.hi.videostatus.videodetails.VideoDetailsActivity;
import com.hi.videostatus.widget.ErrorView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import aulannova.videostatus.and.statussaver.R;
import okhttp3.Dispatcher;
import server.StubServer;
import start.AppStart;
import unnamed.PreferenceUtils;
import unnamed.VideoItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home and Popular tabs, from the app's start against stubs/server. */
public class HomeFragmentTest extends AppTestBase {

    /**
     * A successful answer with no videos, used to force the empty states.
     */
    static final String EMPTY = "{\"success\":true,\"message\":\"No videos found\",\"totalCount\":0,\"videos\":[]}";
    /** Scrolls the list to its last row, as a fling would. */
    static void scrollToEnd(RecyclerView list) {
        // The list's own scroll listener, run when the looper idles, notices the last row and asks
        // for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pull to refresh: Robolectric draws no spinner, whose animation end calls the listener. */
    static void pullToRefresh(View screen) throws Exception {
        refresh((SwipeRefreshLayout) screen.findViewById(R.id.aVideoList_srlVideoView));
    }

    static void refresh(SwipeRefreshLayout layout) throws Exception {
        // The listener is the private mListener field of the support SwipeRefreshLayout, reached
        // by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Waits, leaving the main looper alone, until the app's requests have their answers queued there. */
    static void answersQueued() throws InterruptedException {
        Dispatcher calls = TheVideoStatusApp.getInstance().getHttpClient().dispatcher();
        // Polls every 20 ms for at most 750 rounds, about 15 seconds, and then returns without
        // failing, so a stuck call shows up later as a failed assertion.
        for (int i = 0; i < 750 && calls.runningCallsCount() + calls.queuedCallsCount() > 0; i++) {
            Thread.sleep(20);
        }
    }

    static void answersArrive() throws InterruptedException {
        answersQueued();
        // Runs the tasks queued on the main looper, which delivers the answers to the screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A pull to refresh and a scroll before its answer; then the next page fails once, and the
     * next scroll asks for it again (the API call name answers page1 then, for total rows in all).
     */
    static void refreshThenFailAPage(StubServer server, RecyclerView list, SwipeRefreshLayout layout,
            String name, String page1, int total) throws Exception {
        // Starts from a loaded first page of 10.
        AppStart.waitFor(() -> list.getAdapter().getItemCount() == 10);
        refresh(layout);
        // A scroll made while the refresh is pending; afterwards the list must hold exactly one
        // page, not a page plus a stray next page.
        list.scrollBy(0, 3000);
        AppStart.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The next page's call gets a bodiless answer, so that load fails.
        server.answer(name, null);
        scrollToEnd(list);
        answersArrive();
        // The failed page adds nothing yet must not stop paging.
        assertEquals(10, list.getAdapter().getItemCount());
        server.answer(name, page1);
        // Scrolling up and back to the end fires the listener again to retry the page, now
        // answered with page1: 10 + 2 = 12 for Funny, 10 + 10 = 20 for Home.
        list.scrollBy(0, -500);
        scrollToEnd(list);
        AppStart.waitFor(() -> list.getAdapter().getItemCount() == total);
    }

    /** The error view's title, or null while it is hidden. */
    static String errorTitle(ErrorView error) {
        // Takes child 1 as the title, so a change in ErrorView's child order changes what this
        // reads.
        return error.getVisibility() == View.VISIBLE ? ((TextView) error.getChildAt(1)).getText().toString() : null;
    }

    static boolean retryShown(ErrorView error) {
        // Child 3 is the retry control, which the no-network test also clicks.
        return error.getChildAt(3).getVisibility() == View.VISIBLE;
    }

    static String rowText(RecyclerView list, int position, int id) {
        // Needs a laid-out holder; for an off-screen position findViewHolderForAdapterPosition
        // gives null, which is why openAndComeBack scrolls first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    /**
     * Taps the row, checks the details screen it opens, and comes back with the view count the
     * details screen sends; returns the row's "category • views" line.
     */
    static String openAndComeBack(Activity screen, RecyclerView list, int position) {
        // Scroll and idle first so the row has a holder to click.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // The row's click frame starts VideoDetailsActivity with the video and its list position.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iVideo_flItemClicked).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(rowText(list, position, R.id.iVideo_txtVideoTitle),
                ((VideoItem.Video) details.getSerializableExtra("pass_video_data")).getTitle());
        // Delivers the details screen's result with result code 2, the count as the string 4321
        // and the position it was sent in VIDEO_POSITION, so the list updates that row.
        shadowOf(screen).receiveResult(details, 2, new Intent().putExtra("VIDEOPOS", "4321")
                .putExtra("POS", details.getIntExtra("VIDEO_POSITION", -1)));
        shadowOf(Looper.getMainLooper()).idle();
        // Read after idling so the rebound row is on screen.
        return rowText(list, position, R.id.iVideo_txtCategoryAndViewCount);
    }

    /** Pages 0-2 of an API list (%d in the body is the page). */
    List<String> allPages(String path, String body) throws Exception {
        // The body is a format string filled with 0, 1 and 2 in turn.
        List<String> all = new ArrayList<>();
        for (int page = 0; page < 3; page++) {
            all.addAll(titles(api(path, String.format(body, page))));
        }
        // 27 = 10 + 10 + 7 over the three pages.
        assertEquals(27, all.size());
        return all;
    }

    /** Scrolls to the end until the list holds the server's 27 videos, and once more. */
    static void pageToEnd(Activity screen, RecyclerView list, List<String> all) throws Exception {
        // Expected counts after each scroll: 20, 27, then 27 again to show the end asks for no
        // more.
        for (int count : new int[]{20, 27, 27}) {
            scrollToEnd(list);
            AppStart.waitFor(() -> list.getAdapter().getItemCount() == count);
        }
        assertEquals(all, AppStart.titles(screen, list));
    }

    @Test
    public void refreshAndAFailedPageKeepHomeAndPopularPaging() throws Exception {
        // Home's page 1: no category, language or type, sort 1.
        String home = api("videos", "{\"categoryId\":-1,\"languageId\":-1,\"videoType\":-1,\"sortOrder\":1,\"startIndex\":1}").toString();
        MainActivity main = AppStart.launch();
        RecyclerView list = AppStart.homeList(main);
        // Home's total is 20: page 0 plus the retried page 1.
        refreshThenFailAPage(server, list, AppStart.fragment(main, HomeFragment.class).getView()
                .findViewById(R.id.aVideoList_srlVideoView), "videos", home, 20);
        // Tab 1 is Popular, which pages through its own API name with a page number body.
        View popular = tab(main, 1, PopularFragment.class);
        refreshThenFailAPage(server, popular.findViewById(R.id.fPopular_rvPopularList),
                popular.findViewById(R.id.fPopular_srlPopularView), "popular", api("popular", "{\"page\":1}").toString(), 20);
    }

    @Test
    public void answersAfterLeavingTheTabsAreDropped() throws Exception {
        MainActivity main = AppStart.launch();
        AppStart.homeList(main);
        View popular = tab(main, 1, PopularFragment.class);
        HomeFragment homeTab = AppStart.fragment(main, HomeFragment.class);
        PopularFragment popularTab = AppStart.fragment(main, PopularFragment.class);
        // Empty answers, so a tab that still took them would switch to its empty state.
        server.answer("videos", EMPTY);
        server.answer("popular", EMPTY);
        pullToRefresh(homeTab.getView());
        refresh(popular.findViewById(R.id.fPopular_srlPopularView));
        // Both refresh answers are now waiting undelivered.
        answersQueued();
        // The Library tab, with no scroll: the pager drops the Home and Popular views at once.
        ((ViewPager) main.findViewById(R.id.aMain_viewPager)).setCurrentItem(4, false);
        // Delivered only after the views are gone; the tabs must take them without throwing and
        // keep no view.
        answersArrive();
        assertNull(homeTab.getView());
        assertNull(popularTab.getView());
    }

    @Test
    public void homeShowsOnlyTheLastSortChosenAndAReloadBeforeItsViewWaitsForIt() throws Exception {
        // Before its view the tab asks for nothing: it loads the stored order when its view is made.
        new HomeFragment().reload(2);
        MainActivity main = AppStart.launch();
        RecyclerView list = AppStart.homeList(main);
        // Two sort choices before the first answer.
        for (int sort : new int[]{2, 3}) {
            // The dialog's item index is sort - 1, so sort 2 clicks item 1 and sort 3 clicks item
            // 2.
            shadowOf(main).clickMenuItem(R.id.main_sort);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, sort - 1, sort - 1);
        }
        // The first load and both sort answers arrive together, and only sort 3 may be shown.
        answersArrive();
        assertEquals(titles(api("videos", "{\"categoryId\":-1,\"languageId\":-1,\"videoType\":-1,"
                + "\"sortOrder\":3,\"startIndex\":0}")), AppStart.titles(main, list));
    }

    /** Binds an ad row (position 4) twice in one holder and counts its banners. */
    public static int bannersAfterTwoBinds(RecyclerView list) {
        // Creates a holder of view type 0 outside the list and binds position 4 into it twice, as
        // recycling would.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(new FrameLayout(list.getContext()), 0);
        list.getAdapter().bindViewHolder(holder, 4);
        list.getAdapter().bindViewHolder(holder, 4);
        // A bind that only added banners would leave 2 children here, where 1 is expected.
        return ((ViewGroup) holder.itemView.findViewById(R.id.adMobView)).getChildCount();
    }

    @Test
    public void aReboundAdRowHoldsOneBanner() throws Exception {
        assertEquals(1, bannersAfterTwoBinds(AppStart.homeList(AppStart.launch())));
    }

    @Test
    public void homePagesInStoredOrderRefreshesScrollsToTopAndUpdatesRowOnReturn() throws Exception {
        // A stored sort of 3 must drive the first load without any dialog.
        PreferenceUtils.putInt(RuntimeEnvironment.getApplication(), "video_details", "select_sort", 3);
        List<String> all = allPages("videos", "{\"categoryId\":-1,\"languageId\":-1,\"videoType\":-1,\"sortOrder\":3,\"startIndex\":%d}");
        MainActivity main = AppStart.launch();
        RecyclerView list = AppStart.homeList(main);
        View home = AppStart.fragment(main, HomeFragment.class).getView();
        // The first load shows exactly page 0's 10 titles.
        assertEquals(all.subList(0, 10), AppStart.titles(main, list));
        pageToEnd(main, list, all);

        // Scrolling back up shows the FAB; it takes the list to the top.
        list.scrollBy(0, -300);
        View fab = home.findViewById(R.id.aVideoList_fabHideShow);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        // Advances five seconds of looper time so the smooth scroll to the top finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition());

        // A refresh drops the 27 rows and reloads page 0 alone.
        pullToRefresh(home);
        AppStart.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(all.subList(0, 10), AppStart.titles(main, list));
        // Row 2's line must end with the count from the details screen.
        assertTrue(openAndComeBack(main, list, 2).endsWith("4321 views"));
    }

    @Test
    public void homeWithoutNetworkShowsRetryThatLoadsAgain() throws Exception {
        MainActivity main = AppStart.launch();
        RecyclerView list = AppStart.homeList(main);
        View home = AppStart.fragment(main, HomeFragment.class).getView();
        ErrorView error = home.findViewById(R.id.error_view);
        ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the network can be restored before the retry.
        NetworkInfo connected = network.getActiveNetworkInfo();

        // With no network the refresh must show the no-internet error with retry and leave the
        // list empty.
        shadowOf(network).setActiveNetworkInfo(null);
        pullToRefresh(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.error_network_no_internet), errorTitle(error));
        assertTrue(retryShown(error));
        assertEquals(0, list.getAdapter().getItemCount());

        // With the network back, retry loads page 0 again and hides the error.
        shadowOf(network).setActiveNetworkInfo(connected);
        error.getChildAt(3).performClick();
        AppStart.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(null, errorTitle(error));
    }

    @Test
    public void emptyAnswersShowNoVideoFound() throws Exception {
        // Both APIs answer empty, so each tab shows its own no-video text.
        server.answer("videos", EMPTY);
        server.answer("popular", EMPTY);
        MainActivity main = AppStart.launch();
        ErrorView home = tab(main, 0, HomeFragment.class).findViewById(R.id.error_view);
        AppStart.waitFor(() -> errorTitle(home) != null);
        assertEquals(main.getString(R.string.no_video_found), errorTitle(home));
        ErrorView popular = tab(main, 1, PopularFragment.class).findViewById(R.id.error_view);
        AppStart.waitFor(() -> errorTitle(popular) != null);
        assertEquals(main.getString(R.string.no_popular_video_found), errorTitle(popular));
    }

    @Test
    public void popularListsMostViewedPageByPageAndUpdatesRowOnReturn() throws Exception {
        // Popular's body holds only the page number.
        List<String> all = allPages("popular", "{\"page\":%d}");
        MainActivity main = AppStart.launch();
        RecyclerView list = tab(main, 1, PopularFragment.class).findViewById(R.id.fPopular_rvPopularList);
        AppStart.waitFor(() -> list.getAdapter().getItemCount() == 10);
        pageToEnd(main, list, all);
        assertTrue(openAndComeBack(main, list, 1).endsWith("4321 views"));
    }
}
