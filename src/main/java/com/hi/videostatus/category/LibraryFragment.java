/*
 * Shows the library tab: two entries that open the watch history and downloads screens, plus a
 * banner ad when an ad unit id is set. onCreateView binds the click handlers through ButterKnife
 * and adds the banner to the layout's ad container. onDestroyView releases those bindings, and the
 * options menu keeps search visible.
 */
package com.hi.videostatus.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import aulannova.videostatus.and.statussaver.R;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.gms.ads.AdView;
import com.hi.videostatus.SplashActivity;
import com.hi.videostatus.local.DownloadActivity;
import com.hi.videostatus.local.WatchHistoryActivity;

import unnamed.BaseActivity;
import unnamed.AdRequest;
import unnamed.AdSizes;

public class LibraryFragment extends Fragment {
    public LibraryFragment() {
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_library, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The banner is built only when an ad unit id is set; otherwise the container stays empty.
        if (!SplashActivity.bannerAdId.equals("")) {
            RelativeLayout adMobViewSearch = (RelativeLayout) view.findViewById(R.id.adMobView);
            // The ad view is created in code, placed in the container, and only then sent its
            // request.
            AdView bannerAdView = new AdView(getActivity());
            bannerAdView.setAdSize(AdSizes.BANNER);
            bannerAdView.setAdUnitId(SplashActivity.bannerAdId);
            adMobViewSearch.addView(bannerAdView);

            bannerAdView.loadAd(new AdRequest.Builder().build());
        }
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler serves both entries, which are told apart by view id.
     */
    @OnClick({R.id.fLibrary_lblWatchHistory, R.id.fLibrary_lblDownload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fLibrary_lblWatchHistory:
                // getActivity is null once the fragment is detached, and the cast requires the
                // host to be a BaseActivity.
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).openActivity(WatchHistoryActivity.class);
                }
                break;
            case R.id.fLibrary_lblDownload:
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).openActivity(DownloadActivity.class);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Expects the host's menu to contain a main_search item.
        menu.findItem(R.id.main_search).setVisible(true);
    }
}
