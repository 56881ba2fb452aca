/*
 * Command created with .ss that parses an SW line into an SwResult, stores it and passes it to an
 * optional listener.
 */
package app.protocol;

import app.records.SwResult;

public class SwMessage extends ProtocolCommand {
   private SwResult swResult;
   private SwResultListener listener = null;

   public SwMessage() {
      super(".ss");
   }

   public SwResult getSwResult() {
      return this.swResult;
   }

   public SwResultListener getListener() {
      return this.listener;
   }

   protected void setSwResult(SwResult swResult) {
      this.swResult = swResult;
   }

   public void setListener(SwResultListener listener) {
      this.listener = listener;
   }

   @Override
   protected boolean handleLine(String line, String code, String body, boolean flag) {
      // A line the inherited handler accepts returns false from here. Only an SW line outside
      // receiving mode returns true, after the result is stored and the listener, if set, is
      // notified.
      if (super.handleLine(line, code, body, flag)) {
         return false;
      } else if (!this.isReceiving() && "SW".equals(code)) {
         this.setSwResult(SwResult.parse(body));
         if (this.getListener() != null) {
            this.getListener().onSwResult(this.getSwResult());
         }

         return true;
      } else {
         return false;
      }
   }
}
