/*
 * Transport that forwards every call to a replaceable delegate, so the underlying connection can
 * be swapped through setDelegate while callers keep a single reference.
 */
package app.protocol;

public class DelegatingTransport implements Transport {
   private Transport delegate;

   public DelegatingTransport() {
   }

   @Override
   public final void reset() {
      Transport transport = this.getDelegate();
      if (transport != null) {
         transport.reset();
      }

   }

   /**
    * With no delegate set, send returns false, as does isConnected, and reset does nothing.
    */
   @Override
   public final boolean send(String message, boolean flag) {
      Transport transport = this.getDelegate();
      if (transport != null) {
         return transport.send(message, flag);
      } else {
         return false;
      }
   }

   public final Transport getDelegate() {
      return this.delegate;
   }

   public final void setDelegate(Transport delegate) {
      this.delegate = delegate;
   }

   @Override
   public final boolean isConnected() {
      Transport transport = this.getDelegate();
      if (transport != null) {
         return transport.isConnected();
      } else {
         return false;
      }
   }
}
