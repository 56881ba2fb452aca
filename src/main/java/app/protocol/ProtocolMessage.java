/*
 * Base state for protocol messages: a text, a finished flag and three string lists for entries,
 * extras and results. Subclasses fill the lists through the protected add methods.
 */
package app.protocol;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class ProtocolMessage {
   private String text;
   private boolean finished;
   private ArrayList entries = new ArrayList();
   private ArrayList extras = new ArrayList();
   private ArrayList results = new ArrayList();

   protected ProtocolMessage() {
   }

   /**
    * The lists are replaced rather than cleared, so a list returned earlier by getResults keeps
    * its old contents and no longer belongs to this message.
    */
   public void reset() {
      this.setFinished(false);
      this.setText("");
      this.entries = new ArrayList();
      this.extras = new ArrayList();
      this.results = new ArrayList();
   }

   protected void addEntry(String entry) {
      this.entries.add(entry);
   }

   /**
    * Each element is cast to String, so a non-string element throws ClassCastException after the
    * elements before it were already added.
    */
   protected void addAllExtras(Iterable values) {
      Iterator iterator = values.iterator();

      while (iterator.hasNext()) {
         this.extras.add((String)iterator.next());
      }

   }

   protected void addResult(String result) {
      this.results.add(result);
   }

   /**
    * Returns the live list, so changes made by the caller affect this message's results.
    */
   public final List getResults() {
      return this.results;
   }

   public final boolean isFinished() {
      return this.finished;
   }

   protected final void setText(String text) {
      this.text = text;
   }

   protected final void setFinished(boolean finished) {
      this.finished = finished;
   }

   protected void setResults(ArrayList results) {
      this.results = results;
   }
}
