package unnamed;

import android.support.v7.widget.RecyclerView;

import com.hi.videostatus.utils.LinearLayoutManagerWrapper;

/**
 * Asks for the next page when a list that shows rows is scrolled near its end, and shows the
 * scroll-to-top button while the user scrolls back up away from the top. The paging state stays
 * with the screen, which answers through the abstract methods.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    /** How many rows before the end the next page is asked for. */
    private static final int THRESHOLD = 2;

    private final LinearLayoutManagerWrapper mLayoutManager;

    public EndlessScrollListener(LinearLayoutManagerWrapper layoutManager) {
        mLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int itemCount = mLayoutManager.getItemCount();
        int lastVisible = mLayoutManager.findLastVisibleItemPosition();
        // onScrolled fires many times per gesture, so isLoading() has to turn true as soon as
        // onLoadMore starts, or the page is requested twice. E.g. with 20 rows, loading starts
        // once position 18 is visible.
        if (!isLoading() && !isLastPage() && itemCount > 0 && itemCount < getTotalCount()
                && lastVisible >= itemCount - THRESHOLD) {
            onLoadMore();
        }
        // dy > 0 means scrolling toward the end. At the top the button hides even while scrolling
        // up; dy == 0 leaves it as it is.
        if (dy > 0 || mLayoutManager.findFirstVisibleItemPosition() == 0) {
            hideScrollTopButton();
        } else if (dy < 0) {
            showScrollTopButton();
        }
    }

    public abstract void onLoadMore();

    public abstract int getTotalCount();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    public abstract void showScrollTopButton();

    public abstract void hideScrollTopButton();
}
