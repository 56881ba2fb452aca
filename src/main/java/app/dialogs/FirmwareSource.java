/*
 * Chooses where firmware for a connected reader comes from and returns the upload Observable.
 * Readers with an AbstractReaderAdapter use the adapter's own update path. All others get a raw
 * resource image picked by reader type, streamed through an Okio buffer into firmwareUpdate.
 */
package app.dialogs;

import okio.Okio;

import rx.Observable;

import android.content.Context;

import app.resources.ResourceIdsBlockFour;
import com.galneto.retail.dravavex.readers.hwlibadapters.FirmwareUpdateAdapter;
import com.galneto.retail.dravavex.readers.hwlibadapters.AbstractReaderAdapter;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmware;

abstract class FirmwareSource {

    /**
     * Returns an untyped Observable; FirmwareUpdateDialog casts each item it emits to
     * UploadStatus.
     */
    static Observable loadFirmware(final Context context, final RfidReaderFirmware reader) {
        // readers backed by an upgradable delegate use their own upgrade path instead of the bundled files
        if (reader.v2() instanceof AbstractReaderAdapter) {
            return FirmwareUpdateAdapter.performFwUpdateOnConnectedReader(context, reader);
        } else {
            switch (reader.getReaderType()) {
                case IDHand2: {
                    // The raw resource stream is opened when loadFirmware is called, not when the
                    // result is subscribed to; the returned Observable then reads from that
                    // buffered source.
                    return reader.firmwareUpdate(Okio.buffer(Okio.source(context.getResources().openRawResource(ResourceIdsBlockFour.firmwareIdHand2))));
                }
                case ZebraRFD8500: {
                    return reader.firmwareUpdate(Okio.buffer(Okio.source(context.getResources().openRawResource(ResourceIdsBlockFour.firmwareZebraRfd8500))));
                }
                // These Zebra models all share the RFD4030 firmware image.
                case ZebraRFD4030:
                case ZebraRFD4031G1:
                case ZebraRFD4031G0: {
                    return reader.firmwareUpdate(Okio.buffer(Okio.source(context.getResources().openRawResource(ResourceIdsBlockFour.firmwareZebraRfd4030))));
                }
                case Simulated: {
                    // The simulated reader gets an empty in-memory buffer, so no resource is
                    // opened for it.
                    return reader.firmwareUpdate(new okio.Buffer());
                }
                default: {
                    // An unmatched reader type throws from loadFirmware itself instead of
                    // returning an Observable that errors.
                    throw new RuntimeException("No firmware found for reader type " + reader.getReaderType());
                }
            }
        }
    }
}
