/*
 * Text view that applies a bundled font, can show its text lowercased, and shrinks its text size
 * to avoid an ellipsis on the last line. The constructor reads minTextSize and the lowercase flag
 * from XML. onMeasure then keeps lowering the size by one pixel and measuring again until no
 * ellipsis remains or the size falls below minTextSize.
 */
package com.galneto.retail.dravavex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.Layout;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import common.R;

import java.util.Locale;

/**
 * A textview which has been adjusted to use custom fonts.
 */
public class TypeFacedTextView extends AppCompatTextView {

    /**
     * Lower limit in pixels: the XML integer (14 by default) is treated as sp and multiplied by
     * scaledDensity, so 14 × 2 = 28 px.
     */
    private final float minTextSize;

    public TypeFacedTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public TypeFacedTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TypeFacedTextView);

        minTextSize = typedArray.getInteger(R.styleable.TypeFacedTextView_minTextSize, 14) * getResources().getDisplayMetrics().scaledDensity;
        if (!isInEditMode()) {
            setTypeface(ResourcesCompat.getFont(context, R.font.text));
        }
        if (typedArray.getBoolean(R.styleable.TypeFacedTextView_lowercase, false)) {
            setTransformationMethod(new LowercaseTransformation(context));
        }
        typedArray.recycle();

    }

    /**
     * Lowercases only the displayed text, leaving the stored text unchanged. It prefers the view's
     * text locale and falls back to the configuration locale captured when the transformation was
     * created.
     */
    private static class LowercaseTransformation implements TransformationMethod {

        private final Locale locale;

        private LowercaseTransformation(final Context context) {
            this.locale = context.getResources().getConfiguration().locale;
        }

        @Override
        public CharSequence getTransformation(final CharSequence source, final View view) {
            if (source == null) {
                return null;
            }
            Locale currentLocale = view instanceof TextView ? ((TextView) view).getTextLocale() : null;
            if (currentLocale == null) {
                currentLocale = locale;
            }
            return source.toString().toLowerCase(currentLocale);
        }

        @Override
        public void onFocusChanged(final View view, final CharSequence sourceText,
                                   final boolean focused, final int direction, final Rect previouslyFocusedRect) {
            // can be ignored
        }
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final Layout layout = getLayout();
        if (layout != null) {
            final int lines = layout.getLineCount();
            if (lines > 0) {
                final int ellipsisCount = layout.getEllipsisCount(lines - 1);
                // Each nested measure call runs this check again. Because the test is >=, the size
                // can end one pixel below the limit: at 28 px with an ellipsis it becomes 27 px,
                // and shrinking stops there.
                if (ellipsisCount > 0 && getTextSize() >= minTextSize) {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 1);
                    measure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        }
    }
}
