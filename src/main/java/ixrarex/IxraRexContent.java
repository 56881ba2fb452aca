package ixrarex;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Passport content is either an article lookup or an int text id. Both carry showReaderStatus in
 * the base class.
 */
public abstract class IxraRexContent {
    private final boolean showReaderStatus;

    private IxraRexContent(boolean bl) {
        this.showReaderStatus = bl;
    }

    public final boolean getShowReaderStatus() {
        return this.showReaderStatus;
    }

    public IxraRexContent(boolean bl, DefaultConstructorMarker defaultConstructorMarker) {
        this(bl);
    }

    public static final class ArticleContent
    extends IxraRexContent {
        private final IxraRexInputModel input;
        /**
         * This subclass keeps its own copy of the flag for equals, hashCode and toString. It
         * always matches the base value because both come from the same argument.
         */
        private final boolean showReaderStatus;

        public ArticleContent(IxraRexInputModel ixraRexInputModel, boolean bl) {
            super(bl, null);
            Intrinsics.checkNotNullParameter((Object)ixraRexInputModel, (String)"input");
            this.input = ixraRexInputModel;
            this.showReaderStatus = bl;
        }

        // Bit 2 of the mask selects the default for showReaderStatus.
        public ArticleContent(IxraRexInputModel ixraRexInputModel, boolean bl, int n, DefaultConstructorMarker defaultConstructorMarker) {
            // With bit 2 set, the passed flag is ignored and true is used. For example, mask 2
            // with false still yields true.
            this(ixraRexInputModel, (n & 2) != 0 ? true : bl);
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
            object = (ArticleContent)object;
            if (!Intrinsics.areEqual((Object)this.input, (Object)((ArticleContent)object).input)) {
                return false;
            }
            return this.showReaderStatus == ((ArticleContent)object).showReaderStatus;
        }

        @Override
        public int hashCode() {
            return this.input.hashCode() * 31 + Boolean.hashCode(this.showReaderStatus);
        }

        @Override
        public String toString() {
            IxraRexInputModel ixraRexInputModel = this.input;
            boolean bl = this.showReaderStatus;
            // The printed name is "Article", not the class name.
            return "Article(input=" + (Object)ixraRexInputModel + ", showReaderStatus=" + bl + ")";
        }
    }

    public static final class TextContent
    extends IxraRexContent {
        /**
         * An int id stored as given. equals and hashCode compare it together with the flag.
         */
        private final int text;
        private final boolean showReaderStatus;

        public TextContent(int n, boolean bl) {
            super(bl, null);
            this.text = n;
            this.showReaderStatus = bl;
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
            object = (TextContent)object;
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
            int n = this.text;
            boolean bl = this.showReaderStatus;
            // The printed name is "Text", not the class name.
            return "Text(text=" + n + ", showReaderStatus=" + bl + ")";
        }
    }
}
