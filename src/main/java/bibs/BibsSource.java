/*
 * Declares a named source of bibs that reports its kind and, through calls taking a Continuation,
 * fetches its state and bibs and applies a configuration map.
 */
package bibs;

import app.device.NamedItem;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface BibsSource extends NamedItem {
   BibsType getType();

   Object fetchState(Continuation continuation);

   Object updateConfig(Map config, Continuation continuation);

   Object fetchBibs(Continuation continuation);

   public static enum BibsType {
      PDA_BIBS,
      READER_BIBS;

      private static final EnumEntries<BibsType> lookup = EnumEntriesKt.enumEntries(values());
   }
}
