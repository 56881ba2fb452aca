/*
 * LCMD command that appends a six-digit, zero-padded sequence number to its header and exposes its
 * speed, 3.0 by default, as its Labeled weight.
 */
package app.protocol;

import app.device7.Labeled;
import app.formatting.Formats;

public abstract class SequencedMessage extends LcmdMessage implements Labeled {
   private static int sequence;
   private double speed;
   private Transport sink;

   protected SequencedMessage(String command) {
      super(command);
      this.setSpeed(3.0);
   }

   public final void setSpeed(double speed) {
      this.speed = speed;
   }

   public final void setSink(Transport sink) {
      this.sink = sink;
   }

   @Override
   public final double getWeight() {
      return this.speed;
   }

   @Override
   protected void appendHeader(StringBuilder builder) {
      super.appendHeader(builder);
      // The counter is static, so all instances share it, and it advances each time a header is
      // built; the value 42 renders as 000042.
      builder.append(String.format(Formats.LOCALE, "%06d", sequence++));
   }

   @Override
   public final Transport getOwner() {
      return this.sink;
   }
}
