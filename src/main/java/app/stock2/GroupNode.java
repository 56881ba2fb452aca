/*
 * Top-level node of the grouping tree. It holds the group key as its name, three counters, a map
 * from key to middle node, and a set of every leaf in the group across all its middle nodes. Both
 * collections come from the caller and are kept as given.
 */
package app.stock2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class GroupNode {

    private final String name;
    private int count;
    private int countInclOvers;
    private int countExpected;
    /**
     * Keyed by option code, or by "__OVERS__" for the shared overs node.
     */
    private final ConcurrentHashMap middleNodes;
    /**
     * Holds the same ArticleNode objects as the middle nodes' maps, so each leaf appears both here
     * and under its middle node.
     */
    private final Set articleNodes;

    public GroupNode(String name, int count, int countInclOvers, int countExpected, ConcurrentHashMap middleNodes, Set articleNodes) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(middleNodes, "middleNodes");
        Intrinsics.checkNotNullParameter(articleNodes, "articleNodes");

        this.name = name;
        this.count = count;
        this.countInclOvers = countInclOvers;
        this.countExpected = countExpected;
        this.middleNodes = middleNodes;
        this.articleNodes = articleNodes;
    }

    public final Set getArticleNodes() {
        return this.articleNodes;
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

    public final ConcurrentHashMap getMiddleNodes() {
        return this.middleNodes;
    }

    /**
     * Compares the counters and both collections, so checking two groups compares every middle
     * node and leaf by value.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GroupNode)) {
            return false;
        }
        GroupNode groupNode = (GroupNode) other;
        if (!Intrinsics.areEqual(this.name, groupNode.name)) {
            return false;
        }
        if (this.count != groupNode.count) {
            return false;
        }
        if (this.countInclOvers != groupNode.countInclOvers) {
            return false;
        }
        if (this.countExpected != groupNode.countExpected) {
            return false;
        }
        if (!Intrinsics.areEqual(this.middleNodes, groupNode.middleNodes)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.articleNodes, groupNode.articleNodes)) {
            return false;
        }
        return true;
    }

    public final String getName() {
        return this.name;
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

    /**
     * The hash includes the mutable counters and collections, so it changes whenever any of them
     * does.
     */
    public final int hashCode() {
        return ((((this.name.hashCode() * 31 + Integer.hashCode(this.count)) * 31 + Integer.hashCode(this.countInclOvers)) * 31 + Integer.hashCode(this.countExpected)) * 31 + this.middleNodes.hashCode()) * 31 + this.articleNodes.hashCode();
    }

    /**
     * Prints the middle nodes and leaves. None of them prints a parent link, so the output does
     * not loop.
     */
    public final String toString() {
        return "GroupNode(name=" + this.name + ", count=" + this.count + ", countInclOvers=" + this.countInclOvers
                + ", countExpected=" + this.countExpected + ", middleNodes=" + this.middleNodes
                + ", articleNodes=" + this.articleNodes + ")";
    }
}
