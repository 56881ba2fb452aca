/*
 * Middle-level node that collects a group's leaves without their own option node. It holds only a
 * count and a leaf map, with no name, code or expected counter. ArticleGrouper stores at most one
 * per group, under the fixed key "__OVERS__".
 */
package app.stock2;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;

public final class OversNode implements MiddleNode {
    private int count;
    private final ConcurrentHashMap articleNodes;
    /**
     * Public and null until setParentGroupNode runs; the getter throws while it is unset.
     */
    public GroupNode parentGroupNode;

    public OversNode(int count, ConcurrentHashMap articleNodes) {
        Intrinsics.checkNotNullParameter(articleNodes, "articleNodes");
        
        this.count = count;
        this.articleNodes = articleNodes;
    }

    @Override
    public final ConcurrentHashMap getArticleNodes() {
        return this.articleNodes;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final GroupNode getParentGroupNode() {
        GroupNode groupNode = this.parentGroupNode;
        if (groupNode != null) {
            return groupNode;
        }
        // The call above always throws, so the null return is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("parentGroupNode");
        return null;
    }

    @Override
    public final void setCount(int count) {
        this.count = count;
    }

    public final void setParentGroupNode(GroupNode groupNode) {
        Intrinsics.checkNotNullParameter(groupNode, "<set-?>");
        this.parentGroupNode = groupNode;
    }

    /**
     * Compares only the count and the leaves, so two empty overs nodes with a zero count are equal
     * even in different groups.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OversNode)) {
            return false;
        }
        OversNode oversNode = (OversNode) other;
        return this.count == oversNode.count && Intrinsics.areEqual(this.articleNodes, oversNode.articleNodes);
    }

    public final int hashCode() {
        // Includes the mutable count, so the hash changes whenever setCount runs.
        return this.articleNodes.hashCode() + (Integer.hashCode(this.count) * 31);
    }

    /**
     * Leaves out the parent group, so printing does not loop back through the tree.
     */
    public final String toString() {
        int count = this.count;
        ConcurrentHashMap articleNodes = this.articleNodes;
        StringBuilder sb = new StringBuilder("OversNode(count=");
        sb.append(count);
        sb.append(", articleNodes=");
        sb.append(articleNodes);
        sb.append(")");
        return sb.toString();
    }
}
