/*
 * Status text view that can collapse itself. The hide animation shrinks its layout height from the
 * current height to zero and then sets the view GONE. Starting a hide first removes any registered
 * pre-draw listener and ends any running animator, so the animator field holds at most one
 * collapse.
 */
package com.galneto.retail.dravavex.program.barcode;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ReaderStatusView extends TypeFacedTextView
{
	private final Runnable hideRunnable = new HideRunnable();
	/**
	 * Pixel height read from android:layout_height at inflation, or -1 when the attribute is
	 * absent.
	 */
	private final int layoutHeight;

	private ValueAnimator animator;
	private ViewTreeObserver.OnPreDrawListener preDrawListener;

	public ReaderStatusView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ReaderStatusView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
				android.R.attr.layout_height
		});

		layoutHeight = a.getDimensionPixelSize(0, -1);

		a.recycle();
	}

	private class HideRunnable implements Runnable
	{
		@Override
		public void run()
		{
			animateHide();
		}
	}

	private void animateHide()
	{
		cancelHideAnimation();

		// Example: a view 48 px tall animates 48, ..., 0 over the platform's short animation time.
		// Each frame writes the value into the layout params and requests layout, so the
		// surrounding views follow the shrink.
		animator = ValueAnimator.ofInt(getHeight(), 0);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
		{
			@Override
			public void onAnimationUpdate(ValueAnimator animatedValue)
			{
				getLayoutParams().height = (int) animatedValue.getAnimatedValue();
				requestLayout();
			}
		});
		animator.addListener(new AnimatorListenerAdapter()
		{
			@Override
			public void onAnimationEnd(android.animation.Animator animation)
			{
				setVisibility(GONE);
			}
		});
		animator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
		animator.start();
	}

	private void cancelHideAnimation()
	{
		if (preDrawListener != null)
		{
			getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
			preDrawListener = null;
		}

		if (animator != null)
		{
			// end(), unlike cancel(), jumps a running animator to its final value and runs its end
			// listener. An interrupted collapse therefore still leaves the view at height 0 and
			// GONE before a new one begins.
			animator.end();
			animator = null;
		}
	}
}
