/*
 * Fans reader feedback out to every ReaderEventListener registered through add, such as sound and
 * vibration outputs. Each playSound or close call is passed to the listeners in the order they
 * were added.
 */
package app.device.vibration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.galneto.retail.dravavex.devices.domain.ReaderFeedback;
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon;

import reader2.ReaderConstants;
import reader2.ReaderEventListener;

public final class CompositeFeedback implements ReaderEventListener, ReaderFeedback {
    /**
     * Raw list that holds only what add puts in, so the casts in the loops below succeed. A
     * listener added twice is notified twice.
     */
    private final List feedbacks = new ArrayList();


    public final void add( ReaderEventListener androidFeedback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(androidFeedback, "androidFeedback");
        this.feedbacks.add(androidFeedback);
    }


    public void playSound( ReaderConstants.NotificationSound feedback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feedback, "feedback");
        Iterable listeners = this.feedbacks;
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            ReaderEventListener listener = (ReaderEventListener)element;
            // An exception from one listener ends the loop, so later listeners miss this sound.
            listener.playSound(feedback);
        }

    }


    /**
     * The reader layer's feedback plays the sound of the same name on every listener.
     */
    @Override
    public void feedback(RfidReaderCommon.Feedback feedback) {
        // valueOf throws IllegalArgumentException when NotificationSound has no constant with
        // exactly this name.
        playSound(ReaderConstants.NotificationSound.valueOf(feedback.name()));
    }


    public void close() {
        Iterable listeners = this.feedbacks;
        Iterator iterator = listeners.iterator();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            ReaderEventListener listener = (ReaderEventListener)element;
            listener.close();
        }

    }
}
