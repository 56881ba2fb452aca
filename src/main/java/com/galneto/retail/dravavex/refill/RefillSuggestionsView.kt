/*
 * Draws a row of circular bullets for a stock quantity, anchored to either the right or the left
 * edge of the view. The constructor reads the edge from an XML orientation attribute, and the
 * setters can change it and the quantities later. The setters only store values. onLayout turns
 * the current size and quantity into a BulletDimensions snapshot, and onDraw reads that snapshot,
 * so layout must run before the first draw and again after quantity changes. When more bullets are
 * needed than fit, some bullet slots are replaced by a rounded "+N" pill.
 */
package com.galneto.retail.dravavex.refill

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.resources.ActionIcons
import app.resources.ColorIds
import app.resources.FontResources
import resources.StringIds
import resources.StyleableIds

class RefillSuggestionsView : View {
    companion object {
        /**
         * These hold colour resource ids, not colour values; each draw resolves them through
         * ContextCompat.getColor.
         */
        private val filledColor = ColorIds.bulletFilled
        private val emptyColor = ColorIds.bulletEmpty
    }

    private var quantity: Int = 0
    private var onDisplayQuantity: Int = 0
    /**
     * -1 means there is no refill value. setRefillQuantity maps null to it, and the right-aligned
     * drawing treats it as "colour everything empty".
     */
    private var refillQuantity: Int = -1
    /**
     * This is assigned only in onLayout, so a draw before the first layout throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bulletDimensions: BulletDimensions
    private var isLeftAligned: Boolean = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The typed array is recycled right after the one string is read. A missing orientation
        // gives null, which never equals the resource string, so the view stays right-aligned.
        val styleAttrs = context.obtainStyledAttributes(attrs, StyleableIds.RefillSuggestionsView)
        val orientation = styleAttrs.getString(StyleableIds.orientation)
        styleAttrs.recycle()
        isLeftAligned =
            resources.getString(StringIds.leftAlignedOrientation)
                .equals(orientation)
    }

    /**
     * Worked example with height 40 and width 200: diameter 32, spacing 8, halfHeight 20,
     * topPadding 4. That gives floor(190 / 40) = 4 possible circles. A quantity of 3 draws 3
     * bullets and no pill. A quantity of 6 draws 2 bullets plus a pill.
     */
    private fun createBulletDimensions(): BulletDimensions {
        val diameter = (height * 0.80f)
        val spacing = diameter / 4
        val halfHeight = (height * 0.50f)
        val topPadding = height * 0.1f

        // each bullet should take up an equal amount of space
        val possibleCircleCount = Math.floor(((width - 10f) / (diameter + spacing)).toDouble()).toInt()
        // On overflow, two bullet slots are given up for the pill, which is two diameters wide. If
        // fewer than two circles fit, the count goes to zero or below and the bullet loop draws
        // nothing.
        val circleCount = if (quantity > possibleCircleCount) {
            possibleCircleCount - 2
        } else {
            quantity
        }

        val shouldDrawPill = quantity > possibleCircleCount

        return BulletDimensions(
            circleCount,
            shouldDrawPill,
            diameter,
            spacing,
            halfHeight,
            topPadding,
            possibleCircleCount
        )
    }

    @SuppressLint("DrawAllocation")
    private fun drawRightAlignedBullets(canvas: Canvas) {
        val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }

        // draw the bullets
        for(i in 0 until bulletDimensions.count) {
            // Bullet i is drawn in the empty colour while i is below the refill quantity, or for
            // every bullet when there is no refill value. For example, a refill of 2 over 4
            // bullets makes bullets 0 and 1 empty with chevrons and bullets 2 and 3 filled. A
            // value of -1 gives no chevrons, since -1 > i is never true.
            if(refillQuantity > i || refillQuantity == -1) {
                circlePaint.color = ContextCompat.getColor(context, emptyColor)
            } else {
                circlePaint.color = ContextCompat.getColor(context, filledColor)
            }

            // Bullets are counted from the right edge. Bullet 0 is centred at width - d/2, and
            // each later bullet moves left by d + s.
            val cx = width - (bulletDimensions.diameter / 2 + i * (bulletDimensions.spacing + bulletDimensions.diameter))

            canvas.drawCircle(
                cx,
                bulletDimensions.halfHeight,
                bulletDimensions.diameter / 2f,
                circlePaint
            )

            if(refillQuantity > i) {
                // draw a chevron
                drawChevron(canvas, cx)
            }
        }

        // draw a pill if necessary
        if(bulletDimensions.shouldDrawPill) {
            // This places the pill left of the last bullet with one spacing gap between them. In
            // the example above (count 2), the pill spans x 56 to 120, and the last bullet's left
            // edge is at 128.
            val cx = width - bulletDimensions.count * (bulletDimensions.diameter + bulletDimensions.spacing) - 2 * bulletDimensions.diameter
            // With quantity 6, refill 5 and count 2, the label reads "+3" in the empty colours.
            // Without a refill past the bullets, the label shows how much of the quantity
            // overflows.
            val amount = if(refillQuantity > bulletDimensions.count) {
                refillQuantity
            } else {
                quantity
            }
            val label = "+" + (amount - bulletDimensions.count)
            if(refillQuantity > bulletDimensions.count || refillQuantity == -1) {
                drawLabel(canvas, label, cx, emptyColor, ColorIds.onBulletEmpty)
            } else {
                drawLabel(canvas, label, cx, filledColor, ColorIds.onBulletFilled)
            }
        }
    }

    @SuppressLint("DrawAllocation")
    private fun drawLeftAlignedBullets(canvas: Canvas) {
        // draw an icon if there's an onDisplayQuantity but no in store quantity
        if(onDisplayQuantity > 0 && quantity == 0) {
            drawIcon(canvas)
        } else {
            val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = ContextCompat.getColor(context, filledColor)
            }

            // draw the bullets
            for(i in 0 until bulletDimensions.count) {
                val cx = (bulletDimensions.diameter / 2 + i * (bulletDimensions.spacing + bulletDimensions.diameter))
                canvas.drawCircle(
                    cx,
                    bulletDimensions.halfHeight,
                    bulletDimensions.diameter / 2f,
                    circlePaint
                )
            }

            // draw a pill if necessary
            if(bulletDimensions.shouldDrawPill) {
                // The pill starts one spacing gap after the last left-aligned bullet.
                val cx = bulletDimensions.count * (bulletDimensions.diameter + bulletDimensions.spacing)
                val label = "+" + (quantity - bulletDimensions.count)
                drawLabel(canvas, label, cx, filledColor, ColorIds.onBulletFilled)
            }
        }
    }

    private fun drawChevron(canvas: Canvas, xPos: Float) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = 3f
            strokeJoin = Paint.Join.MITER
            strokeCap = Paint.Cap.ROUND
            color = ContextCompat.getColor(context, ColorIds.onBulletEmpty)
        }
        val path = Path().apply {
            // This draws a ">" shape: it starts above and left of the centre, goes out to the
            // right at mid-height, and comes back down. With height 40 and d 32, it spans y 14.2
            // to 25.8 and x cx-4 to cx+5.3.
            moveTo(xPos - bulletDimensions.diameter / 8, bulletDimensions.diameter / 2.25f)
            lineTo(xPos + bulletDimensions.diameter / 6, bulletDimensions.halfHeight)
            lineTo(xPos - bulletDimensions.diameter / 8, height - bulletDimensions.diameter / 2.25f)
        }
        canvas.drawPath(path, paint)
    }

    private fun drawIcon(canvas: Canvas) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The 80% size and 10% top offset match the bullet diameter and topPadding, so the icon
        // fills a bullet's square.
        val bitmap = createIconBitmap((height * 0.80f))
        canvas.drawBitmap(bitmap, 0f, height * 0.1f, paint)
    }

    private fun drawLabel(canvas: Canvas, text: String, xOffset: Float, bgColor: Int, textColor: Int) {
        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, bgColor)
        }

        // The rectangle's height is height minus twice topPadding, which equals the diameter. A
        // corner radius of d/2 therefore gives fully round ends.
        val roundedRect = RectF(xOffset, bulletDimensions.topPadding, xOffset + (2 * bulletDimensions.diameter), height - bulletDimensions.topPadding)
        canvas.drawRoundRect(roundedRect, bulletDimensions.diameter / 2f, bulletDimensions.diameter / 2f, bgPaint)

        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = ResourcesCompat.getFont(context, FontResources.labelFont)
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                11f,
                context.resources.displayMetrics
            )
            textAlign = Paint.Align.CENTER
            color = ContextCompat.getColor(context, textColor)
            style = Paint.Style.FILL
            isAntiAlias = true
            isSubpixelText = true
        }

        val bounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, bounds)

        val cx = roundedRect.centerX()
        // The baseline sits half of the leftover vertical space above the bottom, which centres
        // the text's bounds. For a rect height of 32 and text bounds height of 10, the baseline is
        // 11 above the bottom.
        val cy = roundedRect.bottom - (roundedRect.height() - bounds.height()) / 2

        canvas.drawText(
            text,
            cx,
            cy,
            textPaint
        )
    }

    /**
     * Create a bitmap of the icon with the given size as width and height
     */
    private fun createIconBitmap(size: Float): Bitmap {
        // The !! throws NullPointerException if the drawable resource cannot be loaded.
        val drawable = ContextCompat.getDrawable(context, ActionIcons.onDisplayOnly)!!
        // Float sizes are truncated. A view shorter than 2px yields a zero size, which
        // Bitmap.createBitmap rejects with IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(size.toInt(), size.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        drawable.setBounds(0,0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if(isLeftAligned) {
            drawLeftAlignedBullets(canvas)
        } else {
            drawRightAlignedBullets(canvas)
        }

    }

    fun setQuantity(quantity: Int) {
        this.quantity = quantity
    }

    fun setOnDisplayQuantity(onDisplayQuantity: Int) {
        this.onDisplayQuantity = onDisplayQuantity
    }

    fun setOrientation(isLeftAlignedOrientation: Boolean) {
        this.isLeftAligned = isLeftAlignedOrientation
    }

    fun setRefillQuantity(refillQuantity: Int?) {
        // null becomes the -1 "no refill" marker.
        this.refillQuantity = refillQuantity ?: -1
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Geometry is rebuilt on every layout pass, including ones where the size did not change.
        bulletDimensions = createBulletDimensions()
    }

    /**
     * This is an immutable geometry snapshot that createBulletDimensions produces from the current
     * width, height and quantity.
     */
    private data class BulletDimensions(
        val count: Int,
        val shouldDrawPill: Boolean,
        val diameter: Float,
        val spacing: Float,
        val halfHeight: Float,
        val topPadding: Float,
        val maxBulletCount: Int
    )
}
