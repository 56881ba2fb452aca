/*
 * Scores preview sizes by how close they are to the desired size and aspect ratio, and stretches
 * the chosen preview over the whole desired area.
 */
package app.camera.preview;

import android.graphics.Rect;

import preview.Size;

public class StretchToFillStrategy extends PreviewSizeStrategy {

    private static float toRatioAtLeastOne(float r) {
        // Folds a ratio to 1 or above, so 0.5 and 2 both become 2.
        return r < 1 ? 1 / r : r;
    }

    @Override
    protected float scoreSize(Size size, Size desired) {
        float score = 0f;

        if (size.width > 0 && size.height > 0) {
            float widthRatio = toRatioAtLeastOne(size.width * 1f / desired.width);
            float heightRatio = toRatioAtLeastOne(size.height * 1f / desired.height);
            float sizeScore = 1f / widthRatio / heightRatio;

            float aspectRatioAbsolute = toRatioAtLeastOne(size.width * 1f / size.height / (desired.width * 1f / desired.height));
            // The aspect mismatch is raised to the third power. Example: 640x480 against 1280x720
            // gives a size score of 1/(2*1.5) ≈ 0.333, an aspect ratio of 1.333 and a factor of ≈
            // 0.42, so the score is ≈ 0.14.
            float aspectRatioSquared = 1f / aspectRatioAbsolute / aspectRatioAbsolute / aspectRatioAbsolute;

            return sizeScore * aspectRatioSquared;
        }
        return score;
    }

    @Override
    public Rect getPreviewRect(Size size, Size desired) {
        return new Rect(0, 0, desired.width, desired.height);
    }
}
