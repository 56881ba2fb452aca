/*
 * Declares the view references of the scan screen layout: two images, a divider, a constraint
 * layout, two texts, a progress bar, a list and a content frame. It also holds a protected
 * ScanListViewModel handler that subclasses set through setHandler. The inflate methods inflate
 * that layout resource with ViewDataBinding.inflateInternal and cast the result to this type. The
 * three-argument form supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.overview.models.ScanListViewModel;
import app.resources.AppIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ScreenBinding2 extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView primaryImage;
    @NonNull
    public final AppCompatImageView secondaryImage;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TypeFacedTextView titleText;
    @NonNull
    public final TypeFacedTextView subtitleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final FrameLayout contentFrame;
    /**
     * Null until a subclass's setHandler stores a handler.
     */
    @Nullable
    protected ScanListViewModel mHandler;

    protected ScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView primaryImage
        , AppCompatImageView secondaryImage
        , View divider
        , ConstraintLayout rootLayout
        , TypeFacedTextView titleText
        , TypeFacedTextView subtitleText
        , ProgressBar progressBar
        , RecyclerView recyclerView
        , FrameLayout contentFrame) {
        // Every view field is final and assigned exactly once here, from the arguments the
        // subclass passes in this order.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.divider = divider;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.contentFrame = contentFrame;
    }

    public abstract void setHandler(@Nullable ScanListViewModel Handler);


    @NonNull
    public static ScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, which is null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the binding created for scanScreen is a ScreenBinding2.
        return (ScreenBinding2)ViewDataBinding.inflateInternal(inflater, AppIds.ResourceIdsBlockOne.scanScreen, root, attachToRoot, bindingComponent);
    }
}
