/*
 * Shared base for paged grid screens. Subclasses inflate the view and, in loadContent, create the
 * adapter and the grid. After that, onActivityCreated wires optional search filtering, attaches
 * the adapter and copies the first page. Paging moves entries from BaseRepository.allItems into
 * BaseRepository.shownItems in steps of pageSize, and page and hasMore record progress between
 * calls.
 */
package com;

import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import welrerex.lib.common.BaseFragment;

import com.welrerex.haan.sonma.AppLog;
import com.welrerex.haan.sonma.BaseRepository;
import com.welrerex.haan.sonma.ItemListAdapter;

public abstract class BaseGridFragment extends BaseFragment {
    protected GridView gridView;
    /**
     * Static, so every grid fragment shares the last values written by setColumns.
     */
    public static int gridSpacing, columnWidth;
    protected ItemListAdapter adapter;
    protected int pageSize = 20, page;
    protected boolean hasMore = false;
    protected boolean searchEnabled = false;
    protected EditText searchInput;

    protected abstract View inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    protected abstract void loadContent();

    public BaseGridFragment() {
        // Starts at page 0 with no further pages flagged until loadNextPage runs.
        resetPaging();
    }

    protected void setColumns(int columnCount) {
        gridSpacing = 5;

        Point size = AppLog.getScreenSize(getActivity());
        // Splits the screen width evenly, for example a width of 1080 across 3 columns gives 360
        // each.
        columnWidth = size.x / columnCount;

        gridView.setNumColumns(columnCount);
        gridView.setColumnWidth(columnWidth);
    }

    public void resetPaging() {
        this.page = 0;
        hasMore = false;
    }

    public void loadNextPage() {
        if (this.adapter != null) {
            // Cleared first so scroll callbacks fired during the load do not start another one.
            // With 45 entries, three calls copy 0 to 19, then 20 to 39, then 40 to 44, where the
            // end is clamped to 45 and hasMore ends false.
            hasMore = false;
            int nextPageStart = (this.page * pageSize) + this.pageSize;
            boolean hasEnded = nextPageStart > BaseRepository.allItems.size();
            if (hasEnded)
                nextPageStart = BaseRepository.allItems.size();

            // Copying resumes at the current size of shownItems rather than at page times
            // pageSize.
            int startIndex = BaseRepository.shownItems.size();
            for (int x = startIndex; x < nextPageStart; x++) {
                BaseRepository.shownItems.add(BaseRepository.allItems.get(x));
            }
            page++;
            hasMore = !hasEnded;
            adapter.notifyDataSetChanged();
            gridView.invalidateViews();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must run first, because the subclass creates adapter and gridView there and the steps
        // below use them.
        loadContent();

        // When searchEnabled is set, the subclass must also have assigned searchInput, and each
        // edit re-filters the adapter with the new text.
        if(searchEnabled){
            this.searchInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(final CharSequence text, int start, int count, int after) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() { // runs on the UI thread
                            BaseGridFragment.this.adapter.getFilter().filter(text);
                        }
                    });

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });
        }

        if (adapter != null)
            gridView.setAdapter(adapter);


        // Fills the first page once the adapter is attached.
        loadNextPage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateContent(inflater, container, savedInstanceState);
    }
}
