package app.tree;

/**
 * Nil nodes, for which isNil is true, group children and are spliced out when added to a
 * BaseTreeNode.
 */
public interface TreeNode {
    void addChild(TreeNode treeNode);

    TreeNode dupNode();

    TreeNode getChild(int i);

    int getChildCount();

    int getChildIndex();

    String getText();

    int getType();

    boolean isNil();

    void setChildIndex(int i);

    void setParent(TreeNode treeNode);

    void setTokenStartIndex(int i);

    void setTokenStopIndex(int i);
}
