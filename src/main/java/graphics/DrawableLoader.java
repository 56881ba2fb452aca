package graphics;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Loads drawables, vector ones included, by resource id.
 */
public final class DrawableLoader {
    private DrawableLoader() {
    }

    /**
     * 0 stands for no drawable and gives null; an unknown id throws Resources.NotFoundException.
     */
    public static Drawable load(Context context, int resourceId) {
        if (resourceId == 0) {
            return null;
        }
        return AppCompatResources.getDrawable(context, resourceId);
    }
}
