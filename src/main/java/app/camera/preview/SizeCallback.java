/*
 * Receives the outcome of a preview size request: a result or an exception.
 */
package app.camera.preview;

import preview.PreviewResult;

public interface SizeCallback {
    void onSuccess(PreviewResult previewResult);

    void onError(Exception exception);
}
