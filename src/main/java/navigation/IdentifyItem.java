package navigation;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

/**
 * A screen part that can be passed along in a parcel and shown as a fragment.
 */
public interface IdentifyItem extends Parcelable {

    Fragment createFragment();
}
