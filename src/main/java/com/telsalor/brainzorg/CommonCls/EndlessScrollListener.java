package com.telsalor.brainzorg.CommonCls;

import android.widget.AbsListView;

/**
 * Scroll listener for paged lists: when the user scrolls to within visibleThreshold rows of the end
 * of the list, onLoadMore is asked for the next page. The first page is loaded by the caller
 * itself, so the first page asked for here is 2. No further page is asked for until the list has
 * grown (the asked-for page arrived); a page that adds nothing therefore ends the paging.
 */
public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {

    // Rows left below the visible ones when the next page is asked for.
    private int visibleThreshold = 5;
    // Number of the last page that has arrived.
    private int currentPage = 0;
    // Row count after the last page arrived.
    private int previousTotalItemCount = 0;
    // True while waiting for a page.
    private boolean loading = true;
    private int startingPageIndex = 0;

    public EndlessScrollListener() {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The list was emptied (new adapter or cleared data): start counting again.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        // The list grew, so the page being waited for has arrived.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
            currentPage++;
        }

        if (!loading && (firstVisibleItem + visibleItemCount + visibleThreshold) >= totalItemCount) {
            loading = onLoadMore(currentPage + 1, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Loads the given page. Returns true when more data is being loaded, false when there is none.
     */
    public abstract boolean onLoadMore(int page, int totalItemsCount);
}
