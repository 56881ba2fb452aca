/*
 * Holds the cursor state shared by tokenizers. hasMoreTokens and nextToken both call the
 * subclass's parseToken, which must return at once while tokenReady is set.
 */
package tokenizer;

public abstract class BaseTokenizer {
    protected int position = 0;
    protected String token = null;
    protected boolean tokenReady = false;
    protected boolean exhausted = false;
    protected String input;
    protected int length;

    public BaseTokenizer (String str) {
        input = str;
        length = str.length();
        position = 0;
    }

    public boolean hasMoreTokens() {
        parseToken();
        return !exhausted;
    }

    /**
     * Takes the parsed token and clears it together with tokenReady, so the next call parses the
     * following field.
     */
    public String nextToken() {
        parseToken();
        String returnValue = token;
        token = null;
        tokenReady = false;
        return returnValue;
    }

    protected abstract void parseToken();
}
