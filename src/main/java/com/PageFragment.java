/*
 * Shows every entry of BaseRepository.allItems as a swipeable page, starting at the index given to
 * the constructor and tracking the selected page in currentPage. PageAdapter builds each page,
 * loading the entry's image with Picasso into a zoomable view behind a progress bar. Two floating
 * buttons rate the app and share the current image. Sharing downloads the image on a new thread,
 * writes it under external storage and starts a chooser back on the UI thread, and any failure
 * shows an alert.
 */
package com;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import welrerex.lib.common.BaseFragment;
import welrerex.lib.common.ImageViewZoom;

import com.welrerex.haan.sonma.AppLog;
import com.welrerex.haan.sonma.BaseRepository;
import com.welrerex.haan.sonma.WarbaseItem;
import com.fugugo.basecoc.R;
import com.github.clans.fab.FloatingActionButton;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

public class PageFragment extends BaseFragment {
    private PageAdapter adapter;
    private ViewPager pager;
    /**
     * Index of the page shown: set by the constructor, then by page changes, and read when
     * sharing.
     */
    int currentPage;
    public PageFragment() {
    }

    @SuppressLint("ValidFragment")
    public PageFragment(int startIndex) {
        currentPage = startIndex;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setHasOptionsMenu(true);
        final MainActivity activity = (MainActivity) getActivity();
        activity.showBanner((ViewGroup) activity.findViewById(R.id.bannerAdsDetail));

        pager = (ViewPager) getActivity().findViewById(R.id.pager);
        adapter = new PageAdapter();

        pager.setAdapter(adapter);
        // Set after the adapter is attached so the index refers to its entries.
        pager.setCurrentItem(currentPage);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int pos) {
                // Keeps currentPage in step so the share button acts on the visible page.
                currentPage = pos;
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        FloatingActionButton floatRate = (FloatingActionButton) getActivity().findViewById(R.id.btnFloatRate);
        floatRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppLog.rateApp(getActivity());
            }
        });

        FloatingActionButton floatShare = (FloatingActionButton) getActivity().findViewById(R.id.btnFloatShare);
        // Runs off the main thread, which may not use the network, and hands its results back to it.
        final Runnable shareImage = new Runnable() {
            @Override
            public void run() {
                try {
                    // Clamps into the list, for example 12 becomes 9 with 10 entries. An empty
                    // list gives -1, so get throws and the alert appears.
                    if(currentPage < 0) currentPage = 0;
                    if(currentPage > BaseRepository.allItems.size() - 1)  currentPage = BaseRepository.allItems.size() - 1;
                    WarbaseItem item = BaseRepository.allItems.get(currentPage);
                    String url = item.imageUrl;
                    // Downloads and decodes the image. Any network, decode or write error
                    // reaches the outer catch and shows an alert with its message.
                    Bitmap bm = BitmapFactory.decodeStream(
                            new URL(url).openConnection().getInputStream());

                    File storage = Environment.getExternalStorageDirectory();
                    File folder = new File(storage.getAbsolutePath() + "/WelreRex/");
                    // mkdirs afterwards creates the folder and any missing parents if they still
                    // do not exist.
                    AppLog.prepareFolder(folder);
                    folder.mkdirs();
                    // Timestamped names put each share in a new file, for example
                    // 1700000000000_welrerex_tmp.png. Nothing here deletes them.
                    long time = System.currentTimeMillis();
                    File tempFile = new File(folder, time + "_welrerex_tmp.png");

                    try {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("*/*");
                        // The stream is closed in finally so a failed compress or flush still
                        // releases the file.
                        OutputStream fOut = new FileOutputStream(tempFile);
                        try {
                            bm.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                            fOut.flush();
                        } finally {
                            fOut.close();
                        }
                        // A file URI to the written image goes in EXTRA_STREAM, with the store
                        // link for this package as the text.
                        Uri imageUri = Uri.fromFile(tempFile);

                        String link = "http://play.google.com/store/apps/details?id=" +  activity.getApplicationInfo().packageName;
                        share.putExtra(Intent.EXTRA_STREAM, imageUri);
                        share.putExtra(Intent.EXTRA_TEXT, "Clash of Clan base at here: " + link);
                        final Intent chooser = Intent.createChooser(share, "Share");
                        // The chooser is started on the UI thread, since this code runs on the
                        // worker thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.startActivity(chooser);
                            }
                        });
                    } catch (Exception e) {
                        // Handed on to the outer catch, whose alert says what failed.
                        throw e;
                    }
                }catch (final Exception e){
                    e.printStackTrace();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppLog.showAlert(activity, "Error!", e.getMessage());
                        }
                    });
                }
            }
        };
        floatShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new thread, so two quick taps run two downloads and write two
                // files.
                new Thread(shareImage).start();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.page_layout, container, false);
    }

    class PageAdapter extends PagerAdapter {
        LayoutInflater inflater;
        WarbaseItem currentItem;

        private PageAdapter() {
        }

        @Override
        public int getCount() {
            // Reads the size each time it is asked, so the count follows allItems once the adapter
            // is notified.
            return BaseRepository.allItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is its own root view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Fetched again for each page; the pager calls this once for each position it needs to
            // show.
            inflater = (LayoutInflater) getActivity()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.page_item, container, false);
            // currentItem holds only the most recently built page, which is not always the one on
            // screen.
            currentItem = BaseRepository.allItems.get(position);
            final ProgressBar progress = (ProgressBar) view.findViewById(R.id.image_progress);
            final ImageViewZoom imgView = (ImageViewZoom) view.findViewById(R.id.imgView);

            progress.setVisibility(View.VISIBLE);
            // With a null imageUrl no load starts and the progress bar stays visible.
            if (currentItem.imageUrl != null){
                Picasso.with(getActivity())
                        .load(currentItem.imageUrl)
                        .into(imgView, new Callback() {
                            @Override
                            public void onSuccess() {
                                // The progress bar is hidden on either outcome, and a failure also
                                // shows a toast.
                                progress.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onError() {
                                progress.setVisibility(View.INVISIBLE);
                                AppLog.showToast(getActivity(), "Could not load this base.", true);
                            }
                        });


            }

            // Adding the view and returning it as the key lets isViewFromObject and destroyItem
            // find it again.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
