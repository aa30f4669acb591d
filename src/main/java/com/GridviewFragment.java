/*
 * Concrete grid screen that inflates the grid layout, builds a WarbaseGridAdapter, lays the grid
 * out in three columns and loads further pages as the user scrolls near the end. Its loadNextPage
 * repeats the base paging logic and logs whether more pages remain. After the base setup it places
 * a banner, and it restores the title when destroyed.
 */
package com;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;

import welrerex.lib.common.BaseActivity;

import com.welrerex.haan.sonma.AppLog;
import com.welrerex.haan.sonma.BaseRepository;
import com.welrerex.haan.sonma.WarbaseGridAdapter;
import com.fugugo.basecoc.R;

public class GridviewFragment extends BaseGridFragment {

    @Override
    protected View inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.grid_layout, container, false);
    }

    @Override
    protected void loadContent() {
        adapter = new WarbaseGridAdapter((BaseActivity) getActivity());

        // Looked up through the activity, so the fragment's view must already be attached when
        // onActivityCreated calls this.
        gridView = (GridView) getActivity().findViewById(R.id.grid_view);
        setColumns(3);

        gridView.setOnScrollListener(new GridView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True within one item of the end, for example first 12 and visible 7 against a
                // total of 20 gives 19 >= 19.
                boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount -1;
                // hasMore is false after the last page, so scrolling at the end starts no further
                // loads.
                if (adapter != null && loadMore && hasMore) {
                    loadNextPage();
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
        });
    }

    @Override
    public void loadNextPage() {
        if (this.adapter != null) {
            hasMore = false;
            int nextPageStart = (this.page * pageSize) + this.pageSize;
            boolean hasEnded = nextPageStart > BaseRepository.allItems.size();
            if (hasEnded)
                nextPageStart = BaseRepository.allItems.size();

            int startIndex = BaseRepository.shownItems.size();
            for (int x = startIndex; x < nextPageStart; x++) {
                BaseRepository.shownItems.add(BaseRepository.allItems.get(x));
            }
            page++;
            hasMore = !hasEnded;
            adapter.notifyDataSetChanged();
            gridView.invalidateViews();
            AppLog.log("CanLoad " + hasMore);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The base call runs loadContent and loads the first page before the banner is added.
        super.onActivityCreated(savedInstanceState);
        MainActivity activity = (MainActivity) getActivity();
        activity.showBanner((ViewGroup) activity.findViewById(R.id.bannerAds));
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Puts the app name back in the action bar, replacing the hall title.
        showMessage(getString(R.string.app_name));
    }
}
