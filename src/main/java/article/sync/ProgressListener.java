/*
 * Callbacks for failure, progress, progress range, item count and state changes, each taking a
 * leading boolean flag.
 */
package article.sync;

public interface ProgressListener {

    void onFailure(boolean flag, Throwable throwable);

    void onProgress(boolean flag, int progress);

    void onProgressRange(boolean flag, int start, int end);

    void onItemCount(boolean flag, int count);

    void onStateChanged(boolean flag, boolean state, int value);
}
