/*
 * Rewrite stream of tokens that cannot be duplicated, so nextTree throws whenever it would need a
 * copy. nextTokenNode instead wraps each token in a new node from the adaptor, so repeats still
 * get separate nodes.
 */
package app.tree;

import org.antlr.runtime.Token;

public class RewriteRuleTokenStream extends RewriteRuleElementStream {
    public RewriteRuleTokenStream(TreeAdaptor treeAdaptor, String elementDescription) {
        super(treeAdaptor, elementDescription);
    }

    @Override // app.tree.RewriteRuleElementStream
    protected Object dup(Object element) {
        throw new UnsupportedOperationException("dup can't be called for a token stream.");
    }

    @Override // app.tree.RewriteRuleElementStream
    protected Object convertElement(Object element) {
        return element;
    }

    public Object nextTokenNode() {
        Token token = (Token) nextElement();
        return this.adaptor.createNodeFromToken(token);
    }
}
