/*
 * Drives a Bluetooth RFID reader through one command connection and exposes it through the
 * RfidReader interface. Most operations follow one pattern inside an Observable.m callback. The
 * callback builds a command and a responder of the same gk type, registers the responder with
 * connection.j and sends the command with connection.o. A Cancellable removes the responder with
 * connection.A, results arrive through the responder's i0 callback, and completion comes through
 * its E0 listener's a(). Connection state comes from a receiver that re-reads connection.q() on
 * every state notification. The constructor blocks until the state settles, and restart must run
 * before the version getters because it is the only place manufacturer and version are assigned.
 */
package app.rfid2;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.action.ActionType;
import app.crashreporting.FormattedLogger;
import app.power.ActionWeights;
import app.power.PowerUnits;
import country.Country;
import app.device7.h_2;
import hk.i_2;
import hk.j_2;
import hk.n_2;
import app.protocol.l_2;
import reader2.BatteryStatus;
import reader2.EpcTag;
import reader2.FirmwareVersion;
import reader2.LabelReadStatus;
import reader2.ReaderConstants;
import reader2.ReaderEventListener;
import reader2.ReaderStatusReport;
import reader2.TagResult;
import rfid.reader.Regulation2;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2;
import scanner.barcode.Barcode2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Cancellable;

/**
 * Most methods return Observables whose work starts only in their emitter callbacks, so calling
 * them sends nothing to the reader until something subscribes.
 */
public class TslReader
implements RfidReader {
    /**
     * The one command channel shared by every operation. Each operation registers its own
     * responder on it and removes that responder when cancelled, so responders from different
     * operations can be registered at the same time.
     */
    private final fk.a_2 connection;
    /**
     * Busy flag that starts at false. Writes, inventories and trigger reads set it to true when
     * they begin and back to false when they end or are cancelled, and readTags hands it out
     * unchanged.
     */
    private final rx.subjects.BehaviorSubject busySubject;
    private final BluetoothDevice device;
    private final ReaderEventListener listener;
    /**
     * Supplies isBusy, which gates every sound in setListener, and isConnected, which picks the Z
     * value in startInventory; it is also passed to ActionWeights when power is computed.
     */
    private final ReaderStatusReport config;
    private final ReaderSession provider;
    private final FormattedLogger logger;
    /**
     * Turns the clamped 10 to 29 range and an action weight into the output power used by the
     * writes and the tag reads.
     */
    private final PowerUnits levelCalculator;
    /**
     * Built once in the constructor and returned by clear, so every caller shares this one
     * button-listening stream.
     */
    private final Observable connectedState;
    private final Context appContext;
    /**
     * Defaults to COUNT, is changed only by setConfig, and is read by calculatePower each time a
     * command is built.
     */
    private ActionType mode;
    /**
     * Stays null until restart copies M0 from the version command; getManufacturer returns null
     * before that.
     */
    private String manufacturer;
    private String version;

    /**
     * The field order matters: connection must exist before the stream callbacks and
     * awaitConnection use it. awaitConnection runs last and can throw an IOException that is not
     * declared, so construction itself can fail.
     */
    public TslReader(Context context, BluetoothDevice bluetoothDevice, ReaderEventListener readerEventListener, FormattedLogger formattedLogger, ReaderStatusReport readerStatusReport) {
        this.provider = new ReaderSession(this);
        this.busySubject = rx.subjects.BehaviorSubject.R0(false);
        this.levelCalculator = new PowerUnits();
        this.mode = ActionType.COUNT;
        this.connection = new fk.a_2(context.getApplicationContext());
        this.appContext = context.getApplicationContext();
        this.device = bluetoothDevice;
        this.listener = readerEventListener;
        this.config = readerStatusReport;
        this.connection.k();
        this.connection.m(bluetoothDevice);
        this.logger = formattedLogger;
        // Shared stream that emits whenever the trigger button is pressed
        this.connectedState = Observable.m(new Action1(){

            public void a(final rx.Emitter emitter) {
                // The button command is sent with U0 and X0 both set to j_2.d and T0 set to n_2.d.
                // On cancel, T0 is switched to n_2.e and the same object is sent again.
                final h_2 buttonCommand = new h_2();
                j_2 d1 = j_2.d;
                buttonCommand.U0(d1);
                buttonCommand.X0(d1);
                buttonCommand.T0(n_2.d);
                final jk.j_2 switchResponder = new jk.j_2();
                switchResponder.K0(new jk.h_2(){

                    @Override
                    public void a(hk.k_2 switchState) {
                        // The item carries no value, only its arrival matters: powerOn turns each
                        // one into a barcode read.
                        if (switchState != hk.k_2.c) {
                            emitter.d(null);
                        }
                    }
                });
                // Cancelling removes the responder before resending the command with n_2.e, so no
                // switch report reaches an emitter that is gone. A send failure is logged rather
                // than thrown, because cancel has no caller to report to.
                emitter.e(new Cancellable(){

                    @Override
                    public void cancel() {
                        connection.A(switchResponder);
                        buttonCommand.T0(n_2.e);
                        try {
                            connection.o(buttonCommand);
                        }
                        catch (Exception exception) {
                            Object[] objectArray = new Object[]{exception};
                            logger.error("Error disabling button press", objectArray);
                        }
                    }
                });
                // The responder is registered before the command is sent so that the first switch
                // report is not missed.
                connection.j(switchResponder);
                connection.o(buttonCommand);
            }

            @Override
            public void c(Object object) {
                this.a((rx.Emitter)object);
            }
        }, rx.Emitter.BackpressureMode.BUFFER).l0();
        // Called last because it reads connection and logger. If the reader settles on
        // DISCONNECTED, the constructor ends with the IOException.
        this.awaitConnection(this.appContext);
    }

    /**
     * Like awaitConnection, this emits connection.q() right after registering the receiver. A
     * subscriber therefore gets the current state without waiting for a broadcast.
     */
    private Observable observeStateChanges() {
        return Observable.m(new Action1(){

            public void a(final rx.Emitter emitter) {
                final BroadcastReceiver broadcastReceiver = new BroadcastReceiver(){

                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Each notification re-reads connection.q() instead of reading the intent,
                        // so subscribers get the state the connection reports at that moment.
                        emitter.d(connection.q());
                    }
                };
                t1.a_2.b(appContext).c(broadcastReceiver, new IntentFilter("TSLAsciiCommanderStateChangedNotification"));
                emitter.e(new Cancellable(){

                    @Override
                    public void cancel() {
                        // Unregisters on cancel, so each subscription's receiver lives only as
                        // long as that subscription.
                        t1.a_2.b(appContext).e(broadcastReceiver);
                    }
                });
                emitter.d(connection.q());
            }

            @Override
            public void c(Object object) {
                this.a((rx.Emitter)object);
            }
        }, rx.Emitter.BackpressureMode.BUFFER);
    }

    /**
     * Sends one command for a tag and password and maps the first decisive response to a
     * TagResult. writeBlocks builds one of these per password, or one after its default-password
     * write.
     */
    private Observable readBlock(final String epc, final String password) {
        return Observable.m(new Action1(){

            public void a(final rx.Emitter emitter) {
                gk.g_2 command = new gk.g_2();
                command.b0(n_2.e);
                // Locale.US makes the upper-casing independent of the device's default locale.
                command.A(epc.toUpperCase(Locale.US));
                // The length comes from N() with integer division: a 24-character value gives 24 /
                // 2 * 8 = 96, and a 25-character one also gives 96.
                command.e(command.N().length() / 2 * 8);
                command.Q(32);
                command.c0(hk.b_2.d);
                command.a0(hk.h_2.d);
                command.f0(i_2.h);
                // This value is taken straight from connection.r().a(), without the 10 to 29 clamp
                // or the mode weighting that calculatePower gives the write and tag-read commands.
                command.t(connection.r().a());
                command.O0(password);
                command.Z(hk.f_2.d);
                command.g0(hk.g_2.d);
                command.R(hk.e_2.f);
                final gk.g_2 responder = new gk.g_2();
                responder.I0(true);
                responder.P0(new jk.i_2(){

                    @Override
                    public void i0(l_2 result, boolean moreAvailable) {
                        // A response with neither b() nor c() set is clean. If a() is true,
                        // SUCCESS is emitted and the stream ends. Otherwise TAG_NOT_FOUND is
                        // emitted only on the last response (moreAvailable false), and completion
                        // is left to the E0 listener.
                        if (result.b() == null && result.c() == null) {
                            if (result.a()) {
                                emitter.d(TagResult.SUCCESS);
                                emitter.b();
                            } else if (!moreAvailable) {
                                emitter.d(TagResult.TAG_NOT_FOUND);
                            }
                        } else if (result.b() == hk.l_2.g) {
                            emitter.d(TagResult.INCORRECT_PASSWORD);
                            emitter.b();
                        } else if (result.b() == hk.l_2.i) {
                            emitter.d(TagResult.INCORRECT_PASSWORD);
                            emitter.b();
                        } else if (result.b() == hk.l_2.h) {
                            emitter.d(TagResult.TAG_NOT_FOUND);
                            emitter.b();
                        } else {
                            emitter.d(TagResult.INCORRECT_PASSWORD);
                            emitter.b();
                        }
                    }
                });
                // Completes the stream when the command finishes, which covers clean responses
                // that emitted TAG_NOT_FOUND, or nothing, without completing.
                responder.E0(new jk.g_2(){

                    @Override
                    public void a() {
                        emitter.b();
                    }

                    @Override
                    public void b() {
                    }
                });
                emitter.e(new Cancellable(){

                    @Override
                    public void cancel() {
                        connection.A(responder);
                    }
                });
                connection.j(responder);
                connection.o(command);
            }

            @Override
            public void c(Object object) {
                this.a((rx.Emitter)object);
            }
        }, rx.Emitter.BackpressureMode.BUFFER).H(TagResult.TAG_NOT_FOUND);
    }

    /**
     * The weight comes from ActionWeights for the current mode and config, except for DESTROY,
     * which forces 0.0. The weight then places the result between clampedMinPower and
     * clampedMaxPower.
     */
    private int calculatePower() {
        double d = ActionWeights.weightFor(this.mode, this.config);
        double d2 = d;
        if (this.mode == ActionType.DESTROY) {
            d2 = 0.0;
        }
        return this.levelCalculator.interpolatePower(this.clampedMinPower(), this.clampedMaxPower(), d2);
    }

    /**
     * Keeps connection.r().a() within 10 to 29: 33 gives 29, 5 gives 10, and 20 stays 20.
     */
    private int clampedMaxPower() {
        int n = this.connection.r().a();
        if (n > 29) {
            return 29;
        }
        if (n < 10) {
            return 10;
        }
        return n;
    }

    /**
     * The same 10 to 29 clamp for connection.r().b(), with the lower bound checked first; because
     * 10 is below 29 the order does not change the result, so 7 gives 10 and 30 gives 29.
     */
    private int clampedMinPower() {
        int n = this.connection.r().b();
        if (n < 10) {
            return 10;
        }
        if (n > 29) {
            return 29;
        }
        return n;
    }

    /**
     * Returns false for null and for the empty string; disconnect, startInventory and configure
     * use it to skip responses that carry no EPC.
     */
    private boolean isNonEmpty(String value) {
        if (value != null && value.length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Any b() means FAILED and ends the stream. A clean response emits SUCCESS but leaves
     * completion to the E0 listener in startWrite, so several clean responses each add a SUCCESS.
     */
    private static void onWriteResponse(rx.Emitter emitter, l_2 result, boolean moreAvailable) {
        if (result.b() != null) {
            emitter.d(LabelReadStatus.FAILED);
            emitter.b();
        } else {
            emitter.d(LabelReadStatus.SUCCESS);
        }
    }

    /**
     * Runs on cancellation. It clears the busy flag that startWrite raised and removes the
     * responder so later responses are not delivered to a cancelled emitter.
     */
    private void cancelWrite(gk.k_2 responder) {
        this.busySubject.d(false);
        this.connection.A(responder);
    }

    /**
     * Runs inside writeData's emitter callback. busySubject is raised first and lowered again
     * either by the finish listener or by cancelWrite.
     */
    private void startWrite(String data, String target, final rx.Emitter emitter) {
        this.busySubject.d(true);
        gk.i_2 command = new gk.k_2();
        command.b0(n_2.e);
        // Uses the mode-weighted, clamped power from calculatePower, unlike readBlock.
        command.t(this.calculatePower());
        command.L0(okio.ByteString.l(data).K());
        // Half the length of a(), with integer division: a length of 8 gives 4, and 9 also gives
        // 4.
        command.d(command.a().length / 2);
        command.E(2);
        command.A(target);
        command.Q(32);
        // Four per character of target, so a 24-character target gives 96.
        command.e(target.length() * 4);
        command.X(hk.b_2.d);
        final gk.k_2 responder = new gk.k_2();
        responder.I0(true);
        responder.N0((result, moreAvailable) -> onWriteResponse(emitter, result, moreAvailable));
        responder.E0(new jk.g_2(){

            @Override
            public void a() {
                busySubject.d(false);
                emitter.b();
            }

            @Override
            public void b() {
            }
        });
        // The cleanup is registered before the responder is added and the command sent, so it is
        // in place before anything reaches the reader.
        emitter.e(() -> this.cancelWrite(responder));
        this.connection.j(responder);
        this.connection.o(command);
    }

    /**
     * Sends a barcode command and turns each text response into a Barcode2 of TYPE_UNKNOWN.
     * powerOn calls it once per trigger event.
     */
    private Observable readTagType() {
        Observable barcodes = Observable.m(new Action1(){

            public void a(final rx.Emitter emitter) {
                gk.b_2 command = new gk.b_2();
                command.b0(n_2.e);
                final gk.b_2 responder = new gk.b_2();
                responder.I0(true);
                responder.T0(n_2.d);
                responder.Q0(new jk.f_2(){

                    @Override
                    public void a(String text) {
                        emitter.d(new Barcode2(text, Barcode2.BarcodeType.TYPE_UNKNOWN));
                    }
                });
                emitter.e(new Cancellable(){

                    @Override
                    public void cancel() {
                        connection.A(responder);
                    }
                });
                connection.j(responder);
                connection.o(command);
            }

            @Override
            public void c(Object object) {
                this.a((rx.Emitter)object);
            }
        }, rx.Emitter.BackpressureMode.BUFFER);
        // The action passed to z calls setListener with Success for each barcode, and that sound
        // plays only while config.isBusy() is true.
        return barcodes.z(new Action1(){

            public void a(Barcode2 barcode2) {
                TslReader.this.setListener(ReaderConstants.NotificationSound.Success);
            }

            @Override
            public void c(Object object) {
                this.a((Barcode2)object);
            }
        });
    }

    /**
     * Registers a receiver for the commander state broadcast and then emits the current state, so
     * a change broadcast before registering is not missed.
     */
    private void awaitConnection(final Context context) {
        // Blocks until the commander reports either connected or disconnected
        if ((fk.a_2.a_3) Observable.m(new Action1(){

            public void a(final rx.Emitter emitter) {
                final BroadcastReceiver broadcastReceiver = new BroadcastReceiver(){

                    @Override
                    public void onReceive(Context receiverContext, Intent intent) {
                        emitter.d(connection.q());
                    }
                };
                t1.a_2.b(context).c(broadcastReceiver, new IntentFilter("TSLAsciiCommanderStateChangedNotification"));
                emitter.e(new Cancellable(){

                    @Override
                    public void cancel() {
                        t1.a_2.b(context).e(broadcastReceiver);
                    }
                });
                emitter.d(connection.q());
            }

            @Override
            public void c(Object object) {
                this.a((rx.Emitter)object);
            }
        }, rx.Emitter.BackpressureMode.BUFFER).F(new rx.functions.Func1(){

            public Boolean a(fk.a_2.a_3 state) {
                // Only the two settled states pass; any other state reported by q() is skipped
                // while waiting.
                if (state == fk.a_2.a_3.CONNECTED || state == fk.a_2.a_3.DISCONNECTED) {
                    return true;
                }
                return false;
            }

            @Override
            public Object c(Object object) {
                return this.a((fk.a_2.a_3)object);
            }
        }).H0().b() != fk.a_2.a_3.CONNECTED) {
            this.connection.x();
            throw sneakyThrow(new IOException("Could not connect"));
        }
    }

    /**
     * Wraps a stream so that the first attached action raises busySubject and the other two lower
     * it. writeBlocks, disconnect, startInventory and configure run inside this window.
     */
    private Observable applyBusyState(Observable source) {
        return source.A(new Action0(){

            @Override
            public void call() {
                TslReader.this.busySubject.d(true);
            }
        }).C(new Action0(){

            @Override
            public void call() {
                TslReader.this.busySubject.d(false);
            }
        }).B(new Action0(){

            @Override
            public void call() {
                TslReader.this.busySubject.d(false);
            }
        });
    }

    /**
     * Sends the given password with a fixed d(2), E(0) and X(hk.b_2.g). Each clean response emits
     * its d() value; any b() or c() fails the stream with "Write failed". writeBlocks passes the
     * emitted value to readBlock as the EPC to verify.
     */
    private Observable writeTagData(final String epc, final String password) {
        return Observable.m(new Action1(){

            public void a(final rx.Emitter emitter) {
                gk.i_2 command = new gk.k_2();
                command.b0(n_2.e);
                command.t(calculatePower());
                command.L0(okio.ByteString.l(password).K());
                command.d(2);
                command.E(0);
                command.A(epc);
                command.Q(32);
                // Four per EPC character, as in startWrite: a 24-character EPC gives 96.
                command.e(epc.length() * 4);
                command.X(hk.b_2.g);
                final gk.k_2 responder = new gk.k_2();
                responder.I0(true);
                responder.N0(new jk.i_2(){

                    @Override
                    public void i0(l_2 result, boolean moreAvailable) {
                        if (result.b() == null && result.c() == null) {
                            emitter.d(result.d());
                        } else {
                            emitter.onError(new RuntimeException("Write failed"));
                        }
                    }
                });
                responder.E0(new jk.g_2(){

                    @Override
                    public void a() {
                        emitter.b();
                    }

                    @Override
                    public void b() {
                    }
                });
                emitter.e(new Cancellable(){

                    @Override
                    public void cancel() {
                        connection.A(responder);
                    }
                });
                connection.j(responder);
                connection.o(command);
            }

            @Override
            public void c(Object object) {
                this.a((rx.Emitter)object);
            }
        }, rx.Emitter.BackpressureMode.BUFFER);
    }

    /**
     * Blocks the caller. It sends the button command with n_2.e, then the current Date, then waits
     * for the version command to answer.
     */
    @Override
    public void restart() {
        h_2 buttonCommand = h_2.Z0();
        buttonCommand.T0(n_2.e);
        j_2 d1 = j_2.d;
        buttonCommand.X0(d1);
        buttonCommand.U0(d1);
        this.connection.o(buttonCommand);
        gk.d_2 dateCommand = new gk.d_2();
        dateCommand.M0(new Date());
        this.connection.o(dateCommand);
        // The version command is emitted only from its own finish listener, so the item arrives
        // after the reader answers. The state stream handed to z0 passes every state except
        // CONNECTED.
        gk.j_2 versionCommand = (gk.j_2) Observable.m(new Action1(){

            public void a(final rx.Emitter emitter) {
                final gk.j_2 command = gk.j_2.a1();
                command.E0(new jk.g_2(){

                    @Override
                    public void a() {
                        emitter.d(command);
                        emitter.b();
                    }

                    @Override
                    public void b() {
                    }
                });
                emitter.e(new Cancellable(){

                    @Override
                    public void cancel() {
                        // Clearing the finish listener on cancel stops a late answer from emitting
                        // into a cancelled subscription.
                        command.E0(null);
                    }
                });
                connection.o(command);
            }

            @Override
            public void c(Object object) {
                this.a((rx.Emitter)object);
            }
        }, rx.Emitter.BackpressureMode.BUFFER).z0(this.observeStateChanges().F(new rx.functions.Func1(){

            public Boolean a(fk.a_2.a_3 state) {
                if (state != fk.a_2.a_3.CONNECTED) {
                    return true;
                }
                return false;
            }

            @Override
            public Object c(Object object) {
                return this.a((fk.a_2.a_3)object);
            }
        })).H0().b();
        // manufacturer and version come from M0 and N0 of the answered command. These are their
        // only assignments, so getVersion, getHardwareVersion3 and getState depend on this call
        // having run.
        this.manufacturer = versionCommand.M0();
        this.version = versionCommand.N0();
        // The Connect sound, like every sound here, plays only if config.isBusy() is true.
        this.setListener(ReaderConstants.NotificationSound.Connect);
    }

    /**
     * Reads the battery rather than opening a connection. A gk.c_2 request is sent, and the
     * registered responder's M0 and L0 become one BatteryStatus before the stream completes.
     */
    @Override
    public Observable connect() {
        return Observable.m(new Action1(){

            public void a(final rx.Emitter emitter) {
                final gk.c_2 responder = new gk.c_2();
                responder.E0(new jk.g_2(){

                    @Override
                    public void a() {
                        // Only hk.a_2.d counts as USB charging; any other value becomes
                        // NotCharging.
                        BatteryStatus.ChargingState state = responder.M0() == hk.a_2.d ? BatteryStatus.ChargingState.ChargingUsb : BatteryStatus.ChargingState.NotCharging;
                        emitter.d(new BatteryStatus(state, responder.L0()));
                        emitter.b();
                    }

                    @Override
                    public void b() {
                    }
                });
                emitter.e(new Cancellable(){

                    @Override
                    public void cancel() {
                        connection.A(responder);
                    }
                });
                connection.j(responder);
                connection.o(new gk.c_2());
            }

            @Override
            public void c(Object object) {
                this.a((rx.Emitter)object);
            }
        }, rx.Emitter.BackpressureMode.BUFFER).g0(new rx.functions.Func1(){

            public Observable a(Observable completions) {
                return completions.I(completed -> Observable.F0(1L, TimeUnit.MINUTES));
            }

            @Override
            public Object c(Object object) {
                return this.a((Observable)object);
            }
        }).z0(this.observeStateChanges().F(new rx.functions.Func1(){

            // The state stream handed to z0 passes only DISCONNECTED. Because observeStateChanges
            // emits the current state first, a reader that is already disconnected is seen at
            // subscription.
            public Boolean a(fk.a_2.a_3 state) {
                if (state == fk.a_2.a_3.DISCONNECTED) {
                    return true;
                }
                return false;
            }

            @Override
            public Object c(Object object) {
                return this.a((fk.a_2.a_3)object);
            }
        }));
    }

    @Override
    public Observable writeData(String data, String target) {
        // The emitter callback hands off to startWrite, so nothing is sent until subscription;
        // LabelReadStatus.FAILED is the value passed to H.
        return Observable.m(emitter -> this.startWrite(data, target, (rx.Emitter)emitter), rx.Emitter.BackpressureMode.BUFFER).H(LabelReadStatus.FAILED);
    }

    /**
     * Returns the busy flag itself, not tag data; subscribers get its latest value and then every
     * later change.
     */
    @Override
    public Observable readTags() {
        return this.busySubject;
    }

    @Override
    public Observable writeBlocks(byte[] epcBytes, long[] passwords) {
        // The capacity is one per password, or 1 when passwords is null, which matches the single
        // default-password stream added below.
        List list = new ArrayList<>(passwords != null ? passwords.length : 1);
        String epc = okio.ByteString.A(epcBytes).w();
        if (passwords != null && passwords.length > 0) {
            int n = passwords.length;
            for (int i = 0; i < n; ++i) {
                // %08X pads to at least eight uppercase hex digits, so 0x1234 becomes 00001234. A
                // negative long such as -1 prints sixteen digits: FFFFFFFFFFFFFFFF.
                list.add(this.readBlock(epc, String.format("%08X", passwords[i])));
            }
        } else {
            // With no passwords, FFFFFFFF is written to the tag, and each value the write emits is
            // checked with readBlock under the same password. b0 is given a stream of FAILED as
            // its alternative.
            Observable written = this.writeTagData(epc, "FFFFFFFF");
            Observable checked = written.I(writtenEpc -> this.readBlock((String)writtenEpc, "FFFFFFFF"));
            Observable withFallback = checked.b0(Observable.N(TagResult.FAILED));
            list.add(withFallback);
        }
        // Results equal to INCORRECT_PASSWORD are filtered out of the combined streams, and
        // INCORRECT_PASSWORD itself is the value passed to H. All of this runs inside the busy
        // window.
        return this.applyBusyState(Observable.i(list).F(tagResult -> tagResult != TagResult.INCORRECT_PASSWORD).H(TagResult.INCORRECT_PASSWORD));
    }

    @Override
    public boolean isScanning() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Returns the last three characters of version, so ABCDEFGH gives FGH. restart must first have
     * set a version of at least three characters.
     */
    @Override
    public String getHardwareVersion3() {
        String model = this.version;
        return model.substring(model.length() - 3);
    }

    /**
     * Runs a tag read inside the busy window. Each response with an EPC becomes an EpcTag stamped
     * with the current time, and the stream completes when the command finishes.
     */
    @Override
    public Observable disconnect() {
        return this.applyBusyState(Observable.m(new Action1(){

            public void a(final rx.Emitter emitter) {
                gk.f_2 command = new gk.f_2();
                command.Z(hk.f_2.e);
                command.g0(hk.g_2.d);
                command.R(hk.e_2.d);
                command.a0(hk.h_2.c);
                command.f0(i_2.e);
                command.t(calculatePower());
                command.b0(n_2.e);
                command.h0(n_2.d);
                final gk.f_2 responder = new gk.f_2();
                responder.I0(true);
                responder.T0(new jk.i_2(){

                    @Override
                    public void i0(l_2 result, boolean moreAvailable) {
                        String epc = result.d();
                        if (isNonEmpty(epc)) {
                            // A missing e() gives an RSSI of 0 here, and the value is not scaled,
                            // while startInventory and configure multiply it by ten.
                            short rssi = result.e() != null ? result.e().shortValue() : (short) 0;
                            emitter.d(new EpcTag(epc, rssi, System.currentTimeMillis()));
                        }
                    }
                });
                responder.E0(new jk.g_2(){

                    @Override
                    public void a() {
                        emitter.b();
                    }

                    @Override
                    public void b() {
                    }
                });
                emitter.e(new Cancellable(){

                    @Override
                    public void cancel() {
                        connection.A(responder);
                    }
                });
                connection.j(responder);
                connection.o(command);
            }

            @Override
            public void c(Object object) {
                this.a((rx.Emitter)object);
            }
        }, rx.Emitter.BackpressureMode.BUFFER));
    }

    /**
     * Sounds play only while config.isBusy() is true; otherwise the request is dropped without
     * error.
     */
    @Override
    public void setListener(ReaderConstants.NotificationSound notificationSound) {
        if (this.config.isBusy()) {
            this.listener.playSound(notificationSound);
        }
    }

    @Override
    public Set getSupportedProtocols() {
        return Collections.emptySet();
    }

    /**
     * getVersion is called only so a null or too-short version throws here. Otherwise TSL1128 is
     * returned, whatever the version is.
     */
    @Override
    public ReaderConstants.ReaderModel getState() {
        this.getVersion().hashCode();
        return ReaderConstants.ReaderModel.TSL1128;
    }

    @Override
    public String getAddress() {
        return this.device.getAddress();
    }

    @Override
    public String getManufacturer() {
        return this.manufacturer;
    }

    @Override
    public String getName() {
        return this.device.getName();
    }

    @Override
    public String getModel() {
        return this.version;
    }

    /**
     * Takes effect on the next command built, because calculatePower reads mode each time.
     */
    @Override
    public void setConfig(ActionType actionType) {
        this.mode = actionType;
    }

    @Override
    public boolean isConnected() {
        return this.connection.w();
    }

    /**
     * Returns the first four characters of version; it throws if restart has not set a version or
     * the version is shorter than four characters.
     */
    @Override
    public String getVersion() {
        return this.version.substring(0, 4);
    }

    /**
     * Constant true; no reader state is consulted.
     */
    @Override
    public boolean isPowered() {
        return true;
    }

    @Override
    public Observable powerOn() {
        return this.clear().z(new Action1(){

            public void a(Void trigger) {
                TslReader.this.busySubject.d(true);
            }

            @Override
            public void c(Object object) {
                this.a((Void)object);
            }
        }).I(trigger -> this.readTagType()).z0(this.clear().o0(1)).C0(10L, TimeUnit.SECONDS).B(new Action0(){

            @Override
            public void call() {
                TslReader.this.busySubject.d(false);
            }
        }).C(new Action0(){

            // Besides clearing busy, this end action sends gk.a_2; an
            // UnsupportedOperationException is logged as "Reader not connected" instead of being
            // rethrown.
            @Override
            public void call() {
                TslReader.this.busySubject.d(false);
                try {
                    TslReader.this.connection.o(new gk.a_2());
                }
                catch (UnsupportedOperationException unsupportedOperationException) {
                    Object[] objectArray = new Object[]{unsupportedOperationException};
                    TslReader.this.logger.error("Reader not connected", objectArray);
                }
            }
        }).y(new Action1(){

            // Errors also clear busy, so a failure does not leave readTags reporting true.
            public void a(Throwable throwable) {
                TslReader.this.busySubject.d(false);
            }

            @Override
            public void c(Object object) {
                this.a((Throwable)object);
            }
        }).f0();
    }

    @Override
    public String getFirmwareVersion() {
        return null;
    }

    @Override
    public ReaderConstants.ScanTarget getMode() {
        return ReaderConstants.ScanTarget.GUN;
    }

    @Override
    public Observable startInventory() {
        return this.applyBusyState(Observable.m(new Action1(){

            public void a(final rx.Emitter emitter) {
                gk.f_2 command = new gk.f_2();
                command.a0(hk.h_2.c);
                command.f0(i_2.c);
                // Z gets hk.f_2.f when config.isConnected() is true and hk.f_2.e otherwise.
                command.Z(config.isConnected() ? hk.f_2.f : hk.f_2.e);
                command.R(hk.e_2.d);
                command.g0(hk.g_2.d);
                n_2 e1 = n_2.e;
                command.e0(e1);
                command.T(e1);
                n_2 d1 = n_2.d;
                command.R0(d1);
                command.U(e1);
                command.W(d1);
                command.t(calculatePower());
                command.b0(e1);
                final gk.f_2 responder = new gk.f_2();
                responder.I0(true);
                responder.T0(new jk.i_2(){

                    @Override
                    public void i0(l_2 result, boolean moreAvailable) {
                        String epc = result.d();
                        if (isNonEmpty(epc)) {
                            // The RSSI is scaled by ten and narrowed to short, so -65 becomes
                            // -650. Values beyond 3276 in either direction wrap: 3277 gives 32770,
                            // which narrows to -32766.
                            short rssi = Integer.valueOf(result.e().intValue() * 10).shortValue();
                            EpcTag epcTag = new EpcTag(epc, rssi, System.currentTimeMillis());
                            // Only tags whose isRegistered() is true are emitted; the others are
                            // dropped without notice.
                            if (epcTag.isRegistered()) {
                                emitter.d(epcTag);
                            }
                        }
                    }
                });
                responder.E0(new jk.g_2(){

                    @Override
                    public void a() {
                        emitter.b();
                    }

                    @Override
                    public void b() {
                    }
                });
                // When connection.w() is false, the stream completes empty before any responder is
                // registered or command sent, so there is nothing to remove later.
                if (!connection.w()) {
                    emitter.b();
                    return;
                }
                emitter.e(new Cancellable(){

                    @Override
                    public void cancel() {
                        connection.A(responder);
                    }
                });
                connection.j(responder);
                connection.o(command);
            }

            @Override
            public void c(Object object) {
                this.a((rx.Emitter)object);
            }
        }, rx.Emitter.BackpressureMode.BUFFER).F(new rx.functions.Func1(){

            public Boolean a(EpcTag epcTag) {
                if (epcTag.getEpc().length() > 0) {
                    return true;
                }
                return false;
            }

            @Override
            public Object c(Object object) {
                return this.a((EpcTag)object);
            }
        }).f0().C(new Action0(){

            // Alert goes through setListener, so it too depends on config.isBusy().
            @Override
            public void call() {
                TslReader.this.setListener(ReaderConstants.NotificationSound.Alert);
            }
        }));
    }

    /**
     * The Disconnect sound is requested before x() is called, and only while isConnected() is
     * true.
     */
    @Override
    public void stop() {
        if (this.isConnected()) {
            this.setListener(ReaderConstants.NotificationSound.Disconnect);
        }
        this.connection.x();
    }

    /**
     * Builds a new Regulation2 on every call, from the fixed values ALL and the country returned
     * by getAnguilla.
     */
    @Override
    public Regulation2 getTimeout() {
        return new Regulation2("ALL", Country.COMPANION.getAnguilla());
    }

    /**
     * Returns the shared stream built in the constructor. A subscription sends the button command,
     * and cancelling it sends the command again with n_2.e.
     */
    @Override
    public Observable clear() {
        return this.connectedState;
    }

    @Override
    public Observable configure(ReaderConstants.LabelFilter labelFilter, Set set) {
        // Same request and response shape as startInventory, but with i_2.d, no Z or R setting, no
        // registration filter and no w() pre-check. Every response with an EPC is emitted with its
        // RSSI multiplied by ten.
        return this.applyBusyState(Observable.m(new Action1(){

            public void a(final rx.Emitter emitter) {
                gk.f_2 command = new gk.f_2();
                n_2 d1 = n_2.d;
                command.W(d1);
                n_2 e1 = n_2.e;
                command.e0(e1);
                command.U(e1);
                command.R0(d1);
                command.T(e1);
                command.t(calculatePower());
                command.f0(i_2.d);
                command.b0(e1);
                final gk.f_2 responder = new gk.f_2();
                responder.I0(true);
                responder.T0(new jk.i_2(){

                    @Override
                    public void i0(l_2 result, boolean moreAvailable) {
                        String epc = result.d();
                        if (isNonEmpty(epc)) {
                            emitter.d(new EpcTag(epc, (short) (result.e().intValue() * 10), System.currentTimeMillis()));
                        }
                    }
                });
                responder.E0(new jk.g_2(){

                    @Override
                    public void a() {
                        emitter.b();
                    }

                    @Override
                    public void b() {
                    }
                });
                emitter.e(new Cancellable(){

                    @Override
                    public void cancel() {
                        connection.A(responder);
                    }
                });
                connection.j(responder);
                connection.o(command);
            }

            @Override
            public void c(Object object) {
                this.a((rx.Emitter)object);
            }
        }, rx.Emitter.BackpressureMode.BUFFER).f0());
    }

    @Override
    public Observable scan() {
        // Reports each settled connection state through the function passed to Q, which yields
        // true for CONNECTED and false for DISCONNECTED. A settled current state arrives at
        // subscription, because observeStateChanges emits it first.
        return this.observeStateChanges().F(new rx.functions.Func1(){

            public Boolean a(fk.a_2.a_3 state) {
                if (state == fk.a_2.a_3.CONNECTED || state == fk.a_2.a_3.DISCONNECTED) {
                    return true;
                }
                return false;
            }

            @Override
            public Object c(Object object) {
                return this.a((fk.a_2.a_3)object);
            }
        }).Q(new rx.functions.Func1(){

            public Boolean a(fk.a_2.a_3 state) {
                if (state == fk.a_2.a_3.CONNECTED) {
                    return true;
                }
                return false;
            }

            @Override
            public Object c(Object object) {
                return this.a((fk.a_2.a_3)object);
            }
        });
    }

    @Override
    public FirmwareVersion getReaderInfo() {
        return new FirmwareVersion("0");
    }

    /**
     * Returns the ReaderSession created with this reader in the constructor, the same instance on
     * every call.
     */
    @Override
    public RfidReaderV2 getDelegate() {
        return this.provider;
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the caller needs no throws
        // clause, and the erased cast lets the original IOException object propagate. The
        // RuntimeException return type lets callers write throw sneakyThrow(...) so control
        // visibly ends there.
        throw (T) thrown;
    }
}
