/*
 * Reads text lines that end only where a CR is directly followed by an LF; a lone CR or a lone LF
 * stays inside the line.
 */
package app.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * A {@link java.io.BufferedReader} whose {@link #readLine()} splits lines only at CRLF ("\r\n").
 */
public final class CarriageReturnLineReader extends BufferedReader {
    public CarriageReturnLineReader(Reader in) {
        super(in);
    }

    @Override public String readLine() throws IOException {
        StringBuilder sb = new StringBuilder();
        synchronized (lock) {
            boolean foundCarriageReturn = false;
            int ch = read();
            while (ch != -1) {
                if (foundCarriageReturn && ch == '\n') {
                    // The CR has already been appended, so removing the last char drops it; for
                    // example "ab\r\n" yields "ab", and "\r\n" alone yields "".
                    return sb.substring(0, sb.length() - 1);
                }
                foundCarriageReturn = ch == '\r';
                sb.append((char) ch);
                ch = read();
            }
            String ret = sb.toString();
            // At end of stream, leftover text is returned without a terminator; null comes back
            // only when nothing was read.
            return ret.length() == 0 ? null : ret;
        }
    }
}
