/*
 * Switches one screen area among three views: the loader, the WebView and the error view. loadPage
 * resets them to the loading state before each load, and the WebViewClient callbacks move them to
 * the finished or failed state. Both callbacks and the retry listener are wired in onCreate before
 * the first loadPage, so even the first load reports back.
 */
package com.hi.videostatus;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import aulannova.videostatus.and.statussaver.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hi.videostatus.utils.Loader;
import com.hi.videostatus.widget.ErrorView;

import unnamed.BaseActivity;
import unnamed.Constants;

/**
 * Shows the privacy policy page from the media server in a WebView. The loader stays up until the
 * page has finished; if it cannot be loaded the error view replaces it and its retry loads it again.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    /**
     * Built from the shared media base URL, so the page comes from the same server as the videos.
     */
    private static final String PRIVACY_POLICY_URL = Constants.MEDIA_URL + "privacy_policy.html";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.aPrivacy_wvPrivacy)
    WebView mAPrivacyWvPrivacy;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);
        setupToolbar(mToolbar, getString(R.string.privacy_policy));
        // Set before the first loadPage call so that the first load already reports its finish and
        // failure here.
        mAPrivacyWvPrivacy.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides only the loader; the WebView and error view keep the state that loadPage
                // or the error callback left them in.
                mLoader.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                mLoader.setVisibility(View.GONE);
                // The WebView is hidden as well, so the error view is the only thing shown in
                // place of the page.
                mAPrivacyWvPrivacy.setVisibility(View.GONE);
                mErrorView.setVisibility(View.VISIBLE);
                mErrorView.setImage(R.drawable.no_internet_connection);
                mErrorView.setTitle(R.string.error_network_no_internet);
                mErrorView.setSubtitle(getString(R.string.no_internet_connection));
                mErrorView.setRetryButtonText(R.string.error_view_retry);
                mErrorView.setRetryVisible(true);
            }
        });
        mErrorView.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                // Retry runs the same path as the first load, and that path hides the error view
                // again.
                loadPage();
            }
        });
        loadPage();
    }

    private void loadPage() {
        mErrorView.setVisibility(View.GONE);
        mAPrivacyWvPrivacy.setVisibility(View.VISIBLE);
        mLoader.setVisibility(View.VISIBLE);
        mAPrivacyWvPrivacy.loadUrl(PRIVACY_POLICY_URL);
    }
}
