/*
 * Parses selector token streams into trees with the ANTLR 3 runtime. expr is the entry rule, where
 * a DFA chooses a single selExpr, a parenthesised selSubexpr or a bare selSubexpr. selSubexpr
 * joins two or more selExprs with '/'. selExpr is either a COMPONENT token or a comboSubexpr, and
 * comboSubexpr is one component or a run of components gathered under a COMBO node. Each rule
 * records its start and stop tokens; on a recognition error it reports the error, resynchronises
 * and returns an error node instead of throwing.
 */
package aidc.rfid;

import org.antlr.runtime.BaseRecognizer;
import org.antlr.runtime.BitSet;
import org.antlr.runtime.DFA;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.Parser;
import org.antlr.runtime.ParserRuleReturnScope;
import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.RecognizerSharedState;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;
import app.tree.CommonTreeAdaptor;
import org.antlr.runtime.tree.RewriteEarlyExitException;
import app.tree.RewriteRuleElementStream;
import org.antlr.runtime.tree.RewriteRuleSubtreeStream;
import app.tree.RewriteRuleTokenStream;
import app.tree.TreeAdaptor;

public class SelectorParser extends Parser {
    /**
     * Rule return scopes: each carries the rule's start and stop tokens plus the tree it built.
     */
    public static class ComboSubexprResult extends ParserRuleReturnScope {
        Object tree;

        public Object getTree() {
            return this.tree;
        }
    }

    public static class ComponentResult extends ParserRuleReturnScope {
        Object tree;

        public Object getTree() {
            return this.tree;
        }
    }

    public static class ExprResult extends ParserRuleReturnScope {
        Object tree;

        public Object getTree() {
            return this.tree;
        }
    }

    public static class SelExprResult extends ParserRuleReturnScope {
        Object tree;

        public Object getTree() {
            return this.tree;
        }
    }

    public static class SelSubexprResult extends ParserRuleReturnScope {
        Object tree;

        public Object getTree() {
            return this.tree;
        }
    }

    /**
     * Prediction automaton for decision 1, the choice among expr's three alternatives; it reads
     * its tables from the static dfa arrays below.
     */
    final class SelectorDFA extends DFA {
        public SelectorDFA(BaseRecognizer recognizer) {
            this.recognizer = recognizer;
            this.decisionNumber = 1;
            this.eot = dfaEot;
            this.eof = dfaEof;
            this.min = dfaMin;
            this.max = dfaMax;
            this.accept = dfaAccept;
            this.special = dfaSpecial;
            this.transition = dfaTransition;
        }

        @Override
        public String getDescription() {
            return "7:1: expr : ( selExpr | '(' selExpr ')' | selSubexpr );";
        }
    }

    /**
     * Decision automaton consulted only by expr.
     */
    protected SelectorDFA dfa;
    protected TreeAdaptor adaptor;

    /**
     * Follow sets passed to match and pushFollow; error recovery uses them to decide which tokens
     * may legally come next.
     */
    public static final BitSet followSet1 = new BitSet(new long[]{2});
    public static final BitSet followSet10 = new BitSet(new long[]{2});
    public static final BitSet followSet11 = new BitSet(new long[]{2});
    public static final BitSet followSet12 = new BitSet(new long[]{36864});
    public static final BitSet followSet13 = new BitSet(new long[]{36866});
    public static final BitSet followSet14 = new BitSet(new long[]{128});
    public static final BitSet followSet15 = new BitSet(new long[]{8192});
    public static final BitSet followSet16 = new BitSet(new long[]{2});
    public static final BitSet followSet17 = new BitSet(new long[]{128});
    public static final BitSet followSet18 = new BitSet(new long[]{65536});
    public static final BitSet followSet19 = new BitSet(new long[]{2});
    public static final BitSet followSet2 = new BitSet(new long[]{36992});
    public static final BitSet followSet3 = new BitSet(new long[]{8192});
    public static final BitSet followSet4 = new BitSet(new long[]{2});
    public static final BitSet followSet5 = new BitSet(new long[]{2});
    public static final BitSet followSet6 = new BitSet(new long[]{16384});
    public static final BitSet followSet7 = new BitSet(new long[]{36992});
    public static final BitSet followSet8 = new BitSet(new long[]{16386});
    public static final BitSet followSet9 = new BitSet(new long[]{2});
    /**
     * Encoded DFA tables, unpacked once at class load by the runtime's decoders.
     */
    static final char[] dfaMax = DFA.unpackEncodedStringToUnsignedChars("");
    static final char[] dfaMin = DFA.unpackEncodedStringToUnsignedChars("");
    static final short[] dfaEot = DFA.unpackEncodedString("");
    static final short[] dfaEof = DFA.unpackEncodedString("");
    static final short[] dfaAccept = DFA.unpackEncodedString("");
    static final short[] dfaSpecial = DFA.unpackEncodedString("");
    static final short[][] dfaTransition;
    static final String[] transitionStrings = {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
    static {
        // Unpacks each encoded transition string into one row of the transition table, one row per
        // DFA state.
        int numStates = transitionStrings.length;
        dfaTransition = new short[numStates][];
        for (int i = 0; i < numStates; i++) {
            dfaTransition[i] = DFA.unpackEncodedString(transitionStrings[i]);
        }
    }
    /**
     * Indexed by token type: 7 is COMPONENT, 12 and 13 are the parentheses, 14 is the slash, 15
     * and 16 are the brackets, and 4 and 6 are the COMBO and OPTIONAL node types used in rewrites.
     */
    public static final String[] tokenNames = {"<invalid>", "", "<DOWN>", "", "COMBO", "", "OPTIONAL", "COMPONENT", "COMPONENT_CHAR", "COMPONENT_CONCAT", "HEX", "", "'('", "')'", "'/'", "'['", "']'"};

    /**
     * Starts with fresh shared recognizer state, so no follow stack or error flags carry over from
     * another parser.
     */
    public SelectorParser(TokenStream tokenStream) {
        this(tokenStream, new RecognizerSharedState());
    }

    /**
     * Both constructors end here; trees are built through a CommonTreeAdaptor.
     */
    public SelectorParser(TokenStream tokenStream, RecognizerSharedState parserState) {
        super(tokenStream, parserState);
        this.dfa = new SelectorDFA(this);
        this.adaptor = new CommonTreeAdaptor();
    }

    /**
     * Decides with four tokens of lookahead, because both alternatives begin with the same
     * component. After ( COMPONENT ) or [ COMPONENT ], a following ( or [ means several
     * components, and end of input, ) or / means a single one; any other token raises
     * NoViableAltException. For (a)[b] the tokens are 12 7 13 15, so alternative 2 is chosen.
     */
    public final ComboSubexprResult comboSubexpr() {
        ComboSubexprResult comboSubexprResult = new ComboSubexprResult();
        // Captured before anything is consumed; it becomes the start boundary and the start of any
        // error node.
        comboSubexprResult.start = this.input.LT(1);
        // Gathers component subtrees for the COMBO rewrite; only alternative 2 uses it.
        RewriteRuleElementStream componentStream = new RewriteRuleSubtreeStream(this.adaptor, "rule comboSubexpr");
        try {
            int alt;
            int next = this.input.LA(1);
            if (next == 12) {
                if (this.input.LA(2) != 7) {
                    throw new NoViableAltException("", 5, 1, this.input);
                }
                if (this.input.LA(3) != 13) {
                    throw new NoViableAltException("", 5, 3, this.input);
                }
                int lookahead = this.input.LA(4);
                // -1 is end of input; 13 and 14 are ) and /.
                if (lookahead == -1 || (lookahead >= 13 && lookahead <= 14)) {
                    alt = 1;
                } else if (lookahead == 12 || lookahead == 15) {
                    alt = 2;
                } else {
                    throw new NoViableAltException("", 5, 5, this.input);
                }
            } else if (next == 15) {
                if (this.input.LA(2) != 7) {
                    throw new NoViableAltException("", 5, 2, this.input);
                }
                if (this.input.LA(3) != 16) {
                    throw new NoViableAltException("", 5, 4, this.input);
                }
                int lookahead = this.input.LA(4);
                if (lookahead == -1 || (lookahead >= 13 && lookahead <= 14)) {
                    alt = 1;
                } else if (lookahead == 12 || lookahead == 15) {
                    alt = 2;
                } else {
                    throw new NoViableAltException("", 5, 6, this.input);
                }
            } else {
                throw new NoViableAltException("", 5, 0, this.input);
            }
            Object root = null;
            switch (alt) {
                // Collects the first component and each following one that starts with ( or [,
                // then rewrites them as a COMBO node with text + whose children are the components
                // in order. For (a)[b] this gives a COMBO holding a and an OPTIONAL node over b.
                case 2:
                    pushFollow(followSet12);
                    ComponentResult component = component();
                    // Pops the follow set pushed before the call; each pushFollow needs this
                    // decrement, or recovery would read the callee's follow set.
                    this.state._fsp--;
                    componentStream.add(component.getTree());
                    int count = 0;
                    while (true) {
                        int lookahead = this.input.LA(1);
                        if (lookahead != 12 && lookahead != 15) {
                            break;
                        }
                        pushFollow(followSet13);
                        component = component();
                        this.state._fsp--;
                        componentStream.add(component.getTree());
                        count++;
                    }
                    // count holds only the components after the first, so at least two components
                    // are required in total.
                    if (count < 1) {
                        throw new EarlyExitException(4, this.input);
                    }
                    comboSubexprResult.tree = null;
                    new RewriteRuleSubtreeStream(this.adaptor, "rule retval", null);
                    root = this.adaptor.nil();
                    Object comboRoot = this.adaptor.nil();
                    // becomeRoot makes the new COMBO node the parent of the nil list, so the
                    // addChild calls below attach the components to it.
                    comboRoot = this.adaptor.becomeRoot(this.adaptor.create(4, "+"), comboRoot);
                    this.adaptor.addChild(comboRoot, componentStream.nextTree());
                    if (!componentStream.hasNext()) {
                        // RewriteEarlyExitException is unchecked, so it leaves this rule instead
                        // of being caught below.
                        throw new RewriteEarlyExitException();
                    }
                    while (componentStream.hasNext()) {
                        this.adaptor.addChild(comboRoot, componentStream.nextTree());
                    }
                    componentStream.reset();
                    this.adaptor.addChild(root, comboRoot);
                    comboSubexprResult.tree = root;
                    break;
                // A single component passes through as it is, with no COMBO wrapper.
                case 1:
                    root = this.adaptor.nil();
                    pushFollow(followSet11);
                    ComponentResult component2 = component();
                    this.state._fsp--;
                    this.adaptor.addChild(root, component2.getTree());
                    break;
            }
            // stop is the last token consumed, LT(-1), so the tree's boundaries span exactly the
            // input this rule read.
            comboSubexprResult.stop = this.input.LT(-1);
            comboSubexprResult.tree = this.adaptor.rulePostProcessing(root);
            this.adaptor.setTokenBoundaries(comboSubexprResult.tree, comboSubexprResult.start, comboSubexprResult.stop);
        } catch (RecognitionException e) {
            // NoViableAltException and EarlyExitException land here: the error is reported, input
            // is skipped to a recovery point, and an error node covering start to the last
            // consumed token is returned so the caller can go on parsing.
            reportError(e);
            recover(this.input, e);
            comboSubexprResult.tree = this.adaptor.errorNode(this.input, comboSubexprResult.start, this.input.LT(-1), e);
        }
        return comboSubexprResult;
    }

    /**
     * Chooses by the first token alone. ( COMPONENT ) yields just the COMPONENT node without the
     * parentheses, while [ COMPONENT ] yields an OPTIONAL node with text [ over the COMPONENT
     * node, without the brackets.
     */
    public final ComponentResult component() {
        ComponentResult componentResult = new ComponentResult();
        componentResult.start = this.input.LT(1);
        // Token streams for the rewrite in alternative 2; alternative 1 builds its node straight
        // from the matched token.
        RewriteRuleTokenStream componentTokenStream = new RewriteRuleTokenStream(this.adaptor, "token COMPONENT");
        RewriteRuleElementStream openBracketStream = new RewriteRuleTokenStream(this.adaptor, "token 15");
        RewriteRuleElementStream closeBracketStream = new RewriteRuleTokenStream(this.adaptor, "token 16");
        try {
            int d2 = this.input.LA(1);
            int i;
            if (d2 == 12) {
                i = 1;
            } else if (d2 == 15) {
                i = 2;
            } else {
                throw new NoViableAltException("", 6, 0, this.input);
            }
            Object root = null;
            switch (i) {
                case 2:
                    // The bracket tokens are collected into their streams but never emitted; only
                    // the COMPONENT token reaches the tree.
                    openBracketStream.add((Token) match(this.input, 15, followSet17));
                    componentTokenStream.add((Token) match(this.input, 7, followSet18));
                    closeBracketStream.add((Token) match(this.input, 16, followSet19));
                    componentResult.tree = null;
                    new RewriteRuleSubtreeStream(this.adaptor, "rule retval", null);
                    root = this.adaptor.nil();
                    Object optionalRoot = this.adaptor.nil();
                    optionalRoot = this.adaptor.becomeRoot(this.adaptor.create(6, "["), optionalRoot);
                    this.adaptor.addChild(optionalRoot, componentTokenStream.nextNode());
                    this.adaptor.addChild(root, optionalRoot);
                    componentResult.tree = root;
                    break;
                case 1:
                    root = this.adaptor.nil();
                    match(this.input, 12, followSet14);
                    Token componentToken = (Token) match(this.input, 7, followSet15);
                    Object newNodeFromToken = this.adaptor.create(componentToken);
                    this.adaptor.addChild(root, newNodeFromToken);
                    match(this.input, 13, followSet16);
                    break;
            }
            componentResult.stop = this.input.LT(-1);
            componentResult.tree = this.adaptor.rulePostProcessing(root);
            this.adaptor.setTokenBoundaries(componentResult.tree, componentResult.start, componentResult.stop);
        } catch (RecognitionException e) {
            reportError(e);
            recover(this.input, e);
            componentResult.tree = this.adaptor.errorNode(this.input, componentResult.start, this.input.LT(-1), e);
        }
        return componentResult;
    }

    /**
     * Alternative 2 reads ( selSubexpr ) and keeps only the inner tree; alternatives 1 and 3 hand
     * the input to selExpr or selSubexpr unchanged. The choice is left to dfa.predict, which
     * throws NoViableAltException when no alternative fits.
     */
    public final ExprResult expr() {
        ExprResult exprResult = new ExprResult();
        exprResult.start = this.input.LT(1);
        try {
            // predict looks ahead as far as the automaton needs without consuming tokens.
            int i = this.dfa.predict(this.input);
            Object root = null;
            switch (i) {
                case 2:
                    root = this.adaptor.nil();
                    // The opening parenthesis is consumed but not added to the tree, and so is the
                    // closing one below.
                    match(this.input, 12, followSet2);
                    pushFollow(followSet3);
                    SelSubexprResult selSubexpr = selSubexpr();
                    this.state._fsp--;
                    this.adaptor.addChild(root, selSubexpr.getTree());
                    match(this.input, 13, followSet4);
                    break;
                case 1:
                    root = this.adaptor.nil();
                    pushFollow(followSet5);
                    SelExprResult selExpr = selExpr();
                    this.state._fsp--;
                    this.adaptor.addChild(root, selExpr.getTree());
                    break;
                case 3:
                    root = this.adaptor.nil();
                    pushFollow(followSet1);
                    SelSubexprResult selSubexpr2 = selSubexpr();
                    this.state._fsp--;
                    this.adaptor.addChild(root, selSubexpr2.getTree());
                    break;
            }
            exprResult.stop = this.input.LT(-1);
            exprResult.tree = this.adaptor.rulePostProcessing(root);
            this.adaptor.setTokenBoundaries(exprResult.tree, exprResult.start, exprResult.stop);
        } catch (RecognitionException e) {
            reportError(e);
            recover(this.input, e);
            exprResult.tree = this.adaptor.errorNode(this.input, exprResult.start, this.input.LT(-1), e);
        }
        return exprResult;
    }

    /**
     * Lets error messages name tokens from the tokenNames table rather than by number.
     */
    @Override
    public String[] getTokenNames() {
        return tokenNames;
    }

    /**
     * A bare COMPONENT token becomes a single node; a leading ( or [ sends the input to
     * comboSubexpr, which returns one component or a COMBO. Any other token raises
     * NoViableAltException.
     */
    public final SelExprResult selExpr() {
        Token token;
        int i;
        Object createNode;
        SelExprResult selExprResult = new SelExprResult();
        selExprResult.start = this.input.LT(1);
        try {
            int d = this.input.LA(1);
            if (d == 7) {
                i = 1;
            } else if (d == 12) {
                i = 2;
            } else if (d == 15) {
                i = 2;
            } else {
                throw new NoViableAltException("", 3, 0, this.input);
            }
            Object root = null;
            switch (i) {
                case 2:
                    root = this.adaptor.nil();
                    pushFollow(followSet10);
                    ComboSubexprResult comboSubexpr = comboSubexpr();
                    this.state._fsp--;
                    this.adaptor.addChild(root, comboSubexpr.getTree());
                    break;
                case 1:
                    root = this.adaptor.nil();
                    token = (Token) match(this.input, 7, followSet9);
                    createNode = this.adaptor.create(token);
                    this.adaptor.addChild(root, createNode);
                    break;
            }
            selExprResult.stop = this.input.LT(-1);
            selExprResult.tree = this.adaptor.rulePostProcessing(root);
            this.adaptor.setTokenBoundaries(selExprResult.tree, selExprResult.start, selExprResult.stop);
        } catch (RecognitionException e) {
            reportError(e);
            recover(this.input, e);
            selExprResult.tree = this.adaptor.errorNode(this.input, selExprResult.start, this.input.LT(-1), e);
        }
        return selExprResult;
    }

    /**
     * Reads selExpr ( / selExpr )+ and returns one node of token type 5 with text / whose children
     * are all the selExprs, flat and in order: a/b/c gives one node with three children, not
     * nested pairs. The slash tokens are collected but not emitted.
     */
    public final SelSubexprResult selSubexpr() {
        SelSubexprResult selSubexprResult = new SelSubexprResult();
        selSubexprResult.start = this.input.LT(1);
        RewriteRuleElementStream slashStream = new RewriteRuleTokenStream(this.adaptor, "token 14");
        RewriteRuleElementStream selExprStream = new RewriteRuleSubtreeStream(this.adaptor, "rule selSubexpr");
        try {
            pushFollow(followSet6);
            SelExprResult selExpr = selExpr();
            this.state._fsp--;
            selExprStream.add(selExpr.getTree());
            int i2 = 0;
            // Each pass consumes one slash and the selExpr after it, stopping at the first token
            // that is not a slash.
            while (this.input.LA(1) == 14) {
                slashStream.add((Token) match(this.input, 14, followSet7));
                pushFollow(followSet8);
                selExpr = selExpr();
                this.state._fsp--;
                selExprStream.add(selExpr.getTree());
                i2++;
            }
            // The loop must run at least once, so a lone selExpr without a slash raises
            // EarlyExitException here; expr's alternative 1 covers that input.
            if (i2 < 1) {
                throw new EarlyExitException(2, this.input);
            }
            selSubexprResult.tree = null;
            new RewriteRuleSubtreeStream(this.adaptor, "rule retval", null);
            Object root = this.adaptor.nil();
            Object slashRoot = this.adaptor.nil();
            Object nextTree = this.adaptor.becomeRoot(this.adaptor.create(5, "/"), slashRoot);
            this.adaptor.addChild(nextTree, selExprStream.nextTree());
            if (!selExprStream.hasNext()) {
                throw new RewriteEarlyExitException();
            }
            while (selExprStream.hasNext()) {
                this.adaptor.addChild(nextTree, selExprStream.nextTree());
            }
            selExprStream.reset();
            this.adaptor.addChild(root, nextTree);
            selSubexprResult.tree = root;
            // Boundaries are set after the rewrite, so the tree spans from the first selExpr to
            // the last.
            selSubexprResult.stop = this.input.LT(-1);
            selSubexprResult.tree = this.adaptor.rulePostProcessing(root);
            this.adaptor.setTokenBoundaries(selSubexprResult.tree, selSubexprResult.start, selSubexprResult.stop);
        } catch (RecognitionException e) {
            reportError(e);
            recover(this.input, e);
            selSubexprResult.tree = this.adaptor.errorNode(this.input, selSubexprResult.start, this.input.LT(-1), e);
        }
        return selSubexprResult;
    }
}
