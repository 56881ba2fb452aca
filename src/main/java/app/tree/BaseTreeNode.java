/*
 * Child-list handling shared by tree nodes. The list is created only when the first real child
 * arrives. Adding a nil node moves in its children instead of the node itself, and every added
 * child is given this node as parent and its position as index. Subclasses decide what counts as
 * nil and store the parent and index.
 */
package app.tree;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTreeNode implements TreeNode {
    /**
     * Null until the first child is added; getChildCount and getChild treat null as empty.
     */
    protected List children;

    public BaseTreeNode() {
    }

    /**
     * Takes the node being copied but copies nothing here, so a duplicate starts with no children.
     */
    public BaseTreeNode(TreeNode treeNode) {
    }

    public void addChild(TreeNode child) {
        if (child == null) {
            return;
        }
        BaseTreeNode childNode = (BaseTreeNode) child;
        if (childNode.isNil()) {
            List ownChildren = this.children;
            // Splicing a list into itself would make the loop append to the list it reads from, so
            // the call is rejected.
            if (ownChildren != null && ownChildren == childNode.children) {
                throw new RuntimeException("attempt to add child list to itself");
            }
            List childChildren = childNode.children;
            if (childChildren != null) {
                // Appends in order. With 2 existing children and a nil node holding 3, the moved
                // nodes get indexes 2, 3 and 4.
                if (ownChildren != null) {
                    int size = childChildren.size();
                    for (int i = 0; i < size; i++) {
                        TreeNode grandchild = (TreeNode) childNode.children.get(i);
                        this.children.add(grandchild);
                        grandchild.setParent(this);
                        grandchild.setChildIndex(this.children.size() - 1);
                    }
                } else {
                    // With no list yet, the nil node's list object itself is taken over and then
                    // renumbered from 0, so the nil node still refers to the same list.
                    this.children = childChildren;
                    updateChildIndexes();
                }
            }
        } else {
            if (this.children == null) {
                this.children = createChildList();
            }
            this.children.add(child);
            childNode.setParent(this);
            childNode.setChildIndex(this.children.size() - 1);
        }
    }

    @Override // app.tree.TreeNode
    public abstract void setParent(TreeNode parent);

    public TreeNode getChild(int index) {
        List ownChildren = this.children;
        // With no list, or an index at or past the end, the result is null.
        if (ownChildren != null && index < ownChildren.size()) {
            return (TreeNode) this.children.get(index);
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

    /**
     * Override point for the list type used to hold children.
     */
    protected List createChildList() {
        return new ArrayList();
    }

    @Override // app.tree.TreeNode
    public abstract boolean isNil();

    @Override // app.tree.TreeNode
    public abstract void setChildIndex(int index);

    public void updateChildIndexes() {
        updateChildIndexesFrom(0);
    }

    /**
     * Renumbers and reparents from index to the end; starting at 2 with 5 children sets indexes 2, 3
     * and 4.
     */
    public void updateChildIndexesFrom(int index) {
        int childCount = getChildCount();
        while (index < childCount) {
            TreeNode child = getChild(index);
            child.setChildIndex(index);
            child.setParent(this);
            index++;
        }
    }
}
