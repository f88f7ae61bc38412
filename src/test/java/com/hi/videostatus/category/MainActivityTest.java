/*
 * Tests the main screen's tabs, toolbar items and sort dialog, each started through
 * AppStart.launch with the stub server answering. The tab test walks from the last tab to the
 * first, tapping each tab view and finding the shown fragment by the tag FragmentPagerAdapter
 * gives it. The sort test picks each order in turn and checks both the titles shown and the stored
 * preference.
 */
package com.hi.videostatus.category;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.hi.videostatus.AppTestBase;
import com.hi.videostatus.search.TrendSearchActivity;
import com.hi.videostatus.status.TabVideos;
import com.hi.videostatus.upload_video.UploadActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import aulannova.videostatus.and.statussaver.R;
import start.AppStart;
import unnamed.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        MainActivity main = AppStart.launch();
        TabLayout tabs = main.findViewById(R.id.aMain_tabLayout);
        ViewPager pager = main.findViewById(R.id.aMain_viewPager);
        String[] titles = {"Home", "Popular", "Categories", "Status", "Library"};
        Class<?>[] types = {HomeFragment.class, PopularFragment.class, CategoryFragment.class,
                TabVideos.class, LibraryFragment.class};
        assertEquals(titles.length, tabs.getTabCount());

        // Going from last to first makes every tap a real change, since the pager starts on tab 0.
        for (int i = titles.length - 1; i >= 0; i--) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(i).performClick();
            int position = i;
            // Waiting for the pager's current item keeps the fragment lookup from running before
            // the switch.
            AppStart.waitFor(() -> pager.getCurrentItem() == position);
            // FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so
            // this finds the fragment at position i.
            Fragment shown = main.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.aMain_viewPager + ":" + i);
            assertTrue(types[i].isInstance(shown));
            // The fragment's view must be attached and its user-visible hint set for the tab to
            // count as shown.
            assertNotNull(shown.getView().getParent());
            assertTrue(shown.getUserVisibleHint());
        }
    }

    @Test
    public void toolbarItemsOpenSearchAndUpload() throws Exception {
        MainActivity main = AppStart.launch();

        shadowOf(main).clickMenuItem(R.id.main_search);
        assertEquals(TrendSearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.main_upload);
        assertEquals(UploadActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sortChoiceIsStoredAndReloadsHomeInThatOrder() throws Exception {
        MainActivity main = AppStart.launch();
        RecyclerView list = AppStart.homeList(main);

        // Each choice differs from the one before, and the run ends back on sort 1, the first
        // load's order.
        for (int sort : new int[]{2, 3, 4, 1}) {
            shadowOf(main).clickMenuItem(R.id.main_sort);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The dialog's row index is sort - 1.
            dialog.getListView().performItemClick(null, sort - 1, sort - 1);
            List<String> expected = titles(api("videos", "{\"categoryId\":-1,\"languageId\":-1,"
                    + "\"videoType\":-1,\"sortOrder\":" + sort + ",\"startIndex\":0}"));
            // Waits on the exact titles, not a count, since every sort gives 10 rows.
            AppStart.waitFor(() -> expected.equals(AppStart.titles(main, list)));
            // The choice is stored under video_details / select_sort, the preference the Home
            // tab's first load reads.
            assertEquals(sort, PreferenceUtils.getInt(main, "video_details", "select_sort", 0));
        }
    }
}
