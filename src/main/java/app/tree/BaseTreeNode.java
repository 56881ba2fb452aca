package app.tree;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTreeNode implements TreeNode {
    /**
     * Null until the first child is added; null counts as no children.
     */
    protected List children;

    public BaseTreeNode() {
    }

    public BaseTreeNode(TreeNode treeNode) {
    }

    /**
     * A null child is ignored. Any other child must be a BaseTreeNode, or the cast throws.
     */
    public void addChild(TreeNode treeNode) {
        if (treeNode == null) {
            return;
        }
        BaseTreeNode baseTreeNode = (BaseTreeNode) treeNode;
        // A nil node is not added itself; its children are moved under this node.
        if (baseTreeNode.isNil()) {
            List list = this.children;
            if (list != null && list == baseTreeNode.children) {
                throw new RuntimeException("attempt to add child list to itself");
            }
            List list2 = baseTreeNode.children;
            if (list2 != null) {
                if (list != null) {
                    int size = list2.size();
                    for (int i = 0; i < size; i++) {
                        TreeNode treeNode2 = (TreeNode) baseTreeNode.children.get(i);
                        this.children.add(treeNode2);
                        treeNode2.setParent(this);
                        treeNode2.setChildIndex(this.children.size() - 1);
                    }
                } else {
                    // Adopts the nil node's list object itself, then renumbers and reparents every
                    // entry.
                    this.children = list2;
                    updateChildIndexes();
                }
            }
        } else {
            if (this.children == null) {
                this.children = createChildList();
            }
            // Appended last, so its child index is size minus one.
            this.children.add(treeNode);
            baseTreeNode.setParent(this);
            baseTreeNode.setChildIndex(this.children.size() - 1);
        }
    }

    @Override // app.tree.TreeNode
    public abstract void setParent(TreeNode treeNode);

    public TreeNode getChild(int i) {
        List list = this.children;
        // An index at or past the end returns null; a negative one throws from the list.
        if (list != null && i < list.size()) {
            return (TreeNode) this.children.get(i);
        }
        return null;
    }

    public int getChildCount() {
        List list = this.children;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    protected List createChildList() {
        return new ArrayList();
    }

    @Override // app.tree.TreeNode
    public abstract boolean isNil();

    @Override // app.tree.TreeNode
    public abstract void setChildIndex(int i);

    public void updateChildIndexes() {
        updateChildIndexesFrom(0);
    }

    /**
     * Renumbers and reparents from i to the end; starting at 2 with 5 children sets indexes 2, 3
     * and 4.
     */
    public void updateChildIndexesFrom(int i) {
        int childCount = getChildCount();
        while (i < childCount) {
            TreeNode child = getChild(i);
            child.setChildIndex(i);
            child.setParent(this);
            i++;
        }
    }
}
