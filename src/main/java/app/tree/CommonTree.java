/*
 * Token-backed tree node. A node with no token is nil, has type 0 and has null text. The
 * token-stream range it covers is kept as start and stop indexes that default to -1. The parent
 * and child index are public fields that the base class's child handling writes through the
 * setters.
 */
package app.tree;

import org.antlr.runtime.Token;

public class CommonTree extends BaseTreeNode {
    public int childIndex;
    public CommonTree parent;
    protected int startIndex;
    protected int stopIndex;
    public Token token;

    @Override // app.tree.TreeNode
    public void setParent(TreeNode treeNode) {
        this.parent = (CommonTree) treeNode;
    }

    @Override // app.tree.TreeNode
    public int getChildIndex() {
        return this.childIndex;
    }

    public CommonTree() {
        this.startIndex = -1;
        this.stopIndex = -1;
        this.childIndex = -1;
    }

    public CommonTree(Token token) {
        this.startIndex = -1;
        this.stopIndex = -1;
        this.childIndex = -1;
        this.token = token;
    }

    /**
     * Used by dupNode: shares the token and copies the token range, but leaves parent unset and
     * child index at -1. Through the base constructor, the copy also has no children.
     */
    public CommonTree(CommonTree commonTree) {
        super(commonTree);
        this.startIndex = -1;
        this.stopIndex = -1;
        this.childIndex = -1;
        this.token = commonTree.token;
        this.startIndex = commonTree.startIndex;
        this.stopIndex = commonTree.stopIndex;
    }

    @Override // app.tree.TreeNode
    public boolean isNil() {
        return this.token == null;
    }

    @Override // app.tree.TreeNode
    public void setTokenStartIndex(int index) {
        this.startIndex = index;
    }

    @Override // app.tree.TreeNode
    public void setTokenStopIndex(int index) {
        this.stopIndex = index;
    }

    @Override // app.tree.TreeNode
    public int getType() {
        Token token = this.token;
        if (token == null) {
            // A nil node reports type 0, the same value toString reads as an error node.
            return 0;
        }
        return token.getType();
    }

    @Override // app.tree.TreeNode
    public TreeNode dupNode() {
        return new CommonTree(this);
    }

    @Override // app.tree.TreeNode
    public String getText() {
        Token token = this.token;
        if (token == null) {
            return null;
        }
        return token.getText();
    }

    public String toString() {
        // Prints nil for a node with no token, <errornode> for a token of type 0, and otherwise
        // the token text.
        if (isNil()) {
            return "nil";
        }
        if (getType() == 0) {
            return "<errornode>";
        }
        Token token = this.token;
        if (token == null) {
            return null;
        }
        return token.getText();
    }

    @Override // app.tree.TreeNode
    public void setChildIndex(int index) {
        this.childIndex = index;
    }
}
