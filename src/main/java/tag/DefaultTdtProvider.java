/*
 * Supplies the TDT module by asking TdtModuleProvider's shared instance on each call; EpcTag uses
 * it when no provider is passed.
 */
package tag;

import app.tdt.TdtModule;
import app.tdt.TdtModuleProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DefaultTdtProvider extends Lambda implements Function0 {
   public static final DefaultTdtProvider INSTANCE = new DefaultTdtProvider();

   DefaultTdtProvider() {
      super(0);
   }

   @Override
   public final TdtModule invoke() {
      return TdtModuleProvider.Companion.getInstance().getModule();
   }
}
