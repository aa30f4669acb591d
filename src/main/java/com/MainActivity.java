/*
 * Hosts the navigation drawer and shows the grid of bases for one hall at a time. loadHall resets
 * the shared repository, shows a spinner and starts a JsonTask. Its parseResponse callback turns
 * each JSON object into a WarbaseItem in BaseRepository.allItems and mixes in copies of the
 * featured items. onSuccess swaps in a fresh GridviewFragment, and onError hides the spinner and
 * shows a toast. Drawer items pick a hall or the share and rate actions, and the back key closes
 * the drawer, asks before exiting from an active grid, or goes back normally.
 */
package com;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import welrerex.lib.common.BaseActivity;

import com.welrerex.haan.sonma.ApiConfig;
import com.welrerex.haan.sonma.AppLog;
import com.welrerex.haan.sonma.BaseRepository;
import com.welrerex.haan.sonma.JsonTask;
import com.welrerex.haan.sonma.WarbaseItem;
import com.fugugo.basecoc.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener{
    ProgressDialog loadingDialog;
    /**
     * Action bar title applied when a hall loads; onCreate sets it to the app name, then loadHall
     * replaces it.
     */
    String  title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Loading data...");
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setIndeterminate(true);
        title = getResources().getString(R.string.app_name);
        // Opens with index 9, which requests hall 10 and titles the bar Hall 10.
        loadHall(9);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    public void loadHall(final int hall) {
        title = "Hall " + (hall + 1);
        // Runs before any entry of the new hall is appended to the shared lists.
        BaseRepository.reset();
        loadingDialog.show();

        String url = ApiConfig.baseUrl + "api-v2/coc/base/getBasesFromDB?hall=" + (hall + 1);
        JsonTask task = new JsonTask(url, new JsonTask.JsonTaskCallback(){
            @Override
            public void onSuccess() {
                showMessage(title);
                // Kept in a field so onBackPressed can check whether the grid is still active.
                gridFragment = new GridviewFragment();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.fragment, gridFragment, "gridView");
                ft.addToBackStack(null);
                // Allowing state loss keeps the commit from throwing if the response arrives after
                // the activity has saved its state. Each load also adds a back-stack entry.
                ft.commitAllowingStateLoss();
                loadingDialog.dismiss();
            }

            @Override
            public boolean parseResponse(String response) {
                try {
                    JSONArray list = new JSONArray(response);
                    if(list == null) return false;

                    int i=0;
                    int hallNo = 1;
                    // Each object must carry id, hall, type, user and file. A missing or mistyped
                    // key throws, is logged and makes this return false, but entries added before
                    // it stay in allItems.
                    for (i = 0; i< list.length(); i++){
                        JSONObject ob = list.getJSONObject(i);
                        int id = ob.getInt("id");
                        int hall = ob.getInt("hall");
                        String type = ob.getString("type");
                        String user = ob.getString("user");
                        String imageUrl = ob.getString("file");
                        // The last entry's hall number labels the featured copies; with an empty
                        // array it stays 1.
                        hallNo = hall;
                        WarbaseItem item = new WarbaseItem(id, hall, type, user, imageUrl,false);
                        BaseRepository.allItems.add(item);
                    }

                    for (i = 0; i< BaseRepository.featuredItems.size(); i++){
                        // Featured copies get id -1 and the true flag. Each is inserted at an
                        // index AppLog.pickIndex chooses from 0 and half the current size, for
                        // example 0 and 15 with 30 entries.
                        WarbaseItem item = new WarbaseItem(-1, hallNo, BaseRepository.featuredItems.get(i).type, BaseRepository.featuredItems.get(i).user,
                                BaseRepository.featuredItems.get(i).imageUrl,true);
                        BaseRepository.allItems.add(AppLog.pickIndex(0, BaseRepository.allItems.size()/2),item);
                    }
                    return true;
                } catch (Exception e) {
                    AppLog.logException(e);
                    return false;
                }
            }

            @Override
            public void onError() {
                loadingDialog.dismiss();
                AppLog.showToast(MainActivity.this, "Can not get data! Please try again!", true);
            }
        });
        task.execute();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Hall button N passes N minus 1, since loadHall adds 1 for both the request and the
        // title.
        if (id == R.id.btnHall1) {
            this.loadHall(0);
        }else if (id == R.id.btnHall2) {
            this.loadHall(1);
        }else if (id == R.id.btnHall3) {
            this.loadHall(2);
        }else if (id == R.id.btnHall4) {
            this.loadHall(3);
        }else if (id == R.id.btnHall5) {
            this.loadHall(4);
        }else if (id == R.id.btnHall6) {
            this.loadHall(5);
        }else if (id == R.id.btnHall7) {
            this.loadHall(6);
        }else if (id == R.id.btnHall8) {
            this.loadHall(7);
        }else if (id == R.id.btnHall9) {
            this.loadHall(8);
        }else if (id == R.id.btnHall10) {
            this.loadHall(9);
        }else if (id == R.id.btnHall11) {
            this.loadHall(10);
        } else if (id == R.id.btnShare) {
            AppLog.shareText(this,"Share App", "Download apps War base for Clash of Clans for Android \nCheck out: h");
        }  else if (id == R.id.btnRate) {
            AppLog.rateApp(this);
        }

        // Every selection, including share and rate, closes the drawer and returns true so the
        // item shows as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    GridviewFragment gridFragment;
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // An open drawer takes the back press first. Otherwise an active grid asks before exiting,
        // and any other screen falls back to the default back handling.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (gridFragment != null && gridFragment.isActive()) {
                this.showExitDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onStackChanged() {

    }

}
