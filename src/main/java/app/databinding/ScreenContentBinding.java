/*
 * Abstract data-binding base for the screenContent layout. It holds fifteen view references, among
 * them a ComposeView, a FragmentContainerView and a NestedScrollView content area. It also
 * declares setViewModel for a PrintTaskViewModel, which a concrete binding implements. Inflation
 * goes through the library, which builds the binding class generated for that layout and returns
 * it as this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.print.task.PrintTaskViewModel;
import app.resources.LayoutIds;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ScreenContentBinding extends ViewDataBinding {

    @NonNull
    public final TypeFacedTextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final ComposeView composeContent;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final AppCompatImageView secondIcon;
    @NonNull
    public final ConstraintLayout actionLayout;
    @NonNull
    public final TypeFacedTextView valueText;
    @NonNull
    public final TypeFacedTextView captionText;
    @NonNull
    public final TypeFacedTextView hintText;
    @NonNull
    public final TypeFacedTextView footerText;

    /**
     * Nothing in this class assigns it. Being protected, it is reachable from subclasses, which is
     * where setViewModel is implemented.
     */
    protected PrintTaskViewModel viewModel;

    protected ScreenContentBinding(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, @NonNull final TypeFacedTextView titleText, @NonNull final View divider, @NonNull final ComposeView composeContent, @NonNull final NestedScrollView scrollContainer, @NonNull final ProgressBar progressBar, @NonNull final ConstraintLayout contentLayout, @NonNull final FragmentContainerView fragmentContainer, @NonNull final AppCompatImageView iconImage, @NonNull final ConstraintLayout footerLayout, @NonNull final AppCompatImageView secondIcon, @NonNull final ConstraintLayout actionLayout, @NonNull final TypeFacedTextView valueText, @NonNull final TypeFacedTextView captionText, @NonNull final TypeFacedTextView hintText, @NonNull final TypeFacedTextView footerText) {
        // localFieldCount goes to ViewDataBinding to size its observable slots. The views are
        // stored as given, and the public fields let callers reach them without findViewById.
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.divider = divider;
        this.composeContent = composeContent;
        this.scrollContainer = scrollContainer;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.fragmentContainer = fragmentContainer;
        this.iconImage = iconImage;
        this.footerLayout = footerLayout;
        this.secondIcon = secondIcon;
        this.actionLayout = actionLayout;
        this.valueText = valueText;
        this.captionText = captionText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    public static ScreenContentBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passes DataBindingUtil's default component, which is whatever setDefaultComponent last
        // installed, or null if nothing was installed.
        return inflateInternal(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static ScreenContentBinding inflateInternal(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent, @Nullable final Object bindingComponent) {
        // The cast holds only if the binding generated for LayoutIds.screenContent extends this
        // class; otherwise it throws ClassCastException.
        return (ScreenContentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.screenContent, parent, attachToParent, bindingComponent);
    }

    public abstract void setViewModel(@Nullable PrintTaskViewModel viewModel);
}
