/*
 * Scores preview sizes by how they fit inside the desired area, and centers the fitted size within
 * that area. scoreSize multiplies a scaling preference by a factor that grows as the fitted size
 * covers more of the desired area.
 */
package app.camera.preview;

import android.graphics.Rect;
import android.util.Log;

import preview.Size;

public class FitCenterStrategy extends PreviewSizeStrategy {

    private static final String TAG = "l";

    @Override
    protected float scoreSize(Size size, Size desired) {
        float score = 0f;
        if (size.width > 0 && size.height > 0) {
            Size scaled = size.scaleToFit(desired);
            float scaleWidth = scaled.width * 1f / size.width;

            // Penalize up-scaling
            if (scaleWidth > 1.f) {
                // An upscale of 2 becomes (1/2)^1.1 ≈ 0.466, just below the 0.5 that a matching
                // downscale keeps.
                scaleWidth = (float) Math.pow(1f / scaleWidth, 1.1);
            }
            float scaleWidthPreference = scaleWidth;

            // Sum of the scaled-to-desired ratios of both dimensions
            float scaleWidthSize = scaled.width * 1f / desired.width + scaled.height * 1f / desired.height;
            // Filling both dimensions exactly gives a sum of 2 and a factor of 4/16 = 0.25.
            float scaleWidthSVariance = scaleWidthSize * scaleWidthSize / 16f;

            score = scaleWidthPreference * scaleWidthSVariance;

        }
        return score;
    }

    @Override
    public Rect getPreviewRect(Size size, Size desired) {
        Size scaled = size.scaleToFit(desired);
        Log.i(TAG, "Preview: " + size + "; Scaled: " + scaled + "; Want: " + desired);

        // Example: scaled 960x720 in desired 1280x720 gives dx = -160 and dy = 0, so the rect is
        // (160, 0, 1120, 720).
        int dx = (scaled.width - desired.width) / 2;
        int dy = (scaled.height - desired.height) / 2;

        return new Rect(-dx, -dy, scaled.width - dx, scaled.height - dy);
    }

}
