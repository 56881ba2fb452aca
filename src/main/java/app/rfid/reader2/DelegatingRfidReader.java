/*
 * Wraps another firmware reader and forwards identity, version, regulation, connection, charging,
 * feedback, init, cleanup and firmware-update calls to it, while refusing inventory configuration,
 * search, identify, cycle count, button, barcode, destroy and EPC write operations. Most forwarded
 * getters assert that the delegate's result is not null, so a null fails at this boundary instead
 * of deeper in a caller. Refused operations throw IllegalStateException directly when they return
 * nothing and otherwise return an Observable that signals it as an error; activeStatus and
 * hasBarcodeReader report fixed false values instead.
 */
package app.rfid.reader2;

import okio.BufferedSource;
import rx.Observable;
import kotlin.jvm.internal.Intrinsics;
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon;
import com.galneto.retail.dravavex.devices.domain.VersionNumber;
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType;
import com.galneto.retail.hal.rfid.driver.Regulation;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmware;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2;

import java.util.Set;

/**
 * Passes reader information, connection and feedback calls to another reader; write, filter and
 * inventory operations fail with an IllegalStateException.
 *
 * @param delegateReader the actual reader.
 */
public final class DelegatingRfidReader implements RfidReaderFirmware {

    /**
     * Unlike most getters here, this value is returned without a null check, so a null from the
     * delegate reaches the caller.
     */
    @Override
    public VersionNumber getSuppliedFirmwareVersion() {
        return delegate.getSuppliedFirmwareVersion();
    }

    @Override
    public RfidReaderV2 v2() {
        RfidReaderV2 delegate1 = this.delegate.v2();
        // The message names the delegate call, so a failure points at the delegate's v2 method.
        Intrinsics.checkNotNullExpressionValue(delegate1, "v2(...)");
        return delegate1;
    }

    @Override
    public void configureForInventory(RfidInventoryType type) {
        // The parameter is checked first, so a null type fails as a null argument; any other type
        // always throws IllegalStateException with an empty message, and nothing reaches the
        // delegate.
        Intrinsics.checkNotNullParameter(type, "type");
        throw (new IllegalStateException(""));
    }

    @Override
    public void initReader() {
        // Init and cleanup reach the delegate and propagate its exceptions.
        delegate.initReader();
    }

    @Override
    public void cleanupReader() {
        delegate.cleanupReader();
    }

    @Override
    public VersionNumber getSoftwareVersion() {
        // Like the other checked getters, a null result from the delegate throws here rather than
        // being returned.
        VersionNumber softwareVersion1 = delegate.getSoftwareVersion();
        Intrinsics.checkNotNullExpressionValue(softwareVersion1, "getSoftwareVersion(...)");
        return softwareVersion1;
    }

    @Override
    public VersionNumber getMinimumSupportedFirmwareVersion() {
        // Returned unchecked, like the supplied firmware version and the current regulation.
        return delegate.getMinimumSupportedFirmwareVersion();
    }

    public DelegatingRfidReader(RfidReaderFirmware delegateReader) {
        // The delegate is fixed at construction; every forwarded call goes to this one reader.
        Intrinsics.checkNotNullParameter(delegateReader, "delegateReader");
        this.delegate = delegateReader;
    }

    @Override
    public RfidReaderCommon.Type getReaderType() {
        RfidReaderCommon.Type readerModel = delegate.getReaderType();
        Intrinsics.checkNotNullExpressionValue(readerModel, "getReaderType(...)");
        return readerModel;
    }

    @Override
    public String getAddress() {
        String address = delegate.getAddress();
        Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
        return address;
    }


    @Override
    public String getManufacturer() {
        String manufacturer = delegate.getManufacturer();
        Intrinsics.checkNotNullExpressionValue(manufacturer, "getManufacturer(...)");
        return manufacturer;
    }

    @Override
    public String getName() {
        String name = delegate.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        return name;
    }

    @Override
    public String getSerialNumber() {
        String serialNumber = delegate.getSerialNumber();
        Intrinsics.checkNotNullExpressionValue(serialNumber, "getSerialNumber(...)");
        return serialNumber;
    }


    @Override
    public String getModelNumber() {
        String modelNumber = delegate.getModelNumber();
        Intrinsics.checkNotNullExpressionValue(modelNumber, "getModelNumber(...)");
        return modelNumber;
    }



    @Override
    public String getHardwareVersion() {
        String hardwareVersion1 = delegate.getHardwareVersion();
        Intrinsics.checkNotNullExpressionValue(hardwareVersion1, "getHardwareVersion(...)");
        return hardwareVersion1;
    }




    @Override
    public String getIdHandNumber() {
        String idHandNumber = delegate.getIdHandNumber();
        Intrinsics.checkNotNullExpressionValue(idHandNumber, "getIdHandNumber(...)");
        return idHandNumber;
    }


    @Override
    public Regulation getCurrentRegulation() {
        return delegate.getCurrentRegulation();
    }

    @Override
    public RfidReaderCommon.FormFactor getFormFactor() {
        RfidReaderCommon.FormFactor formFactor = delegate.getFormFactor();
        Intrinsics.checkNotNullExpressionValue(formFactor, "getFormFactor(...)");
        return formFactor;
    }

    @Override
    public boolean hasIndepentFeedback() {
        // Forwarded directly; primitive results need no null check.
        return delegate.hasIndepentFeedback();
    }

    @Override
    public boolean isConnected() {
        return delegate.isConnected();
    }

    @Override
    public Observable getConnectionState() {
        // The delegate's own stream is handed out, so subscribers see the delegate's connection
        // changes.
        Observable connectionState = delegate.getConnectionState();
        Intrinsics.checkNotNullExpressionValue(connectionState, "getConnectionState(...)");
        return connectionState;
    }

    @Override
    public Observable getChargingStatus() {
        Observable chargingStatus = delegate.getChargingStatus();
        Intrinsics.checkNotNullExpressionValue(chargingStatus, "getChargingStatus(...)");
        return chargingStatus;
    }

    @Override
    public boolean isInvalidForRegulationRegion() {
        return delegate.isInvalidForRegulationRegion();
    }

    @Override
    public boolean isReaderType(RfidReaderCommon.Type readerType) {
        Intrinsics.checkNotNullParameter(readerType, "readerType");
        return delegate.isReaderType(readerType);
    }

    @Override
    public boolean hasBarcodeReader() {
        // Always false regardless of the delegate, matching readBarcode below, which only errors.
        return false;
    }

    @Override
    public void feedback(RfidReaderCommon.Feedback feedback) {
        Intrinsics.checkNotNullParameter(feedback, "feedback");
        // Feedback requests reach the delegate unchanged after the null check.
        delegate.feedback(feedback);
    }

    @Override
    public Set getSupportedRegulations() {
        Set supportedRegulations = delegate.getSupportedRegulations();
        Intrinsics.checkNotNullExpressionValue(supportedRegulations, "getSupportedRegulations(...)");
        return supportedRegulations;
    }

    @Override
    public Observable firmwareUpdate(BufferedSource source) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Firmware updates are forwarded, unlike the inventory and write operations; the source is
        // checked for null before the delegate sees it.
        Observable firmwareUpdate = delegate.firmwareUpdate(source);
        Intrinsics.checkNotNullExpressionValue(firmwareUpdate, "firmwareUpdate(...)");
        return firmwareUpdate;
    }



    @Override
    public Observable search(RfidReaderCommon.SearchFilter filter, Set values) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(values, "values");
        // The error is deferred: the call returns normally and IllegalStateException reaches
        // subscribers through onError, unlike configureForInventory, which throws at once.
        return Observable.error(new IllegalStateException());
    }

    @Override
    public Observable identify() {
        return Observable.error(new IllegalStateException());
    }

    @Override
    public Observable cycleCount() {
        return Observable.error(new IllegalStateException());
    }

    @Override
    public Observable activeStatus() {
        // Emits a single false and completes, so subscribers see the reader as inactive rather
        // than getting an error.
        return Observable.just(Boolean.FALSE);
    }

    @Override
    public Observable buttonUp() {
        return Observable.error(new IllegalStateException());
    }

    @Override
    public Observable readBarcode() {
        return Observable.error(new IllegalStateException());
    }



    @Override
    public Observable destroy(byte[] epc, long[] passwords) {
        // Arguments are still checked for null, so a null array fails at the call, before any
        // Observable exists.
        Intrinsics.checkNotNullParameter(epc, "epc");
        Intrinsics.checkNotNullParameter(passwords, "passwords");
        return Observable.error(new IllegalStateException());
    }



    @Override
    public Observable writeEpc(String newEpcHex, String targetEpcHex) {
        // As with destroy, null arguments throw at the call while valid ones get an erroring
        // Observable.
        Intrinsics.checkNotNullParameter(newEpcHex, "newEpcHex");
        Intrinsics.checkNotNullParameter(targetEpcHex, "targetEpcHex");
        return Observable.error(new IllegalStateException());
    }

    @Override
    public Observable writeEpc(String newEpcHex) {
        Intrinsics.checkNotNullParameter(newEpcHex, "newEpcHex");
        return Observable.error(new IllegalStateException());
    }

    /**
     * Set once in the constructor and never null.
     */
    private final RfidReaderFirmware delegate;
}
