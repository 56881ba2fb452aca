/*
 * Holds the two preview row lambdas as public static fields, built once in the static initializer
 * by wrapping each preview singleton with the key that singleton passes to its trace call.
 */
package locationbar;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

public final class LocationBarComposables {

    public static Function3 previewOne;
    public static Function3 previewTwo;
    public static final LocationBarComposables instance = new LocationBarComposables();

    static {
        previewOne = ComposableLambdaKt.composableLambdaInstance(-1215286960, false, SingleLocationPreview.INSTANCE);
        previewTwo = ComposableLambdaKt.composableLambdaInstance(-227349773, false, FromToLocationPreview.INSTANCE);
    }

    public final Function3 getPreviewOne() {
        return previewOne;
    }
}
