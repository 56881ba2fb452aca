package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/**
 * An {@link InputStream} that converts "\r\n" to the system line separator.
 * 
 */
public final class LineSeparatorInputStream extends PushbackInputStream {

	/**
	 * The line separator used by the system
	 */
	final static String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * Is the line separator "\r\n"
	 */
	final static boolean LINE_SEPARATOR_IS_CRLF = LINE_SEPARATOR.equals("\r\n");

	/**
	 * Encoded with the platform default charset.
	 */
	final static byte[] LINE_SEPARATOR_BYTES = LINE_SEPARATOR.getBytes();

	/**
	 * Number of bytes left to be processed
	 */
	private int remaining = 0;

	public LineSeparatorInputStream(InputStream is) {
		// The pushback buffer holds a whole separator plus one byte of lookahead.
		super(is, LINE_SEPARATOR_BYTES.length + 1);
	}

	@Override
	public int read() throws IOException {
		// if the line separator is CRLF then data can be read directly
		if (LINE_SEPARATOR_IS_CRLF) {
			return super.read();
		}

		return readNormalized();
	}

	private int readNormalized() throws IOException {
		int b = super.read();
		if (b == '\r') {
			// Looks one byte ahead to tell CRLF from a bare '\r'.
			b = super.read();
			if (b != '\n') {
				if (b != -1) {
					// The byte is pushed back so it is read next. At end of stream nothing is
					// pushed back.
					unread(b);
				}
				return '\r';
			}
			// Replaces CRLF with the separator and returns its first byte. With "\n" as separator,
			// "\r\n" becomes one byte.
			unread(LINE_SEPARATOR_BYTES);
			// CRLF consumes one more input byte than counted. For "a\r\nb" with 4 available, 3
			// bytes come out and no fourth read blocks.
			remaining--;
			return super.read();
		}
		return b;
	}

	@Override
	public int read(byte[] buf) throws IOException {
		return read(buf, 0, buf.length);
	}

	@Override
	public int read(byte[] buf, int off, int len) throws IOException {
		// if the line separator is CRLF then data can be read directly
		if (LINE_SEPARATOR_IS_CRLF) {
			return super.read(buf, off, len);
		}

		// there is nothing to read if the requested length was zero
		if (len < 1) {
			return 0;
		}

		// get the number of available bytes
		int available = available();

		// update the number of bytes remaining
		remaining = len > available ? available : len;
		// At least one byte is requested, so the call blocks like InputStream.read instead of
		// returning 0.
		if (remaining < 1) {
			remaining = 1;
		}

		// read and normalize the data
		int value = readNormalized();
		if (value == -1) {
			// we have reached the end of the available bytes
			return -1;
		}

		// normalize the available bytes
		int index = off;
		do {
			buf[index++] = (byte) value;
		} while (--remaining > 0 && (value = readNormalized()) != -1);

		return index - off;
	}

	@Override
	public int available() throws IOException {
		// close() clears in, so this reports a closed stream.
		if (in == null) {
			throw new IOException("Stream closed");
		}
		// Bytes still pushed back (buf.length - pos) plus what the underlying stream reports.
		return buf.length - pos + in.available();
	}
}
