/*
 * Splits a string into fields at a separator, and optionally lets a field be wrapped in quote
 * characters. Each parseToken call runs parseQuoted from the current position, stores the field
 * and moves past its separator. Empty fields come back as null. For example, with ',' as the
 * separator, "a,,b" yields "a", null and "b", and "a," yields "a" and then null.
 */
package tokenizer;

import java.text.ParsePosition;

public class QuotedTokenizer extends BaseTokenizer {
    /**
     * Set after a separator has been consumed, or when an empty field reaches the end, so that the
     * next call still reports one null field before the tokenizer is exhausted.
     */
    private boolean afterQuote = false;
    private char quoteChar;
    private char separator;

    public QuotedTokenizer (String str, char aSeparator, char aQuoteChar) {
        super(str);
        quoteChar = aQuoteChar;
        separator = aSeparator;
    }

    @Override
    protected void parseToken() {
        if (tokenReady) {
            return;
        }
        if (position >= length) {
            if (afterQuote) {
                tokenReady = true;
                afterQuote = false;
                return;
            } else {
                exhausted = true;
                return;
            }
        }
        StringBuffer acc = new StringBuffer();
        ParsePosition ppos = new ParsePosition(position);
        boolean defaulted = parseQuoted(ppos, acc);
        // A defaulted field gives null. An explicitly quoted empty field, such as "" followed by
        // the separator, collects nothing but is not defaulted, so it becomes a single space.
        token = defaulted ? null : (acc.length() == 0 ? new String(" ") : acc.toString());
        // Skip separator. If empty field at end this might be out of bound
        int nextpos = ppos.getIndex();
        if (nextpos >= length) {
            if (token != null) {
                afterQuote = false;
                tokenReady = true;
            }
            else {
                // The empty trailing field is not ready yet; the next parseToken call hits the
                // afterQuote branch above and reports it as null.
                afterQuote = true;
                tokenReady = false;
            }
            position = length;
        } else {
            tokenReady = true;
            // Steps past the separator at nextpos, and sets afterQuote so that a separator at the
            // very end of the input still produces a final null field.
            position = ppos.getIndex() + 1;
            afterQuote = true;
        }
    }

    /**
     * A four-state scanner: state 1 skips leading whitespace, state 2 reads an unquoted field up
     * to the separator (trailing whitespace kept), state 3 reads inside quotes, and state 4
     * follows a quote inside quotes. The ParsePosition is left on the separator or at the end, and
     * the method returns true only when nothing was collected.
     */
    protected boolean parseQuoted(ParsePosition position, StringBuffer accum) {
        final int n = input.length();
        final int start = position.getIndex();
        boolean defaulted = true;
        int state = 1;

        for (int i = start; i < n; ++i) {
            char c = input.charAt(i);

            switch(state) {
                case 1: // Initial state
                    if (hasQuote() && c == quoteChar) {
                        state = 3;
                    }
                    else if (c == separator) {
                        position.setIndex(i);
                        return defaulted;
                    }
                    else if (!Character.isWhitespace(c)) {
                        accum.append(c);
                        state = 2;
                    }
                    break;
                case 2: // Field without quotes
                    if (c == separator) {
                        position.setIndex(i);
                        return false;
                    }
                    else {
                        accum.append(c);
                    }
                    break;
                case 3:
                    if (hasQuote() && c == quoteChar) {
                        // Possible escape
                        state = 4;
                    }
                    else {
                        accum.append(c);
                    }
                    break;
                case 4:
                    if (c == separator) {
                        // ending separator after quote
                        position.setIndex(i);
                        return false;
                    }
                    else if (hasQuote() && c == quoteChar) {
                        accum.append(c);
                        state = 3;
                    }
                    else {
                        // ending quote followed by something else
                        accum.append(quoteChar);
                        // A closing quote followed by anything other than the separator is kept as
                        // text, together with that character, and scanning continues as quoted.
                        accum.append(c);
                        state = 3;
                    }
                    break;
            }
        }
        position.setIndex(n);

        // Nothing collected up to the end of input counts as a defaulted field
        return accum.length() != 0 ? false : defaulted;
    }

    /**
     * A quote character of (char) 0 turns quoting off, so every field is read as unquoted.
     */
    public boolean hasQuote() {
        return quoteChar != (char)0;
    }
}
