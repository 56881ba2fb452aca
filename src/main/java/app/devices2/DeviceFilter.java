/*
 * Builds a flow of usable devices by merging cameras, readers and the coordinator's device set,
 * dropping entries that the settings disable. Two combines chain the steps: cameras and readers
 * are merged through selectCameras, and that result is then merged with the device set through
 * selectBarcodeScanners. Settings are read each time a combine fires, not observed, so a setting
 * change shows only after a source flow emits again.
 */
package app.devices2;

import app.device2.Device2;

import app.settings2.SettingsRepository;

import bibs.BibsSource;

import camera.ScannerCoordinator;

import com.galneto.retail.domain.settings.model.Settings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class DeviceFilter {
    private final ScannerCoordinator deviceManager;
    private final SettingsRepository settingsRepository;

    public DeviceFilter(ScannerCoordinator deviceManager, SettingsRepository settingsRepository) {
        Intrinsics.checkNotNullParameter(deviceManager, "deviceManager");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        this.deviceManager = deviceManager;
        this.settingsRepository = settingsRepository;
    }

    public final Flow getFilteredDevices() {
        Flow cameras = deviceManager.getCameraFlow();
        Flow readers = deviceManager.getReadersFlow();
        // combine waits until both flows have emitted once, then recomputes on every new value.
        // Example: cameras {front, back} and readers {r1} give {back, r1} when the camera is
        // enabled, and {r1} when it is disabled.
        Flow combine = FlowKt.combine(cameras, readers, new CameraFilterFunction(this));
        Flow deviceFlow = deviceManager.getDevicesFlow();
        // Continuing the example with devices {pda, ext}, where only pda is PDA_BIBS and the
        // internal scanner is off, the result is {ext, back, r1}. LinkedHashSet keeps that
        // insertion order and drops equal duplicates.
        return FlowKt.combine(combine, deviceFlow, new BarcodeScannerFilterFunction(this));
    }

    // Internal PDA barcode scanners are kept only when enabled in the settings.
    private Object selectBarcodeScanners(Set otherDevices, Set bibsSources, Continuation continuation) {

        Set res = new LinkedHashSet<>();
        Iterable sources = bibsSources;
        final Collection filtered = new ArrayList<>();
        for (Object element : sources) {
            BibsSource source = (BibsSource) element;
            // Short-circuit evaluation means the setting is looked up only for PDA_BIBS entries,
            // once per such entry; its value must be a Boolean or the cast throws.
            if (source.getType() != BibsSource.BibsType.PDA_BIBS || ((Boolean) this.settingsRepository.getSettingValue(Settings.IsInternalBarcodeScannerEnabled.INSTANCE)).booleanValue()) {
                filtered.add(element);
            }
        }
        res.addAll(filtered);
        res.addAll(otherDevices);
        return res;
    }

    // Back cameras are kept only when the camera is enabled in the settings.
    private Object selectCameras(Set cameras, Set otherDevices, Continuation continuation) {
        Set res = new LinkedHashSet<>();
        if (((Boolean) this.settingsRepository.getSettingValue(Settings.IsCameraEnabled.INSTANCE)).booleanValue()) {
            Iterable cameraList = cameras;
            Collection filtered = new ArrayList<>();
            for (Object element : cameraList) {
                Device2 camera = (Device2) element;
                if (camera.getType() == Device2.DeviceType.BACK) {
                    filtered.add(element);
                }
            }
            res.addAll((Collection) filtered);
        }
        res.addAll(otherDevices);
        return res;
    }

    // Entry points for the function reference classes.
    public static final Object filterCameras(DeviceFilter filter, Set cameras, Set otherDevices, Continuation continuation) {
        return filter.selectCameras(cameras, otherDevices, continuation);
    }

    public static final Object filterBarcodeScanners(DeviceFilter filter, Set otherDevices, Set bibsSources, Continuation continuation) {
        return filter.selectBarcodeScanners(otherDevices, bibsSources, continuation);
    }
}
