/*
 * Immutable value pair of an optional GTIN and a required EPC URI. Equality, hashing and the text
 * form all use both fields.
 */
package widget;

public final class HeaderWidgetInputModel {
    private final String gtin;
    private final String epcUri;

    public final String getGtin() {
        return this.gtin;
    }

    public final String getEpcUri() {
        return this.epcUri;
    }

    public boolean equals( Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HeaderWidgetInputModel)) {
            return false;
        } else {
            HeaderWidgetInputModel model = (HeaderWidgetInputModel)other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.gtin, model.gtin)) {
                return false;
            } else {
                return kotlin.jvm.internal.Intrinsics.areEqual(this.epcUri, model.epcUri);
            }
        }
    }



    public int hashCode() {
        String gtin = this.gtin;
        // gtin may be null, in which case it contributes 0. The constructor rejects a null epcUri,
        // so its hashCode is called directly.
        int result = (gtin == null ? 0 : gtin.hashCode()) * 31;
        return result + this.epcUri.hashCode();
    }

    public String toString() {
        return "HeaderWidgetInputModel(gtin=" + this.gtin + ", epcUri=" + this.epcUri + ")";
    }

    public HeaderWidgetInputModel(String gtin,  String epcUri) {
        super();
        // Only epcUri is rejected when null. gtin is stored as given.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(epcUri, "epcUri");
        this.gtin = gtin;
        this.epcUri = epcUri;
    }
}
