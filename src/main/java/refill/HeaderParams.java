/*
 * Bundles what a section header needs: its RefillListSectionModel, whether it is expanded, whether
 * to show the collectable state, a one-argument item click callback and a no-argument image click
 * callback. The constructor rejects a null model or callback, and the flags take any value. equals
 * and hashCode cover all five fields, so the model and both callbacks compare through their own
 * equals and hashCode.
 */
package refill;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderParams {

    /**
     * An untyped one-argument callback, so callers choose what they pass when an item is clicked.
     */
    private final Function1 itemClick;

    private final Function0 imageClick;

    private final RefillListSectionModel model;
    private final boolean isExpanded;
    private final boolean showIsCollectable;

    public HeaderParams(RefillListSectionModel model, boolean isExpanded, boolean showIsCollectable, Function1 itemClick, Function0 imageClick) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(itemClick, "itemClick");
        Intrinsics.checkNotNullParameter(imageClick, "imageClick");
        this.model = model;
        this.isExpanded = isExpanded;
        this.showIsCollectable = showIsCollectable;
        this.itemClick = itemClick;
        this.imageClick = imageClick;
    }

    public final Function0 getImageClick() {
        return this.imageClick;
    }

    public final Function1 getItemClick() {
        return this.itemClick;
    }

    public final RefillListSectionModel getModel() {
        return this.model;
    }

    public final boolean getShowIsCollectable() {
        return this.showIsCollectable;
    }

    public int hashCode() {
        // No field is null-guarded, since the constructor guarantees the model and both callbacks
        // are non-null.
        return (((((((this.model.hashCode() * 31) + Boolean.hashCode(this.isExpanded)) * 31) + Boolean.hashCode(this.showIsCollectable)) * 31) + this.itemClick.hashCode()) * 31) + this.imageClick.hashCode();
    }

    public final boolean isExpanded() {
        return this.isExpanded;
    }

    public String toString() {
        // The getters return the fields directly, so the string shows the stored values.
        boolean isExpanded = isExpanded();
        boolean showIsCollectable = getShowIsCollectable();
        Function1 itemClick = this.itemClick;
        Function0 imageClick = this.imageClick;
        return "HeaderParams(model=" + model + ", isExpanded=" + isExpanded + ", showIsCollectable=" + showIsCollectable + ", itemClick=" + itemClick + ", imageClick=" + imageClick + ")";
    }

    /**
     * The model is compared first, then both flags, then each callback through its own equals.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeaderParams)) {
            return false;
        }
        HeaderParams headerParams = (HeaderParams) obj;
        if (!Intrinsics.areEqual(this.model, headerParams.model)) {
            return false;
        }
        if (this.isExpanded != headerParams.isExpanded) {
            return false;
        }
        if (this.showIsCollectable != headerParams.showIsCollectable) {
            return false;
        }
        if (!Intrinsics.areEqual(this.itemClick, headerParams.itemClick)) {
            return false;
        }
        return Intrinsics.areEqual(this.imageClick, headerParams.imageClick);
    }
}
