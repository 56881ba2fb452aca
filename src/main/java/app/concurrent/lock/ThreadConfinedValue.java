/*
 * Keeps a value together with the thread that created it, and gives the value back only to that
 * thread.
 */
package app.concurrent.lock;

class ThreadConfinedValue {

   private final Object value;
   private final Thread ownerThread;

   ThreadConfinedValue(Object result ) {
       // The thread is captured at construction, so the constructing thread is the only one that
       // can read the value.
       this.ownerThread = Thread.currentThread();
       this.value = result;
   }

   public Object getValue() {
      if (!isOwnerThread()) {
         throw new IllegalStateException("No value in this thread (hasValue should be checked before)");
      }
      return value;
   }

   public boolean isOwnerThread() {
       return ownerThread == Thread.currentThread();
   }
}
