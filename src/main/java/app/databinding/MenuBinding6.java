/*
 * Declares the view references and view-model slot of the main menu layout, LayoutIds.mainMenu,
 * and static factories that inflate it through the data binding framework. A concrete subclass
 * passes the views to the constructor and implements setViewModel to bind a MainMenuViewModel.
 * This base type only stores what it receives and has no binding logic of its own.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.features.MainMenuViewModel;
import app.resources.LayoutIds;

import com.galneto.retail.dravavex.view.MenuItemView;

public abstract class MenuBinding6 extends ViewDataBinding {

    @NonNull
    public final MenuItemView firstMenuItem;
    @NonNull
    public final ComposeView composeContent;
    @NonNull
    public final MenuItemView secondMenuItem;
    @NonNull
    public final MenuItemView thirdMenuItem;
    @NonNull
    public final MenuItemView fourthMenuItem;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final MenuItemView fifthMenuItem;
    @NonNull
    public final AppCompatImageView startIcon;
    @NonNull
    public final AppCompatImageView endIcon;
    @NonNull
    public final ConstraintLayout rootConstraint;
    @NonNull
    public final MenuItemView sixthMenuItem;
    @NonNull
    public final MenuItemView seventhMenuItem;
    @NonNull
    public final MenuItemView eighthMenuItem;
    @NonNull
    public final MenuItemView ninthMenuItem;
    @NonNull
    public final MenuItemView tenthMenuItem;
    @NonNull
    public final MenuItemView eleventhMenuItem;
    @NonNull
    public final MenuItemView twelfthMenuItem;
    @NonNull
    public final MenuItemView thirteenthMenuItem;
    @NonNull
    public final MenuItemView fourteenthMenuItem;
    @NonNull
    public final MenuItemView fifteenthMenuItem;
    @NonNull
    public final MenuItemView sixteenthMenuItem;
    @NonNull
    public final MenuItemView seventeenthMenuItem;
    @NonNull
    public final AppCompatImageView badgeIcon;
    @NonNull
    public final RelativeLayout contentRelative;
    @NonNull
    public final MenuItemView eighteenthMenuItem;
    @NonNull
    public final MenuItemView nineteenthMenuItem;
    @NonNull
    public final MenuItemView twentiethMenuItem;
    /**
     * Left unset by this class; a subclass's setViewModel assigns it before requesting a rebind.
     */
    protected MainMenuViewModel viewModel;

    /**
     * Arguments are stored by position, and most parameters share the MenuItemView type, so a
     * subclass that swaps two of them still compiles but binds the wrong views. localFieldCount
     * sizes the framework's table of observed fields.
     */
    protected MenuBinding6(Object bindingComponent, View root, int localFieldCount, MenuItemView firstMenuItem,
                           ComposeView composeContent, MenuItemView secondMenuItem, MenuItemView thirdMenuItem,
                           MenuItemView fourthMenuItem, FrameLayout frameContainer, MenuItemView fifthMenuItem,
                           AppCompatImageView startIcon, AppCompatImageView endIcon,
                           ConstraintLayout rootConstraint, MenuItemView sixthMenuItem,
                           MenuItemView seventhMenuItem, MenuItemView eighthMenuItem,
                           MenuItemView ninthMenuItem, MenuItemView tenthMenuItem,
                           MenuItemView eleventhMenuItem, MenuItemView twelfthMenuItem,
                           MenuItemView thirteenthMenuItem, MenuItemView fourteenthMenuItem, MenuItemView fifteenthMenuItem,
                           MenuItemView sixteenthMenuItem, MenuItemView seventeenthMenuItem,
                           AppCompatImageView badgeIcon, RelativeLayout contentRelative,
                           MenuItemView eighteenthMenuItem, MenuItemView nineteenthMenuItem, MenuItemView twentiethMenuItem) {
        super(bindingComponent, root, localFieldCount);
        this.firstMenuItem = firstMenuItem;
        this.composeContent = composeContent;
        this.secondMenuItem = secondMenuItem;
        this.thirdMenuItem = thirdMenuItem;
        this.fourthMenuItem = fourthMenuItem;
        this.frameContainer = frameContainer;
        this.fifthMenuItem = fifthMenuItem;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.rootConstraint = rootConstraint;
        this.sixthMenuItem = sixthMenuItem;
        this.seventhMenuItem = seventhMenuItem;
        this.eighthMenuItem = eighthMenuItem;
        this.ninthMenuItem = ninthMenuItem;
        this.tenthMenuItem = tenthMenuItem;
        this.eleventhMenuItem = eleventhMenuItem;
        this.twelfthMenuItem = twelfthMenuItem;
        this.thirteenthMenuItem = thirteenthMenuItem;
        this.fourteenthMenuItem = fourteenthMenuItem;
        this.fifteenthMenuItem = fifteenthMenuItem;
        this.sixteenthMenuItem = sixteenthMenuItem;
        this.seventeenthMenuItem = seventeenthMenuItem;
        this.badgeIcon = badgeIcon;
        this.contentRelative = contentRelative;
        this.eighteenthMenuItem = eighteenthMenuItem;
        this.nineteenthMenuItem = nineteenthMenuItem;
        this.twentiethMenuItem = twentiethMenuItem;
    }

    @NonNull
    public static MenuBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The value returned by getDefaultComponent is not kept; the call then continues with a
        // null binding component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static MenuBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding the framework creates for
        // it; the cast throws ClassCastException if that binding is not a MenuBinding6. When root
        // is null, LayoutInflater ignores attachToRoot.
        return ((MenuBinding6) ViewDataBinding.inflateInternal(inflater, LayoutIds.mainMenu, root, attachToRoot, bindingComponent));
    }

    /**
     * Implementations store the model in viewModel; a null model is allowed by the annotation.
     */
    public abstract void setViewModel(@Nullable MainMenuViewModel viewModel);
}
