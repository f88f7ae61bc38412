/*
 * Shows a horizontal list of languages above a vertical list of categories, both backed by the
 * static lists MainActivity.languages and MainActivity.categories. loadCategories fetches both,
 * and showCategories clears and refills those shared lists before notifying the adapters. Tapping
 * an item opens VideoListActivity with the chosen id and -1 for the other filter, but only when a
 * network is available. Swipe-to-refresh and the error view's retry button both call
 * loadCategories again, while showLoader, hideLoading, showNoInternet and showError switch between
 * the loader, the error view and the refresh spinner.
 */
package com.hi.videostatus.category;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import aulannova.videostatus.and.statussaver.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hi.videostatus.TheVideoStatusApp;
import com.hi.videostatus.category.adapter.CategoryAdapter;
import com.hi.videostatus.category.adapter.LanguageAdapter;
import com.hi.videostatus.utils.Loader;
import com.hi.videostatus.widget.ErrorView;

import unnamed.BaseActivity;
import unnamed.CategoryResponse;
import unnamed.NetworkUtils;
import unnamed.RecyclerItemClickListener;
import unnamed.ServiceFactory;
import unnamed.SpaceItemDecoration;
import unnamed.VideoService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryFragment extends Fragment {

    CategoryAdapter categoryAdapter;
    LanguageAdapter languageAdapter;
    Unbinder unbinder;
    /**
     * Service used by loadCategories; assigned in onCreateView before the first request.
     */
    private VideoService categoryApi;

    @BindView(R.id.fCategory_rvLanguage)
    RecyclerView mFCategoryRvLanguage;
    @BindView(R.id.fCategory_rvCategory)
    RecyclerView mFCategoryRvCategory;
    @BindView(R.id.fCategory_rlMainView)
    RelativeLayout mFCategoryRlMainView;
    @BindView(R.id.aCategory_srlVideoView)
    SwipeRefreshLayout mFCategorySRLVideoView;
    @BindView(R.id.error_view)
    ErrorView mErrorView;
    @BindView(R.id.loader)
    Loader mLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_category, container, false);

        unbinder = ButterKnife.bind(this, view);

        // The analytics screen name is sent only while attached to an activity, which must be a
        // BaseActivity for the cast to work.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).analytics.setCurrentScreen(getActivity(), getActivity().getResources().getString(R.string.categories), null);
        }

        // The request starts before the adapters exist; this is safe only if the callback comes
        // back asynchronously, after they are set below.
        categoryApi = ServiceFactory.createVideoService();
        loadCategories();
        // Adapters are given the shared static lists; showCategories refills those same lists and
        // then notifies the adapters.
        categoryAdapter = new CategoryAdapter(getActivity(), MainActivity.categories);
        languageAdapter = new LanguageAdapter(getActivity(), MainActivity.languages);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mFCategoryRvLanguage.setLayoutManager(linearLayoutManager);
        mFCategoryRvLanguage.setNestedScrollingEnabled(true);
        mFCategoryRvLanguage.setAdapter(languageAdapter);
        languageAdapter.notifyDataSetChanged();

        // Click positions index straight into MainActivity.categories, so that list must match
        // what the adapter shows at the moment of the tap.
        mFCategoryRvCategory.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Boolean isConnected = NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance());
                        if (isConnected) {
                            Intent intent = new Intent(getActivity(), VideoListActivity.class);
                            intent.putExtra("category_name", MainActivity.categories.get(position).getName());
                            intent.putExtra("category_id", MainActivity.categories.get(position).getId());
                            // Passes -1 as language_id so the listing gets only a category id; the
                            // language listener below sends -1 as category_id instead.
                            intent.putExtra("language_id", -1);
                            startActivity(intent);
                        } else {
                            ((BaseActivity) getActivity()).showMessage(getString(R.string.error_network_no_internet));
                        }
                    }
                })
        );

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        mFCategoryRvCategory.setLayoutManager(linearLayoutManager1);
        mFCategoryRvCategory.addItemDecoration(new SpaceItemDecoration(8));
        mFCategoryRvCategory.setNestedScrollingEnabled(true);
        mFCategoryRvCategory.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();

        mFCategoryRvLanguage.addOnItemTouchListener(
                new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Boolean isConnected = NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance());
                        if (isConnected) {
                            Intent intent = new Intent(getActivity(), VideoListActivity.class);
                            intent.putExtra("language_name", MainActivity.languages.get(position).getName());
                            intent.putExtra("language_id", MainActivity.languages.get(position).getId());
                            intent.putExtra("category_id", -1);
                            startActivity(intent);
                        } else {
                            ((BaseActivity) getActivity()).showMessage(getString(R.string.error_network_no_internet));
                        }
                    }
                })
        );

        mFCategorySRLVideoView.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);

        mFCategorySRLVideoView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The error view is hidden before reloading so an old error is not left over the
                // new results.
                mErrorView.setVisibility(View.GONE);
                loadCategories();
            }
        });

        mErrorView.setOnRetryListener(new ErrorView.RetryListener() {
            @Override
            public void onRetry() {
                mFCategorySRLVideoView.setRefreshing(false);
                mErrorView.setVisibility(View.GONE);
                loadCategories();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are nulled here; network callbacks that come back later check mErrorView and
        // mLoader for null.
        unbinder.unbind();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onPrepareOptionsMenu to be called, which makes the main_search item visible
        // while this fragment is shown.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // findItem returns null when the menu has no main_search item, so the host menu must
        // define it.
        MenuItem menuItem = menu.findItem(R.id.main_search);
        menuItem.setVisible(true);
    }


    /**
     * Clears both shared lists before looking at the response, so a null response leaves them
     * empty. An empty or missing category list shows the no-category message without a retry
     * button; languages are refilled on their own, so they can still appear when categories are
     * empty.
     */
    public void showCategories(CategoryResponse response) {
        hideLoading();
        MainActivity.languages.clear();
        MainActivity.categories.clear();
        if (response != null) {
            if (response.getCategories() != null && response.getCategories().size() != 0) {
                MainActivity.categories.addAll(response.getCategories());
            } else if (mErrorView != null) {
                mErrorView.setVisibility(View.VISIBLE);
                mErrorView.setImageVisibility(View.GONE);
                mErrorView.setTitle(getString(R.string.no_category_found));
                mErrorView.setSubtitle("");
                mErrorView.setRetryVisible(false);

            }
            categoryAdapter.notifyDataSetChanged();

            if (response.getLanguages() != null && response.getLanguages().size() != 0) {
                MainActivity.languages.addAll(response.getLanguages());
            }
            languageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With a connection, shows the loader and enqueues the request: a successful body goes to
     * showCategories, while an unsuccessful body, a null body or a failure goes to showError with
     * code 101. Without one, showNoInternet shows the error view with a retry button.
     */
    public void loadCategories() {
        Boolean isConnected = NetworkUtils.isNetworkAvailable(TheVideoStatusApp.getInstance());
        if (isConnected) {
            showLoader(R.string.please_wait);
            Call<CategoryResponse> call = categoryApi.getCategories();
            call.enqueue(new Callback<CategoryResponse>() {
                @Override
                public void onResponse(Call<CategoryResponse> call, Response<CategoryResponse> response) {
                    if (response.body() != null) {
                        if (response.body().isSuccess()) {
                            showCategories(response.body());
                        } else {
                            showError(101, response.body().getMessage());
                        }
                    } else {
                        showError(101, TheVideoStatusApp.getInstance().getString(R.string.something_went_wrong));
                    }
                }

                @Override
                public void onFailure(Call<CategoryResponse> call, Throwable t) {
                    showError(101, TheVideoStatusApp.getInstance().getString(R.string.error_network_client_error));
                }
            });
        } else {
            showNoInternet();
        }

    }

    public void showLoader(@StringRes int messageId) {
        // mLoader is used without a null check, so this must only be called while views are bound,
        // as onCreateView and the refresh and retry listeners do.
        mLoader.setVisibility(View.VISIBLE);
        if (mFCategorySRLVideoView != null) {
            // Stops the swipe spinner so only the loader shows during the request.
            mFCategorySRLVideoView.setRefreshing(false);
        }

    }

    /**
     * Called first by showCategories, showNoInternet and showError, so each of them starts from a
     * screen with no loader, error view or spinner showing.
     */
    public void hideLoading() {
        if (mLoader != null) {
            mLoader.setVisibility(View.GONE);
        }
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }
        if (mFCategorySRLVideoView != null) {
            mFCategorySRLVideoView.setRefreshing(false);
        }
    }

    /**
     * Reached synchronously from the first loadCategories in onCreateView, before the adapters are
     * assigned, which is why both adapters are null-checked here.
     */
    public void showNoInternet() {
        hideLoading();
        mErrorView.setVisibility(View.VISIBLE);
        mErrorView.setImage(R.drawable.no_internet_connection);
        mErrorView.setTitle(R.string.error_network_no_internet);
        mErrorView.setSubtitle(getString(R.string.no_internet_connection));
        mErrorView.setRetryButtonText(R.string.error_view_retry);
        mErrorView.setRetryVisible(true);
        if (languageAdapter != null) {
            languageAdapter.notifyDataSetChanged();
        }
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides every progress indicator, then shows the generic something_went_wrong message through
     * the host BaseActivity; nothing is shown when detached.
     */
    public void showError(int requestCode, String errorMessage) {
        hideLoading();
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showMessage(getString(R.string.something_went_wrong));
        }
    }

}
