/*
 * Names the device once. When the stored DeviceName setting is empty, it builds '<model
 * prefix>-<suffix>' from Build.MODEL and a random UUID and saves the result. A non-empty name is
 * left as it is, so repeated calls keep the first name.
 */
package app.bindings.list;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import com.galneto.retail.domain.settings.model.Settings;

import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

public abstract class DeviceNameInitializer {
    public static final void initDeviceName(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SettingsRepository repository = SettingsModule.createSettingsRepository(context);
        Settings.DeviceName deviceNameSetting = Settings.DeviceName.INSTANCE;
        if (((String) repository.getSettingValue(deviceNameSetting)).length() == 0) {
            String model = Build.MODEL;
            // Models longer than four characters are cut to four, so 'ABCDEFG' becomes 'ABCD';
            // shorter ones are used whole.
            if (model.length() > 4) {
                Intrinsics.checkNotNull(model);
                model = model.substring(0, 4);
                Intrinsics.checkNotNullExpressionValue(model, "substring(...)");
            }
            Object[] values = new Object[]{model, null};
            String randomUUID = UUID.randomUUID().toString();
            Intrinsics.checkNotNullExpressionValue(randomUUID, "toString(...)");
            // Locale.US keeps the upper-casing the same whatever the device locale is.
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            String upperCase = randomUUID.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
            // A UUID string starts with hex digits, so the suffix is three characters from 0-9 and
            // A-F.
            String substring = upperCase.substring(0, 3);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            values[1] = substring;
            // With prefix 'ABCD' and suffix '1F3' this gives 'ABCD-1F3'.
            String deviceName = String.format("%s-%s", Arrays.copyOf(values, 2));
            Intrinsics.checkNotNullExpressionValue(deviceName, "format(...)");
            repository.setSettingValue(deviceNameSetting, deviceName);
        }
    }
}
