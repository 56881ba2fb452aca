/*
 * Abstract binding base for a host layout with six FragmentContainerView slots, title, subtitle,
 * footer and caption texts, a divider and two icons. It also carries two bindable variables: an
 * int position and a ScanListViewModel. The static inflate overloads inflate
 * AppLayouts.fragmentHost through ViewDataBinding.inflateInternal and cast the result to this
 * type. The binding class generated for that layout must therefore extend this class, or the cast
 * throws ClassCastException. Subclasses implement setPosition and setViewModel to store the values
 * and trigger their own rebinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.resources.AppLayouts;
import app.scanlist.ScanListViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class FragmentHostBindingBase extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final TypeFacedTextView title;
    @NonNull
    public final TypeFacedTextView subtitle;
    @NonNull
    public final FragmentContainerView firstFragment;
    @NonNull
    public final FragmentContainerView secondFragment;
    @NonNull
    public final FragmentContainerView thirdFragment;
    @NonNull
    public final FragmentContainerView fourthFragment;
    @NonNull
    public final FragmentContainerView fifthFragment;
    @NonNull
    public final FragmentContainerView sixthFragment;
    @NonNull
    public final TypeFacedTextView footer;
    @NonNull
    public final AppCompatImageView leftIcon;
    @NonNull
    public final AppCompatImageView rightIcon;
    @NonNull
    public final TypeFacedTextView caption;

    /**
     * Holds 0 until setPosition runs, as any int field does.
     */
    protected int position;
    protected ScanListViewModel viewModel;

    /**
     * Every view reference is resolved by the concrete subclass and passed in. This constructor
     * only stores them, so the argument order in the subclass call must match the parameter order
     * here.
     */
    protected FragmentHostBindingBase(Object bindingComponent, View root, int localFieldCount,
                                      View divider, TypeFacedTextView title,
                                      TypeFacedTextView subtitle, FragmentContainerView firstFragment,
                                      FragmentContainerView secondFragment, FragmentContainerView thirdFragment,
                                      FragmentContainerView fourthFragment, FragmentContainerView fifthFragment,
                                      FragmentContainerView sixthFragment, TypeFacedTextView footer,
                                      AppCompatImageView leftIcon, AppCompatImageView rightIcon,
                                      TypeFacedTextView caption) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.title = title;
        this.subtitle = subtitle;
        this.firstFragment = firstFragment;
        this.secondFragment = secondFragment;
        this.thirdFragment = thirdFragment;
        this.fourthFragment = fourthFragment;
        this.fifthFragment = fifthFragment;
        this.sixthFragment = sixthFragment;
        this.footer = footer;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.caption = caption;
    }


    public abstract void setPosition(int position);

    public abstract void setViewModel(ScanListViewModel viewModel);

    @NonNull
    public static FragmentHostBindingBase inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component returned here is not kept. The four-argument overload receives
        // null as the binding component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FragmentHostBindingBase inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup root, boolean attachToRoot,
                                                  @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated view is added to root. When it is false, root
        // (which may be null) only supplies layout parameters.
        return (FragmentHostBindingBase) ViewDataBinding.inflateInternal(inflater, AppLayouts.fragmentHost, root, attachToRoot, bindingComponent);
    }

}
