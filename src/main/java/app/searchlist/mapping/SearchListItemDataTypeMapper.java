package app.searchlist.mapping;

import com.galneto.retail.data.searchlists.shared.model.SearchListItemDataType;

/**
 * Converts [SearchListItemDataType] to and from its name.
 */
public final class SearchListItemDataTypeMapper {
    /**
     * Null maps to null both ways.
     */
    public final String toName(SearchListItemDataType dataType) {
        return dataType != null ? dataType.name() : null;
    }

    /**
     * A non-null name is resolved by SearchListItemDataType's findByName.
     */
    public final SearchListItemDataType fromName(String name) {
        return name != null ? SearchListItemDataType.Companion.findByName(name) : null;
    }
}
