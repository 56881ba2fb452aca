/*
 * Menu entry view that inflates its own data-bound layout and fills it from XML attributes. The
 * constructor reads text, icon and a highlighted flag and feeds text and icon into the binding.
 * For highlighted items it also changes the background, padding and text colour of the bound child
 * views. setText and setDrawable later push new values into the same binding.
 */
package com.galneto.retail.dravavex.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import common.R;

import databinding.MenuItemViewBinding;

import graphics.DrawableLoader;

import io.Logger;

/**
 * Displays an item in the menu, consisting of an icon and some text
 */
public class MenuItemView extends RelativeLayout {

    /**
     * Created once in the constructor; every later update goes through it.
     */
    private final MenuItemViewBinding binding;

    public MenuItemView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MenuItemView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        binding = MenuItemViewBinding.inflate(LayoutInflater.from(context), this, true);

        final TypedArray customAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.MenuItemView);
        final String text = customAttributes.getString(R.styleable.MenuItemView_text);
        final int iconResource = customAttributes.getResourceId(R.styleable.MenuItemView_icon, 0);
        final boolean highlighted = customAttributes.getBoolean(R.styleable.MenuItemView_highlighted, false);
        // The typed array is recycled once its three values have been copied out, before any of
        // them is used.
        customAttributes.recycle();
        binding.setText(text);
        binding.setIcon(DrawableLoader.load(context, iconResource));
        if (highlighted) {
            binding.itemLayout.setBackground(new ColorDrawable(getResources().getColor(R.color.menu_item_highlight_background)));
            // Converts 8dp and 32dp to pixels, adding 0.5 so the cast rounds to nearest: at
            // density 1.33, 8 × 1.33 + 0.5 = 11.14 gives 11 px.
            final float scale = getResources().getDisplayMetrics().density;
            final int paddingTop = (int) ((8 * scale + 0.5));
            final int paddingBottom = (int) ((32 * scale + 0.5));
            binding.itemContent.setPadding(0, paddingTop, 0, paddingBottom);
            binding.itemText.setTextColor(getResources().getColor(R.color.menu_item_highlight_text));
        }
    }

    public void setDrawable(final int iconResource) {
        try {
            Drawable drawable = DrawableLoader.load(getContext(), iconResource);
            binding.setIcon(drawable);
        } catch (Resources.NotFoundException e) {
            Logger.log(e, "Failed to load resource: %d", iconResource);
        }
    }

    public void setText(final String text) {
        binding.setText(text);
    }
}
