/*
 * Adapts an RxJava 1 Observable into an RxJava 2 Flowable. Each subscriber is wrapped in an
 * ObserverSubscriber that relays signals downstream. It receives a Subscription whose request and
 * cancel calls become 1.x request and unsubscribe calls.
 */
package app.rx;

import io.reactivex.Flowable;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import rx.Observable;

final class FlowableToObservable extends Flowable {

  final Observable flowable;

  FlowableToObservable(Observable flowable) {
    this.flowable = flowable;
  }

  @Override
  protected void subscribeActual(Subscriber s) {
    ObserverSubscriber os = new ObserverSubscriber(s);
    // The downstream gets its Subscription before the source is subscribed, so it can issue
    // requests before any item arrives.
    s.onSubscribe(new FlowableSubscription(os));
    flowable.unsafeSubscribe(os);
  }

  static final class FlowableSubscription implements Subscription {

    final ObserverSubscriber subscriber;

    FlowableSubscription(ObserverSubscriber subscriber) {
      this.subscriber = subscriber;
    }

    @Override
    public void request(long n) {
      subscriber.requestMore(n);
    }

    @Override
    public void cancel() {
      subscriber.unsubscribe();
    }
  }

  static final class ObserverSubscriber extends rx.Subscriber {

    final Subscriber observer;

    /**
     * Guards against signals arriving after the first completion or error, so downstream sees at
     * most one terminal event.
     */
    boolean done;

    ObserverSubscriber(Subscriber observer) {
      this.observer = observer;
      // Requesting 0 up front makes the 1.x source wait for downstream requests instead of
      // emitting without bound.
      request(0);
    }

    @Override
    public void onCompleted() {
      if (done) {
        return;
      }
      done = true;
      observer.onComplete();
      unsubscribe();
    }

    @Override
    public void onNext(Object t) {
      if (done) {
        return;
      }
      // RxJava 2 forbids null items, so the source is unsubscribed and the null is turned into a
      // NullPointerException error.
      if (t == null) {
        unsubscribe();
        onError(new NullPointerException("The upstream 1.x Observable signalled "
            + "a null value which is not supported in 2.x"));
        return;
      }
      observer.onNext(t);
    }

    void requestMore(long n) {
      request(n);
    }

    @Override
    public void onError(Throwable throwable) {
      if (done) {
        // An error that arrives after termination cannot go downstream, so it is routed to the
        // global RxJava error handler.
        RxJavaPlugins.onError(throwable);
        return;
      }
      done = true;
      observer.onError(throwable);
      unsubscribe();
    }
  }
}
