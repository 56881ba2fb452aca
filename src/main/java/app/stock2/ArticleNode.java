/*
 * Leaf record for one counted article: identifier, GTIN, an optional article, three mutable
 * counters and a link to the middle node above it. The counters change only through their setters.
 * The parent link must be set before getParentMiddleNode is called, since the getter throws while
 * it is unset.
 */
package app.stock2;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.domain.article.model.Article;

public final class ArticleNode {

    private final String identifier;
    private final String gtin;
    private int count;
    private int countInclOvers;
    private int countExpected;
    private final Article article;
    /**
     * Public and null until setParentMiddleNode runs.
     */
    public MiddleNode parentMiddleNode;

    /**
     * identifier and gtin must not be null; article may be null.
     */
    public ArticleNode(String identifier, String gtin, int count, int countInclOvers, int countExpected, Article article) {
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(gtin, "gtin");
        
        this.identifier = identifier;
        this.gtin = gtin;
        this.count = count;
        this.countInclOvers = countInclOvers;
        this.countExpected = countExpected;
        this.article = article;
    }

    public final Article getArticle() {
        return this.article;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getCountExpected() {
        return this.countExpected;
    }

    public final int getCountInclOvers() {
        return this.countInclOvers;
    }

    public final String getGtin() {
        return this.gtin;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final MiddleNode getParentMiddleNode() {
        MiddleNode middleNode = this.parentMiddleNode;
        if (middleNode != null) {
            return middleNode;
        }
        // The call above always throws, so the null return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("parentMiddleNode");
        return null;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public final void setCountExpected(int countExpected) {
        this.countExpected = countExpected;
    }

    public final void setCountInclOvers(int countInclOvers) {
        this.countInclOvers = countInclOvers;
    }

    public final void setParentMiddleNode(MiddleNode middleNode) {
        Intrinsics.checkNotNullParameter(middleNode, "<set-?>");
        this.parentMiddleNode = middleNode;
    }

    /**
     * Value equality over every field except the parent link, so equal leaves may sit under
     * different middle nodes.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ArticleNode)) {
            return false;
        }
        ArticleNode articleNode = (ArticleNode) other;
        if (!Intrinsics.areEqual(this.identifier, articleNode.identifier)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gtin, articleNode.gtin)) {
            return false;
        }
        if (this.count != articleNode.count) {
            return false;
        }
        if (this.countInclOvers != articleNode.countInclOvers) {
            return false;
        }
        if (this.countExpected != articleNode.countExpected) {
            return false;
        }
        if (!Intrinsics.areEqual(this.article, articleNode.article)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the fields with a multiplier of 31, and a null article contributes 0. The counters
     * are included, so the hash changes after any setter call.
     */
    public final int hashCode() {
        int result;
        int hash = ((((this.identifier.hashCode() * 31 + this.gtin.hashCode()) * 31 + Integer.hashCode(this.count)) * 31 + Integer.hashCode(this.countInclOvers)) * 31 + Integer.hashCode(this.countExpected)) * 31;
        Article article = this.article;
        if (article == null) {
            result = 0;
        } else {
            result = article.hashCode();
        }
        return hash + result;
    }

    /**
     * Leaves out the parent link, so printing a leaf does not walk back up the tree.
     */
    public final String toString() {
        return "ArticleNode(identifier=" + this.identifier + ", gtin=" + this.gtin + ", count=" + this.count
                + ", countInclOvers=" + this.countInclOvers + ", countExpected=" + this.countExpected
                + ", article=" + this.article + ")";
    }
}
