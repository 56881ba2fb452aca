/*
 * Models the outcome of a search as one of three kinds: a Success with an optional image URL and a
 * description, a NoResults with a description, and the single Empty instance. The base class keeps
 * a text value that each subclass passes up. That text is the description for the first two kinds
 * and null for Empty, so callers can read getText without checking the kind.
 */
package widget;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class SearchResult {

    private final String text;

    private SearchResult(String text) {
        this.text = text;
    }



    public final String getText() {
        return this.text;
    }

    /**
     * Public constructor with a marker argument that it ignores. Subclasses pass null for the
     * marker, and this constructor only delegates to the private one.
     */
    public SearchResult(String text,  DefaultConstructorMarker marker){
        this(text);
    }

    public static final class Success  extends SearchResult {
        private final String imageUrl;
        private final String description;

        /**
         * Compares only imageUrl and description. text always equals description, so it needs no
         * separate check.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Success)) {
                return false;
            } else {
                Success success = (Success)other;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.imageUrl, success.imageUrl)) {
                    return false;
                } else {
                    return kotlin.jvm.internal.Intrinsics.areEqual(this.description, success.description);
                }
            }
        }





        public int hashCode() {
            String url = this.imageUrl;
            int result = (url == null ? 0 : url.hashCode()) * 31;
            return result + this.description.hashCode();
        }

        @Override
        public String toString() {
            return "Success(imageUrl=" + imageUrl + ", description=" + description + ")";
        }

        /**
         * imageUrl may be null, but description must not be.
         */
        public Success( String imageUrl, String description) {
            super(description, (DefaultConstructorMarker)null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "description");
            this.imageUrl = imageUrl;
            this.description = description;
        }
    }

    public static final class NoResults  extends SearchResult {
        private final String description;

        public NoResults(String description) {
            super(description, (DefaultConstructorMarker)null);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(description, "description");
            this.description = description;
        }

        public boolean equals( Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof NoResults)) {
                return false;
            } else {
                NoResults noResults = (NoResults)other;
                return kotlin.jvm.internal.Intrinsics.areEqual(this.description, noResults.description);
            }
        }

        public String toString() {
            return "NoResults(description=" + this.description + ")";
        }

        public int hashCode() {
            return this.description.hashCode();
        }
    }

    /**
     * Empty has no equals override, so its values compare by identity. With the private
     * constructor, INSTANCE is the only one.
     */
    public static final class Empty   extends SearchResult {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
            super(null, (DefaultConstructorMarker)null);
        }

    }
}
