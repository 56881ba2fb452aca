/*
 * Paints soft shadows with gradients built from three shades of one base color, at alpha 68, 20
 * and 0. drawArcShadow fills a pie-shaped arc with a radial gradient, and drawRectShadow fills a
 * rectangle with a vertical linear gradient. Each builds a new Shader per call, sets it on its
 * reused Paint, applies the caller's matrix and draws between save and restore. drawRectShadow
 * always changes the RectF it is given, and drawArcShadow does so when sweep is not negative. The
 * gradient arrays are static, so every instance writes into the same arrays.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

/**
 * The Shadow Painter that draws the shadow
 */
public class ShadowPainter {
    /**
     * Gradient color and stop arrays; they are created once and
     * refilled before each draw.
     */
    private static final int[] threeStopColors = new int[3];
    private static final float[] threeStopPositions = new float[]{0f, 0.5f, 1f};
    private static final int[] fourStopColors = new int[4];
    /**
     * Only the two middle stops are rewritten per draw, so the first stays 0 and the last stays 1.
     */
    private static final float[] fourStopPositions = new float[]{0f, 0f, 0.5f, 1f};

    /**
     * The path used to clip the arc out of the canvas when
     * drawing the arc shadow
     */
    private final Path arcPath = new Path();
    /**
     * The paint used to clear the middle path when drawing
     * the arc
     */
    private final Paint clearPaint = new Paint();

    /**
     * Paint in the outer shadow color, exposed through getOuterPaint().
     */

    private final Paint outerPaint = new Paint();

    private final Paint radialPaint;

    private final Paint linearPaint;

    /**
     * The various shadow colors, calculated from the base
     * color in setBaseColor().
     */

    private int outerColor;

    private int middleColor;

    private int innerColor;

    public ShadowPainter() {
        this(Color.BLACK);
    }

    /**
     * Field initializers run before this body, so outerPaint already exists when setBaseColor
     * colors it. linearPaint then copies radialPaint's dither flag and fill style.
     */
    public ShadowPainter(int baseColor) {
        setBaseColor(baseColor);
        clearPaint.setColor(Color.TRANSPARENT);

        radialPaint = new Paint(Paint.DITHER_FLAG);
        radialPaint.setStyle(Paint.Style.FILL);

        linearPaint = new Paint(radialPaint);
    }

    public void drawArcShadow(Canvas canvas, Matrix matrix, RectF bounds, int shadowSize, float start, float sweep) {
        // A negative sweep selects the cap form. No wedge path is built and the bounds are not
        // widened. The colors also run from inner to outer rather than outer to inner.
        boolean isCap = sweep < 0;
        Path path = arcPath;
        int[] colors;
        if (isCap) {
            colors = fourStopColors;

            colors[0] = 0;
            colors[1] = innerColor;
            colors[2] = middleColor;
            colors[3] = outerColor;
        } else {
            path.rewind();
            float centerX = bounds.centerX();
            float centerY = bounds.centerY();
            path.moveTo(centerX, centerY);
            path.arcTo(bounds, start, sweep);
            path.close();

            // The negative inset grows the caller's RectF by shadowSize on every side, so the
            // radius computed below includes the shadow band.
            bounds.inset(-shadowSize, -shadowSize);

            colors = fourStopColors;

            colors[0] = 0;
            colors[1] = outerColor;
            colors[2] = middleColor;
            colors[3] = innerColor;
        }
        float radius = bounds.width() / 2f;

        if (radius <= 0f) {
            return;
        }

        // Example: bounds 100 wide give radius 50, and with shadowSize 10 edgeRatio is 0.8 and the
        // next stop 0.9. The stops therefore sit at 0, 0.8, 0.9 and 1, with the fully transparent
        // color 0 at the center.
        float edgeRatio = 1f - (shadowSize / radius);

        float[] positions = fourStopPositions;

        positions[1] = edgeRatio;
        positions[2] = edgeRatio + ((1f - edgeRatio) / 2f);

        RadialGradient shader = new RadialGradient(
                bounds.centerX(), bounds.centerY(),
                radius,
                fourStopColors, positions,
                Shader.TileMode.CLAMP
        );

        radialPaint.setShader(shader);

        canvas.save();
        canvas.concat(matrix);
        // The vertical scale by height over width stretches everything drawn after it, the
        // gradient included. restore removes it along with the matrix and the clip.
        canvas.scale(1f, bounds.height() / bounds.width());

        if (!isCap) {
            // DIFFERENCE clips out the wedge built from the unwidened bounds, so the arc drawn
            // next only covers the band outside it.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, clearPaint);
        }

        canvas.drawArc(bounds, start, sweep, true, radialPaint);

        canvas.restore();
    }

    public void drawRectShadow(Canvas canvas, Matrix matrix, RectF bounds, int shadowSize) {
        // These two steps together move the top up by shadowSize and keep the bottom where it was.
        // For example, top 100 and bottom 200 with shadowSize 8 become 92 and 200.
        bounds.bottom += shadowSize;
        bounds.offset(0, -shadowSize);
        int[] colors = threeStopColors;

        // The gradient runs from the inner shade (alpha 0) at the top to the outer shade (alpha
        // 68) at the bottom, with the middle shade halfway.
        colors[0] = innerColor;
        colors[1] = middleColor;
        colors[2] = outerColor;

        Shader shader = new LinearGradient(
                bounds.left, bounds.top,
                bounds.left, bounds.bottom,
                colors, threeStopPositions,
                Shader.TileMode.CLAMP
        );

        linearPaint.setShader(shader);

        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(bounds, linearPaint);
        canvas.restore();
    }

    public Paint getOuterPaint() {
        return outerPaint;
    }

    public void setBaseColor(int baseColor) {
        // Only the alpha changes, so all three shades keep the RGB of baseColor. outerPaint picks
        // up the new outer shade at once.
        outerColor = ColorUtils.setAlphaComponent(baseColor, 68);
        middleColor = ColorUtils.setAlphaComponent(baseColor, 20);
        innerColor = ColorUtils.setAlphaComponent(baseColor, 0);
        outerPaint.setColor(outerColor);
    }
}
