/*
 * Shared activity base. onCreate opens private preferences named after the package, forwards
 * back-stack changes to the abstract onStackChanged, and creates the AdManager that the pause,
 * resume and destroy hooks then drive. Subclasses also get an exit dialog, banner placement and an
 * action-bar title setter.
 */
package welrerex.lib.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.welrerex.haan.sonma.AdConfig;
import com.welrerex.haan.sonma.AdManager;
import com.welrerex.haan.sonma.AppLog;

public abstract class BaseActivity extends AppCompatActivity {
    protected AdManager adsManager;
    protected SharedPreferences prefs;

    public abstract void onStackChanged();

    protected void showExitDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Exit!");
        alert.setMessage("Are you want to exit?");

        // Exit finishes the activity, Rate App opens the store page for this package, and Cancel
        // only dismisses the dialog.
        alert.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                BaseActivity.this.finish();
            }
        });

        alert.setNegativeButton("Rate App!", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                AppLog.openStore(BaseActivity.this, BaseActivity.this.getApplicationInfo().packageName);
            }
        });
        alert.setNeutralButton("Cancel", null);
        alert.show();
    }

    public void showBanner(ViewGroup content){
        showBanner(content,0);
    }

    /**
     * Adds a banner only when AdConfig.adsEnabled; the one-argument form passes flags 0.
     */
    public void showBanner(ViewGroup content, int flags){
        if(AdConfig.adsEnabled){
            adsManager.addBanner(content,flags);
        }
    }

    public void showMessage(String message){
        // Uses the support action bar, which MainActivity sets from its toolbar before any title
        // is shown.
        getSupportActionBar().setTitle(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {

            public void onBackStackChanged() {
                BaseActivity.this.onStackChanged();
            }
        });
        // Created here, so subclasses must call super.onCreate before anything that reaches
        // adsManager.
        adsManager = new AdManager(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        adsManager.onPause();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        adsManager.onResume();
    }

    @Override
    public void onDestroy(){
        // Ads are released before the activity itself is torn down.
        adsManager.onDestroy();
        super.onDestroy();
    }
}
