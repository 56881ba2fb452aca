/*
 * Splits a format or OID string into tokens for an ANTLR 3 parser. mTokens looks one character
 * ahead and calls a single match method, which consumes the input and sets state.type. Runs of
 * letters, digits and '*', together with seven-character "%xHH-HH" ranges, merge into one type-7
 * token. The characters '(', ')', '/', '[' and ']' each become their own token with types 12 to
 * 16, and every whitespace character is skipped. Failures surface as ANTLR recognition exceptions,
 * some rethrown unchecked through sneakyThrow.
 */
package aidc.rfid;

import org.antlr.runtime.CharStream;
import org.antlr.runtime.EarlyExitException;
import org.antlr.runtime.Lexer;
import org.antlr.runtime.MismatchedSetException;
import org.antlr.runtime.MismatchedTokenException;
import org.antlr.runtime.NoViableAltException;
import org.antlr.runtime.RecognizerSharedState;

public class FormatLexer extends Lexer   {
    public FormatLexer(CharStream input) {
        this(input, new RecognizerSharedState());
    }
    public FormatLexer(CharStream input, RecognizerSharedState state) {
        super(input,state);

    }

    // Chooses the token rule from the next input character.
    @Override
    public void mTokens() throws EarlyExitException, NoViableAltException, MismatchedTokenException {
        // The starting value 9 matches no branch below, because the first switch either replaces
        // it or throws, so only alternatives 1 to 7 are ever run.
        int alt1=9;
        // One character of lookahead picks the rule: A-Z, a-z, '*', 0-9 and '%' all start a text
        // token, so input "%x30-39" goes to matchText even though it opens with '%'.
        switch ( input.LA(1) ) {
        case 42:
        case 65:
        case 66:
        case 67:
        case 68:
        case 69:
        case 70:
        case 71:
        case 72:
        case 73:
        case 74:
        case 75:
        case 76:
        case 77:
        case 78:
        case 79:
        case 80:
        case 81:
        case 82:
        case 83:
        case 84:
        case 85:
        case 86:
        case 87:
        case 88:
        case 89:
        case 90:
        case 97:
        case 98:
        case 99:
        case 100:
        case 101:
        case 102:
        case 103:
        case 104:
        case 105:
        case 106:
        case 107:
        case 108:
        case 109:
        case 110:
        case 111:
        case 112:
        case 113:
        case 114:
        case 115:
        case 116:
        case 117:
        case 118:
        case 119:
        case 120:
        case 121:
        case 122:
            {
            alt1=6;
            }
            break;
        case 48:
        case 49:
        case 50:
        case 51:
        case 52:
        case 53:
        case 54:
        case 55:
        case 56:
        case 57:
            {
            alt1=6;
            }
            break;
        case 40:
            {
            alt1=1;
            }
            break;
        case 41:
            {
            alt1=2;
            }
            break;
        case 47:
            {
            alt1=3;
            }
            break;
        case 91:
            {
            alt1=4;
            }
            break;
        case 93:
            {
            alt1=5;
            }
            break;
        // Tab, line feed, form feed, carriage return and space; code 11 is not in this list, so a
        // vertical tab falls to the default branch.
        case 9:
        case 10:
        case 12:
        case 13:
        case 32:
            {
            alt1=7;
            }
            break;
        case 37:
            {
            alt1=6;
            }
            break;
        default:
            // Any other character, such as a '-' or '.' outside a range token, stops lexing here
            // without being consumed.
            NoViableAltException nvae =
                new NoViableAltException("", 3, 0, input);

            throw nvae;
        }

        switch (alt1) {
            case 1 :

                matchOpenParen();


                break;
            case 2 :

                matchCloseParen();


                break;
            case 3 :

                matchSlash();


                break;
            case 4 :

                matchOpenBracket();


                break;
            case 5 :

                matchCloseBracket();


                break;
            case 6 :

                matchText();


                break;
            case 7 :

                matchWhitespace();


                break;

        }

    }

    /**
     * Builds one type-7 token from one or more pieces, each a run from matchAlnumRun or a range
     * from matchPercentHex, so "AB%x30-39C" becomes a single token made of run "AB", a range, then
     * run "C".
     */
    public final void matchText() throws EarlyExitException, MismatchedTokenException {
        int cnt2=0;
        loop2:
        do {
            // The value 3 means no piece can start at this character; that ends the loop once at
            // least one piece was read, and otherwise raises EarlyExitException.
            int alt2=3;
            switch ( input.LA(1) ) {
            case 37:
                {
                alt2=2;
                }
                break;
            case 42:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 97:
            case 98:
            case 99:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 120:
            case 121:
            case 122:
                {
                alt2=1;
                }
                break;
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
                {
                alt2=1;
                }
                break;

            }

            switch (alt2) {
        	case 1 :

        	    matchAlnumRun();


        	    break;
        	case 2 :

        	    matchPercentHex();


        	    break;

        	default :
        	    if ( cnt2 >= 1 ) break loop2;
                    EarlyExitException eee =
                        new EarlyExitException(1, input);
                    throw eee;
            }
            cnt2++;
        } while (true);

         // Channel 0 is the default channel, so the parser receives this token.
         state.type = 7; state.channel = 0;
    }

    /**
     * Consumes the longest run of '*', digits and ASCII letters and needs at least one of them; it
     * stops without consuming at '%', punctuation or whitespace.
     */
    public final void matchAlnumRun() {
        try {
            int cnt3=0;
            loop3:
            do {
                int alt3=2;
            switch ( input.LA(1) ) {
            case 42:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
            case 77:
            case 78:
            case 79:
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 97:
            case 98:
            case 99:
            case 100:
            case 101:
            case 102:
            case 103:
            case 104:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 110:
            case 111:
            case 112:
            case 113:
            case 114:
            case 115:
            case 116:
            case 117:
            case 118:
            case 119:
            case 120:
            case 121:
            case 122:
                {
                alt3=1;
                }
                break;
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
                {
                alt3=1;
                }
                break;

            }

            switch (alt3) {
        	case 1 :

        	    if ( input.LA(1)==42||(input.LA(1)>=48 && input.LA(1)<=57)||(input.LA(1)>=65 && input.LA(1)<=90)||(input.LA(1)>=97 && input.LA(1)<=122) ) {
        	        input.consume();

        	    }
        	    else {
        	        MismatchedSetException mse =
        	            new MismatchedSetException(null,input);
        	        // Lexer.recover consumes the offending character before the exception is
        	        // thrown.
        	        recover(mse);
        	        throw mse;}


        	    break;

        	default :
        	    if ( cnt3 >= 1 ) break loop3;
                    EarlyExitException eee =
                        new EarlyExitException(2, input);
                    throw eee;
            }
            cnt3++;
        } while (true);
        }
        catch (Throwable thrown) {
            // MismatchedSetException and EarlyExitException are checked, and this method declares
            // no throws clause, so they leave through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Matches a "%xHH-HH" character range.
    public final void matchPercentHex() throws MismatchedTokenException {
            // Consumes exactly seven characters in fixed order: '%', lowercase 'x', two hex
            // digits, '-', then two hex digits. An uppercase 'X' or a single digit makes match()
            // throw MismatchedTokenException. IdTableBuilder depends on this fixed length.
            match(37); 
            match(120); 
            matchHexDigit();
            matchHexDigit();
            match(45); 
            matchHexDigit();
            matchHexDigit();
    }

    /**
     * Accepts 0-9, A-F and a-f, so hex digits of either case pass; anything else throws
     * MismatchedSetException, which is rethrown unchecked.
     */
    public final void matchHexDigit() {
        try {

            if ( (input.LA(1)>=48 && input.LA(1)<=57)||(input.LA(1)>=65 && input.LA(1)<=70)||(input.LA(1)>=97 && input.LA(1)<=102) ) {
                input.consume();

            }
            else {
                MismatchedSetException mse =
                    new MismatchedSetException(null,input);
                recover(mse);
                throw mse;}


        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each of the five punctuation rules matches one fixed character and gives it its own type, 12
     * through 16, on channel 0.
     */
    public final void matchOpenParen() throws MismatchedTokenException {
            match(40); 
             state.type = 12; state.channel = 0;
    }

    public final void matchCloseParen() throws MismatchedTokenException {
            match(41); 
             state.type = 13; state.channel = 0;
    }

    public final void matchSlash() throws MismatchedTokenException {
            match(47); 
             state.type = 14; state.channel = 0;
    }

    public final void matchOpenBracket() throws MismatchedTokenException {
            match(91); 
             state.type = 15; state.channel = 0;
    }

    public final void matchCloseBracket() throws MismatchedTokenException {
            match(93); 
             state.type = 16; state.channel = 0;
    }

    /**
     * Handles one whitespace character per call, so a run of three spaces produces three skipped
     * tokens.
     */
    public final void matchWhitespace() {
        try {

            if ( (input.LA(1)>=9 && input.LA(1)<=10)||(input.LA(1)>=12 && input.LA(1)<=13)||input.LA(1)==32 ) {
                input.consume();

            }
            else {
                MismatchedSetException mse =
                    new MismatchedSetException(null,input);
                recover(mse);
                throw mse;}


                 // skip() marks the token so that nextToken drops it and the parser never sees
                 // whitespace; setting the type afterwards does not undo that.
                 skip(); 
                 state.type = 11; state.channel = 0;


        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original exception is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
