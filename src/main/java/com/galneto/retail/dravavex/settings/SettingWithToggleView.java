package com.galneto.retail.dravavex.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import app.databinding.ToggleRowBindingBase;
import app.resources.ResourceIdsBlockOne;
import resources.ToggleViewStyleable;

/**
 * A settings row built from a data-binding layout and configured from XML attributes.
 */
public class SettingWithToggleView extends LinearLayout {
    private final ToggleRowBindingBase binding;

    public SettingWithToggleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingWithToggleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                ResourceIdsBlockOne.SETTING_WITH_TOGGLE_LAYOUT,
                this,
                true);

        // Missing attributes fall back to the defaults here: checked defaults to true, while
        // expanded, visible and enabled default to false. A missing string gives null.
        TypedArray a = getContext().obtainStyledAttributes(attrs, ToggleViewStyleable.SettingWithToggleView);
        binding.setSummary(a.getString(ToggleViewStyleable.summary));
        binding.setHint(a.getString(ToggleViewStyleable.hint));
        binding.setLabel(a.getString(ToggleViewStyleable.label));
        binding.setExpanded(a.getBoolean(ToggleViewStyleable.expanded, false));
        binding.setChecked(a.getBoolean(ToggleViewStyleable.checked, true));
        binding.setVisible(a.getBoolean(ToggleViewStyleable.visible, false));
        binding.setEnabled(a.getBoolean(ToggleViewStyleable.enabled, false));
        // The TypedArray must not be used after it is recycled.
        a.recycle();
    }

    public void setOnToggleListener(CompoundButton.OnCheckedChangeListener listener) {
        binding.toggleSwitch.setOnCheckedChangeListener(listener);
    }

    public boolean isChecked() {
        return binding.toggleSwitch.isChecked();
    }

    /**
     * The switch takes the value at once, so isChecked reads it back before the next frame (the
     * functionality settings screen saves what its rows show when it pauses).
     */
    public void setChecked(boolean checked) {
        binding.setEnabled(checked);
        binding.executePendingBindings();
    }

    /**
     * Managed maps to the binding's checked flag (managed label shown, switch locked). The settings
     * screens pass whether the server sets the value.
     */
    public void setManaged(boolean managed) {
        binding.setChecked(managed);
    }
}
