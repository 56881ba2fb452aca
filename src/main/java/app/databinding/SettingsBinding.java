/*
 * Declares an abstract binding that only holds fourteen view references: four toggle settings,
 * five row layouts, two text inputs, a label, a spinner and a divider. It declares no variables,
 * setters or inflate methods, so it adds nothing beyond ViewDataBinding except these references.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.settings.SettingWithToggleView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SettingsBinding extends ViewDataBinding {

    public final SettingWithToggleView firstToggleSetting;

    public final SettingWithToggleView secondToggleSetting;

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final EditText firstInput;

    public final LinearLayout thirdRow;

    public final EditText secondInput;

    public final LinearLayout fourthRow;

    public final TypeFacedTextView label;

    public final Spinner picker;

    public final LinearLayout fifthRow;

    public final SettingWithToggleView thirdToggleSetting;

    public final SettingWithToggleView fourthToggleSetting;

    public final View divider;

    /**
     * Each view is stored by position into a field of the same type, so callers must keep the
     * argument order. Swapping two LinearLayout, EditText or SettingWithToggleView arguments still
     * compiles but wires the wrong rows, inputs or toggles.
     */
    protected SettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingWithToggleView firstToggleSetting, SettingWithToggleView secondToggleSetting,
      LinearLayout firstRow, LinearLayout secondRow, EditText firstInput, LinearLayout thirdRow,
      EditText secondInput, LinearLayout fourthRow, TypeFacedTextView label, Spinner picker,
      LinearLayout fifthRow, SettingWithToggleView thirdToggleSetting,
      SettingWithToggleView fourthToggleSetting, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstToggleSetting = firstToggleSetting;
        this.secondToggleSetting = secondToggleSetting;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.firstInput = firstInput;
        this.thirdRow = thirdRow;
        this.secondInput = secondInput;
        this.fourthRow = fourthRow;
        this.label = label;
        this.picker = picker;
        this.fifthRow = fifthRow;
        this.thirdToggleSetting = thirdToggleSetting;
        this.fourthToggleSetting = fourthToggleSetting;
        this.divider = divider;
    }
}
