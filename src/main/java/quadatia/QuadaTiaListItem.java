/*
 * Represents one article row on the list, optionally tied to a shipment, with a default and a
 * current quantity and a checked flag. The shipment, quantity and checked flag can change after
 * construction; the article and default quantity cannot. Ordering runs through compareWith, which
 * chains four selector singletons: shipment key, article name, color, then GTIN. equals and
 * hashCode cover all five constructor values. A separate long key comes from the GTIN and the
 * shipment id, computed on first use.
 */
package quadatia;

import com.galneto.retail.domain.article.model.Article;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.shipment.model.ShipmentModel;

public final class QuadaTiaListItem implements Comparable {
    private ShipmentModel shipmentModel;
    private final Article article;
    private final int defaultQuantity;
    private int quantity;
    private boolean checked;
    /**
     * Holds the Long produced by KeyInitializer; it is computed on the first getKey call and
     * reused after that, so a later setShipmentModel does not change a key already read.
     */
    private final Lazy key;

    public QuadaTiaListItem(ShipmentModel shipmentModel, Article article, int defaultQuantity, int quantity, boolean checked) {
        Intrinsics.checkNotNullParameter(article, "article");
        this.shipmentModel = shipmentModel;
        this.article = article;
        this.defaultQuantity = defaultQuantity;
        this.quantity = quantity;
        this.checked = checked;
        // Lazily derived key built from the article's GTIN and the shipment id
        final class KeyInitializer extends Lambda implements Function0 {
            KeyInitializer() {
                super(0);
            }

            @Override
            public final Long invoke() {
                String gtin = QuadaTiaListItem.this.getArticle().getGtin();
                ShipmentModel shipment = QuadaTiaListItem.this.getShipmentModel();
                // Hashes the concatenated GTIN and shipment id text, then widens the int hash to
                // long, so the key always lies in the int range; e.g. GTIN "A" and id 7 hash the
                // string "A7", and with no shipment the string ends in "null".
                return (long) (gtin + (shipment != null ? shipment.getShipmentId() : null)).hashCode();
            }
        }
        this.key = LazyKt.lazy(new KeyInitializer());
    }

    /**
     * Each bit set in mask takes that value from item instead of from the argument: 1 shipment, 2
     * article, 4 defaultQuantity, 8 quantity, 0x10 checked; e.g. mask 0x18 keeps item's quantity
     * and checked and uses the passed shipment, article and defaultQuantity. marker is not read.
     */
    public static QuadaTiaListItem copy$default(QuadaTiaListItem item, ShipmentModel shipmentModel, Article article, int defaultQuantity, int quantity, boolean checked, int mask, Object marker) {
        return item.copy((mask & 1) != 0 ? item.shipmentModel : shipmentModel, (mask & 2) != 0 ? item.article : article, (mask & 4) != 0 ? item.defaultQuantity : defaultQuantity,
                (mask & 8) != 0 ? item.quantity : quantity, (mask & 0x10) != 0 ? item.checked : checked);
    }

    public int compareWith(QuadaTiaListItem other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // compareValuesBy applies the selectors in order and returns the first nonzero result, so
        // later keys only break ties; a null shipment key sorts before any non-null one, and items
        // equal on all four keys compare as 0.
        return ComparisonsKt.compareValuesBy(this, other, ShipmentKeySelector.INSTANCE, NameKeySelector.INSTANCE, ColorKeySelector.INSTANCE, ArticleKeySelector.INSTANCE);
    }

    @Override
    public int compareTo(Object other) {
        // Throws ClassCastException when other is not a QuadaTiaListItem.
        return compareWith((QuadaTiaListItem) other);
    }

    public final QuadaTiaListItem copy(ShipmentModel shipmentModel, Article article, int defaultQuantity, int quantity, boolean checked) {
        Intrinsics.checkNotNullParameter(article, "article");
        // Builds a new item rather than mutating this one, so the copy computes its own key lazily
        // from its new values.
        return new QuadaTiaListItem(shipmentModel, article, defaultQuantity, quantity, checked);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuadaTiaListItem)) {
            return false;
        }
        QuadaTiaListItem quadaTiaListItem = (QuadaTiaListItem) obj;
        // shipmentModel may be null; areEqual counts two nulls as equal.
        if (!Intrinsics.areEqual(this.shipmentModel, quadaTiaListItem.shipmentModel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.article, quadaTiaListItem.article)) {
            return false;
        }
        if (this.defaultQuantity != quadaTiaListItem.defaultQuantity) {
            return false;
        }
        if (this.quantity != quadaTiaListItem.quantity) {
            return false;
        }
        return this.checked == quadaTiaListItem.checked;
    }

    public final Article getArticle() {
        return this.article;
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public final int getDefaultQuantity() {
        return this.defaultQuantity;
    }

    public final long getKey() {
        // Unboxes the Long held by the lazy holder; the first call runs KeyInitializer.
        return ((Number) this.key.getValue()).longValue();
    }

    public final int getQuantity() {
        return this.quantity;
    }

    public final ShipmentModel getShipmentModel() {
        return this.shipmentModel;
    }

    public int hashCode() {
        ShipmentModel shipment = this.shipmentModel;
        // Combines the same five fields that equals compares, using multiplier 31 and 0 for a
        // missing shipment, so equal items hash equally.
        return ((((((((shipment == null ? 0 : shipment.hashCode()) * 31) + this.article.hashCode()) * 31) + Integer.hashCode(this.defaultQuantity)) * 31) + Integer.hashCode(this.quantity)) * 31) + Boolean.hashCode(this.checked);
    }

    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public final void setQuantity(int quantity) {
        // Changes the result of equals and hashCode, but not the ordering or the key.
        this.quantity = quantity;
    }

    public final void setShipmentModel(ShipmentModel shipmentModel) {
        // Changes ordering, equals and hashCode, but not a key that has already been computed.
        this.shipmentModel = shipmentModel;
    }

    public String toString() {
        return "QuadaTiaListItem(shipmentModel=" + this.shipmentModel + ", article=" + this.article + ", defaultQuantity=" + this.defaultQuantity + ", quantity=" + this.quantity + ", checked=" + this.checked + ")";
    }
}
