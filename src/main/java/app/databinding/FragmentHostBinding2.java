/*
 * Holds typed references to a screen layout made of five fragment containers, a title and a footer
 * text, a header view, a footer divider and a content layout. It also holds the move view model
 * that a concrete subclass binds through setViewModel. Instances come from the static inflate
 * methods, which inflate the layout resource and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.move.MoveViewModel;
import app.resources.AppIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class FragmentHostBinding2 extends ViewDataBinding {
    @NonNull
    public final View headerView;
    @NonNull
    public final FragmentContainerView firstFragment;
    @NonNull
    public final TypeFacedTextView titleText;
    @NonNull
    public final FragmentContainerView secondFragment;
    @NonNull
    public final FragmentContainerView thirdFragment;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final FragmentContainerView fourthFragment;
    @NonNull
    public final FragmentContainerView fifthFragment;
    @NonNull
    public final TypeFacedTextView footerText;
    @NonNull
    public final View footerDivider;
    /**
     * Nullable, so any code that reads it must handle the case where no view model has been set.
     */
    @Nullable
    protected MoveViewModel viewModel;
    protected FragmentHostBinding2(Object _bindingComponent, View _root,
            int _localFieldCount, View headerView, FragmentContainerView firstFragment,
            TypeFacedTextView titleText, FragmentContainerView secondFragment,
            FragmentContainerView thirdFragment, RelativeLayout contentLayout,
            FragmentContainerView fourthFragment, FragmentContainerView fifthFragment,
            TypeFacedTextView footerText, View footerDivider) {
        // The local field count tells the base class how many observable slots the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
        this.firstFragment = firstFragment;
        this.titleText = titleText;
        this.secondFragment = secondFragment;
        this.thirdFragment = thirdFragment;
        this.contentLayout = contentLayout;
        this.fourthFragment = fourthFragment;
        this.fifthFragment = fifthFragment;
        this.footerText = footerText;
        this.footerDivider = footerDivider;
    }
    public abstract void setViewModel(@Nullable MoveViewModel viewModel);
    @NonNull
    public static FragmentHostBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with a null binding component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static FragmentHostBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the fragmentHost layout into root, attaching it only when
        // attachToRoot is true, and returns its binding; the cast holds only if that layout's
        // binding class extends this type.
        return (FragmentHostBinding2) inflateInternal(inflater, AppIds.ResourceIdsBlockOne.fragmentHost, root, attachToRoot, component);
    }
}
