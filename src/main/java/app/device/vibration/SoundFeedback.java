/*
 * Plays a short sound for each reader notification through an Android SoundPool. The constructor
 * loads every entry of the static sounds table into the pool and keeps the returned sound ids in a
 * map keyed by notification type. playSound looks up that id, stops the stream it last started and
 * plays the new one, so this object tracks one stream at a time. Playback happens only while the
 * settings report isBusy. close stops the active stream and releases the pool.
 */
package app.device.vibration;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import android.content.Context;
import android.media.SoundPool;

import java.util.LinkedHashMap;
import java.util.Map;

import reader2.ReaderConstants;
import reader2.ReaderEventListener;
import reader2.ReaderStatusReport;

public final class SoundFeedback implements ReaderEventListener {

    public static final Companion companion = new Companion(null);
    // Raw sound resource played for each notification type.
    private static final FeedbackSound[] sounds = {
            new FeedbackSound(ReaderConstants.NotificationSound.Alert, SoundResources.ALERT),
            new FeedbackSound(ReaderConstants.NotificationSound.BatteryLow, SoundResources.BATTERY_LOW),
            new FeedbackSound(ReaderConstants.NotificationSound.Connect, SoundResources.CONNECT),
            new FeedbackSound(ReaderConstants.NotificationSound.Disconnect, SoundResources.DISCONNECT),
            new FeedbackSound(ReaderConstants.NotificationSound.Failure, SoundResources.FAILURE),
            new FeedbackSound(ReaderConstants.NotificationSound.Notify, SoundResources.NOTIFY),
            new FeedbackSound(ReaderConstants.NotificationSound.Subtle, SoundResources.SUBTLE),
            new FeedbackSound(ReaderConstants.NotificationSound.Success, SoundResources.SUCCESS),
            new FeedbackSound(ReaderConstants.NotificationSound.SuccessVariant, SoundResources.SUCCESS_VARIANT)};

    private final SoundPool soundPool;
    private final Map loadedSounds;
    /**
     * Stream id returned by the last play call. It is null until the first sound plays and is not
     * cleared after a stop.
     */
    private Integer activeStreamId;
    private final ReaderStatusReport settings;

    /**
     * Immutable pairing of a notification type with a raw resource id. Equality and hash use both
     * fields.
     */
    private final static class FeedbackSound {
        private final ReaderConstants.NotificationSound type;
        private final int resourceId;

        public FeedbackSound(ReaderConstants.NotificationSound type, int resourceId) {
            Intrinsics.checkNotNullParameter(type, "type");
            this.type = type;
            this.resourceId = resourceId;
        }

        public final int getResourceId() {
            return this.resourceId;
        }

        public final ReaderConstants.NotificationSound getType() {
            return this.type;
        }


        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof FeedbackSound)) {
                return false;
            } else {
                FeedbackSound feedbackSound = (FeedbackSound)other;
                if (this.type != feedbackSound.type) {
                    return false;
                } else {
                    return this.resourceId == feedbackSound.resourceId;
                }
            }
        }


        public int hashCode() {
            return this.type.hashCode() * 31 + Integer.valueOf(this.resourceId).hashCode();
        }


        public String toString() {
            ReaderConstants.NotificationSound type = this.type;
            int  resourceId = this.resourceId;
            return "DeviceFeedback(type=" + type + ", resourceId=" + resourceId + ")";
        }
    }

    public SoundFeedback( Context context,
                          ReaderStatusReport settings) {
        super();
        Intrinsics.checkNotNullParameter(settings, "mRfidReaderSettings");
        this.settings = settings;
        // The pool plays at most two streams at once.
        SoundPool soundPool = (new android.media.SoundPool.Builder()).setMaxStreams(2).setAudioAttributes( (new android.media.AudioAttributes.Builder()).setUsage(1).build()).build();
        Intrinsics.checkNotNullExpressionValue(soundPool, "build(...)");

        this.soundPool = soundPool;
        FeedbackSound[] feedbackSounds = sounds;
        int count = feedbackSounds.length;
        int capacity = MapsKt.mapCapacity(count);
        // For the nine table entries, mapCapacity gives 13, which coerceAtLeast lifts to 16.
        // LinkedHashMap keeps the table's order.
        Map soundIds = new LinkedHashMap( RangesKt.coerceAtLeast(capacity , 16));
        FeedbackSound[] array = feedbackSounds;
        int index = 0;

        // Maps each notification type to the sound id loaded into the pool.
        for(int length = array.length; index < length; ++index) {
            FeedbackSound sound = array[index];
            // SoundPool loads asynchronously, so a play call made right after construction may
            // find its sound not yet ready.
            soundIds.put(sound.getType(), Integer.valueOf( this.soundPool.load(context, sound.getResourceId(), 1)));
        }

        this.loadedSounds = soundIds;
    }

    /**
     * Stops the stream from the previous play call, if there was one. Stopping a stream that has
     * already ended has no effect.
     */
    private final void stopActive() {
        Number id = this.activeStreamId;
        if (id != null) {
            int streamId = id.intValue();
            this.soundPool.stop(streamId);
        }

    }


    public void playSound( ReaderConstants.NotificationSound feedback) {
        Intrinsics.checkNotNullParameter(feedback, "feedback");
        // Sounds play only while settings.isBusy() returns true. Otherwise the call does nothing.
        if (settings.isBusy()) {
            // A type that is absent from sounds has no loaded id and is skipped without error.
            if (loadedSounds.containsKey(feedback)) {

                Object value = loadedSounds.get(feedback);
                // The map's values are the boxed ids stored by the constructor, so null is not
                // expected here.
                if (value == null) {
                    throw new IllegalStateException("Required value was null.");
                }

                int soundId = ((Number)value).intValue();
                // Stopping first keeps the earlier sound from overlapping the new one.
                stopActive();
                // Plays once (loop 0) at full left and right volume and normal rate. SoundPool
                // returns 0 when playback fails, and that 0 is stored as the active id.
                activeStreamId = this.soundPool.play(soundId, 1.0F, 1.0F, 1, 0, 1.0F);
            }
        }

    }


    public void close() {
        // The stream is stopped while the pool is still usable, and only then is the pool
        // released.
        this.stopActive();
        this.soundPool.release();
        // Then runs the listener interface's default close behaviour.
        ReaderEventListener.DefaultImpls.close(this);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
