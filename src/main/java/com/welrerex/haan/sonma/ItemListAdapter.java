/*
 * Base adapter whose rows come from the static list BaseRepository.filteredItems. Its Filter
 * searches BaseRepository.allItems and, on publish, replaces filteredItems and refreshes the list.
 * Subclasses build each row view in createItemView.
 */
package com.welrerex.haan.sonma;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import welrerex.lib.common.BaseActivity;

import java.util.ArrayList;

public abstract class ItemListAdapter extends BaseAdapter implements Filterable {
    protected LayoutInflater inflater;
    protected BaseActivity activity;

    protected abstract View createItemView(int position, View convertView, ViewGroup parent);

    public ItemListAdapter(BaseActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity.getApplicationContext());
    }

    @Override
    public int getCount() {
        // Reads the shared static list, so any other code that replaces filteredItems also changes
        // this count.
        return BaseRepository.filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Android's Filter runs performFiltering off the UI thread and this method on it.
                // This assignment swaps the list every adapter reads.
                BaseRepository.filteredItems = (ArrayList) results.values;
                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults results = new FilterResults();
                // An empty query publishes the allItems list object itself, so filteredItems then
                // refers to the same list as allItems.
                if (constraint == null || constraint.length() == 0) {

                    // no constraint: pass the whole list to the results.
                    results.values = BaseRepository.allItems;
                    results.count = BaseRepository.allItems.size();

                } else {
                    ArrayList<WarbaseItem> filteredList = new ArrayList<WarbaseItem>();
                    // For example, the query "hall" keeps an item named "Town Hall 7".
                    for (int i = 0; i < BaseRepository.allItems.size(); i++) {
                        WarbaseItem item = BaseRepository.allItems.get(i);
                        // The match is a case-insensitive substring test on name.
                        if (item.name.toLowerCase().contains(constraint.toString().toLowerCase())) {
                            // add the filtered result in the filtered list.
                            filteredList.add(item);
                        }
                    }
                    // finally we pass the filtered values and list size.
                    results.values = filteredList;
                    results.count = filteredList.size();
                }
                return results;
            }
        };
    }


    @Override
    public Object getItem(int position) {
        // The position indexes the filtered list, so the same position can give a different item
        // after a filter change.
        return BaseRepository.filteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable across filtering.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position, convertView, parent);
    }
}
