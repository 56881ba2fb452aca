/*
 * Image view that keeps an AnimationDrawable running while attached, starting it on attach and
 * whenever a new drawable is set, and stopping it on detach.
 */
package com.galneto.retail.dravavex.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Displays an image and runs its animation while attached to a window
 */
public class CyclerImageView extends AppCompatImageView {

    public CyclerImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only an AnimationDrawable is started; any other drawable is left as it is.
     */
    private void startCycling() {
        if (getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) getDrawable()).start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startCycling();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping here keeps a view that is off screen from running its frame animation.
        if (getDrawable() instanceof AnimationDrawable) {
            ((AnimationDrawable) getDrawable()).stop();
        }
    }

    @Override
    public void setImageDrawable(final Drawable drawable) {
        super.setImageDrawable(drawable);
        startCycling();
    }
}
