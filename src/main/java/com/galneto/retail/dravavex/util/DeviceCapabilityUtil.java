/*
 * Reports whether the camera may be used. The device must have a camera, the app must hold the
 * camera permission, and the stored camera setting must be on.
 */
package com.galneto.retail.dravavex.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.galneto.retail.domain.settings.SettingsRepositoryModule;
import com.galneto.retail.domain.settings.model.Settings;

public class DeviceCapabilityUtil {

    private final Context context;

    public DeviceCapabilityUtil(Context context) {
        this.context = context;
    }

    @SuppressLint("UnsupportedChromeOsCameraSystemFeature")
    public boolean hasCameraWithPermission() {
        // The && chain short-circuits, so the settings repository is read only after the feature
        // and permission checks both pass.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)
                && PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                && SettingsRepositoryModule.provideRepository(context)
                        .get(Settings.IsCameraEnabled.INSTANCE);
    }
}
