/*
 * Decides whether the camera may be used by running three checks in order: the device declares the
 * camera feature, the CAMERA permission is granted, and the IsCameraEnabled setting is true. The
 * checks stop at the first false one, so the setting is read only when the first two pass.
 */
package app.bindings.list;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import app.settings2.SettingsModule;

import com.galneto.retail.domain.settings.model.Settings;

public class CameraAvailability {

    private final Context context;

    public CameraAvailability(final Context context) {
        this.context = context;
    }


    public boolean isCameraAvailable() {
        return hasCamera() &&
            hasPermission() &&
            hasCameraEnabledInSettings();
    }


    private boolean hasCamera() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }


    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasCameraEnabledInSettings() {
        // The value is cast to Boolean and unboxed, so a null setting would throw
        // NullPointerException.
        return (Boolean) SettingsModule.createSettingsRepository(context).getSettingValue(Settings.IsCameraEnabled.INSTANCE);
    }
}
