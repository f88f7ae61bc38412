/*
 * Tests of the search-entry screen opened from the main menu. They check its trending list and the
 * details intent of a tapped title. Earlier keywords must be filtered case-insensitively as the
 * user types, and a submitted keyword or tapped suggestion must open the results screen with a
 * SearchData extra. A submit without a network must stay on the screen and show a toast.
 * SearchVideoActivityTest reuses openSearch and names.
 */
package com.hi.videostatus.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hi.videostatus.AppTestBase;
import com.hi.videostatus.category.MainActivity;
import com.hi.videostatus.videodetails.VideoDetailsActivity;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import aulannova.videostatus.and.statussaver.R;
import start.AppStart;
import unnamed.SearchVideo;
import unnamed.VideoItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class TrendSearchActivityTest extends AppTestBase {

    /** From the app's start: the main screen's search item and the screen it opens. */
    static TrendSearchActivity openSearch() {
        MainActivity main = AppStart.launch();
        shadowOf(main).clickMenuItem(R.id.main_search);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(TrendSearchActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not launch the started intent, so it is replayed into a fully set-up
        // TrendSearchActivity.
        return Robolectric.buildActivity(TrendSearchActivity.class, next).setup().get();
    }

    /** The texts of a list of item_search rows, each bound by the list's own adapter. */
    static List<String> names(Activity activity, RecyclerView list) {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        // A list with no adapter yet gives an empty result, which lets waitFor calls use this
        // before loading ends.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            // Each position is bound into a new holder with view type 0 and a throwaway parent.
            // The text is read straight from the adapter, whichever rows the list has laid out.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(activity), 0);
            adapter.bindViewHolder(holder, i);
            names.add(((TextView) holder.itemView.findViewById(R.id.search_txtSearchName)).getText().toString());
        }
        return names;
    }
    static SearchVideo.SearchData searchData(Intent intent) {
        // Fails unless the intent targets the results screen, then returns the serialized
        // "search_data" extra.
        assertEquals(SearchVideoActivity.class.getName(), intent.getComponent().getClassName());
        return (SearchVideo.SearchData) intent.getSerializableExtra("search_data");
    }

    static int categoryId(SearchVideo.SearchData data) {
        // Reads categoryId by its JSON name from the Gson tree, that is, from the object's
        // serialized fields.
        return new Gson().toJsonTree(data).getAsJsonObject().get("categoryId").getAsInt();
    }

    @Test
    public void listsTrendingTitlesAndOpensTheTappedOne() throws Exception {
        TrendSearchActivity trend = openSearch();
        RecyclerView list = trend.findViewById(R.id.aTrend_rvTrending);
        // The trending endpoint takes no body, hence null.
        List<String> expected = titles(api("trending", null));
        AppStart.waitFor(() -> expected.equals(names(trend, list)));

        // Row 2's tap must open details for the third trending title.
        Intent details = tap(trend, list, 2);
        assertEquals(VideoDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(expected.get(2), ((VideoItem.Video) details.getSerializableExtra("pass_video_data")).getTitle());
    }

    @Test
    public void earlierKeywordsFilterAsTypedAndASubmitOpensTheResults() throws Exception {
        for (String keyword : new String[]{"Love", "Funny", "Morning"}) {
            // Three searches sent straight to the server before the screen opens give it three
            // earlier keywords.
            api("search", "{\"categoryId\":-1,\"keyword\":\"" + keyword + "\"}");
        }
        TrendSearchActivity trend = openSearch();
        MaterialSearchView box = trend.findViewById(R.id.search_view);
        RecyclerView suggestions = trend.findViewById(R.id.aTrend_rvSuggestions);
        AppStart.waitFor(() -> suggestions.getAdapter() != null);
        // Suggestions stay hidden until something is typed.
        assertEquals(View.GONE, suggestions.getVisibility());

        box.setQuery("N", false);
        // Uppercase "N" matches "Funny" and "Morning" but not "Love", so matching ignores case.
        assertEquals(Arrays.asList("Funny", "Morning"), names(trend, suggestions));
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        box.setQuery("lov", false);
        assertEquals(Arrays.asList("Love"), names(trend, suggestions));
        box.setQuery("xyz", false);
        // A query with no match leaves the adapter empty.
        assertEquals(Collections.emptyList(), names(trend, suggestions));
        box.setQuery("", false);
        assertEquals(View.GONE, suggestions.getVisibility());

        box.setQuery("morn", false);
        // "morn" leaves only "Morning". Tapping it opens the results with that keyword.
        assertEquals("Morning", searchData(tap(trend, suggestions, 0)).getKeyword());

        box.setQuery("sunset", true);
        // A submitted new keyword opens the results with categoryId -1 and hides the suggestions.
        SearchVideo.SearchData data = searchData(shadowOf(trend).getNextStartedActivity());
        assertEquals("sunset", data.getKeyword());
        assertEquals(-1, categoryId(data));
        assertEquals(View.GONE, suggestions.getVisibility());
    }

    @Test
    public void noConnectionKeepsTheScreenAndSaysSo() throws Exception {
        TrendSearchActivity trend = openSearch();
        // Setting no active network makes the screen see no connection.
        shadowOf(trend.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        ((MaterialSearchView) trend.findViewById(R.id.search_view)).setQuery("love", true);
        // No screen starts, and the no-internet toast is the only response.
        assertNull(shadowOf(trend).getNextStartedActivity());
        assertEquals(trend.getString(R.string.error_network_no_internet), ShadowToast.getTextOfLatestToast());
    }
}
