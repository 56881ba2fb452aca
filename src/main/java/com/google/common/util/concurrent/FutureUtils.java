package com.google.common.util.concurrent;

import base.Checks;
import base.ObjectHelper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * Utility methods for working with futures.
 */
public abstract class FutureUtils extends GwtFuturesCatchingSpecialization {

  /**
   * Registers separate success and failure callbacks to be run when the {@code Future}'s
   * computation is complete.
   *
   * <p>The callback is run in {@code executor}.
   *
   * @param future The future attach the callback to.
   * @param callback The callback to invoke when {@code future} is completed.
   * @param executor The executor to run {@code callback} when the future completes.
   */
  public static <V> void addCallback(
      ListenableFuture<V> future,
      FutureCallback<? super V> callback,
      Executor executor) {
    // The null check runs here, so a missing callback fails when it is registered and not later on
    // the executor thread.
    Checks.notNull(callback);
    future.addListener(new CallbackRunner<V>(future, callback), executor);
  }

  /**
   * Returns the result of calling {@linkplain Future#get() get()} uninterruptibly on a task known
   * to be done.
   *
   * @return the result of calling {@link Future#get()} on the future
   * @throws ExecutionException if the future completed with an exception
   */
  public static <V> V getDone(Future<V> future) throws ExecutionException {
    // This refuses a future that is not done, so the get below never waits for a result.
    Checks.state(future.isDone(), "Future was expected to be done: %s", future);
    return Uninterruptibles.getUninterruptibly(future);
  }

  /** Passes the result or the failure of a finished future on to the callback. */
  private static final class CallbackRunner<V> implements Runnable {
    final Future<V> future;
    final FutureCallback<? super V> callback;

    CallbackRunner(
        Future<V> future, FutureCallback<? super V> callback) {
      this.future = future;
      this.callback = callback;
    }

    @Override
    public void run() {
      final V value;
      try {
        value = getDone(future);
      } catch (ExecutionException e) {
        // This unwraps the ExecutionException so the callback sees the task's own failure rather
        // than the wrapper.
        callback.onFailure(e.getCause());
        return;
      } catch (RuntimeException | Error e) {
        callback.onFailure(e);
        return;
      }
      // onSuccess is called outside the try, so an exception from onSuccess itself never reaches
      // onFailure.
      callback.onSuccess(value);
    }

    @Override
    public String toString() {
      return ObjectHelper.of(this).addValue(callback).toString();
    }
  }
}
