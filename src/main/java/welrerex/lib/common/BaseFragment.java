/*
 * Fragment base that sets the hosting BaseActivity's title and reports whether the fragment is
 * added, not detached and not being removed.
 */
package welrerex.lib.common;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    public void showMessage(String message){
        BaseActivity activity = (BaseActivity)getActivity();
        activity.showMessage(message);
    }

    public boolean isActive(){
        return isAdded() && !isDetached() && !isRemoving();
    }
}
