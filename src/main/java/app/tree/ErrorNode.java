package app.tree;

import org.antlr.runtime.RecognitionException;
import org.antlr.runtime.Token;
import org.antlr.runtime.TokenStream;

/**
 * Tree node that stands for input the parser could not match; it keeps the tokens it spans and
 * the exception that stopped the parse.
 */
public class ErrorNode extends CommonTree {
    public TokenStream input;
    public Token start;
    public Token stop;
    public RecognitionException trappedException;

    public ErrorNode(TokenStream input, Token start, Token stop, RecognitionException e) {
        // A missing or reversed stop token is replaced by the start token.
        if (stop == null || (stop.getTokenIndex() < start.getTokenIndex() && stop.getType() != Token.EOF)) {
            stop = start;
        }
        this.input = input;
        this.start = start;
        this.stop = stop;
        this.trappedException = e;
    }

    @Override
    public boolean isNil() {
        return false;
    }

    @Override
    public int getType() {
        return Token.INVALID_TOKEN_TYPE;
    }

    @Override
    public String getText() {
        int startIndex = start.getTokenIndex();
        int stopIndex = stop.getType() == Token.EOF ? input.size() : stop.getTokenIndex();
        return input.toString(startIndex, stopIndex);
    }

    @Override
    public String toString() {
        return "<error: " + getText() + ">";
    }
}
