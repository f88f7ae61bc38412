package com.hi.videostatus.category;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import aulannova.videostatus.and.statussaver.R;

import com.hi.videostatus.search.TrendSearchActivity;
import com.hi.videostatus.status.TabVideos;
import com.hi.videostatus.upload_video.UploadActivity;

import java.util.ArrayList;

import unnamed.BaseActivity;
import unnamed.CategoryResponse;
import unnamed.PreferenceUtils;

/**
 * Home screen: five tabs (Home, Popular, Categories, Status, Library) under a toolbar whose menu
 * opens search, picks the Home sort order and opens the upload screen. The category and language
 * lists are shared with other screens through the static fields.
 */
public class MainActivity extends BaseActivity {

    /**
     * These are static, so they outlive this activity and keep their last contents until they are
     * refilled. Other screens read whatever was loaded last, which may be empty.
     */
    public static ArrayList<CategoryResponse.Category> categories = new ArrayList<>();
    public static ArrayList<CategoryResponse.Language> languages = new ArrayList<>();

    /**
     * The order here must match the switch in getItem. getCount comes from this array, so adding a
     * title needs a matching case, or the extra page gets a LibraryFragment.
     */
    private static final int[] TAB_TITLES = {R.string.home, R.string.popular, R.string.categories,
            R.string.status, R.string.library};

    Toolbar mToolbar;
    TabLayout mAMainTabLayout;
    ViewPager mAMainViewPager;

    /**
     * The Home tab as the pager holds it (also after the pager restored it), so a new sort order
     * reloads the list on screen.
     */
    private HomeFragment homeFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mAMainTabLayout = (TabLayout) findViewById(R.id.aMain_tabLayout);
        mAMainViewPager = (ViewPager) findViewById(R.id.aMain_viewPager);
        setupToolbar(mToolbar, getString(R.string.app_name));
        // The first screen has nothing to go back to.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // that page. After a restore the existing fragments are reused and getItem is skipped.
        mAMainViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new HomeFragment();
                    case 1:
                        return new PopularFragment();
                    case 2:
                        return new CategoryFragment();
                    case 3:
                        return new TabVideos();
                    default:
                        return new LibraryFragment();
                }
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The fragment returned here may be the restored one rather than one made by
                // getItem. That is why homeFragment is captured here and not in getItem.
                Object fragment = super.instantiateItem(container, position);
                if (position == 0) {
                    homeFragment = (HomeFragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TAB_TITLES[position]);
            }
        });
        // Two pages beside Home keep the Categories tab there from the start: it fills the shared
        // category and language lists that the upload screen offers.
        mAMainViewPager.setOffscreenPageLimit(2);
        mAMainTabLayout.setupWithViewPager(mAMainViewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.main_search:
                openActivity(TrendSearchActivity.class);
                return true;
            case R.id.main_sort:
                showSortDialog();
                return true;
            case R.id.main_upload:
                openActivity(UploadActivity.class);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sort codes are the dialog position plus one: 1 new to old, 2 old to new, 3 most viewed,
     * 4 least viewed. The choice is stored where HomeFragment reads it and the Home list reloads.
     */
    private void showSortDialog() {
        String[] choices = {getString(R.string.new_to_old), getString(R.string.old_to_new),
                getString(R.string.most_popular), getString(R.string.least_popular)};
        // A missing value counts as 1 (new to old). The checked row is the code minus one, so 1
        // checks row 0.
        int current = PreferenceUtils.getInt(this, "video_details", "select_sort", 1);
        new AlertDialog.Builder(this)
                .setTitle(R.string.sort_by)
                .setSingleChoiceItems(choices, current - 1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row index is 0-based and the stored code is 1-based. Row 2, most
                        // popular, is stored as 3.
                        int sortBy = which + 1;
                        PreferenceUtils.putInt(MainActivity.this, "video_details", "select_sort", sortBy);
                        dialog.dismiss();
                        // The pager switches to Home so the reloaded list is the one on screen.
                        mAMainViewPager.setCurrentItem(0);
                        // This stays null until the pager has built page 0. In that case only the
                        // stored preference changes, and HomeFragment reads it when it loads.
                        if (homeFragment != null) {
                            homeFragment.reload(sortBy);
                        }
                    }
                })
                .show();
    }
}
