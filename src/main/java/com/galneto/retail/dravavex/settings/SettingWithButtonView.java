/*
 * Settings row that inflates its data-bound layout into itself and copies four XML string
 * attributes into the binding; click listeners go to the binding, not to this layout.
 */
package com.galneto.retail.dravavex.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.databinding.ViewSettingWithButtonBinding;

public class SettingWithButtonView extends LinearLayout {
    private final ViewSettingWithButtonBinding binding;
    public SettingWithButtonView(@NonNull Context context) {
        this(context, null);
    }

    public SettingWithButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SettingWithButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot true adds the inflated row as this layout's child.
        binding = ViewSettingWithButtonBinding.inflate(LayoutInflater.from(context), this, true);

        // Any attribute not set yields a null string, which is passed to the binding as is.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SettingWithButtonView);
        String option = typedArray.getString(R.styleable.SettingWithButtonView_setting_option);
        String title = typedArray.getString(R.styleable.SettingWithButtonView_title);
        String description = typedArray.getString(R.styleable.SettingWithButtonView_setting_description);
        String buttontext = typedArray.getString(R.styleable.SettingWithButtonView_setting_buttontext);
        // Recycle only after all four reads; the TypedArray must not be used afterward.
        typedArray.recycle();

        binding.setOption(option);
        binding.setTitle(title);
        binding.setDescription(description);
        binding.setButtonText(buttontext);
    }

    /**
     * Stores the listener in the binding instead of registering it on this view, so the layout's
     * bindings decide what triggers it.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener listener) {
        binding.setListener(listener);
    }
}
