/*
 * Node contract that the adaptors cast their Object nodes to. It covers the child structure, token
 * type and text, the nil test, the parent and position links, and the token range a node spans.
 */
package app.tree;

public interface TreeNode {
    void addChild(TreeNode child);

    TreeNode dupNode();

    TreeNode getChild(int index);

    int getChildCount();

    int getChildIndex();

    String getText();

    int getType();

    boolean isNil();

    void setChildIndex(int index);

    void setParent(TreeNode parent);

    void setTokenStartIndex(int index);

    void setTokenStopIndex(int index);
}
