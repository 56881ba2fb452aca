package app.io;

import java.util.EventListener;

/**
 * Interface for listeners on stream copy progress.
 * 
 */
public interface CopyProgressListener extends EventListener {
	/**
	 * copyStream passes bytes copied so far, then the bytes in the latest chunk, then the stream
	 * size.
	 */
	void onProgress(long totalLength, int latestLength, long currentLength);
}
