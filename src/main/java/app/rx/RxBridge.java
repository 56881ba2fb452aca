package app.rx;

import io.reactivex.Flowable;
import io.reactivex.internal.functions.ObjectHelper;
import org.reactivestreams.Publisher;
import rx.Observable;

public abstract class RxBridge {

    // Wraps a Reactive Streams publisher as an RxJava 1 observable.
    public static Observable toFlowable(Publisher observable) {
        // A null source fails here, at wrap time, not on subscribe.
        ObjectHelper.requireNonNull(observable, "source is null");
        return Observable.unsafeCreate(new ObservableSourcePublisher(observable));
    }

    // Wraps an RxJava 1 observable as an RxJava 2 flowable.
    public static Flowable toObservable(Observable flowable) {
        // A null source fails here, at wrap time, not on subscribe.
        ObjectHelper.requireNonNull(flowable, "source is null");
        return new FlowableToObservable(flowable);
    }
}
