package app.camera.preview;

import android.os.Handler;
import android.os.HandlerThread;

/** A singleton which manages a camera thread and handler. */
class CameraThreadManager {
  /**
   * Lazily created and not synchronized, so the first call to getInstance must not race with
   * another.
   */
  private static CameraThreadManager instance;

  private final Object lock = new Object();
  private HandlerThread handlerThread;
  private Handler handler;
  private int openCount = 0;

  /** Private constructor. */
  private CameraThreadManager() {}

  /** @return The singleton instance of the CameraThreadManager */
  public static CameraThreadManager getInstance() {
    if (instance == null) {
      instance = new CameraThreadManager();
    }
    return instance;
  }

  /** Increments the open count and posts a runnable to the camera thread. */
  protected void open(Runnable runnable) {
    synchronized (lock) {
      openCount++;
      post(runnable);
    }
  }

  /** Closes the camera thread if there are no more open instances. */
  protected void close() {
    synchronized (lock) {
      openCount--;
      if (openCount == 0) {
        stopThreadLocked();
      }
    }
  }

  /** Posts a runnable to the camera thread. */
  protected void post(Runnable runnable) {
    synchronized (lock) {
      startThreadLocked();
      handler.post(runnable);
    }
  }

  /** Starts the camera thread if it is not running yet, synchronized with a lock object. */
  private void startThreadLocked() {
    synchronized (lock) {
      if (handler != null) {
        return;
      }
      if (openCount <= 0) {
        throw new IllegalStateException("CameraThread is not open");
      }
      handlerThread = new HandlerThread("CameraThread");
      handlerThread.start();
      handler = new Handler(handlerThread.getLooper());
    }
  }

  /** Stops a camera thread synchronized with a lock object. */
  private void stopThreadLocked() {
    // quit() stops the looper without running any runnables still queued.
    synchronized (lock) {
      handlerThread.quit();
      handlerThread = null;
      handler = null;
    }
  }
}
