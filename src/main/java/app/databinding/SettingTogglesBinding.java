/*
 * Base binding for a settings screen that holds a title, twenty-four toggle rows and a view model,
 * which the concrete subclass receives through setViewModel. The static inflate methods inflate
 * the setting_toggles layout. They return whatever binding inflateInternal creates for that
 * layout, typed as this base class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.connector.EnabledFeaturesViewModel;
import app.resources.R;

import com.galneto.retail.dravavex.settings.SettingWithToggleView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SettingTogglesBinding extends ViewDataBinding {

    // views
    public final SettingWithToggleView toggleSetting1;
    public final SettingWithToggleView toggleSetting10;
    public final SettingWithToggleView toggleSetting11;
    public final SettingWithToggleView toggleSetting12;
    public final SettingWithToggleView toggleSetting13;
    public final SettingWithToggleView toggleSetting14;
    public final SettingWithToggleView toggleSetting15;
    public final SettingWithToggleView toggleSetting16;
    public final SettingWithToggleView toggleSetting17;
    public final SettingWithToggleView toggleSetting18;
    public final SettingWithToggleView toggleSetting19;
    public final SettingWithToggleView toggleSetting2;
    public final SettingWithToggleView toggleSetting20;
    public final SettingWithToggleView toggleSetting21;
    public final SettingWithToggleView toggleSetting22;
    public final SettingWithToggleView toggleSetting23;
    public final SettingWithToggleView toggleSetting24;
    public final SettingWithToggleView toggleSetting3;
    public final SettingWithToggleView toggleSetting4;
    public final SettingWithToggleView toggleSetting5;
    public final SettingWithToggleView toggleSetting6;
    public final SettingWithToggleView toggleSetting7;
    public final SettingWithToggleView toggleSetting8;
    public final SettingWithToggleView toggleSetting9;
    /**
     * The title above the toggles; like every view field here it is final and set once by the
     * constructor.
     */
    public final TypeFacedTextView titleText;
    // variables
    protected EnabledFeaturesViewModel viewModel;

    public abstract void setViewModel(@Nullable EnabledFeaturesViewModel viewModel);

    /**
     * Returns the last stored model, or null if none was set or null was passed.
     */
    @Nullable
    public EnabledFeaturesViewModel getViewModel() {
        return viewModel;
    }


    /**
     * localFieldCount is passed through to ViewDataBinding and fixes how many observable slots the
     * subclass may register.
     */
    protected SettingTogglesBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, TypeFacedTextView titleText, SettingWithToggleView toggleSetting1, SettingWithToggleView toggleSetting2, SettingWithToggleView toggleSetting3, SettingWithToggleView toggleSetting4, SettingWithToggleView toggleSetting5, SettingWithToggleView toggleSetting6, SettingWithToggleView toggleSetting7, SettingWithToggleView toggleSetting8, SettingWithToggleView toggleSetting9, SettingWithToggleView toggleSetting10, SettingWithToggleView toggleSetting11, SettingWithToggleView toggleSetting12, SettingWithToggleView toggleSetting13, SettingWithToggleView toggleSetting14, SettingWithToggleView toggleSetting15, SettingWithToggleView toggleSetting16, SettingWithToggleView toggleSetting17, SettingWithToggleView toggleSetting18, SettingWithToggleView toggleSetting19, SettingWithToggleView toggleSetting20, SettingWithToggleView toggleSetting21, SettingWithToggleView toggleSetting22, SettingWithToggleView toggleSetting23, SettingWithToggleView toggleSetting24) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.toggleSetting1 = toggleSetting1;
        this.toggleSetting2 = toggleSetting2;
        this.toggleSetting3 = toggleSetting3;
        this.toggleSetting4 = toggleSetting4;
        this.toggleSetting5 = toggleSetting5;
        this.toggleSetting6 = toggleSetting6;
        this.toggleSetting7 = toggleSetting7;
        this.toggleSetting8 = toggleSetting8;
        this.toggleSetting9 = toggleSetting9;
        this.toggleSetting10 = toggleSetting10;
        this.toggleSetting11 = toggleSetting11;
        this.toggleSetting12 = toggleSetting12;
        this.toggleSetting13 = toggleSetting13;
        this.toggleSetting14 = toggleSetting14;
        this.toggleSetting15 = toggleSetting15;
        this.toggleSetting16 = toggleSetting16;
        this.toggleSetting17 = toggleSetting17;
        this.toggleSetting18 = toggleSetting18;
        this.toggleSetting19 = toggleSetting19;
        this.toggleSetting20 = toggleSetting20;
        this.toggleSetting21 = toggleSetting21;
        this.toggleSetting22 = toggleSetting22;
        this.toggleSetting23 = toggleSetting23;
        this.toggleSetting24 = toggleSetting24;
    }

    @NonNull
    public static SettingTogglesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the overload below with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static SettingTogglesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout into root when attachToRoot is true and otherwise
        // uses root only for layout parameters, then returns the binding tied to the new views.
        return inflateInternal(inflater, R.layout.setting_toggles, root, attachToRoot, bindingComponent);
    }
}
