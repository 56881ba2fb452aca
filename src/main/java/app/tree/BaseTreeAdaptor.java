/*
 * Generic tree-building steps for a parser, working on Object nodes cast to TreeNode. Subclasses
 * supply child lookup and node and token creation. becomeRoot, addChild and rulePostProcessing
 * handle nil (token-less) list nodes: a nil holder's children are moved into the real parent, or
 * the holder is dropped when it has one child or none. dupTree produces a deep copy through
 * dupNode and addChild.
 */
package app.tree;

import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

import org.antlr.runtime.RecognitionException;

public abstract class BaseTreeAdaptor implements TreeAdaptor {
    protected int defaultIndex = 1;

    public abstract Object getChild(Object tree, int index);

    public abstract int getChildCount(Object tree);

    public abstract Token newToken(int tokenType, String text);

    public BaseTreeAdaptor() {
    }

    /**
     * newRoot is the new root and oldRoot the tree placed under it; the node returned is the root to
     * keep.
     */
    @Override // app.tree.TreeAdaptor
    public Object becomeRoot(Object newRoot, Object oldRoot) {
        TreeNode rootNode = (TreeNode) newRoot;
        TreeNode oldRootNode = (TreeNode) oldRoot;
        // With nothing to place under it, the new root is returned unchanged, even if it is nil.
        if (oldRoot == null) {
            return newRoot;
        }
        // A nil new root with one child is replaced by that child. With two or more children there
        // is no single root, so it throws. With none, the nil node itself adopts oldRoot.
        if (rootNode.isNil()) {
            int childCount = rootNode.getChildCount();
            if (childCount == 1) {
                rootNode = rootNode.getChild(0);
            } else if (childCount > 1) {
                throw new RuntimeException("more than one node as root (TODO: make exception hierarchy)");
            }
        }
        // For BaseTreeNode roots, a nil oldRoot has its children moved in instead of being added
        // itself.
        rootNode.addChild(oldRootNode);
        return rootNode;
    }

    @Override // app.tree.TreeAdaptor
    public Object createNode() {
        // A null token makes a nil node, used as a list holder.
        return createNodeFromToken(null);
    }

    @Override // app.tree.TreeAdaptor
    public Object createErrorNode(TokenStream tokenStream, Token startToken, Token stopToken, RecognitionException recognitionException) {
        return new ErrorNode(tokenStream, startToken, stopToken, recognitionException);
    }

    @Override // app.tree.TreeAdaptor
    public Object createToken(int tokenType, String text) {
        return (TreeNode) createNodeFromToken(newToken(tokenType, text));
    }

    @Override // app.tree.TreeAdaptor
    public Object dupTree(Object tree) {
        return duplicateTree(tree, null);
    }

    /**
     * Recursive copy. Each node is duplicated and given the original's child index, then copies of
     * its children are appended in order. A null subtree copies to null.
     */
    public Object duplicateTree(Object tree, Object parent) {
        if (tree == null) {
            return null;
        }
        Object copy = dupNode(tree);
        setChildIndex(copy, getChildIndex(tree));
        setParent(copy, parent);
        int childCount = getChildCount(tree);
        for (int i = 0; i < childCount; i++) {
            addChild(copy, duplicateTree(getChild(tree, i), tree));
        }
        return copy;
    }

    @Override // app.tree.TreeAdaptor
    public void addChild(Object tree, Object child) {
        // A null tree or a null child is ignored without error.
        if (tree != null && child != null) {
            ((TreeNode) tree).addChild((TreeNode) child);
        }
    }

    @Override // app.tree.TreeAdaptor
    public Object rulePostProcessing(Object root) {
        TreeNode rootNode = (TreeNode) root;
        if (rootNode != null && rootNode.isNil()) {
            if (rootNode.getChildCount() == 0) {
                rootNode = null;
            } else if (rootNode.getChildCount() == 1) {
                rootNode = rootNode.getChild(0);
                rootNode.setParent(null);
                rootNode.setChildIndex(-1);
            }
        }
        return rootNode;
    }
}
