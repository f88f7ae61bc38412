/*
 * Tests of the search-results screen, reached by submitting a keyword on the trend search screen.
 * The list must match the server's own answer, and the toolbar title is the keyword. The tests
 * also check the details intent, a single banner after rebinding, and filtering of earlier
 * keywords. They cover the empty state, a server failure shown in a snackbar, and a new search
 * from this screen's own box. Earlier keywords come from searches sent to the test server before
 * the screen opens. Navigation comes from TrendSearchActivityTest's helpers.
 */
package com.hi.videostatus.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.hi.videostatus.AppTestBase;
import com.hi.videostatus.videodetails.VideoDetailsActivity;
import com.hi.videostatus.widget.ErrorView;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import aulannova.videostatus.and.statussaver.R;
import start.AppStart;
import unnamed.VideoItem;

import static com.hi.videostatus.category.HomeFragmentTest.bannersAfterTwoBinds;
import static com.hi.videostatus.search.TrendSearchActivityTest.names;
import static com.hi.videostatus.search.TrendSearchActivityTest.openSearch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SearchVideoActivityTest extends AppTestBase {

    /** From the app's start: the keyword submitted on the search screen, and the results screen. */
    static SearchVideoActivity search(String keyword) {
        // The submit flag of setQuery makes the trend screen start the results activity, whose
        // recorded intent is then replayed.
        TrendSearchActivity trend = openSearch();
        ((MaterialSearchView) trend.findViewById(R.id.search_view)).setQuery(keyword, true);
        Intent next = shadowOf(trend).getNextStartedActivity();
        return Robolectric.buildActivity(SearchVideoActivity.class, next).setup().get();
    }

    /** Taps the toolbar's search item. */
    static void openBox(SearchVideoActivity results) {
        ((Toolbar) results.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.search, 0);
    }

    List<String> expected(String keyword) throws Exception {
        // Asks the test server directly with the body the app sends, a categoryId of -1 and the
        // keyword. The keyword goes into the JSON unescaped, so it must hold no quote or
        // backslash. The last test also calls this only to seed earlier keywords.
        return titles(api("search", "{\"categoryId\":-1,\"keyword\":\"" + keyword + "\"}"));
    }

    @Test
    public void listsTheMatchingVideosOfAllCategoriesAndOpensOne() throws Exception {
        List<String> expected = expected("mo");
        SearchVideoActivity results = search("mo");
        RecyclerView list = results.findViewById(R.id.aSearch_rvVideoList);
        // Results arrive asynchronously. The wait ends only when the shown titles equal the
        // server's, in the same order.
        AppStart.waitFor(() -> expected.equals(AppStart.titles(results, list)));
        // Makes sure the answer for "mo" is not empty, so the equality above proves a real list.
        assertTrue(expected.containsAll(Arrays.asList("Monday Morning", "Moonlight Walk", "Mountain Top")));
        assertEquals("mo", results.getSupportActionBar().getTitle());

        Intent details = tap(results, list, 1);
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Row 1 of the list carries the second title of the server's answer.
        assertEquals(expected.get(1), ((VideoItem.Video) details.getSerializableExtra("pass_video_data")).getTitle());
    }

    @Test
    public void aReboundAdRowHoldsOneBannerAndATypedMissHidesTheSuggestions() throws Exception {
        List<String> expected = expected("mo");
        SearchVideoActivity results = search("mo");
        RecyclerView list = results.findViewById(R.id.aSearch_rvVideoList);
        RecyclerView suggestions = results.findViewById(R.id.aSearch_rvSuggestions);
        // Suggestions get their adapter separately from the results, so the wait covers both
        // before the assertions use them.
        AppStart.waitFor(() -> expected.equals(AppStart.titles(results, list)) && suggestions.getAdapter() != null);
        // bannersAfterTwoBinds yields 1, so binding an ad row twice does not add a second banner.
        assertEquals(1, bannersAfterTwoBinds(list));

        openBox(results);
        MaterialSearchView box = results.findViewById(R.id.search_view);
        box.setQuery("m", false);
        // "m" matches the earlier keyword "mo", so the suggestions show.
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        box.setQuery("mx", false);
        // "mx" matches no earlier keyword, so the list is hidden, not just left empty.
        assertEquals(View.GONE, suggestions.getVisibility());
    }

    @Test
    public void noMatchShowsTheEmptyStateAndAServerErrorSaysSo() throws Exception {
        SearchVideoActivity results = search("zebra");
        ErrorView error = results.findViewById(R.id.error_view);
        AppStart.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(Collections.emptyList(),
                AppStart.titles(results, (RecyclerView) results.findViewById(R.id.aSearch_rvVideoList)));
        // Child 1 of the ErrorView is the text view holding its message.
        assertEquals(results.getString(R.string.no_video_found), ((TextView) error.getChildAt(1)).getText().toString());
        // No direct api() search ran in this test, so the app sent exactly one search, for
        // "zebra".
        assertEquals(Collections.singletonList("zebra"), server.keywords());

        // Every later "search" answer is now a failure. The app must show the server's message and
        // not fall back to the empty state.
        server.answer("search", "{\"success\":false,\"message\":\"Search is down\"}");
        ((MaterialSearchView) results.findViewById(R.id.search_view)).setQuery("love", true);
        AppStart.waitFor(() -> results.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("Search is down",
                ((TextView) results.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void ownBoxFiltersEarlierKeywordsAndSearchesAgainHere() throws Exception {
        // These two direct searches become the earlier keywords that this screen's box offers.
        expected("Coffee");
        expected("Dog");
        SearchVideoActivity results = search("Dog");
        RecyclerView list = results.findViewById(R.id.aSearch_rvVideoList);
        RecyclerView suggestions = results.findViewById(R.id.aSearch_rvSuggestions);
        MaterialSearchView box = results.findViewById(R.id.search_view);
        AppStart.waitFor(() -> suggestions.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        openBox(results);
        assertTrue(box.isSearchOpen());
        box.setQuery("o", false);
        // "o" is in both "Coffee" and "Dog", and both are listed in this order.
        assertEquals(Arrays.asList("Coffee", "Dog"), names(results, suggestions));
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        box.setQuery("cof", false);
        assertEquals(Collections.singletonList("Coffee"), names(results, suggestions));
        box.setQuery("", false);
        // An empty query hides the suggestions even though every keyword would match it.
        assertEquals(View.GONE, suggestions.getVisibility());

        List<String> pizza = expected("pizza");
        // Submitting in this box searches again on the same screen: its list and toolbar title
        // change to "pizza".
        box.setQuery("pizza", true);
        AppStart.waitFor(() -> pizza.equals(AppStart.titles(results, list)));
        assertEquals("pizza", results.getSupportActionBar().getTitle());

        openBox(results);
        box.setQuery("cof", false);
        // Suggestion 0 is "Coffee", the only match for "cof". Tapping it runs that search here and
        // hides the suggestions.
        tap(results, suggestions, 0);
        List<String> coffee = expected("Coffee");
        AppStart.waitFor(() -> coffee.equals(AppStart.titles(results, list)));
        assertEquals(View.GONE, suggestions.getVisibility());
    }
}
