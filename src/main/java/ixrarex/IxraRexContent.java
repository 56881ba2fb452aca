/*
 * Two kinds of reader content: an article described by an IxraRexInputModel, and an int text
 * value, both carrying a showReaderStatus flag. The base class stores the flag for
 * getShowReaderStatus, and each subclass keeps its own copy for equals, hashCode and toString.
 * Both copies are set from the same constructor argument, so they agree. Equality is per subclass,
 * so an ArticleContent never equals a TextContent.
 */
package ixrarex;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class IxraRexContent {
    private final boolean showReaderStatus;

    /**
     * Private, so subclasses reach it through the public overload that takes a
     * DefaultConstructorMarker, passed as null.
     */
    private IxraRexContent(boolean showReaderStatus) {
        this.showReaderStatus = showReaderStatus;
    }

    public final boolean getShowReaderStatus() {
        return this.showReaderStatus;
    }

    public IxraRexContent(boolean showReaderStatus, DefaultConstructorMarker defaultConstructorMarker) {
        this(showReaderStatus);
    }

    public static final class ArticleContent
    extends IxraRexContent {
        private final IxraRexInputModel input;
        private final boolean showReaderStatus;

        /**
         * input must be non-null. The check runs after super, which only records the flag.
         */
        public ArticleContent(IxraRexInputModel input, boolean showReaderStatus) {
            super(showReaderStatus, null);
            Intrinsics.checkNotNullParameter(input, "input");
            this.input = input;
            this.showReaderStatus = showReaderStatus;
        }

        // Bit 2 of the mask selects the default for showReaderStatus.
        public ArticleContent(IxraRexInputModel input, boolean showReaderStatus, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // For example, mask 2 with false yields true, while mask 0 keeps the passed value;
            // other bits are ignored.
            this(input, (mask & 2) != 0 ? true : showReaderStatus);
        }

        public final IxraRexInputModel getInput() {
            return this.input;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof ArticleContent)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.input, ((ArticleContent)object).input)) {
                return false;
            }
            return this.showReaderStatus == ((ArticleContent)object).showReaderStatus;
        }

        @Override
        public int hashCode() {
            // input's hash times 31 plus the flag's hash, over the same two fields equals
            // compares.
            return this.input.hashCode() * 31 + Boolean.hashCode(this.showReaderStatus);
        }

        @Override
        public String toString() {
            // Prints the short label Article rather than the class name; TextContent likewise
            // prints Text.
            return "Article(input=" + this.input + ", showReaderStatus=" + this.showReaderStatus + ")";
        }
    }

    public static final class TextContent
    extends IxraRexContent {
        private final int text;
        private final boolean showReaderStatus;

        /**
         * text is any int and is stored unchecked; being primitive, it needs no null check.
         */
        public TextContent(int text, boolean showReaderStatus) {
            super(showReaderStatus, null);
            this.text = text;
            this.showReaderStatus = showReaderStatus;
        }

        public final int getText() {
            return this.text;
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof TextContent)) {
                return false;
            }
            if (this.text != ((TextContent)object).text) {
                return false;
            }
            return this.showReaderStatus == ((TextContent)object).showReaderStatus;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(this.text) * 31 + Boolean.hashCode(this.showReaderStatus);
        }

        @Override
        public String toString() {
            return "Text(text=" + this.text + ", showReaderStatus=" + this.showReaderStatus + ")";
        }
    }
}
