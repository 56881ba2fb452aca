package refill;

import Nk.Function1;
import Nk.a_2;

import Ok.Intrinsics;

/**
 * Inputs for one section header: the section model, expanded state, whether collectability is
 * shown, and two click callbacks. Every object argument is required non-null.
 */
public final class HeaderParams {

    private final Function1 itemClick;

    private final a_2 imageClick;

    private final RefillListSectionModel model;
    private final boolean isExpanded;
    private final boolean showIsCollectable;

    public HeaderParams(RefillListSectionModel model, boolean isExpanded, boolean showIsCollectable, Function1 itemClick, a_2 imageClick) {
        Intrinsics.g(model, "model");
        Intrinsics.g(itemClick, "itemClick");
        Intrinsics.g(imageClick, "imageClick");
        this.model = model;
        this.isExpanded = isExpanded;
        this.showIsCollectable = showIsCollectable;
        this.itemClick = itemClick;
        this.imageClick = imageClick;
    }

    public final a_2 getImageClick() {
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
        // Includes both callbacks. Params holding equal data but distinct callback objects hash
        // and compare differently, unless those callbacks define equality.
        return (((((((this.model.hashCode() * 31) + Boolean.hashCode(this.isExpanded)) * 31) + Boolean.hashCode(this.showIsCollectable)) * 31) + this.itemClick.hashCode()) * 31) + this.imageClick.hashCode();
    }

    public final boolean isExpanded() {
        return this.isExpanded;
    }

    /**
     * Reads the two flags through their getters, which return the fields unchanged.
     */
    public String toString() {
        RefillListSectionModel model = this.model;
        boolean isExpanded = isExpanded();
        boolean showIsCollectable = getShowIsCollectable();
        Function1 itemClick = this.itemClick;
        a_2 imageClick = this.imageClick;
        return "HeaderParams(model=" + model + ", isExpanded=" + isExpanded + ", showIsCollectable=" + showIsCollectable + ", itemClick=" + itemClick + ", imageClick=" + imageClick + ")";
    }

    /**
     * Field order matches hashCode. Keep the two aligned when adding or removing fields.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeaderParams)) {
            return false;
        }
        HeaderParams headerParams = (HeaderParams) obj;
        if (!Intrinsics.b(this.model, headerParams.model)) {
            return false;
        }
        if (this.isExpanded != headerParams.isExpanded) {
            return false;
        }
        if (this.showIsCollectable != headerParams.showIsCollectable) {
            return false;
        }
        if (!Intrinsics.b(this.itemClick, headerParams.itemClick)) {
            return false;
        }
        return Intrinsics.b(this.imageClick, headerParams.imageClick);
    }
}
