/*
 * Tracks recent tag reads per EPC and drives a beep loop on a Handler whose period shortens as the
 * strongest recent signal grows. Each recordObservation call updates that EPC's stats, recomputes
 * the delay, drops entries older than 500 ms and starts or stops the loop. The loop stops itself
 * after 500 ms without reads and, when the beep-on-read setting is on, sends Notify to the
 * listener on each tick. delayMillis and lastObservationMillis are shared between the loop, which
 * runs on the handler's thread, and recordObservation and reset.
 */
package scan;

import android.os.Handler;
import android.os.Looper;

import app.settings2.SettingsRepository;

import com.galneto.retail.domain.settings.model.Settings;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import reader2.ReaderConstants;
import com.galneto.retail.dravavex.devices.domain.EpcObservation;

public final class ObservationTracker {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   /**
    * Wall-clock time of the latest read; the loop compares it with the current time to decide
    * whether reads have stopped.
    */
   private long lastObservationMillis;
   private final SettingsRepository settingsRepository;
   private final Handler handler;
   private Function1 observationListener;
   /**
    * Keyed by EPC hex; insertion order is kept, but nothing here depends on it.
    */
   private final Map<String, ObservationStats> observations;
   private int delayMillis;
   private final Runnable beepLoop;

   public ObservationTracker(SettingsRepository settingsRepository, Handler handler) {
      Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
      Intrinsics.checkNotNullParameter(handler, "handler");
      this.settingsRepository = settingsRepository;
      this.handler = handler;
      this.observationListener = NoOpListener.INSTANCE;
      this.observations = new LinkedHashMap<>();
      // Integer.MAX_VALUE marks the loop as stopped; recordObservation relies on this value to
      // detect the stopped-to-running change.
      this.delayMillis = Integer.MAX_VALUE;
      this.beepLoop = new Runnable() {
         @Override
         public void run() {
            // More than 500 ms of silence sets the sentinel, so the check below skips the repost
            // and the loop ends.
            if (System.currentTimeMillis() - ObservationTracker.this.lastObservationMillis > 500L) {
               ObservationTracker.this.delayMillis = Integer.MAX_VALUE;
            }

            if (ObservationTracker.this.delayMillis != Integer.MAX_VALUE) {
               // The loop keeps rescheduling even while beeping is disabled, so turning the
               // setting on takes effect at the next tick.
               if ((Boolean)ObservationTracker.this.settingsRepository.getSettingValue(Settings.IsBeepOnReadEnabled.INSTANCE)) {
                  ObservationTracker.this.getObservationListener().invoke(ReaderConstants.NotificationSound.Notify);
               }

               // Reads delayMillis on every tick, so a delay changed by recordObservation applies
               // from the next beep onward.
               ObservationTracker.this.handler.postDelayed(this, ObservationTracker.this.delayMillis);
            }

         }
      };
   }

   // Falls back to a handler on the main looper when none is given.
   public ObservationTracker(SettingsRepository settingsRepository, Handler handler, int mask, DefaultConstructorMarker marker) {
      this(settingsRepository, (mask & 2) != 0 ? new Handler(Looper.getMainLooper()) : handler);
   }

   // Stronger signals give shorter beep intervals; below -800 beeping stops.
   private final int computeDelay() {
      // An empty map leaves maxRssi at Integer.MIN_VALUE, which falls below -800 and stops the
      // beeping.
      int maxRssi = Integer.MIN_VALUE;
      Iterator<ObservationStats> iterator = this.observations.values().iterator();

      while(iterator.hasNext()) {
         ObservationStats observationStats = iterator.next();
         if (observationStats.getRssi() > maxRssi) {
            maxRssi = observationStats.getRssi();
         }
      }

      int delay = 50;
      if (maxRssi < -800) {
         delay = Integer.MAX_VALUE;
      } else if (maxRssi < -400) {
         // Each unit below -400 adds one millisecond: maxRssi -600 gives 50 + 200 = 250 ms, and
         // -800 gives 450 ms, the longest finite delay; -400 or above stays at 50 ms.
         delay = 50 + (maxRssi - -400) * -1;
      }

      return delay;
   }

   private final void removeStaleObservations() {
      // Staleness uses the monotonic nano clock, so wall-clock changes cannot age or revive
      // entries here.
      long nanoNow = System.nanoTime();
      Iterator<ObservationStats> it = this.observations.values().iterator();

      while(it.hasNext()) {
         ObservationStats stats = it.next();
         long diffNanos = nanoNow - stats.getTimestampNanos();
         long diffMillis = TimeUnit.NANOSECONDS.toMillis(diffNanos);
         if (diffMillis > 500L) {
            it.remove();
         }
      }

   }

   public final Function1 getObservationListener() {
      return this.observationListener;
   }

   public final void recordObservation(EpcObservation observation) {
      Intrinsics.checkNotNullParameter(observation, "observation");
      String epc = observation.getEpcHex();
      // A repeated EPC reuses its entry, so its RSSI is overwritten by the newest read instead of
      // accumulating.
      ObservationStats observationStats = this.observations.get(epc);
      if (observationStats == null) {
         observationStats = new ObservationStats();
         this.observations.put(epc, observationStats);
      }

      observationStats.setRssi(observation.getRssi());
      observationStats.setTimestampNanos(System.nanoTime());
      observationStats.setTimestampMillis(System.currentTimeMillis());
      this.lastObservationMillis = System.currentTimeMillis();
      int oldDelayMillis = this.delayMillis;
      // The delay is computed before stale entries are removed, so reads up to 500 ms old still
      // count toward the strongest signal.
      this.delayMillis = this.computeDelay();
      this.removeStaleObservations();
      // Posts only on the change from stopped to running, so a loop already running is not started
      // twice; it picks up the new delay on its own.
      if (oldDelayMillis == Integer.MAX_VALUE && this.delayMillis != Integer.MAX_VALUE) {
         this.handler.post(this.beepLoop);
      } else if (this.delayMillis == Integer.MAX_VALUE) {
         // A null token removes every pending callback and message on this handler, not only the
         // beep loop.
         this.handler.removeCallbacksAndMessages(null);
      }

   }

   public final void setObservationListener(Function1 listener) {
      Intrinsics.checkNotNullParameter(listener, "<set-?>");
      this.observationListener = listener;
   }

   /**
    * Returns to the constructed state and cancels everything pending on the handler; the listener
    * is kept.
    */
   public final void reset() {
      this.lastObservationMillis = 0L;
      this.delayMillis = Integer.MAX_VALUE;
      this.observations.clear();
      this.handler.removeCallbacksAndMessages(null);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   private static final class ObservationStats {
      private int rssi;
      private long timestampNanos;
      private long timestampMillis;

      public ObservationStats() {
      }

      public final long getTimestampNanos() {
         return this.timestampNanos;
      }

      public final int getRssi() {
         return this.rssi;
      }

      public final void setTimestampNanos(long timestampNanos) {
         this.timestampNanos = timestampNanos;
      }

      public final void setTimestampMillis(long timestampMillis) {
         this.timestampMillis = timestampMillis;
      }

      public final void setRssi(int rssi) {
         this.rssi = rssi;
      }
   }
}
