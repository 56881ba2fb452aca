/*
 * Converts ExpectedStockGroupingByDataType values to name strings and back. toName fails fast with
 * IllegalArgumentException on a null type, while fromName never fails and falls back to UNKNOWN
 * when the name is null or find returns no match.
 */
package app.stock4;

import com.galneto.retail.data.expectedstock.shared.model.ExpectedStockGroupingByDataType;

public final class ExpectedStockGroupingConverter {

    public final String toName(ExpectedStockGroupingByDataType type) {
        if (type != null) {
            String name = type.name();
            if (name != null) {
                return name;
            }
        }
        throw new IllegalArgumentException("type should not be null");
    }

    public final ExpectedStockGroupingByDataType fromName(String name) {
        ExpectedStockGroupingByDataType type;
        if (name != null) {
            type = ExpectedStockGroupingByDataType.Companion.find(name);
            if (type != null) {
                return type;
            }
        }
        type = ExpectedStockGroupingByDataType.UNKNOWN;
        return type;
    }
}
