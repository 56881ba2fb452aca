package app.searchlist.mapping;

import com.galneto.retail.data.searchlists.shared.model.SearchListDataType;

/**
 * Converts [SearchListDataType] to and from its name.
 */
public final class SearchListDataTypeMapper {
    /**
     * Null maps to null both ways.
     */
    public final String toName(SearchListDataType dataType) {
        return dataType != null ? dataType.name() : null;
    }

    /**
     * A non-null name is resolved by SearchListDataType's findByName.
     */
    public final SearchListDataType fromName(String name) {
        return name != null ? SearchListDataType.Companion.findByName(name) : null;
    }
}
