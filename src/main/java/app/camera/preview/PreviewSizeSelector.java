/*
 * Holds the viewfinder size and orientation, and hands preview size choice and placement to a
 * replaceable strategy, FillCenterStrategy by default. findPreviewSize may rotate the viewfinder
 * before scoring, but getPreviewRect uses the unrotated viewfinder size.
 */
package app.camera.preview;

import android.graphics.Rect;

import preview.Size;

import java.util.List;

public class PreviewSizeSelector {
    private int orientation;
    private boolean invertedFlag = false;
    private Size viewfinderSize;
    private PreviewSizeStrategy strategy = new FillCenterStrategy();

    public PreviewSizeSelector(int orientation, Size size) {
        this.orientation = orientation;
        this.viewfinderSize = size;
    }


    public Size findPreviewSize(List preferredSizes, boolean invertedFlag) {
        Size size = getViewfinderSize(invertedFlag);
        return strategy.selectBest(preferredSizes, size);
    }


    // Returns the viewfinder size, rotated when requested
    public Size getViewfinderSize(boolean invertedFlag) {
        // With no viewfinder size this returns null, and the strategy then leaves the candidate
        // list unsorted and picks its first entry.
        if (viewfinderSize == null) return null;
        return invertedFlag ? viewfinderSize.rotate() : viewfinderSize;
    }

    public int getOrientation() {
        return orientation;
    }

    public Rect getPreviewRect(Size size) {
        return strategy.getPreviewRect(size, viewfinderSize);
    }

    public void setStrategy(PreviewSizeStrategy strategy) {
        this.strategy = strategy;
    }
}
