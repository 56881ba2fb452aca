/*
 * Defines the binding type for a layout with two text views and a ResourceViewModel presenter
 * variable that subclasses set through setPresenter. The inflate methods inflate Layouts.textPair
 * through ViewDataBinding and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import res.Layouts;
import app.resources3.ResourceViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class TextPairBinding2 extends ViewDataBinding {

    @NonNull
    public final TypeFacedTextView
            titleText;
    @NonNull
    public final TypeFacedTextView
            subtitleText;

    // variables
    protected ResourceViewModel presenter;

    /**
     * Subclasses pass the title view first and the subtitle view second.
     */
    protected TextPairBinding2(
            Object bindingComponent, View rootView, int localFieldCount,
            TypeFacedTextView titleText,
            TypeFacedTextView subtitleText) {
        super(bindingComponent, rootView, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Nullable
    public ResourceViewModel getPresenter() {
        // Returns whatever a subclass last stored in presenter, or null before anything was
        // stored.
        return presenter;
    }

    public abstract void setPresenter(@Nullable ResourceViewModel Presenter);

    @NonNull
    public static TextPairBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static TextPairBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Throws ClassCastException if the binding created for this layout is not of this type.
        return (TextPairBinding2) ViewDataBinding.inflateInternal(inflater, Layouts.textPair, root, attachToRoot, component);
    }
}
