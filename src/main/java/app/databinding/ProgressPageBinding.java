/*
 * Holds typed references to a progress page: two image views, a progress bar, title, subtitle and
 * message texts, a divider, a fragment container and the root layout. It also holds the view model
 * that a concrete subclass binds through setViewModel. Its static inflate methods create instances
 * from the progressPage layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.resources.AppIds;
import ixrarex.IxraRexViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ProgressPageBinding extends ViewDataBinding {
    /**
     * Nullable, so reads must cope with no view model being set.
     */
    @Nullable
    protected IxraRexViewModel viewModel;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final TypeFacedTextView titleText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TypeFacedTextView subtitleText;
    @NonNull
    public final View divider;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final TypeFacedTextView messageText;
    protected ProgressPageBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView imageView, ProgressBar progressBar,
            ImageView statusImage, TypeFacedTextView titleText, ConstraintLayout rootLayout,
            TypeFacedTextView subtitleText, View divider, FragmentContainerView fragmentContainer,
            TypeFacedTextView messageText) {
        // Each view is stored exactly as the subclass located it; this constructor does no lookups
        // of its own.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.statusImage = statusImage;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.fragmentContainer = fragmentContainer;
        this.messageText = messageText;
    }
    public abstract void setViewModel(@Nullable IxraRexViewModel viewModel);
    @NonNull
    public static ProgressPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component from DataBindingUtil on to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProgressPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the progressPage layout into root only when attachToRoot is
        // true, and returns the binding cast to this type.
        return (ProgressPageBinding) inflateInternal(inflater, AppIds.ResourceIdsBlockOne.progressPage, root, attachToRoot, component);
    }
}
