/*
 * Holds the two text views of one layout and creates instances through inflate, which passes the
 * layout id to the binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsBlockOne;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class TwoTextBinding extends ViewDataBinding {
    @NonNull
    public final TypeFacedTextView titleText;
    @NonNull
    public final TypeFacedTextView subtitleText;

    /**
     * localFieldCount goes to ViewDataBinding unchanged; both views are kept in final fields.
     */
    protected TwoTextBinding(Object component, View root, int localFieldCount, TypeFacedTextView titleText, TypeFacedTextView subtitleText) {
        super(component, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast needs the binding class for twoTextLayout to extend this type; a null component
        // means no DataBindingComponent is used.
        return (TwoTextBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsBlockOne.twoTextLayout, root, attachToRoot, component);
    }
}
