/*
 * Tests the Categories tab and the VideoListActivity it opens, starting the app through AppStart
 * with the stub server answering. Helpers here read row texts, check that an intent targets the
 * video list, and open the Funny list. The paging, late-answer and tap-and-return helpers come
 * from HomeFragmentTest and are shared with the Home and Popular tests. Expected rows come from
 * api() calls with the request body the screen should send, so each test compares the screen with
 * the answer to the request it ought to make.
 */
package com.hi.videostatus.category;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hi.videostatus.AppTestBase;
import com.hi.videostatus.search.SearchVideoActivity;
import com.hi.videostatus.widget.ErrorView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import aulannova.videostatus.and.statussaver.R;
import start.AppStart;

import static com.hi.videostatus.category.HomeFragmentTest.answersArrive;
import static com.hi.videostatus.category.HomeFragmentTest.answersQueued;
import static com.hi.videostatus.category.HomeFragmentTest.errorTitle;
import static com.hi.videostatus.category.HomeFragmentTest.openAndComeBack;
import static com.hi.videostatus.category.HomeFragmentTest.refreshThenFailAPage;
import static com.hi.videostatus.category.HomeFragmentTest.retryShown;
import static com.hi.videostatus.category.HomeFragmentTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Categories tab and the video list it opens, from the app's start against stubs/server. */
public class CategoryFragmentTest extends AppTestBase {

    /** The texts the list's rows show, in order. */
    static List<String> rows(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        // Reads only the attached children, so it gives the rows laid out now, not every adapter
        // item; callers first wait for three children.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
    static Intent videoList(Intent intent) {
        // Fails the test if the intent opens any other screen; returning the intent lets it wrap a
        // tap(...) call.
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** From the app's start: the Categories tab, a tap on "Funny" (id 2), its video list. */
    static VideoListActivity openFunny() throws Exception {
        MainActivity main = AppStart.launch();
        // Tab index 2 is Categories, as the tab titles in MainActivityTest show.
        RecyclerView categories = tab(main, 2, CategoryFragment.class).findViewById(R.id.fCategory_rvCategory);
        // Tapping before the three rows are laid out would find no child.
        AppStart.waitFor(() -> categories.getChildCount() == 3);
        // Row 1 is Funny; the intent its tap starts is built into a VideoListActivity here, since
        // Robolectric does not launch started activities itself.
        return Robolectric.buildActivity(VideoListActivity.class, videoList(tap(main, categories, 1))).setup().get();
    }

    @Test
    public void listsCategoriesAndLanguagesAndTapsOpenTheirVideos() throws Exception {
        JsonObject answer = api("categories", null);
        MainActivity main = AppStart.launch();
        View tab = tab(main, 2, CategoryFragment.class);
        RecyclerView categories = tab.findViewById(R.id.fCategory_rvCategory);
        RecyclerView languages = tab.findViewById(R.id.fCategory_rvLanguage);
        AppStart.waitFor(() -> categories.getChildCount() == 3 && languages.getChildCount() == 3);
        // Both lists must show the answer's names in the answer's order.
        assertEquals(namesOf(answer.getAsJsonArray("categories")), rows(categories, R.id.iCategory_txtCategoryTitle));
        assertEquals(namesOf(answer.getAsJsonArray("languages")), rows(languages, R.id.iLanguage_txtLangTitle));

        // Category row 1 sends category_id 2 with language_id -1; language row 2 sends language_id
        // 3 with category_id -1.
        Intent category = videoList(tap(main, categories, 1));
        assertEquals(2, category.getIntExtra("category_id", 0));
        assertEquals(-1, category.getIntExtra("language_id", 0));
        Intent language = videoList(tap(main, languages, 2));
        assertEquals(3, language.getIntExtra("language_id", 0));
        assertEquals(-1, language.getIntExtra("category_id", 0));
    }

    @Test
    public void emptyCategoryListShowsNoCategoryFoundWithoutRetry() throws Exception {
        // Categories are empty while languages are not, and the empty-category state must still
        // show.
        server.answer("categories", "{\"success\":true,\"categories\":[],\"languages\":[{\"id\":1,\"name\":\"English\"}]}");
        MainActivity main = AppStart.launch();
        ErrorView error = tab(main, 2, CategoryFragment.class).findViewById(R.id.error_view);
        AppStart.waitFor(() -> errorTitle(error) != null);
        assertEquals(main.getString(R.string.no_category_found), errorTitle(error));
        // An empty result is not a failure, so no retry button.
        assertFalse(retryShown(error));
    }

    @Test
    public void categoryAnswersAfterTheMainScreenClosedAreDropped() throws Exception {
        server.answer("categories", "{\"success\":true,\"categories\":[],\"languages\":[]}");
        // Built by hand instead of AppStart.launch so the controller can later pause, stop and
        // destroy the main screen.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppStart.waitFor(() -> AppStart.fragment(main.get(), CategoryFragment.class) != null
                && AppStart.fragment(main.get(), CategoryFragment.class).getView() != null);
        CategoryFragment tab = AppStart.fragment(main.get(), CategoryFragment.class);
        // Lets the tab's own first load finish, so only the two calls below are pending when the
        // screen closes.
        answersArrive();
        // An empty list and an answer with no body, both arriving after the main screen closed.
        tab.loadCategories();
        // Each answer is left undelivered on the main looper before the next step.
        answersQueued();
        // Set after the first call went out, so only the second call gets the bodiless answer.
        server.answer("categories", null);
        tab.loadCategories();
        answersQueued();
        // Destroyed before the looper runs, so both answers reach a closed screen.
        main.pause().stop().destroy();
        answersArrive();
        // Delivering them must not throw, and the static category list stays empty.
        assertTrue(MainActivity.categories.isEmpty());
    }

    @Test
    public void videoListRefreshesAndPagesAgainAfterAFailedPage() throws Exception {
        // Page 1 (startIndex 1) of Funny: category 2, no language or type, sort 1; the shared
        // helper answers the retried page with it, for 12 rows in all.
        String page1 = api("videos", "{\"categoryId\":2,\"languageId\":-1,\"videoType\":-1,\"sortOrder\":1,\"startIndex\":1}").toString();
        VideoListActivity screen = openFunny();
        refreshThenFailAPage(server, screen.findViewById(R.id.aVideoList_rvVideoList),
                screen.findViewById(R.id.aVideoList_srlVideoView), "videos", page1, 12);
    }

    @Test
    public void videoListShowsOnlyTheLastSortTapped() throws Exception {
        VideoListActivity screen = openFunny();
        RecyclerView list = screen.findViewById(R.id.aVideoList_rvVideoList);
        // A full first page of 10 must be shown before the taps, so they change the sort of a
        // loaded list.
        AppStart.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Two taps before the first answer, on the bound handler (its listener drops a second tap
        // within one frame).
        screen.onCLick(screen.findViewById(R.id.layoutSortByNewAndOld));
        screen.onCLick(screen.findViewById(R.id.layoutSortByDownload));
        // Both answers arrive at once; the first tap asked for sort 2, the second for 3, and only
        // sort 3 may end on screen.
        answersArrive();
        assertEquals(titles(api("videos", "{\"categoryId\":2,\"languageId\":-1,\"videoType\":-1,"
                + "\"sortOrder\":3,\"startIndex\":0}")), AppStart.titles(screen, list));
    }

    @Test
    public void videoListShowsTheCategorysVideosAndTogglesReloadInTheirOrder() throws Exception {
        VideoListActivity screen = openFunny();
        RecyclerView list = screen.findViewById(R.id.aVideoList_rvVideoList);
        // New-old first; each toggle flips its own direction and reloads from page 0.
        int[] sorts = {1, 2, 1, 3, 4};
        // Paired by index with sorts, where 0 means no tap: step 0 checks the first load with sort
        // 1, new-old twice gives 2 then 1, download twice gives 3 then 4.
        int[] toggles = {0, R.id.layoutSortByNewAndOld, R.id.layoutSortByNewAndOld,
                R.id.layoutSortByDownload, R.id.layoutSortByDownload};
        for (int i = 0; i < sorts.length; i++) {
            if (toggles[i] != 0) {
                screen.findViewById(toggles[i]).performClick();
            }
            List<String> expected = titles(api("videos", "{\"categoryId\":2,\"languageId\":-1,"
                    + "\"videoType\":-1,\"sortOrder\":" + sorts[i] + ",\"startIndex\":0}"));
            assertEquals(10, expected.size());
            // Each step waits for a full page of 10 before comparing titles.
            AppStart.waitFor(() -> list.getAdapter().getItemCount() == 10);
            assertEquals(expected, AppStart.titles(screen, list));
        }
        // The end loads page 1, the rest of the server's 12; then it asks for no more.
        scrollToEnd(list);
        // Page 1 adds the last two videos in the current sort 4, as rows 10 and 11.
        AppStart.waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(titles(api("videos", "{\"categoryId\":2,\"languageId\":-1,\"videoType\":-1,"
                + "\"sortOrder\":4,\"startIndex\":1}")), AppStart.titles(screen, list).subList(10, 12));
        scrollToEnd(list);
        // Checked at once with no wait, since no further load should start.
        assertEquals(12, list.getAdapter().getItemCount());
        // The count 4321 returned by the details screen must reach row 3's category and views
        // line.
        assertTrue(openAndComeBack(screen, list, 3).endsWith("4321 views"));
    }

    @Test
    public void videoListSearchBoxOpensSearchWithTheKeyword() throws Exception {
        VideoListActivity screen = openFunny();
        ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.search, 0);
        // The search view's first child is taken as its text box once the menu action has expanded
        // it.
        EditText box = (EditText) ((ViewGroup) screen.findViewById(R.id.search_view)).getChildAt(0);
        box.setText("love");
        // The IME search action submits, as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(SearchVideoActivity.class.getName(), search.getComponent().getClassName());
        // Serialized with Gson to check the whole request in one string: categoryId -1 and the
        // typed keyword.
        assertEquals("{\"categoryId\":-1,\"keyword\":\"love\"}", new Gson().toJson(search.getSerializableExtra("search_data")));
    }
}
