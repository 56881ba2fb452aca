/*
 * Drives a Bluetooth handheld RFID and barcode reader through the TSL ASCII protocol library and
 * exposes each operation as an RxJava 1 Observable. The constructor connects an AsciiCommander and
 * blocks until the link settles. initReader must then run to configure the trigger, set the reader
 * clock and load the serial number that the model getters read. Most operations build a command,
 * register a separate response object as a responder whose delegates feed the emitter, execute the
 * command, complete on responseEnded and remove the responder on cancellation. Connection changes
 * arrive as local broadcasts and become state streams that drive repetition and shutdown, while
 * activeSubject reports whether an operation is running and inventoryType sets the output power.
 */
package com.galneto.retail.dravavex.reader.tsl;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.galneto.retail.hal.rfid.driver.Regulation;
import com.galneto.retail.dravavex.devices.domain.ChargingStatus;
import com.galneto.retail.dravavex.devices.domain.DestroyEpcResult;
import com.galneto.retail.dravavex.devices.domain.EpcObservation;
import com.galneto.retail.dravavex.devices.domain.ReaderException;
import com.galneto.retail.dravavex.devices.domain.ReaderFeedback;
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon;
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon.Feedback;
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon.SearchFilter;
import com.galneto.retail.dravavex.devices.domain.RfidReaderSettings;
import com.galneto.retail.dravavex.devices.domain.VersionNumber;
import com.galneto.retail.dravavex.devices.domain.WriteEpcResult;
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2;
import com.galneto.retail.dravavex.devices.util.ReaderPowerConfig;
import com.galneto.retail.dravavex.devices.util.RfidUtil;
import com.galneto.retail.dravavex.domain.epc.TDT;
import com.galneto.retail.dravavex.domain.epc.TDTModule;
import com.galneto.retail.dravavex.log.Logger;
import com.galneto.retail.dravavex.reader.feedback.SearchFeedback;
import com.galneto.retail.rfid.util.Country;
import com.uk.tsl.rfid.asciiprotocol.AsciiCommander;
import com.uk.tsl.rfid.asciiprotocol.AsciiCommander.ConnectionState;
import com.uk.tsl.rfid.asciiprotocol.commands.AbortCommand;
import com.uk.tsl.rfid.asciiprotocol.commands.BarcodeCommand;
import com.uk.tsl.rfid.asciiprotocol.commands.BatteryStatusCommand;
import com.uk.tsl.rfid.asciiprotocol.commands.DateTimeCommand;
import com.uk.tsl.rfid.asciiprotocol.commands.InventoryCommand;
import com.uk.tsl.rfid.asciiprotocol.commands.KillCommand;
import com.uk.tsl.rfid.asciiprotocol.commands.SwitchActionCommand;
import com.uk.tsl.rfid.asciiprotocol.commands.VersionInformationCommand;
import com.uk.tsl.rfid.asciiprotocol.commands.WriteSingleTransponderCommand;
import com.uk.tsl.rfid.asciiprotocol.enumerations.ChargeState;
import com.uk.tsl.rfid.asciiprotocol.enumerations.Databank;
import com.uk.tsl.rfid.asciiprotocol.enumerations.QuerySelect;
import com.uk.tsl.rfid.asciiprotocol.enumerations.QuerySession;
import com.uk.tsl.rfid.asciiprotocol.enumerations.QueryTarget;
import com.uk.tsl.rfid.asciiprotocol.enumerations.SelectAction;
import com.uk.tsl.rfid.asciiprotocol.enumerations.SelectTarget;
import com.uk.tsl.rfid.asciiprotocol.enumerations.SwitchAction;
import com.uk.tsl.rfid.asciiprotocol.enumerations.SwitchState;
import com.uk.tsl.rfid.asciiprotocol.enumerations.TransponderAccessErrorCode;
import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;
import com.uk.tsl.rfid.asciiprotocol.responders.IBarcodeReceivedDelegate;
import com.uk.tsl.rfid.asciiprotocol.responders.ICommandResponseLifecycleDelegate;
import com.uk.tsl.rfid.asciiprotocol.responders.ITransponderReceivedDelegate;
import com.uk.tsl.rfid.asciiprotocol.responders.SwitchResponder;
import com.uk.tsl.rfid.asciiprotocol.responders.TransponderData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okio.ByteString;

import rx.Emitter;
import rx.Observable;
import rx.functions.Func1;
import rx.subjects.BehaviorSubject;

import static com.uk.tsl.rfid.asciiprotocol.AsciiCommander.ConnectionState.CONNECTED;
import static com.uk.tsl.rfid.asciiprotocol.AsciiCommander.ConnectionState.DISCONNECTED;
import static rx.Observable.just;
import static rx.Observable.timer;

/**
 * Implements RfidReader for one TSL device; each instance creates and owns its own commander, so
 * two readers never share a Bluetooth link or responder list.
 */
public class TSLRfidReader implements RfidReader {

    /**
     * Every command and responder in this class goes through this commander; permanentlyDisconnect
     * is called on it both by cleanupReader and by a failed awaitConnection.
     */
    private final AsciiCommander commander;
    private final Context context;
    private final BluetoothDevice device;
    private final ReaderFeedback feedback;
    private final RfidReaderSettings settings;
    /**
     * Built from this reader in the field initializer and returned unchanged by every v2() call.
     */
    private final TSLRfidReaderV2 readerV2 = new TSLRfidReaderV2(this);

    /**
     * Starts at false; trackActivity, readBarcode and writeEpc push true while an operation runs
     * and false when it ends, and as a BehaviorSubject it replays the latest value to each new
     * activeStatus subscriber.
     */
    private final BehaviorSubject activeSubject = BehaviorSubject.create(false);
    private final RfidUtil rfidUtil = new RfidUtil();
    private final SearchFeedback searchFeedback;
    private final Logger logger;
    /**
     * Shared trigger stream built in the constructor; subscribing and unsubscribing it switches
     * the reader's switch reporting on and off.
     */
    private final Observable buttonUpEvents;

    private String manufacturer;

    /**
     * Both this and manufacturer stay null until initReader reads them from the version response;
     * getModelNumber, getReaderType, isReaderType and getIdHandNumber dereference serialNumber, so
     * initReader must run before them.
     */
    private String serialNumber;
    /**
     * Read by computeOutputPower each time a command is built, so a change made while cycleCount
     * or search is running applies from their next inventory round.
     */
    private RfidInventoryType inventoryType = RfidInventoryType.COUNT;
    /**
     * Decodes GTINs from EPC hex; only search uses it, for its EmptyLabels and GtinLabels filters.
     */
    private final TDT tdt = TDTModule.getInstance().provideTDT();

    /**
     * Blocks the calling thread through awaitConnection and throws IOException if the link ends up
     * disconnected, in which case the commander has already been released.
     */
    @RequiresPermission("android.permission.BLUETOOTH_CONNECT")
    public TSLRfidReader(Context context, final BluetoothDevice device, ReaderFeedback feedback, Logger logger,
                         RfidReaderSettings settings) throws IOException {
        // Both the commander and the stored context use the application context, so the reader
        // does not keep a reference to the caller's Activity.
        this.commander = new AsciiCommander(context.getApplicationContext());
        this.context = context.getApplicationContext();
        this.device = device;
        this.feedback = feedback;
        this.searchFeedback = new SearchFeedback(feedback);
        this.settings = settings;
        // Adds the responder that handles synchronous commands, which initReader creates with
        // synchronousCommand().
        commander.addSynchronousResponder();
        commander.connect(device);
        this.logger = logger;
        // Nothing is sent until the first subscription; share() makes all subscribers use one
        // responder, installed on the first subscribe, and the cancellation below runs only when
        // the last subscriber leaves.
        this.buttonUpEvents = Observable.<Void>create(emitter -> {
            final SwitchActionCommand switchActionCommand = new SwitchActionCommand();
            // Both press actions are OFF so a press starts no built-in action on the reader, and
            // asynchronous reporting makes it report switch state changes to the responder.
            switchActionCommand.setDoublePressAction(SwitchAction.OFF);
            switchActionCommand.setSinglePressAction(SwitchAction.OFF);
            switchActionCommand.setAsynchronousReportingEnabled(TriState.YES);

            final SwitchResponder responder = new SwitchResponder();
            responder.setSwitchStateReceivedDelegate(switchState -> {
                // Only states other than OFF emit, so each reported press, single or double,
                // yields one event.
                if (switchState != SwitchState.OFF) {
                    emitter.onNext(null);
                }
            });

            // On the last unsubscribe the responder is removed and the same command is resent with
            // reporting disabled; a failure there is logged instead of thrown so unsubscribing
            // still completes.
            emitter.setCancellation(() -> {
                commander.removeResponder(responder);
                switchActionCommand.setAsynchronousReportingEnabled(TriState.NO);
                try {
                    commander.executeCommand(switchActionCommand);
                } catch (Exception e) {
                    logger.e("Error disabling button press", e);
                }
            });
            // The responder is added before the command executes so the first switch report cannot
            // arrive unhandled.
            commander.addResponder(responder);
            commander.executeCommand(switchActionCommand);
        }, Emitter.BackpressureMode.BUFFER).share();
        // Runs after the trigger stream is defined; if it throws, the constructor fails and no
        // reader object is returned.
        awaitConnection(this.context);
    }

    /**
     * Kills the tag whose EPC matches selectData using an 8-hex-digit kill password and emits
     * exactly one DestroyEpcResult: the first result reported, or TAG_NOT_FOUND if the response
     * ends with none.
     */
    private Observable<DestroyEpcResult> killTag(final String selectData, final String password) {
        return Observable.<DestroyEpcResult>create(emitter -> {
            final KillCommand killCommand = new KillCommand();
            killCommand.setUseAlert(TriState.NO);
            // Upper-cased with Locale.US so hex letters stay ASCII on any device locale; the
            // select length is in bits, e.g. 24 hex chars → 12 bytes → 96 bits, and an odd count
            // such as 25 also gives 96, leaving the last nibble out of the mask.
            killCommand.setSelectData(selectData.toUpperCase(Locale.US));
            killCommand.setSelectLength(killCommand.getSelectData().length() / 2 * 8);
            // A 32-bit offset skips the CRC and PC words of the EPC bank so the mask starts at the
            // first EPC bit; the assert-A select plus query SELECTED in session 0, target A
            // restricts the kill to tags matching the mask.
            killCommand.setSelectOffset(32);
            killCommand.setSelectBank(Databank.ELECTRONIC_PRODUCT_CODE);
            killCommand.setSelectAction(SelectAction.ASSERT_SET_A_NOT_DEASSERT_SET_B);
            killCommand.setSelectTarget(SelectTarget.SELECTED);
            // Uses the reader's unclamped maximum carrier power rather than computeOutputPower, so
            // neither inventoryType nor the 10..29 clamp applies to kills.
            killCommand.setOutputPower(commander.getDeviceProperties().getMaximumCarrierPower());
            killCommand.setKillPassword(password);
            killCommand.setQuerySession(QuerySession.SESSION_0);
            killCommand.setQueryTarget(QueryTarget.TARGET_A);
            killCommand.setQuerySelect(QuerySelect.SELECTED);

            // This second KillCommand is never executed; it is registered as the responder whose
            // delegates receive the transponder results.
            final KillCommand response = new KillCommand();
            response.setCaptureNonLibraryResponses(true);
            response.setTransponderReceivedDelegate(new ITransponderReceivedDelegate() {
                @Override
                public void transponderReceived(TransponderData transponderData, boolean moreAvailable) {
                    // Any access or backscatter error ends the stream after one result:
                    // ZERO_KILL_PASSWORD maps to TAG_NOT_FOUND and every other error to
                    // INCORRECT_PASSWORD, which destroy reads as a cue to try the next password.
                    if (transponderData.getAccessErrorCode() != null || transponderData.getBackscatterErrorCode() != null) {
                        if (transponderData.getAccessErrorCode() == TransponderAccessErrorCode.INVALID_PASSWORD) {
                            emitter.onNext(DestroyEpcResult.INCORRECT_PASSWORD);
                        } else if (transponderData.getAccessErrorCode() == TransponderAccessErrorCode.TRANSPONDER_LOST) {
                            emitter.onNext(DestroyEpcResult.INCORRECT_PASSWORD);
                        } else if (transponderData.getAccessErrorCode() == TransponderAccessErrorCode.ZERO_KILL_PASSWORD) {
                            emitter.onNext(DestroyEpcResult.TAG_NOT_FOUND);
                        } else {
                            emitter.onNext(DestroyEpcResult.INCORRECT_PASSWORD);
                        }
                        emitter.onCompleted();
                    } else {
                        if (transponderData.didKill()) {
                            emitter.onNext(DestroyEpcResult.SUCCESS);
                            emitter.onCompleted();
                        } else if (!moreAvailable) {
                            emitter.onNext(DestroyEpcResult.TAG_NOT_FOUND);
                        }
                    }
                }
            });

            response.setResponseLifecycleDelegate(new ICommandResponseLifecycleDelegate() {
                @Override
                public void responseBegan() {

                }

                @Override
                public void responseEnded() {
                    emitter.onCompleted();
                }
            });

            // Cancellation runs on completion or when firstOrDefault unsubscribes after the first
            // item, so the responder never outlives the call.
            emitter.setCancellation(() -> commander.removeResponder(response));
            commander.addResponder(response);
            commander.executeCommand(killCommand);
        }, Emitter.BackpressureMode.BUFFER).
                firstOrDefault(DestroyEpcResult.TAG_NOT_FOUND);
    }

    /**
     * Maps the power fraction configured for the current inventoryType onto the clamped range from
     * minOutputPower to maxOutputPower via rfidUtil; DESTROY always uses a fraction of 0.0
     * whatever the settings hold.
     */
    private int computeOutputPower() {
        double readerPowerFraction = ReaderPowerConfig.provideReadPowerFractionForType(inventoryType, settings);
        if (inventoryType == RfidInventoryType.DESTROY) {
            readerPowerFraction = 0.0;
        }

        int readerPower = rfidUtil.outputPowerForFraction(minOutputPower(), maxOutputPower(), readerPowerFraction);
        return readerPower;
    }

    /**
     * Starts one barcode scan and emits each barcode reported, with Success feedback per barcode;
     * it never completes on its own, so callers end it by unsubscribing, which removes the
     * responder.
     */
    private Observable<String> scanBarcode() {

        return Observable.<String>create(emitter -> {
                    // downPressCommand is the command sent to the reader; scanCommand is never
                    // executed and only serves as the registered responder that receives the
                    // barcodes.
                    final BarcodeCommand downPressCommand = new BarcodeCommand();
                    downPressCommand.setUseAlert(TriState.NO);

                    final BarcodeCommand scanCommand = new BarcodeCommand();
                    scanCommand.setCaptureNonLibraryResponses(true);
                    scanCommand.setUseEscapeCharacter(TriState.YES);
                    scanCommand.setBarcodeReceivedDelegate(new IBarcodeReceivedDelegate() {
                        @Override
                        public void barcodeReceived(String barcode) {
                            emitter.onNext(barcode);
                        }
                    });

                    emitter.setCancellation(() -> commander.removeResponder(scanCommand));

                    commander.addResponder(scanCommand);
                    commander.executeCommand(downPressCommand);
                }, Emitter.BackpressureMode.BUFFER)
                .doOnNext(barcode -> feedback(Feedback.Success));
    }

    // Blocks until the commander reports connected or disconnected.
    private void awaitConnection(Context context) throws IOException {
        // The current state is emitted once right after the receiver is registered, so a
        // connection that settled before registration is still seen; first() then unsubscribes,
        // which unregisters the receiver.
        ConnectionState connectionState = Observable.<ConnectionState>create(emitter -> {
                    BroadcastReceiver receiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            emitter.onNext(commander.getConnectionState());
                        }
                    };
                    LocalBroadcastManager.getInstance(context)
                            .registerReceiver(receiver, new IntentFilter("TSLAsciiCommanderStateChangedNotification"));
                    emitter.setCancellation(() -> LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver));
                    emitter.onNext(commander.getConnectionState());
                }
                , Emitter.BackpressureMode.BUFFER)
                .filter(connectionState1 -> connectionState1 == CONNECTED || connectionState1 == DISCONNECTED)
                .toBlocking().first();

        // The filter above passes only CONNECTED or DISCONNECTED, so reaching here means
        // DISCONNECTED; the commander is permanently disconnected before the constructor fails.
        if (connectionState != CONNECTED) {
            commander.permanentlyDisconnect();
            throw new IOException("Could not connect");
        }
    }

    /**
     * Sets activeSubject true on subscribe and false on terminate or unsubscribe; both false hooks
     * are kept because an unsubscribe without termination skips doOnTerminate, and a repeated
     * false only re-emits the same value.
     */
    private <T> Observable<T> trackActivity(Observable<T> observable) {
        return observable.doOnSubscribe(() -> activeSubject.onNext(true))
                .doOnUnsubscribe(() -> activeSubject.onNext(false))
                .doOnTerminate(() -> activeSubject.onNext(false));
    }

    /**
     * Writes newEpcData, given as hex, into the EPC bank of the tag whose current EPC hex is the
     * first argument, and emits one result: SUCCESS on the first error-free report, FAILED on an
     * access error or when the response ends with no report.
     */
    private Observable<WriteEpcResult> writeEpcData(final String gtin, String newEpcData) {
        return Observable.<WriteEpcResult>create(emitter -> {
            final WriteSingleTransponderCommand writeCommand = new WriteSingleTransponderCommand();
            writeCommand.setUseAlert(TriState.NO);
            writeCommand.setOutputPower(computeOutputPower());
            // decodeHex rejects odd-length or non-hex input with an exception; the write length
            // counts 16-bit words, so 24 hex chars → 12 bytes → 6 words, and offset 2 words starts
            // right after CRC and PC.
            writeCommand.setData(ByteString.decodeHex(newEpcData).toByteArray());
            writeCommand.setLength(writeCommand.getData().length / 2);
            writeCommand.setOffset(2);
            // The select mask is the whole current EPC starting at bit 32, with length at 4 bits
            // per hex char, e.g. 24 chars → 96 bits.
            writeCommand.setSelectData(gtin);
            writeCommand.setSelectOffset(32);
            writeCommand.setSelectLength(gtin.length()*4);
            writeCommand.setBank(Databank.ELECTRONIC_PRODUCT_CODE);

            final WriteSingleTransponderCommand response = new WriteSingleTransponderCommand();
            response.setCaptureNonLibraryResponses(true);
            response.setTransponderReceivedDelegate(new ITransponderReceivedDelegate() {
                @Override
                public void transponderReceived(TransponderData transponderData, boolean moreAvailable) {
                    if (transponderData.getAccessErrorCode() != null) {
                        emitter.onNext(WriteEpcResult.FAILED);
                        emitter.onCompleted();
                    } else {
                        // SUCCESS is emitted without completing; firstOrDefault keeps only the
                        // first item, so later reports for the same command are ignored.
                        emitter.onNext(WriteEpcResult.SUCCESS);
                    }
                }
            });

            response.setResponseLifecycleDelegate(new ICommandResponseLifecycleDelegate() {
                @Override
                public void responseBegan() {

                }

                @Override
                public void responseEnded() {
                    emitter.onCompleted();
                }
            });

            emitter.setCancellation(() -> commander.removeResponder(response));
            commander.addResponder(response);
            commander.executeCommand(writeCommand);
        }, Emitter.BackpressureMode.BUFFER).
                firstOrDefault(WriteEpcResult.FAILED);
    }

    @Override
    public void cleanupReader() {
        // Disconnect feedback is given only while still connected; search feedback is stopped
        // before the commander is released.
        if (isConnected()) {
            feedback(Feedback.Disconnect);
        }
        searchFeedback.stop();
        commander.permanentlyDisconnect();
    }

    /**
     * Runs inventory rounds back to back and emits each observation whose EPC carries a valid
     * GTIN; it never completes, pausing while disconnected and resuming after reconnection, and
     * Alert feedback is given on unsubscribe.
     */
    @Override
    public Observable<EpcObservation> cycleCount() {
        // Each finished round triggers repeatWhen, which waits for a CONNECTED value from
        // connectionStateEvents; since that stream emits the current state first, a connected
        // reader starts the next round at once, while a disconnected one waits for the reconnect
        // broadcast.
        return trackActivity(Observable.<EpcObservation>create(emitter -> {
            final InventoryCommand inventoryCommand = new InventoryCommand();
            inventoryCommand.setSelectAction(SelectAction.NOT_SPECIFIED);
            inventoryCommand.setSelectTarget(SelectTarget.NOT_SPECIFIED);
            // The high-volume setting picks session 2, otherwise session 1; all tags are queried
            // in target A with no select.
            inventoryCommand.setQuerySession(settings.shouldUseHighVolumeSession() ? QuerySession.SESSION_2 : QuerySession.SESSION_1);
            inventoryCommand.setQuerySelect(QuerySelect.ALL);
            inventoryCommand.setQueryTarget(QueryTarget.TARGET_A);
            inventoryCommand.setIncludeChecksum(TriState.NO);
            inventoryCommand.setIncludeDateTime(TriState.NO);
            inventoryCommand.setIncludeEpc(TriState.YES);
            inventoryCommand.setIncludePC(TriState.NO);
            inventoryCommand.setIncludeTransponderRssi(TriState.YES);
            inventoryCommand.setOutputPower(computeOutputPower());
            inventoryCommand.setUseAlert(TriState.NO);

            final InventoryCommand response = new InventoryCommand();
            response.setCaptureNonLibraryResponses(true);
            response.setTransponderReceivedDelegate(new ITransponderReceivedDelegate() {
                @Override
                public void transponderReceived(TransponderData transponderData, boolean moreAvailable) {
                    String epc = transponderData.getEpc();
                    if (isValidEpc(epc)) {
                        // RSSI is scaled by 10 and narrowed to short, e.g. -55 becomes -550.
                        short rssi = Integer.valueOf(transponderData.getRssi() * 10).shortValue();
                        EpcObservation observation = new EpcObservation(epc, rssi, System.currentTimeMillis());
                        // Tags whose EPC does not yield a valid GTIN are dropped here and never
                        // reach subscribers.
                        if (observation.containsValidGTIN()) {
                            emitter.onNext(observation);
                        }
                    }
                }
            });

            response.setResponseLifecycleDelegate(new ICommandResponseLifecycleDelegate() {
                @Override
                public void responseBegan() {

                }

                @Override
                public void responseEnded() {
                    emitter.onCompleted();
                }
            });

            // When the link is down no command is sent and the round completes at once, leaving
            // repeatWhen to wait for a reconnection.
            if (commander.isConnected()) {
                emitter.setCancellation(() -> commander.removeResponder(response));
                commander.addResponder(response);
                commander.executeCommand(inventoryCommand);
            } else {
                emitter.onCompleted();
            }
        }, Emitter.BackpressureMode.BUFFER)
                .filter(epc -> epc.getEpcHex().length() > 0)
                .repeatWhen(completed -> completed.flatMap(ignore -> connectionStateEvents()
                        .filter(state -> state == CONNECTED).take(1)))
                .doOnUnsubscribe(() -> feedback(Feedback.Alert)));
    }

    /**
     * With passwords, tries each in order as an 8-digit hex kill password, e.g. 0x1234 →
     * "00001234"; concat starts a kill only after the previous finishes, and the first result
     * other than INCORRECT_PASSWORD ends the chain so later passwords are never sent. If every try
     * reports INCORRECT_PASSWORD, that is the result.
     */
    @Override
    public Observable<DestroyEpcResult> destroy(byte[] epc, long[] passwords) {
        List<Observable<DestroyEpcResult>> responses = new ArrayList<>(passwords != null ? passwords.length : 1);

        String epcString = ByteString.of(epc).hex();
        if (passwords != null && passwords.length > 0) {
            for (long password : passwords) {
                responses.add(killTag(epcString, String.format("%08X", password)));
            }
        } else {
            // With null or empty passwords, first writes FFFFFFFF as the kill password of the
            // matching tag, then kills each EPC that write reports using that same password; an
            // error in either step becomes FAILED.
            Observable<DestroyEpcResult> response =
                    writeKillPassword(epcString, "FFFFFFFF").flatMap(new Func1<String, Observable<? extends DestroyEpcResult>>() {
                        @Override
                        public Observable<? extends DestroyEpcResult> call(String newEpcHex) {
                            return killTag(newEpcHex, "FFFFFFFF");
                        }
                    })
                            .onErrorResumeNext(Observable.just(DestroyEpcResult.FAILED));
            responses.add(response);
        }

        return trackActivity(Observable.concat(responses)
                .filter(destroyEpcResult -> destroyEpcResult != DestroyEpcResult.INCORRECT_PASSWORD)
                .firstOrDefault(DestroyEpcResult.INCORRECT_PASSWORD));
    }

    /**
     * Every call to this method is dropped when settings disable beeping.
     */
    @Override
    public void feedback(Feedback feedback) {
        if (settings.shouldBeep()) {
            this.feedback.feedback(feedback);
        }
    }

    /**
     * Polls the battery once a minute: each response emits one status and completes, repeatWhen
     * resubscribes after a one-minute delay, and the stream ends on a DISCONNECTED state, at once
     * if the reader is already disconnected because connectionStateEvents emits the current state
     * first.
     */
    @Override
    public Observable<ChargingStatus> getChargingStatus() {
        return Observable.<ChargingStatus>create(emitter -> {
            final BatteryStatusCommand statusCommand = new BatteryStatusCommand();
            statusCommand.setResponseLifecycleDelegate(new ICommandResponseLifecycleDelegate() {
                @Override
                public void responseBegan() {

                }

                @Override
                public void responseEnded() {
                    // Only CHARGING counts and is reported as USB charging; every other charge
                    // state becomes NotCharging.
                    ChargingStatus.Mode mode = statusCommand.getChargeStatus() == ChargeState.CHARGING ? ChargingStatus.Mode.ChargingUsb :
                            ChargingStatus.Mode.NotCharging;
                    emitter.onNext(new ChargingStatus(mode, statusCommand.getBatteryLevel()));
                    emitter.onCompleted();
                }
            });
            emitter.setCancellation(() -> commander.removeResponder(statusCommand));
            commander.addResponder(statusCommand);
            commander.executeCommand(new BatteryStatusCommand());
        }, Emitter.BackpressureMode.BUFFER)
                .repeatWhen(completed -> completed.delay(1, TimeUnit.MINUTES))
                .takeUntil(connectionStateEvents().filter(connectionState -> connectionState == DISCONNECTED));
    }

    /**
     * Emits true for CONNECTED and false for DISCONNECTED, starting with the current state and
     * skipping transitional states; every broadcast emits again, so the same value can repeat.
     */
    @Override
    public Observable<Boolean> getConnectionState() {
        return connectionStateEvents()
                .filter(connectionState -> connectionState == CONNECTED || connectionState == DISCONNECTED)
                .map(connectionState -> connectionState == CONNECTED);
    }

    @Override
    public RfidReaderCommon.Type getReaderType() {
        // Uses the first four serial characters, e.g. a serial starting with 1153 gives TSL1153;
        // any model not listed falls back to TSL1128, and serialNumber must already be set by
        // initReader.
        switch (getModelNumber()) {
            case "1128":
                return RfidReaderCommon.Type.TSL1128;
            case "1153":
                return RfidReaderCommon.Type.TSL1153;
            case "1166":
                return RfidReaderCommon.Type.TSL1166;
        }
        // Fallback to old type.
        return RfidReaderCommon.Type.TSL1128;
    }

    /**
     * Must run once after construction: turns off trigger actions and switch reporting, sets the
     * reader clock to the phone's current time, then blocks until the version response arrives and
     * stores manufacturer and serial number before Connect feedback.
     */
    @Override
    public void initReader() {
        final SwitchActionCommand switchActionCommand = SwitchActionCommand.synchronousCommand();
        switchActionCommand.setAsynchronousReportingEnabled(TriState.NO);
        switchActionCommand.setSinglePressAction(SwitchAction.OFF);
        switchActionCommand.setDoublePressAction(SwitchAction.OFF);
        commander.executeCommand(switchActionCommand);

        //set datetime
        final DateTimeCommand dateTimeCommand = new DateTimeCommand();
        dateTimeCommand.setValue(new Date());
        commander.executeCommand(dateTimeCommand);

        // takeUntil ends the wait once the state is not CONNECTED; since connectionStateEvents
        // emits the current state first, a link already down gives an empty stream and
        // toBlocking().first() throws NoSuchElementException.
        final VersionInformationCommand command = Observable.<VersionInformationCommand>create(emitter -> {
            final VersionInformationCommand versionCommand = VersionInformationCommand.synchronousCommand();
            versionCommand.setResponseLifecycleDelegate(new ICommandResponseLifecycleDelegate() {
                @Override
                public void responseBegan() {
                }

                @Override
                public void responseEnded() {
                    emitter.onNext(versionCommand);
                    emitter.onCompleted();
                }
            });
            // Cancellation clears the delegate so a late response cannot emit into a finished
            // stream.
            emitter.setCancellation(() -> versionCommand.setResponseLifecycleDelegate(null));
            commander.executeCommand(versionCommand);
        }, Emitter.BackpressureMode.BUFFER).takeUntil(connectionStateEvents().filter(connectionState -> connectionState != CONNECTED)).toBlocking().first();

        this.manufacturer = command.getManufacturer();
        this.serialNumber = command.getSerialNumber();

        feedback(Feedback.Connect);
    }

    /**
     * Each button event marks the reader active and starts a scan, and the scan ends at the next
     * event: skip(1) drops the press that started it, which the shared stream delivers to both
     * subscriptions, and repeat then waits for the next press. Every unsubscribe sends an abort.
     * timeout covers each gap, so ten seconds without a press or barcode fails the stream with a
     * TimeoutException, which repeat passes on rather than resubscribing.
     */
    @Override
    public Observable<String> readBarcode() {
        return buttonUp()
                .doOnNext(ignore -> activeSubject.onNext(true))
                .flatMap(ignore -> scanBarcode())
                .takeUntil(buttonUp().skip(1))
                .timeout(10, TimeUnit.SECONDS)
                .doOnTerminate(() -> activeSubject.onNext(false))
                .doOnUnsubscribe(() -> {
                    activeSubject.onNext(false);
                    commander.executeCommand(new AbortCommand());
                })
                .doOnError(throwable -> activeSubject.onNext(false))
                .repeat();
    }

    /**
     * Repeats inventory rounds without pause until unsubscribed and emits each valid tag passing
     * the filter; searchFeedback runs for the whole subscription and, when beeping is enabled,
     * gets each passing observation's RSSI.
     */
    @Override
    public Observable<EpcObservation> search(SearchFilter filter, Set<String> gtins) {
        return trackActivity(Observable.<EpcObservation>create(emitter -> {
            final InventoryCommand inventoryCommand = new InventoryCommand();
            inventoryCommand.setIncludeTransponderRssi(TriState.YES);
            inventoryCommand.setIncludeChecksum(TriState.NO);
            inventoryCommand.setIncludePC(TriState.NO);
            inventoryCommand.setIncludeEpc(TriState.YES);
            inventoryCommand.setIncludeDateTime(TriState.NO);
            inventoryCommand.setOutputPower(computeOutputPower());
            inventoryCommand.setSelectTarget(SelectTarget.SESSION_0);
            inventoryCommand.setUseAlert(TriState.NO);

            final InventoryCommand response = new InventoryCommand();
            response.setCaptureNonLibraryResponses(true);
            response.setTransponderReceivedDelegate(new ITransponderReceivedDelegate() {
                @Override
                public void transponderReceived(TransponderData transponderData, boolean moreAvailable) {
                    String epc = transponderData.getEpc();
                    if (isValidEpc(epc)) {
                        // RSSI is scaled by 10 and cast to short, e.g. -60 → -600, the same scale
                        // as cycleCount.
                        emitter.onNext(new EpcObservation(epc, (short) (transponderData.getRssi() * 10), System.currentTimeMillis()));
                    }
                }
            });

            response.setResponseLifecycleDelegate(new ICommandResponseLifecycleDelegate() {
                @Override
                public void responseBegan() {

                }

                @Override
                public void responseEnded() {
                    emitter.onCompleted();
                }
            });

            emitter.setCancellation(() -> commander.removeResponder(response));
            commander.addResponder(response);
            commander.executeCommand(inventoryCommand);
        }, Emitter.BackpressureMode.BUFFER)
                .repeat()
                .filter(transponderData -> {
                    // AllLabels skips GTIN decoding; EmptyLabels keeps tags with no decodable
                    // GTIN, GtinLabels keeps tags whose GTIN is in gtins and none when gtins is
                    // null, and any other filter value drops every tag.
                    if (filter == SearchFilter.AllLabels) {
                        return true;
                    }
                    String gtin = tdt.gtinFromHex(transponderData.getEpcHex());
                    switch (filter) {
                        case EmptyLabels:
                            return gtin == null;
                        case GtinLabels:
                            return gtins != null && gtins.contains(gtin);
                    }
                    return false;
                })).doOnNext(epcObservation -> {
                    if(settings.shouldBeep()) {
                        searchFeedback.setObservationRssi(epcObservation.getRssi());
                    }
                }).doOnSubscribe(()-> searchFeedback.start())
                .doOnUnsubscribe(()-> searchFeedback.stop())
                .doOnTerminate(()-> searchFeedback.stop());
    }

    /**
     * Waits for one button event, runs one inventory round and writes newEpc only if exactly one
     * EPC came back, with Success or Failure feedback; zero gives NO_LABELS and more than one
     * TOO_MANY_LABELS, and because the list is not de-duplicated, one tag reported twice in the
     * round also counts as two.
     */
    @Override
    public Observable<WriteEpcResult> writeEpc(String newEpc) {
        // Cold until the button event subscribes it, so nothing is sent to the reader before the
        // press; toList waits for responseEnded before handing over the EPCs.
        Observable<List<String>> epcs = Observable.<String>create(emitter -> {
            InventoryCommand inventoryCommand = new InventoryCommand();
            inventoryCommand.setUseAlert(TriState.NO);
            inventoryCommand.setSelectTarget(SelectTarget.SESSION_1);
            inventoryCommand.setOutputPower(computeOutputPower());
            inventoryCommand.setIncludeEpc(TriState.YES);

            final InventoryCommand response = new InventoryCommand();
            response.setCaptureNonLibraryResponses(true);
            response.setTransponderReceivedDelegate(new ITransponderReceivedDelegate() {
                @Override
                public void transponderReceived(TransponderData transponderData, boolean moreAvailable) {
                    String epc = transponderData.getEpc();
                    if (isValidEpc(epc)) {
                        emitter.onNext(epc);
                    }
                }
            });
            response.setResponseLifecycleDelegate(new ICommandResponseLifecycleDelegate() {
                @Override
                public void responseBegan() {

                }

                @Override
                public void responseEnded() {
                    emitter.onCompleted();
                }
            });

            emitter.setCancellation(() -> commander.removeResponder(response));
            commander.addResponder(response);
            commander.executeCommand(inventoryCommand);
        }, Emitter.BackpressureMode.BUFFER).toList();

        return buttonUp()
                .take(1)
                .doOnNext(ignore -> activeSubject.onNext(true))
                .flatMap(ok -> epcs.flatMap(tags -> {
                    if (tags.isEmpty()) {
                        return just(WriteEpcResult.NO_LABELS);
                    } else if (tags.size() > 1) {
                        return just(WriteEpcResult.TOO_MANY_LABELS);
                    } else {
                        return writeEpcData(tags.get(0), newEpc);
                    }

                })).doOnNext(
                        writeEpcResult -> {
                            if (writeEpcResult == WriteEpcResult.SUCCESS) {
                                feedback(Feedback.Success);
                            } else {
                                feedback(Feedback.Failure);
                            }
                        }).doOnTerminate(() -> activeSubject.onNext(false))
                .doOnUnsubscribe(() -> activeSubject.onNext(false));
    }

    @Override
    public Observable<WriteEpcResult> writeEpc(String epc, String title) {
        // Tag targeting is not offered by this reader; the exception is built with v2().
        throw new ReaderException.TagTargettingNotSupportedException(v2());
    }

    /**
     * Clamps the device maximum into 10..29, e.g. a reported 30 becomes 29 and 5 becomes 10.
     */
    private int maxOutputPower() {
        int maximumCarrierPower = commander.getDeviceProperties().getMaximumCarrierPower();
        if (maximumCarrierPower > 29) {
            maximumCarrierPower = 29;
        } else if (maximumCarrierPower < 10) {
            maximumCarrierPower = 10;
        }
        return maximumCarrierPower;
    }

    /**
     * Applies the same 10..29 clamp to the device minimum, e.g. a reported 0 becomes 10.
     */
    private int minOutputPower() {
        int minimumCarrierPower = commander.getDeviceProperties().getMinimumCarrierPower();

        if (minimumCarrierPower < 10) {
            minimumCarrierPower = 10;
        } else if (minimumCarrierPower > 29) {
            minimumCarrierPower = 29;
        }

        return minimumCarrierPower;
    }

    /**
     * Null or empty EPCs are skipped by the inventory delegates of cycleCount, search, writeEpc
     * and identify.
     */
    private boolean isValidEpc(String epc) {
        return epc != null && epc.length() > 0;
    }

    /**
     * Writes a 32-bit kill password into the reserved bank of the tag matching currentEpcData and
     * emits the EPC that each successful tag reports; any access or backscatter error fails the
     * stream with a RuntimeException.
     */
    private Observable<String> writeKillPassword(String currentEpcData, String newKillPassword) {
        return Observable.<String>create(emitter -> {
                    final WriteSingleTransponderCommand writeCommand = new WriteSingleTransponderCommand();
                    writeCommand.setUseAlert(TriState.NO);
                    writeCommand.setOutputPower(computeOutputPower());
                    writeCommand.setData(ByteString.decodeHex(newKillPassword).toByteArray());
                    // Offset 0 and length 2 words cover the kill password, matching the 4 bytes
                    // that an 8-digit hex password such as "FFFFFFFF" decodes to.
                    writeCommand.setLength(2);
                    writeCommand.setOffset(0);
                    writeCommand.setSelectData(currentEpcData);
                    writeCommand.setSelectOffset(32);
                    writeCommand.setSelectLength(currentEpcData.length() * 4);
                    writeCommand.setBank(Databank.RESERVED);

                    final WriteSingleTransponderCommand response = new WriteSingleTransponderCommand();
                    response.setCaptureNonLibraryResponses(true);
                    response.setTransponderReceivedDelegate(new ITransponderReceivedDelegate() {
                        @Override
                        public void transponderReceived(TransponderData transponderData, boolean moreAvailable) {
                            if (transponderData.getAccessErrorCode() != null || transponderData.getBackscatterErrorCode() != null) {
                                emitter.onError(new RuntimeException("Write failed"));
                            } else {
                                emitter.onNext(transponderData.getEpc());
                            }
                        }
                    });

                    response.setResponseLifecycleDelegate(new ICommandResponseLifecycleDelegate() {
                        @Override
                        public void responseBegan() {

                        }

                        @Override
                        public void responseEnded() {
                            emitter.onCompleted();
                        }
                    });
                    emitter.setCancellation(() -> commander.removeResponder(response));
                    commander.addResponder(response);
                    commander.executeCommand(writeCommand);
                },
                Emitter.BackpressureMode.BUFFER);
    }

    @Override
    public Observable<Boolean> activeStatus() {
        // Returns the subject itself, so each subscriber receives the latest value at once.
        return activeSubject;
    }

    @Override
    public Observable<Void> buttonUp() {
        // Every caller gets the same shared stream and therefore the same single switch responder.
        return buttonUpEvents;
    }

    @Override
    public void configureForInventory(RfidInventoryType inventoryType) {
        this.inventoryType = inventoryType;
    }

    @Override
    public String getAddress() {
        return device.getAddress();
    }

    @Override
    @Nullable
    public Regulation getCurrentRegulation() {
        // Always a new "ALL" regulation covering every country; this method never returns null.
        return new Regulation("ALL", Country.Companion.getALL());
    }

    @Override
    public RfidReaderCommon.FormFactor getFormFactor() {
        return RfidReaderCommon.FormFactor.GUN;
    }

    @Override
    public String getHardwareVersion() {
        // Always null; no hardware version is read from this reader.
        return null;
    }

    @Override
    public String getIdHandNumber() {
        // Last three serial characters; needs initReader to have run and a serial at least three
        // characters long, or substring throws.
        return serialNumber.substring(serialNumber.length() - 3);
    }

    @Override
    public String getManufacturer() {
        return manufacturer;
    }

    @Override
    public String getModelNumber() {
        // First four serial characters, which getReaderType maps to a reader type.
        return serialNumber.substring(0, 4);
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH_CONNECT")
    public String getName() {
        return device.getName();
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public VersionNumber getSoftwareVersion() {
        // Fixed at "0"; the version response read in initReader is not used here.
        return new VersionNumber("0");
    }

    @Override
    public Set<String> getSupportedRegulations() {
        return Collections.emptySet();
    }

    @Override
    public boolean hasBarcodeReader() {
        return true;
    }

    @Override
    public boolean hasIndepentFeedback() {
        return false;
    }

    /**
     * Runs one inventory round with reset parameters in session 1, target A, and completes when
     * the response ends; unlike cycleCount it applies no GTIN check and reports the raw RSSI, or 0
     * when the tag gives none.
     */
    @Override
    public Observable<EpcObservation> identify() {
        return trackActivity(Observable.<EpcObservation>create(emitter -> {
            final InventoryCommand identifyCommand = new InventoryCommand();
            identifyCommand.setQuerySession(QuerySession.SESSION_1);
            identifyCommand.setQueryTarget(QueryTarget.TARGET_A);
            identifyCommand.setQuerySelect(QuerySelect.ALL);
            identifyCommand.setSelectAction(SelectAction.NOT_SPECIFIED);
            identifyCommand.setSelectTarget(SelectTarget.SESSION_1);
            identifyCommand.setOutputPower(computeOutputPower());
            identifyCommand.setUseAlert(TriState.NO);
            identifyCommand.setResetParameters(TriState.YES);

            final InventoryCommand response = new InventoryCommand();
            response.setCaptureNonLibraryResponses(true);
            response.setTransponderReceivedDelegate(new ITransponderReceivedDelegate() {
                @Override
                public void transponderReceived(TransponderData transponderData, boolean moreAvailable) {
                    String epc = transponderData.getEpc();
                    if (isValidEpc(epc)) {
                        short rssi = transponderData.getRssi() != null ? transponderData.getRssi().shortValue() : 0;
                        emitter.onNext(new EpcObservation(epc, rssi, System.currentTimeMillis()));
                    }
                }
            });

            response.setResponseLifecycleDelegate(new ICommandResponseLifecycleDelegate() {
                @Override
                public void responseBegan() {

                }

                @Override
                public void responseEnded() {
                    emitter.onCompleted();
                }
            });

            emitter.setCancellation(() -> commander.removeResponder(response));
            commander.addResponder(response);
            commander.executeCommand(identifyCommand);
        }, Emitter.BackpressureMode.BUFFER));
    }

    @Override
    public boolean isConnected() {
        return commander.isConnected();
    }

    @Override
    public boolean isInvalidForRegulationRegion() {
        return false;
    }

    @Override
    public boolean isReaderType(RfidReaderCommon.Type type) {
        // Goes through getReaderType, so it needs initReader first as well.
        return type == getReaderType();
    }


    @Override
    public RfidReaderV2 v2() {
        return readerV2;
    }

    // Emits the current connection state and every later change.
    private Observable<ConnectionState> connectionStateEvents() {
        // Each subscription registers its own receiver and, on every broadcast, re-reads the
        // commander's state instead of the intent; the stream never completes, and unsubscribing
        // unregisters the receiver.
        return Observable.<ConnectionState>create(emitter -> {
            final BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    emitter.onNext(commander.getConnectionState());
                }
            };
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter("TSLAsciiCommanderStateChangedNotification"));
            emitter.setCancellation(() -> LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver));
            // Emitted once after registration so subscribers get the state without waiting for the
            // next change.
            emitter.onNext(commander.getConnectionState());
        }, Emitter.BackpressureMode.BUFFER);
    }
}
