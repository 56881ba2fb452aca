/*
 * Holds one labelled property row, an integer title paired with a text value that may be null,
 * with value-based equality and hashing.
 */
package app.articleinfo;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleInfoWidgetPropertyModel {
    private final int title;
    private final String value;

    /**
     * The value is not null-checked and may be null; equals and hashCode both handle that case.
     */
    public ArticleInfoWidgetPropertyModel(int title, String value) {
        this.title = title;
        this.value = value;
    }

    public final int getTitle() {
        return title;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ArticleInfoWidgetPropertyModel)) {
            return false;
        } else {
            ArticleInfoWidgetPropertyModel that = (ArticleInfoWidgetPropertyModel)other;
            if (this.title != that.title) {
                return false;
            } else {
                return Intrinsics.areEqual(this.value, that.value);
            }
        }
    }

    @Override
    public int hashCode() {
        // A null value contributes 0, so title 5 with a null value hashes to 5 * 31 + 0 = 155.
        int result = Integer.hashCode(this.title);
        String value = this.value;
        return result * 31 + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        int title = this.title;
        String value = this.value;
        return "ArticleInfoWidgetPropertyModel(title=" + title + ", value=" + value + ")";
    }
}
