/*
 * Base for preview sizing strategies. Subclasses score a candidate against the desired size and
 * place the chosen size, while this class ranks candidates by descending score and takes the top
 * one.
 */
package app.camera.preview;

import android.graphics.Rect;
import android.util.Log;

import preview.Size;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class PreviewSizeStrategy {

    private static final String TAG = "q";

    public List sortByPreference(List<Size> list, final Size desired) {
        if (desired == null){
            return list;
        }
        // Sorts in place, best score first
        Collections.sort(list, new Comparator<Size>(){

            public int compare(Size size, Size size1){
                float score1 = PreviewSizeStrategy.this.scoreSize(size, desired);
                float score2 = PreviewSizeStrategy.this.scoreSize(size1, desired);
                // The arguments are swapped so that higher scores sort first, and both scores are
                // recomputed on every comparison.
                return Float.compare(score2, score1);
            }
        });
        return list;
    }

    protected abstract float scoreSize(Size size, Size desired);

    public Size selectBest(List list, Size desired) {
        List sorted = sortByPreference(list, desired);
        Log.i(TAG, "Viewfinder size: " + desired);
        Log.i(TAG, "Preview in order of preference: " + sorted);
        // An empty list makes get(0) throw IndexOutOfBoundsException.
        return (Size) sorted.get(0);
    }

    public abstract Rect getPreviewRect(Size size, Size desired);
}
