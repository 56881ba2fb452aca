/*
 * Holds one option's name, a running count and the set of ArticleNodes filed under it; the set is
 * the object passed in, so nodes ArticleCache adds to it appear here directly. Equality, hashing
 * and toString cover all three fields, including every article in the set.
 */
package app.inventory;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class OptionNode {
    private final String name;
    private int count;
    private final Set articleNodes;

    public OptionNode(String name, int count, Set articleNodes) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(articleNodes, "articleNodes");
        this.name = name;
        // This count is stored apart from the article counts; ArticleCache raises it alongside
        // them.
        this.count = count;
        this.articleNodes = articleNodes;
    }

    public final Set getArticleNodes() {
        return this.articleNodes;
    }

    public final int getCount() {
        return this.count;
    }

    public final String getName() {
        return this.name;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof OptionNode)) {
            return false;
        } else {
            OptionNode that = (OptionNode)other;
            if(!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if(this.count != that.count) {
                return false;
            } else if(!Intrinsics.areEqual(this.articleNodes, that.articleNodes)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // A set's hash is the sum of its members' hashes, so this value moves whenever any
        // article's count changes.
        return (this.name.hashCode() * 31 + Integer.hashCode(this.count)) * 31 + this.articleNodes.hashCode();
    }

    @Override
    public String toString() {
        return "OptionNode(name=" + this.name + ", count=" + this.count + ", articleNodes=" + this.articleNodes + ")";
    }
}
