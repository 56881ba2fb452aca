/*
 * Lists the device's cameras as Device2 entries, each tagged with the id from the deviceId
 * function and a display name taken from its lens direction. getCameras asks the system
 * CameraManager afresh on every call, then reads each camera's characteristics. A camera whose
 * lookup fails with an access error is skipped, while a failure to list the ids gives an empty
 * result.
 */
package camera;

import app.device2.Device2;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import io.Logger;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class CameraProvider {
    private final Context context;
    /**
     * Invoked once per camera, so each entry gets the value the function returns at that moment.
     */
    private final Function0<String> deviceId;

    public CameraProvider(@NotNull Context appContext, @NotNull Function0<String> deviceId) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        context = appContext;
        this.deviceId = deviceId;
    }

    private Device2 createCameraInfo(
            String id, String cameraId, CameraCharacteristics characteristics
    ) {
        Integer cameraDirection = characteristics.get(CameraCharacteristics.LENS_FACING);
        Device2.DeviceType deviceType;
        String displayName;
        // The lens direction decides the type and name: front, back and external are accepted. A
        // missing or other value throws IllegalArgumentException, which getCameraInfo logs and
        // rethrows.
        if (cameraDirection == null || cameraDirection != CameraCharacteristics.LENS_FACING_FRONT) {
            if (cameraDirection != null &&
                    cameraDirection == CameraCharacteristics.LENS_FACING_BACK) {
                deviceType = Device2.DeviceType.BACK;
                displayName = "Back camera";
            } else if (cameraDirection != null &&
                    cameraDirection == CameraCharacteristics.LENS_FACING_EXTERNAL) {
                deviceType = Device2.DeviceType.EXTERNAL;
                displayName = "External camera";
            } else {
                throw new IllegalArgumentException("Invalid CameraCharacteristics");
            }
        } else {
            deviceType = Device2.DeviceType.FRONT;
            displayName = "Front camera";
        }

        return new Device2(id, displayName, cameraId, deviceType);
    }

    private Device2 getCameraInfo(CameraManager cameraManager, String cameraId)
            throws CameraAccessException {

        try {
            String id = deviceId.invoke();
            CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
            Intrinsics.checkNotNullExpressionValue(cameraCharacteristics, "getCameraCharacteristics(...)");
            return createCameraInfo(id, cameraId, cameraCharacteristics);
        } catch (Throwable e) {
            Logger.e(e, "Couldn't get camera for ID");

            // Access errors and assertion errors drop just this camera by returning null. Any
            // other failure, including an unknown lens direction, is rethrown and ends the whole
            // listing.
            if (e instanceof CameraAccessException || e instanceof AssertionError) {
                return null;
            }

            throw e;
        }
    }

    private List<Device2> loadCameras() {
        Object systemService = context.getSystemService(Context.CAMERA_SERVICE);
        CameraManager cameraManager;
        if (systemService instanceof CameraManager) {
            cameraManager = (CameraManager) systemService;
        } else {
            cameraManager = null;
        }
        // With no camera service available, the result is an empty list rather than null.
        if (cameraManager == null) {
            return CollectionsKt.<Device2>emptyList();
        }

        List<Device2> cameras;
        try {
            String[] cameraIds = cameraManager.getCameraIdList();
            Intrinsics.checkNotNullExpressionValue(cameraIds, "getCameraIdList(...)");

            cameras = new ArrayList<Device2>();
            for (String cameraId : cameraIds) {
                Intrinsics.checkNotNull(cameraId);
                Device2 cameraInfo = getCameraInfo(cameraManager, cameraId);
                if (cameraInfo != null) {
                    cameras.add(cameraInfo);
                }
            }

        } catch (CameraAccessException e) {
            // Only getCameraIdList can reach this catch, since getCameraInfo turns per-camera
            // access errors into null.
            cameras = CollectionsKt.emptyList();
        }

        return cameras;
    }

    public final List<Device2> getCameras() {
        // Nothing is cached: each call queries the camera service again.
        return loadCameras();
    }
}
