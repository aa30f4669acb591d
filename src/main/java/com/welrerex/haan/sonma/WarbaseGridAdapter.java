/*
 * Binds WarbaseItem rows from the shared filtered list into grid cells, reusing views through a
 * ViewHolder. Each cell's image is sized from BaseGridFragment's static column width and loaded
 * with Picasso. A click on a cell opens its external link, or replaces the fragment with a
 * PageFragment for that position.
 */
package com.welrerex.haan.sonma;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import welrerex.lib.common.BaseActivity;

import com.BaseGridFragment;
import com.PageFragment;
import com.fugugo.basecoc.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class WarbaseGridAdapter extends ItemListAdapter {
    public WarbaseGridAdapter(BaseActivity activity) {
        super(activity);
    }

    public class ViewHolder {
        TextView nameView;
        TextView loadingView;
        ImageView imageView;
    }

    @SuppressLint({"NewApi", "InflateParams"})
    @Override
    protected View createItemView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A fresh view is inflated and its child views cached in a tag. Recycled views reuse the
        // cached holder and skip the findViewById lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.grid_item, null);
            holder.nameView = (TextView) view.findViewById(R.id.txt_grid_item);
            holder.imageView = (ImageView) view.findViewById(R.id.image_grid_item);
            holder.loadingView = (TextView) view.findViewById(R.id.txtLoading);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // For example, columnWidth 300 and gridSpacing 10 give w = 300 - 20 = 280 and h = 280 - 60
        // = 220.
        int w = BaseGridFragment.columnWidth - (BaseGridFragment.gridSpacing * 2);
        int h = w - 60;

        holder.imageView.getLayoutParams().width = w;
        holder.imageView.getLayoutParams().height = h;
        // The loading label is shown on every bind. The Picasso callbacks hide it once the load
        // either succeeds or fails.
        holder.loadingView.setVisibility(View.VISIBLE);

        final WarbaseItem item = (WarbaseItem) this.getItem(position);
        // Link items show their name in red and others in black. Appending "" makes a null name
        // print as "null".
        holder.nameView.setTextColor(item.isLink ? Color.RED : Color.BLACK);
        holder.nameView.setText(item.name + "");
        boolean noImage = (item.imageUrl == null || item.imageUrl.length() <= 0);

        if (!noImage) {
            final String imageUrl = item.imageUrl;
            // Picasso resizes to w by h, centre-crops the image and shows R.drawable.icon until
            // the load finishes.
            Picasso.with(activity).load(imageUrl)
                    .resize(w, h).placeholder(R.drawable.icon).centerCrop().into(holder.imageView, new Callback() {
                @Override
                public void onSuccess() {
                    holder.loadingView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onError() {
                    AppLog.log("Error: " + imageUrl);
                    holder.loadingView.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            // A recycled view drops the earlier item's request and picture.
            Picasso.with(activity).cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
        // A new listener is set on every bind, capturing this bind's item and position so a
        // recycled cell opens the right entry.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only link items with a non-empty link open externally. A link item with an empty
                // link falls through to the page fragment.
                if (item.isLink && item.link.length() > 0) {
                    AppLog.openLink(activity, item.link);
                }else {
                    final FragmentManager fm = activity.getSupportFragmentManager();
                    final FragmentTransaction ft = fm.beginTransaction();
                    // The position passed is the row's index in the filtered list at bind time.
                    Fragment pageFragment = new PageFragment(position);
                    ft.replace(R.id.fragment, pageFragment, "");
                    // Adding to the back stack lets Back return to the grid.
                    ft.addToBackStack(null);
                    // Unlike commit, this call does not throw after the activity's state is saved,
                    // though the transaction can then be lost on restore.
                    ft.commitAllowingStateLoss();
                }
            }
        });

        return view;
    }
}
