/*
 * Protocol command whose header gets an "LCMD " marker after the inherited header. The lcmdSent
 * flag starts false and records whether that marker has been sent.
 */
package app.protocol;

import app.version.VersionUtils;

public abstract class LcmdMessage extends ProtocolCommand {
   private boolean lcmdSent;

   protected LcmdMessage(String command) {
      super(command);
      this.setLcmdSent(false);
   }

   public final boolean isLcmdSent() {
      return this.lcmdSent;
   }

   public final void setLcmdSent(boolean lcmdSent) {
      this.lcmdSent = lcmdSent;
   }

   @Override
   protected void appendHeader(StringBuilder builder) {
      super.appendHeader(builder);
      builder.append("LCMD");
      builder.append(" ");
   }

   @Override
   protected boolean handleLine(String line, String code, String body, boolean flag) {
      boolean receiving = this.isReceiving();
      boolean handled = false;
      // Declines a CS line outside receiving mode only when all of these hold: its body starts
      // with this command's prefix or the prefix is blank, LCMD is not yet marked as sent, and the
      // body after its first three characters contains no LCMD. Every other line goes to the
      // inherited handler.
      if (!receiving && "CS".equals(code) && (body.startsWith(this.getPrefix()) || VersionUtils.isBlank(this.getPrefix())) && !this.isLcmdSent()
            && body.substring(3).indexOf("LCMD") < 0) {
         return false;
      } else {
         if (super.handleLine(line, code, body, flag)) {
            handled = true;
         }

         return handled;
      }
   }
}
