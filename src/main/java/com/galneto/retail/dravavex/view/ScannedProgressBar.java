/*
 * Horizontal progress bar that draws its own filled and remaining parts and a formatted progress
 * label, optionally preceded by an icon. setProgress caps the value at 1, formats the label and
 * invalidates. onDraw then paints the two rectangles and moves the canvas so the label sits just
 * left of the fill boundary. When the label does not fit inside the filled part, onDraw sets
 * textSplit and draws the label twice, each copy clipped to one side of the boundary. progressRect
 * is shared by these steps: after the rectangles are drawn, its left edge holds the boundary that
 * the placement and clip code read.
 */
package com.galneto.retail.dravavex.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.galneto.retail.domain.filterbuilder.FilterBuilderModule;

import com.galneto.retail.dravavex.view.ProgressFormatter;
import common.R;

import java.util.Locale;

public class ScannedProgressBar extends View {

    private final Paint remainderPaint;
    private final Paint progressPaint;
    private final TextPaint textPaint;
    private final Rect progressRect;

    /**
     * Fraction of the width to fill; setProgress keeps it at 1 or below.
     */
    private double progress;

    private final ProgressFormatter progressFormatter;
    private String progressText;
    private final boolean showIcon;

    private Bitmap iconBitmap;
    /**
     * Set during onDraw by the translate methods when the label cannot fit left of the boundary;
     * cleared at the start of each frame.
     */
    private boolean textSplit;

    public ScannedProgressBar(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScannedProgressBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        remainderPaint = new Paint();
        progressPaint = new Paint();
        textPaint = new TextPaint();
        progressRect = new Rect();

        final TypedArray customAttributes = context.obtainStyledAttributes(attrs, R.styleable.ScannedProgressBar);
        final int progressColor = customAttributes.getColor(
                R.styleable.ScannedProgressBar_progressColor, ContextCompat.getColor(context, R.color.progress));
        final int clearColor = customAttributes.getColor(
                R.styleable.ScannedProgressBar_clearColor, ContextCompat.getColor(context, R.color.progress_remainder));
        customAttributes.recycle();

        // The icon, and the room it takes before the label, appear only when FilterBuilderModule
        // reports an instance.
        showIcon = FilterBuilderModule.INSTANCE.hasInstance();
        if (showIcon) {
            iconBitmap = createIconBitmap(context, R.drawable.progress_icon);
        }
        textPaint.setTextSize(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 24, context.getResources().getDisplayMetrics()));
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setSubpixelText(true);
        remainderPaint.setColor(clearColor);
        progressPaint.setColor(progressColor);
        progress = 0;
        progressFormatter = new ProgressFormatter(context.getResources(), Locale.getDefault());
        // In the layout editor the font is not loaded and the bar shows half progress for the
        // preview.
        if (!isInEditMode()) {
            textPaint.setTypeface(ResourcesCompat.getFont(context, R.font.progress_text));
            setProgress(0);
        } else {
            setProgress(0.5);
        }
    }

    private void drawCenteredText(final Canvas canvas, final Paint paint, final String text) {
        final Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        if (showIcon) {
            // The text bounds' centre is measured from the baseline, so subtracting it centres the
            // glyphs vertically on the bar; with the icon the label starts after the icon width.
            canvas.drawText(text, iconBitmap.getWidth() + getPaddingStart() - getPaddingTop(), progressRect.exactCenterY() - textBounds.exactCenterY(), paint);
        } else {
            canvas.drawText(text, 0, progressRect.exactCenterY() - textBounds.exactCenterY(), paint);
        }
    }

    private Bitmap createIconBitmap(final Context context, final int resource) {
        // Square icon sized to the bar height resource minus vertical padding, drawn once into a
        // bitmap here so onDraw only copies it.
        final int dimension = (int) context.getResources().getDimension(R.dimen.progress_bar_height) - (getPaddingTop() + getPaddingBottom());
        final Drawable icon = ContextCompat.getDrawable(context, resource);
        final Bitmap bitmap = Bitmap.createBitmap(dimension, dimension, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        icon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        icon.draw(canvas);
        return bitmap;
    }

    private void translateForText(final Canvas canvas, final float percentMeasure) {
        // The label fits when the boundary lies beyond its width plus both paddings: with boundary
        // 300, label 120 and paddings 16, 300 > 152, so the canvas moves by 300 − 120 − 16 = 164
        // and the label ends 16 px before the boundary.
        if (progressRect.left > percentMeasure + getPaddingEnd() + getPaddingStart()) {
            canvas.translate(progressRect.left - percentMeasure - getPaddingEnd(), 0);
        } else {
            canvas.translate(getPaddingStart(), 0);
            textSplit = true;
        }
    }

    private void translateForIcon(final Canvas canvas, final float percentMeasure) {
        if (progressRect.left > percentMeasure + getPaddingEnd() + iconBitmap.getWidth() + getPaddingStart()) {
            canvas.translate(progressRect.left - percentMeasure - iconBitmap.getWidth() - getPaddingEnd(), 0);
        } else {
            canvas.translate(getPaddingStart(), 0);
            textSplit = true;
        }
        canvas.drawBitmap(iconBitmap, getPaddingTop() - getPaddingStart(), getPaddingTop(), null);
    }

    public String getProgressText() {
        return progressText;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        textSplit = false; //reset flag
        canvas.save();
        // Fill width is the view width times progress, truncated: width 400 at 0.25 fills 0 to
        // 100, then the same rect is reused for 100 to 400.
        progressRect.set(0, 0, (int) (getWidth() * progress), getHeight());
        canvas.drawRect(progressRect, progressPaint);
        progressRect.left = progressRect.right;
        progressRect.right = getWidth();
        canvas.drawRect(progressRect, remainderPaint);

        final float percentMeasure = textPaint.measureText(progressText);

        if (showIcon) {
            translateForIcon(canvas, percentMeasure);
        } else {
            translateForText(canvas, percentMeasure);
        }

        // Clip edges subtract paddingStart because in the split case the canvas was already moved
        // right by paddingStart.
        if (textSplit) {
            canvas.save();
            canvas.clipRect(progressRect.left - getPaddingStart(), 0, getWidth(), getHeight());
            drawCenteredText(canvas, textPaint, progressText);
            canvas.restore();
            canvas.save();
            canvas.clipRect(0, 0, progressRect.left - getPaddingStart(), getHeight());
            drawCenteredText(canvas, textPaint, progressText);
            canvas.restore();
        } else {
            drawCenteredText(canvas, textPaint, progressText);
        }
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Once the size is known, the label height follows the content height, replacing the 24sp
        // set in the constructor.
        textPaint.setTextSize(h - getPaddingTop() - getPaddingBottom());
    }

    public void setProgress(final double progress) {
        // Only the upper bound is applied; the label text is refreshed before the redraw is
        // requested.
        this.progress = Math.min(1, progress);
        this.progressText = progressFormatter.formatProgress(this.progress);
        invalidate();
    }
}
