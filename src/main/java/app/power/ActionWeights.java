/*
 * Gives a numeric weight for each action type, read from one field of a reader status report. One
 * case comes first: COUNT while charging with beep volume under 100 uses the volume as a fraction,
 * for example volume 40 gives 0.4. Otherwise every type maps to its own report getter, except
 * PROGRAM_WRITE and DESTROY, which are fixed at 1.0.
 */
package app.power;

import app.action.ActionType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import reader2.ReaderStatusReport;

public final class ActionWeights {
   public static final ActionWeights INSTANCE = new ActionWeights();

   private ActionWeights() {
   }

   public static final double weightFor(ActionType type, ReaderStatusReport settings) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(settings, "settings");
      double weight;
      // Checked before the switch, so the COUNT case below applies only when the device is not
      // charging or the volume is 100 or more.
      if (type == ActionType.COUNT && settings.isCharging() && settings.getBeepVolume() < 100) {
         weight = (double)settings.getBeepVolume() / 100.0;
      } else {
         switch(type) {
         case PREPARE:
            weight = settings.getThreshold();
            break;
         case RECEIVE_SHIPMENT:
            weight = settings.getSignalStrength();
            break;
         case REMOVE_DISPLAY:
            weight = settings.getDistance();
            break;
         case COUNT:
            weight = settings.getRangeMeters();
            break;
         case PROGRAM_WRITE:
            weight = 1.0;
            break;
         case MOVE:
            weight = settings.getPowerLevel();
            break;
         case IDENTIFY:
            weight = settings.getDutyCycle();
            break;
         case SEARCH:
            weight = settings.getSpeed();
            break;
         case PICKUPS_LOW:
            weight = settings.getCurrentLimit();
            break;
         case PICKUPS_HIGH:
            weight = settings.getGain();
            break;
         case RESERVED_FOR_PEAK_RELEASE:
            weight = settings.getTemperature();
            break;
         case RESERVED_FOR_CUSTOMER_RELEASE:
            weight = settings.getVoltage();
            break;
         case DESTROY:
            weight = 1.0;
            break;
         default:
            // Reached only for an ActionType constant this switch does not list.
            throw new NoWhenBranchMatchedException();
         }
      }

      return weight;
   }
}
