package testsupport

import android.app.Activity
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.Camera
import android.view.TextureView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.camera.CameraInstance
import com.journeyapps.barcodescanner.camera.CameraManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

/** The device's back camera (camera 0, which Robolectric's camera then opens); call it before a camera screen opens. */
fun addBackCamera() = ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })

/**
 * The user holds [code], as a QR code, in the cutout of the camera screen [screen] until [read]. What a device does
 * and Robolectric does not: the display hands the laid-out preview its surface, and the camera delivers preview
 * frames (its preview size, luminance first) of what it sees, the code where the cutout is.
 */
fun showToCamera(screen: Activity, code: String, read: () -> Boolean) {
    val preview = viewsBelow(screen.window.decorView).filterIsInstance<BarcodeView>().single()
    val texture = viewsBelow(preview).filterIsInstance<TextureView>().single()
    idleOn { texture.width > 0 }
    val surface = SurfaceTexture(0)
    texture.setSurfaceTexture(surface)
    texture.surfaceTextureListener!!.onSurfaceTextureAvailable(surface, texture.width, texture.height)
    val manager = CameraInstance::class.java.getDeclaredMethod("getCameraManager").apply { isAccessible = true }
    idleOn {
        val camera = preview.cameraInstance?.let { (manager.invoke(it) as CameraManager).camera }
        val cutout = preview.previewFramingRect
        if (camera != null && cutout != null) shadowOf(camera).invokePreviewCallback(frame(camera.parameters.previewSize, cutout, code))
        read()
    }
}

private fun frame(size: Camera.Size, cutout: Rect, code: String): ByteArray {
    val frame = ByteArray(size.width * size.height * 3 / 2) { -1 }
    val side = minOf(cutout.width(), cutout.height())
    val qr = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, side, side)
    for (y in 0 until side) for (x in 0 until side) if (qr[x, y]) frame[(cutout.top + y) * size.width + cutout.left + x] = 0
    return frame
}
