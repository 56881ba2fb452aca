/*
 * Immutable bundle of the inputs one content view needs: layout padding, a flag for the message
 * bar, the OSA and collected-count figures, the widget inputs, a callback that opens OSA details,
 * and a preview flag. Every field takes part in equals, hashCode and toString, so replacing any
 * one of them, including the callback object, gives an unequal instance.
 */
package app.refill.store;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import androidx.compose.foundation.layout.PaddingValues;

public final class ContentParams {

    /**
     * True when the content is built for a preview rather than for live use; unlike the object
     * fields, it is not null-checked.
     */
    private final boolean isForPreview;

    private final WidgetInputParams inputParams;

    /**
     * One-argument callback; it is only stored and handed out here, never invoked.
     */
    private final Function1 navigateOSADetails;

    private final OSAAndCollectedCountParams osaAndCollectedCountParams;

    private final PaddingValues padding;

    private final boolean shouldShowMessageBar;

    /**
     * The four object parameters are null-checked, each reported under its field name, so a null
     * paddingValues is reported as "padding". The two booleans need no check.
     */
    public ContentParams(PaddingValues paddingValues, boolean shouldShowMessageBar, OSAAndCollectedCountParams osaAndCollectedCountParams, WidgetInputParams widgetInputParams, Function1 navigateOSADetails, boolean isForPreview) {
        Intrinsics.checkNotNullParameter(paddingValues, "padding");
        Intrinsics.checkNotNullParameter(osaAndCollectedCountParams, "osaAndCollectedCountParams");
        Intrinsics.checkNotNullParameter(widgetInputParams, "inputParams");
        Intrinsics.checkNotNullParameter(navigateOSADetails, "navigateOSADetails");
        this.padding = paddingValues;
        this.shouldShowMessageBar = shouldShowMessageBar;
        this.osaAndCollectedCountParams = osaAndCollectedCountParams;
        this.inputParams = widgetInputParams;
        this.navigateOSADetails = navigateOSADetails;
        this.isForPreview = isForPreview;
    }

    public final WidgetInputParams getInputParams() {
        return this.inputParams;
    }

    public final Function1 getNavigateOSADetails() {
        return this.navigateOSADetails;
    }

    public final OSAAndCollectedCountParams getOsaAndCollectedCountParams() {
        return this.osaAndCollectedCountParams;
    }

    public final PaddingValues getPadding() {
        return this.padding;
    }

    public final boolean getShouldShowMessageBar() {
        return this.shouldShowMessageBar;
    }

    public final boolean isForPreview() {
        return this.isForPreview;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentParams)) {
            return false;
        }
        ContentParams contentParams = (ContentParams) obj;
        // The fields are compared in constructor order, and the first mismatch ends the check.
        if (!Intrinsics.areEqual(this.padding, contentParams.padding)) {
            return false;
        }
        if (this.shouldShowMessageBar != contentParams.shouldShowMessageBar) {
            return false;
        }
        if (!Intrinsics.areEqual(this.osaAndCollectedCountParams, contentParams.osaAndCollectedCountParams)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.inputParams, contentParams.inputParams)) {
            return false;
        }
        // The callbacks are compared through their own equals, so two bundles built around
        // different callback objects need not be equal.
        if (!Intrinsics.areEqual(this.navigateOSADetails, contentParams.navigateOSADetails)) {
            return false;
        }
        if (this.isForPreview != contentParams.isForPreview) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field; Boolean.hashCode gives 1231 for true
        // and 1237 for false, so padding hash p with shouldShowMessageBar true starts as p*31 +
        // 1231.
        return (((((((((this.padding.hashCode() * 31) + Boolean.hashCode(this.shouldShowMessageBar)) * 31) + this.osaAndCollectedCountParams.hashCode()) * 31) + this.inputParams.hashCode()) * 31) + this.navigateOSADetails.hashCode()) * 31) + Boolean.hashCode(this.isForPreview);
    }

    @Override
    public String toString() {
        return "ContentParams(padding=" + this.padding + ", shouldShowMessageBar=" + this.shouldShowMessageBar + ", osaAndCollectedCountParams=" + this.osaAndCollectedCountParams + ", inputParams=" + this.inputParams + ", navigateOSADetails=" + this.navigateOSADetails + ", isForPreview=" + this.isForPreview + ")";
    }
}
