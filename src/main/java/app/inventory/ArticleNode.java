/*
 * Holds one article's identifier, GTIN and mutable count, plus a link to the OptionNode it is
 * filed under. Equality, hashing and toString use identifier, GTIN and count but not the parent,
 * so OptionNode can hash and print its article set without looping back into itself.
 */
package app.inventory;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleNode {
    private final String identifier;
    private final String gtin;
    private int count;
    /**
     * Null until setParentOptionNode runs; ArticleCache sets it when it creates the node.
     */
    public OptionNode parentOptionNode;

    public ArticleNode(String identifier, String gtin, int count) {
        super();
        Intrinsics.checkNotNullParameter(identifier, "identifier");
        Intrinsics.checkNotNullParameter(gtin, "gtin");
        this.identifier = identifier;
        this.gtin = gtin;
        this.count = count;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getGtin() {
        return this.gtin;
    }

    public final String getIdentifier() {
        return this.identifier;
    }

    public final OptionNode getParentOptionNode() {
        OptionNode parentOptionNode = this.parentOptionNode;
        // Reading before a parent is set throws an UninitializedPropertyAccessException naming the
        // property, rather than returning null.
        if(parentOptionNode == null) {
            Intrinsics.throwUninitializedPropertyAccessException("parentOptionNode");
        }

        return parentOptionNode;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof ArticleNode)) {
            return false;
        } else {
            ArticleNode that = (ArticleNode)other;
            if(!Intrinsics.areEqual(this.identifier, that.identifier)) {
                return false;
            } else if(!Intrinsics.areEqual(this.gtin, that.gtin)) {
                return false;
            } else {
                // Same identifier and GTIN are equal only while counts match: counts 3 and 4
                // compare unequal.
                return this.count == that.count;
            }
        }
    }

    public final void setParentOptionNode(OptionNode parentOptionNode) {
        Intrinsics.checkNotNullParameter(parentOptionNode, "<set-?>");
        this.parentOptionNode = parentOptionNode;
    }

    @Override
    public int hashCode() {
        // Mixes the three fields with multiplier 31 in the order equals checks them, so equal
        // nodes hash alike.
        return (this.identifier.hashCode() * 31 + this.gtin.hashCode()) * 31 + Integer.hashCode(this.count);
    }

    @Override
    public String toString() {
        return "ArticleNode(identifier=" + this.identifier + ", gtin=" + this.gtin + ", count=" + this.count + ")";
    }
}
