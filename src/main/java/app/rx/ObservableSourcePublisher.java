/*
 * Adapts a Reactive Streams Publisher into an RxJava 1 OnSubscribe. The ObservableSubscriber keeps
 * the upstream Subscription in its own atomic reference. Any 1.x requests made before that
 * subscription arrives build up in the requested counter.
 */
package app.rx;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;
import rx.Observable;
import rx.Producer;
import rx.Subscriber;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

final class ObservableSourcePublisher implements Observable.OnSubscribe {

  final Publisher source;

  ObservableSourcePublisher(Publisher source) {
    this.source = source;
  }

  public void subscribeActual(Subscriber s) {
    ObservableSubscriber os = new ObservableSubscriber(s);
    // Adding the bridge means that unsubscribing the 1.x subscriber cancels the upstream.
    // setProducer sends the subscriber's requests into request.
    s.add(os);
    s.setProducer(os);
    source.subscribe(os);
  }

  @Override
  public void call(Object o) {
    subscribeActual((Subscriber) o);
  }

  static final class ObservableSubscriber extends AtomicReference<Subscription>
      implements FlowableSubscriber, rx.Subscription, Producer {

    final Subscriber downstream;

    final AtomicLong requested;

    ObservableSubscriber(Subscriber s) {
      this.downstream = s;
      this.requested = new AtomicLong();
    }

    public void onSubscribe(Subscription s) {
      // Stores the subscription only once and then replays the demand that built up in requested.
      // For example, a request for 5 made earlier is forwarded as soon as the subscription is set.
      SubscriptionHelper.deferredSetOnce(this, requested, s);
    }

    public void onComplete() {
      downstream.onCompleted();
    }

    public void request(long n) {
      // Zero is skipped because Reactive Streams forbids non-positive requests, while 1.x can
      // issue a request of 0.
      if (n != 0) {
        SubscriptionHelper.deferredRequest(this, requested, n);
      }
    }

    public void onNext(Object t) {
      downstream.onNext(t);
    }

    public boolean isUnsubscribed() {
      // True once the reference holds the CANCELLED sentinel, whether cancel happened before or
      // after the subscription arrived.
      return SubscriptionHelper.CANCELLED == get();
    }

    public void unsubscribe() {
      SubscriptionHelper.cancel(this);
    }

    public void onError(Throwable t) {
      downstream.onError(t);
    }
  }
}
