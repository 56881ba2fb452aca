/*
 * Keeps typed, non-null references to the views of one inflated layout and leaves binding the
 * TeamCountViewModel to a concrete subclass through setContent. The views are a ComposeView inside
 * frames, a title, icon and value row, and two footer frames. Callers get an instance only through
 * inflate, which hands the layout id to the binding library. The subclass the library builds then
 * fills the final view fields through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsBlockOne;
import app.teamcount3.TeamCountViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ComposeContainerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout composeFrame;
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final FrameLayout headerFrame;
    @NonNull
    public final TypeFacedTextView titleText;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final TypeFacedTextView valueText;
    @NonNull
    public final FrameLayout footerFrame1;
    @NonNull
    public final FrameLayout footerFrame2;
    /**
     * Nullable slot for the bound TeamCountViewModel; nothing in this class writes it, so code
     * that reads it must handle null.
     */
    @Nullable
    protected TeamCountViewModel mContent;

    /**
     * localFieldCount goes to ViewDataBinding unchanged and sets how many observable slots it
     * tracks.
     */
    protected ComposeContainerBinding(Object component, View root, int localFieldCount, FrameLayout composeFrame, LinearLayout contentLayout, ComposeView composeView, FrameLayout headerFrame, TypeFacedTextView titleText, AppCompatImageView iconImage, TypeFacedTextView valueText, FrameLayout footerFrame1, FrameLayout footerFrame2) {
        super(component, root, localFieldCount);
        this.composeFrame = composeFrame;
        this.contentLayout = contentLayout;
        this.composeView = composeView;
        this.headerFrame = headerFrame;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.footerFrame1 = footerFrame1;
        this.footerFrame2 = footerFrame2;
    }

    @NonNull
    public static ComposeContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static ComposeContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only while the binding class registered for composeContainerLayout
        // extends this type.
        return (ComposeContainerBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsBlockOne.composeContainerLayout, root, attachToRoot, component);
    }

    public abstract void setContent(@Nullable TeamCountViewModel viewModel);
}
