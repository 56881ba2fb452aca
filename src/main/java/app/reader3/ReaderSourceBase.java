/*
 * Holds the current RfidReaderV2 in a BehaviorSubject and builds every view from it. setReader
 * releases the previous reader and emits the new one; closeReader releases the current one and
 * completes the subject. The LiveData getters bridge the subject through RxJavaInterop and
 * LiveDataReactiveStreams. The handle's streams switchMap onto the latest reader, so they follow
 * only the newest reader. getReaderHandle returns a new anonymous handle on each call, and every
 * such handle shares this provider's subject.
 */
package app.reader3;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveDataReactiveStreams;
import androidx.lifecycle.MutableLiveData;

import rx.subjects.BehaviorSubject;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import io.reactivex.Flowable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2;

import rx.Observable;

public class ReaderSourceBase implements ReaderProvider {
    /**
     * Replays the latest reader to each new subscriber; before the first setReader it emits
     * nothing, so the derived LiveData hold no value yet.
     */
    private final BehaviorSubject readerSubject = BehaviorSubject.create();

    /**
     * Adapts a Function1 for switchMap by casting its result to Observable.
     */
    private static final Observable applyMapper(Function1 mapper, Object o) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        return (Observable) mapper.invoke(o);
    }

    @Override
    public LiveData getReaderLiveData() {
        // Each call builds a new LiveData; when a new reader is set, switchMap drops the previous
        // reader's connection-state stream and follows the new reader's.
        Function1 mapper = ReaderVerifiedMapper.INSTANCE;
        Flowable flowable = RxJavaInterop.toV2Flowable(readerSubject.switchMap(o -> applyMapper(mapper, o)));
        Intrinsics.checkNotNullExpressionValue(flowable, "toV2Flowable(...)");
        return LiveDataReactiveStreams.fromPublisher(flowable);
    }

    @Override
    public LiveData getUnavailableLiveData() {
        // A fresh MutableLiveData with no value; this class never sets one on it.
        return new MutableLiveData();
    }

    @Override
    public LiveData getReaderStateLiveData() {
        // Emits the reader objects themselves, not their connection state.
        Flowable flowable = RxJavaInterop.toV2Flowable(readerSubject);
        Intrinsics.checkNotNullExpressionValue(flowable, "toV2Flowable(...)");
        return LiveDataReactiveStreams.fromPublisher(flowable);
    }

    @Override
    public ReaderHandle getReaderHandle() {
        return new ReaderHandle() {
            private Observable applyVerifiedMapper(Function1 mapper, Object o) {
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (Observable) mapper.invoke(o);
            }

            private Observable applyStatusMapper(Function1 mapper, Object o) {
                Intrinsics.checkNotNullParameter(mapper, "$tmp0");
                return (Observable) mapper.invoke(o);
            }

            // Converts the given reader with v2() and passes it to the outer setReader, so the
            // previously held reader is cleaned up first.
            @Override
            public void setReader(RfidReader rfidReader) {
                Intrinsics.checkNotNullParameter(rfidReader, "reader");
                RfidReaderV2 delegate = rfidReader.v2();
                Intrinsics.checkNotNullExpressionValue(delegate, "v2(...)");
                ReaderSourceBase.this.setReader(delegate);
            }

            @Override
            public Observable getEmptyFlow() {
                // Completes immediately without emitting any item.
                Observable flow = Observable.empty();
                Intrinsics.checkNotNullExpressionValue(flow, "empty(...)");
                return flow;
            }

            @Override
            public Observable getStatusFlow() {
                // Emits each reader's v1() result wrapped in a one-item stream, and switches to
                // the newest reader whenever setReader is called.
                Function1 mapper = ReaderHandleMapper.INSTANCE;
                return readerSubject.switchMap(o -> applyStatusMapper(mapper, o));
            }

            @Override
            public void close() {
                // Closing through any handle completes the subject that every other handle and
                // LiveData of this provider also read from.
                ReaderSourceBase.this.closeReader();
            }

            @Override
            public Observable getVerified() {
                // Same mapping as ReaderVerifiedMapper, kept in its own singleton.
                Function1 mapper = HandleVerifiedMapper.INSTANCE;
                return readerSubject.switchMap(o -> applyVerifiedMapper(mapper, o));
            }

            @Override
            public ReaderProvider getSource() {
                return ReaderSourceBase.this;
            }
        };
    }

    /**
     * Releases the current reader, if there is one, and then completes the subject that every
     * stream here is built on.
     */
    public void closeReader() {
        RfidReaderV2 rfidReaderInfo = (RfidReaderV2) readerSubject.getValue();
        if (rfidReaderInfo != null) rfidReaderInfo.cleanupReader();
        readerSubject.onCompleted();
    }

    /**
     * The old reader is cleaned up before the new one is emitted, so subscribers switch only after
     * the release. Passing the reader already held still cleans it up before emitting it again.
     */
    public void setReader(RfidReaderV2 reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        RfidReaderV2 previousReader = (RfidReaderV2) readerSubject.getValue();
        if (previousReader != null) previousReader.cleanupReader();
        readerSubject.onNext(reader);
    }

    /**
     * Maps a reader to its connection-state stream for getReaderLiveData; calls arrive through the
     * Object bridge below, which casts to RfidReaderV2.
     */
    static final class ReaderVerifiedMapper extends Lambda implements Function1 {
        public static final ReaderVerifiedMapper INSTANCE = new ReaderVerifiedMapper();

        ReaderVerifiedMapper() {
            super(1);
        }

        public final Observable invoke(RfidReaderV2 rfidReaderInfo) {
            return rfidReaderInfo.v1().getConnectionState();
        }

        @Override
        public Object invoke(Object o) {
            return invoke((RfidReaderV2) o);
        }
    }

    static final class HandleVerifiedMapper extends Lambda implements Function1 {
        public static final HandleVerifiedMapper INSTANCE = new HandleVerifiedMapper();

        HandleVerifiedMapper() {
            super(1);
        }

        public final Observable invoke(RfidReaderV2 rfidReaderInfo) {
            return rfidReaderInfo.v1().getConnectionState();
        }

        @Override
        public Object invoke(Object o) {
            return invoke((RfidReaderV2) o);
        }
    }

    /**
     * Wraps a reader's v1() result in a one-item stream for getStatusFlow.
     */
    static final class ReaderHandleMapper extends Lambda implements Function1 {
        public static final ReaderHandleMapper INSTANCE = new ReaderHandleMapper();

        ReaderHandleMapper() {
            super(1);
        }

        public final Observable invoke(RfidReaderV2 rfidReaderInfo) {
            return Observable.just(rfidReaderInfo.v1());
        }

        @Override
        public Object invoke(Object o) {
            return invoke((RfidReaderV2) o);
        }
    }
}
