package app.camera.preview;

import android.graphics.Rect;
import android.util.Log;

import preview.Size;

public class FillCenterStrategy extends PreviewSizeStrategy {

    private static final String TAG = "n";


    /**
     * Zero for a size with a non-positive dimension.
     */
    @Override
    protected float scoreSize(Size size, Size desired) {
        float score = 0f;

        if (size.width > 0 && size.height > 0) {
            Size scaled = size.scaleToFill(desired);
            float scaleWidth = scaled.width * 1f / size.width;

            // Penalize up-scaling
            if (scaleWidth > 1f) {
                scaleWidth = (float) Math.pow(1f / scaleWidth, 1.1);
            }
            float scaleWidthPreference = scaleWidth;

            // Ratio of the scaled area to the desired area
            float scaleWidthSize = scaled.width * 1f / desired.width * (scaled.height * 1f / desired.height);
            // When the areas are equal this is 1. When the scaled area is twice the desired area
            // the ratio is 2 and the factor is 1/8 = 0.125.
            float scaleWidthSVariance = 1f / scaleWidthSize / scaleWidthSize / scaleWidthSize;

            score = scaleWidthPreference * scaleWidthSVariance;
        }
        return score;
    }

    @Override
    public Rect getPreviewRect(Size size, Size desired) {
        Size scaled = size.scaleToFill(desired);
        Log.i(TAG, "Preview: " + size + "; Scaled: " + scaled + "; Want: " + desired);

        // Integer division truncates, e.g. scaled 2000x1080 into 1920x1080 gives dx=40 and
        // Rect(-40, 0, 1960, 1080).
        int dx = (scaled.width - desired.width) / 2;
        int dy = (scaled.height - desired.height) / 2;

        return new Rect(-dx, -dy, scaled.width - dx, scaled.height - dy);
    }

}
