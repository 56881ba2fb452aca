/*
 * Models the states an article list screen can be in. Loading and Empty are shared singletons with
 * no data. Success carries an int title, the article quantities to show and a size-availability
 * flag. The private constructor means only the nested classes can extend the base, so a caller
 * testing with instanceof has exactly three cases to handle.
 */
package app.article5;

import java.util.List;
import java.util.Objects;

public abstract class ArticleListState {
    private ArticleListState() {}

    public static final class Success extends ArticleListState {
        private final int title;
        private final List<ArticleQuantity> articleQuantities;
        /**
         * Has no getter here, yet it takes part in equals, hashCode and toString, so two Success
         * values with the same list but different flags are unequal.
         */
        private final boolean showSizeAvailability;

        public Success(int title, List<ArticleQuantity> articleQuantities, boolean showSizeAvailability) {
            this.title = title;
            this.articleQuantities = articleQuantities;
            this.showSizeAvailability = showSizeAvailability;
        }

        public final List<ArticleQuantity> getArticleQuantities() {
            return articleQuantities;
        }

        public final int getTitle() {
            return title;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Success)) {
                return false;
            }
            Success other = (Success) o;
            if (title != other.title) {
                return false;
            }
            // List equality is element by element and depends on order, so the same quantities in
            // a different order make a different state.
            if (!Objects.equals(articleQuantities, other.articleQuantities)) {
                return false;
            }
            return showSizeAvailability == other.showSizeAvailability;
        }

        @Override
        public int hashCode() {
            return (Integer.hashCode(title) * 31 + articleQuantities.hashCode()) * 31
                    + Boolean.hashCode(showSizeAvailability);
        }

        @Override
        public String toString() {
            return "Success(title=" + title + ", articleQuantities=" + articleQuantities
                    + ", showSizeAvailability=" + showSizeAvailability + ")";
        }
    }

    public static final class Empty extends ArticleListState {
        public static final Empty INSTANCE = new Empty();

        private Empty() {}
    }

    public static final class Loading extends ArticleListState {
        public static final Loading INSTANCE = new Loading();

        private Loading() {}
    }
}
