package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import org.apache.commons.net.io.CopyStreamException;

/**
 * Static utility methods.
 */
public abstract class StreamUtils {

	/**
	 * Closes the supplied socket, ignoring any {@link IOException}. Does nothing if it is null.
	 * 
	 * @param closeable Socket to close, may be null.
	 */
	public static void closeQuietly(Socket closeable) {

		if (null != closeable) {
			try {
				closeable.close();
			} catch (IOException ioe) {
				// ignored
			}
		}
	}

	/**
	 * Reads the contents of an InputStream and writes it to an
	 * OutputStream.
	 *
	 * This method uses an internal buffer, so there is no need to use a
	 * BufferedInputStream.
	 *
	 * @param inputStream The {@link InputStream} to read from
	 * @param outputStream The {@link OutputStream} to write to
	 * @param bufferSize The size of the internal buffer
	 * @param streamSize The size of the stream - supplied to any listener
	 * @param listener A {@link CopyProgressListener} for tracking progress
	 * @param flush Whether to flush the steam after each write
	 * @return The total number of bytes copied (throws an exception otherwise)
	 * @throws CopyStreamException if an <code>IOException</code>
	 * occurs while reading or writing
	 */
	public static final long copyStream(final InputStream inputStream, final OutputStream outputStream, int bufferSize, long streamSize, CopyProgressListener listener, boolean flush)
			throws CopyStreamException {

		// A negative bufferSize throws NegativeArraySizeException, which is not wrapped. A size of
		// 0 makes every read return 0, so the copy proceeds one byte at a time.
		byte[] buffer = new byte[bufferSize];
		long total = 0;
		try {
			for (;;) {

				// read a chunk from the input stream
				int numBytes = inputStream.read(buffer);
				if (numBytes == -1) {
					// Neither stream is closed here. The caller owns both.
					return total;
				}

				// A zero-length read falls back to a blocking single-byte read, so the loop does
				// not spin.
				if (numBytes == 0) {
					// nothing was read into the buffer, try a single byte
					numBytes = inputStream.read();
					if (numBytes < 0) {
						return total;
					}
					outputStream.write(numBytes);
					if (flush) {
						outputStream.flush();
					}
					total++;
					if (listener != null) {
						// With a 1024-byte buffer and a 2500-byte stream, the listener gets (1024,
						// 1024), (2048, 1024), then (2500, 452). streamSize passes through
						// unchanged.
						listener.onProgress(total, 1, streamSize);
					}
				}
				else {
					outputStream.write(buffer, 0, numBytes);
					if (flush) {
						outputStream.flush();
					}
					total += numBytes;
					if (listener != null) {
						listener.onProgress(total, numBytes, streamSize);
					}
				}
			}
		}
		catch (IOException e) {
			// Carries the byte count copied before the failure, so the caller knows how far the
			// copy got.
			throw new CopyStreamException("IOException caught while copying.", total, e);
		}
	}
}
