/*
 * Tree adaptor that builds CommonTree nodes and CommonToken tokens and forwards tree queries and
 * updates to TreeNode methods. Each method taking a tree accepts null: queries give 0 or null, and
 * updates do nothing.
 */
package app.tree;

import org.antlr.runtime.Token;

public class CommonTreeAdaptor extends BaseTreeAdaptor {
    @Override // app.tree.BaseTreeAdaptor
    public int getChildCount(Object tree) {
        if (tree == null) {
            return 0;
        }
        return ((TreeNode) tree).getChildCount();
    }

    @Override // app.tree.TreeAdaptor
    public Object createNodeFromToken(Token token) {
        // A null token gives a nil node, which is how createNode makes list holders.
        return new CommonTree(token);
    }

    @Override // app.tree.BaseTreeAdaptor
    public Object getChild(Object tree, int index) {
        if (tree == null) {
            return null;
        }
        return ((TreeNode) tree).getChild(index);
    }

    @Override // app.tree.TreeAdaptor
    public Object dupNode(Object tree) {
        if (tree == null) {
            return null;
        }
        return ((TreeNode) tree).dupNode();
    }

    @Override // app.tree.TreeAdaptor
    public int getChildIndex(Object tree) {
        if (tree == null) {
            // Null gives index 0, unlike the -1 of a fresh CommonTree.
            return 0;
        }
        return ((TreeNode) tree).getChildIndex();
    }

    @Override // app.tree.BaseTreeAdaptor
    public Token newToken(int tokenType, String text) {
        return new org.antlr.runtime.CommonToken(tokenType, text);
    }

    @Override // app.tree.TreeAdaptor
    public void setChildIndex(Object tree, int index) {
        if (tree != null) {
            ((TreeNode) tree).setChildIndex(index);
        }
    }

    @Override // app.tree.TreeAdaptor
    public void setParent(Object tree, Object parent) {
        if (tree != null) {
            ((TreeNode) tree).setParent((TreeNode) parent);
        }
    }

    @Override // app.tree.TreeAdaptor
    public void setTokenBoundaries(Object tree, Token startToken, Token stopToken) {
        if (tree == null) {
            return;
        }
        // A missing start or stop token records index 0 instead of leaving -1.
        int startIndex = startToken != null ? startToken.getTokenIndex() : 0;
        int stopIndex = stopToken != null ? stopToken.getTokenIndex() : 0;
        TreeNode node = (TreeNode) tree;
        node.setTokenStartIndex(startIndex);
        node.setTokenStopIndex(stopIndex);
    }
}
