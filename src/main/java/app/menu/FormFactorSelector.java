/*
 * Picks one of two resource ids by reader form factor for the tutorial builders in this package.
 */
package app.menu;

import kotlin.NoWhenBranchMatchedException;

import reader2.ReaderConstants;

public abstract class FormFactorSelector {
   // Returns resId for IDHAND readers and gunResId for GUN readers.
   public static final int selectByFormFactor(ReaderConstants.ScanTarget formFactor, int resId, int gunResId) {
      switch (formFactor) {
         case GUN:
            resId = gunResId;
            break;
         case IDHAND:
            break;
         // Any other form factor throws rather than falling back.
         default:
            throw new NoWhenBranchMatchedException();
      }

      return resId;
   }
}
