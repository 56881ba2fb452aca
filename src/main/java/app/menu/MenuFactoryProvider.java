/*
 * Builds a MenuFactory from an Android context by creating its settings repository and looking up
 * the default reader form factor, through one shared stateless instance.
 */
package app.menu;

import app.bindings.list.ReaderFormFactors;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import android.content.Context;

import reader2.ReaderConstants;

public final class MenuFactoryProvider {
   public static final MenuFactoryProvider instance = new MenuFactoryProvider();

   private MenuFactoryProvider() {
   }

   public final MenuFactory create(Context context) {
      SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(context);
      // Read once here, so the factory keeps this reader's animations.
      ReaderConstants.ScanTarget formFactor = ReaderFormFactors.getDefaultReaderFormFactor(context);
      return new MenuFactory(formFactor, settingsRepository);
   }
}
