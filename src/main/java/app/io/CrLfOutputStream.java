/*
 * Passes bytes through unchanged, except that a CR is inserted before each LF that does not
 * directly follow a CR, so existing CRLF pairs are not doubled.
 */
package app.io;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * An {@link OutputStream} that writes a bare LF as CRLF.
 * 
 */
public final class CrLfOutputStream extends FilterOutputStream {

	private boolean lastWasCr = false;

	public CrLfOutputStream(OutputStream out) {
		super(out);
	}

	@Override
	public synchronized void write(int i) throws IOException {
		switch (i) {
		case '\r':
			lastWasCr = true;
			out.write('\r');
			break;

		case '\n':
			// For example "a\nb" becomes "a\r\nb", while "a\r\nb" passes through as is.
			if (!lastWasCr)
				out.write('\r');
			// fall through
		default:
			lastWasCr = false;
			out.write(i);
			break;
		}
	}

	@Override
	public synchronized void write(byte[] buf) throws IOException {
		write(buf, 0, buf.length);
	}

	@Override
	public synchronized void write(byte[] buf, int off, int len) throws IOException {
		while (len-- > 0) {
			// Each byte goes through the single-byte write, so lastWasCr carries across separate
			// array writes.
			write(buf[off++]);
		}
	}
}
