/*
 * Rewrite stream of tree nodes. When nextTree needs a copy, it makes a deep copy with the
 * adaptor's dupTree, so repeated uses of a subtree do not share nodes.
 */
package app.tree;

public class RewriteRuleNodeStream extends RewriteRuleElementStream {
    public RewriteRuleNodeStream(TreeAdaptor treeAdaptor, String elementDescription) {
        super(treeAdaptor, elementDescription);
    }

    public RewriteRuleNodeStream(TreeAdaptor treeAdaptor, String elementDescription, Object oneElement) {
        super(treeAdaptor, elementDescription, oneElement);
    }

    @Override // app.tree.RewriteRuleElementStream
    protected Object dup(Object element) {
        return this.adaptor.dupTree(element);
    }
}
