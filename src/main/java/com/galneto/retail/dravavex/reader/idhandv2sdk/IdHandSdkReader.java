/*
 * Adapts a packet-based RFID hand-held reader to the app's reader interface by turning
 * request/response and streamed packets from AndroidDevice into RxJava observables. initReader
 * must run first: it blocks while it fetches regulation, version, serial number and output power,
 * and it builds the shared button-event stream that buttonUp, readBarcode and writeEpc depend on.
 * The inventory operations cycleCount, identify and search all go through startInventory. It sets
 * power, LED and session on subscribe, and on unsubscribe it stops the inventory and restores
 * power. Two BehaviorSubjects carry shared state: connectionState, cleared by the disconnect
 * listener, and activeState, raised and lowered around each operation. Search also drives a
 * repeating vibration and sound cue on a main-thread Handler, paced by TagSearchAlgorithm.
 */
package com.galneto.retail.dravavex.reader.idhandv2sdk;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.galneto.retail.hal.rfid.driver.Regulation;
import com.galneto.retail.dravavex.devices.domain.ChargingStatus;
import com.galneto.retail.dravavex.devices.domain.DestroyEpcResult;
import com.galneto.retail.dravavex.devices.domain.EpcObservation;
import com.galneto.retail.dravavex.devices.domain.ReadBarcodeTimeoutException;
import com.galneto.retail.dravavex.devices.domain.ReaderException;
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon;
import com.galneto.retail.dravavex.devices.domain.RfidReaderFirmwareCommon;
import com.galneto.retail.dravavex.devices.domain.RfidReaderSettings;
import com.galneto.retail.dravavex.devices.domain.VersionNumber;
import com.galneto.retail.dravavex.devices.domain.WriteEpcResult;
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmware;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2;
import com.galneto.retail.dravavex.devices.util.ReaderPowerConfig;
import com.galneto.retail.dravavex.devices.util.RfidUtil;
import com.galneto.retail.dravavex.domain.epc.TDT;
import com.galneto.retail.dravavex.domain.epc.TDTModule;
import com.galneto.retail.dravavex.log.Logger;
import com.galneto.retail.dravavex.log.ReportingLogger;
import com.galneto.retail.dravavex.reader.idhandv2sdk.tagsearch.TagSearchAlgorithm;
import com.galneto.retail.idreader.Device;
import com.galneto.retail.idreader.epcgen2.MemoryBank;
import com.galneto.retail.idreader.epcgen2.Select;
import com.galneto.retail.idreader.epcgen2.SelectAction;
import com.galneto.retail.idreader.epcgen2.SelectStatement;
import com.galneto.retail.idreader.epcgen2.Session;
import com.galneto.retail.idreader.epcgen2.Target;
import com.galneto.retail.idreader.listeners.OnDisconnectedListener;
import com.galneto.retail.idreader.listeners.TestResultPacketListener;
import com.galneto.retail.idreader.packets.BarcodeReaderDataPacket;
import com.galneto.retail.idreader.packets.ButtonEventPacket;
import com.galneto.retail.idreader.packets.ForceKillEpcCompletedPacket;
import com.galneto.retail.idreader.packets.ForceKillEpcPacket;
import com.galneto.retail.idreader.packets.GetOutputPowerPacket;
import com.galneto.retail.idreader.packets.GetPowerStatePacket;
import com.galneto.retail.idreader.packets.GetRegulationPacket;
import com.galneto.retail.idreader.packets.GetSerialNumberPacket;
import com.galneto.retail.idreader.packets.GetVersionPacket;
import com.galneto.retail.idreader.packets.InventoryCompletedPacket;
import com.galneto.retail.idreader.packets.InventoryObservationPacket;
import com.galneto.retail.idreader.packets.OutputPowerPacket;
import com.galneto.retail.idreader.packets.PowerStatePacket;
import com.galneto.retail.idreader.packets.ProgramEpcPacket;
import com.galneto.retail.idreader.packets.ProgramEpcResultPacket;
import com.galneto.retail.idreader.packets.RegulationPacket;
import com.galneto.retail.idreader.packets.SerialNumberPacket;
import com.galneto.retail.idreader.packets.SetEpcGen2SelectStatementsPacket;
import com.galneto.retail.idreader.packets.SetEpcGen2SessionPacket;
import com.galneto.retail.idreader.packets.SetOutputPowerPacket;
import com.galneto.retail.idreader.packets.SetRegulationPacket;
import com.galneto.retail.idreader.packets.SetReturnTagMetadataPacket;
import com.galneto.retail.idreader.packets.SetUserLedModePacket;
import com.galneto.retail.idreader.packets.StartBarcodeReaderPacket;
import com.galneto.retail.idreader.packets.StartInventorySmartPacket;
import com.galneto.retail.idreader.packets.StopBarcodeReaderPacket;
import com.galneto.retail.idreader.packets.StopInventoryPacket;
import com.galneto.retail.idreader.packets.UserFeedbackPacket;
import com.galneto.retail.idreader.packets.VersionPacket;
import com.galneto.retail.idreader.packets.internal.TestCode;
import com.galneto.retail.idreader.packets.internal.TestPacket;
import com.galneto.retail.idreader.packets.internal.TestResultPacket;
import com.galneto.retail.idreader.rfid.MetadataFlags;
import com.galneto.retail.idreader.rfid.Observation;
import com.galneto.retail.idreader.user.ButtonEventType;
import com.galneto.retail.idreader.user.LedMode;
import com.galneto.retail.idreader.user.SpeakerSound;
import com.galneto.retail.idreader.user.VibrationPattern;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

/**
 * Every member that reads versionPacket, serialNumberPacket or outputPowerPacket depends on
 * initReader having completed, because those fields stay null until then.
 */
public class IdHandSdkReader implements RfidReaderFirmware {

  /**
   * Returned by v2(), and passed into TagTargettingNotSupportedException by the two-argument
   * writeEpc.
   */
  private final IdHandSdkReaderV2 readerV2 = new IdHandSdkReaderV2(this);

  /**
   * Starts as true, and only the disconnect listener moves it to false. getChargingStatus stops
   * polling on that false, and isConnected reads the latest value.
   */
  private final BehaviorSubject<Boolean> connectionState = BehaviorSubject.create(true);
  /**
   * Pushed true when an inventory, barcode read or destroy stream is subscribed, and false when it
   * ends. Several paths can push the same value more than once, and activeStatus collapses those
   * repeats.
   */
  private final BehaviorSubject<Boolean> activeState = BehaviorSubject.create(false);
  /**
   * Backed by a ConcurrentHashMap, so reads through getSupportedRegulations can run at the same
   * time as initReader clears and refills it.
   */
  private final Set<String> supportedRegulationSet;
  private final Logger logger;
  /**
   * Shared by every search subscription. Each subscribe clears it, so its found tags belong to the
   * most recently subscribed search.
   */
  private final TagSearchAlgorithm tagSearch = new TagSearchAlgorithm();
  private final AndroidDevice device;
  private final String address;
  private final String name;
  private final RfidReaderSettings settings;
  private final String countryCode;
  /**
   * Set only when initReader maps the country code to a supported regulation. It stays null when
   * no country code is given or when no match exists.
   */
  private @Nullable
  Regulation regulation;
  /**
   * True after initReader found no regulation for the country code and fell back to the first
   * supported one.
   */
  private boolean invalidForRegion;
  /**
   * Bound to the main looper, so the search feedback loop runs on the main thread.
   * removeCallbacksAndMessages(null) clears every pending post on this handler.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());

  /**
   * These three are filled once by blocking requests in initReader. outputPowerPacket also holds
   * the power that inventory teardown restores.
   */
  private VersionPacket versionPacket;
  private SerialNumberPacket serialNumberPacket;
  private OutputPowerPacket outputPowerPacket;
  /**
   * One published, ref-counted packet stream shared by every buttonUp subscriber. It is null until
   * initReader has run.
   */
  private Observable<ButtonEventPacket> buttonEvents;

  /**
   * identifySession and standardSession differ only in the last constructor argument.
   * highVolumeSession uses session S2 instead of S1.
   */
  private final static SetEpcGen2SessionPacket identifySession =
      new SetEpcGen2SessionPacket(Session.S1, Target.A, Select.ANY, 1);

  private final static SetEpcGen2SessionPacket standardSession =
      new SetEpcGen2SessionPacket(Session.S1, Target.A, Select.ANY, 0);

  private final static SetEpcGen2SessionPacket highVolumeSession =
      new SetEpcGen2SessionPacket(Session.S2, Target.A, Select.ANY, 0);

  /**
   * One-byte masks that the empty-label search compares against 8 bits at EPC bit offset 32. Tags
   * matching maskA are selected and tags matching maskB are deselected.
   */
  private final static byte[] maskA = new byte[]{0x30}; // 0
  private final static byte[] maskB = new byte[]{0x36}; // 6

  /**
   * Milliseconds between Notify cues during a search. Integer.MAX_VALUE means that no loop is
   * running or should run.
   */
  private int feedbackInterval = Integer.MAX_VALUE;
  /**
   * A single instance reused by every compose call; it holds no per-stream state.
   */
  private final ConnectionStateTransformer connectionTransformer = new ConnectionStateTransformer();
  private final CriticalErrorLogger errorLogger = new CriticalErrorLogger(ReportingLogger.Factory.get());

  /**
   * Set by configureForInventory. computeReadPower reads it when an inventory observable is built,
   * not when that observable is subscribed.
   */
  private RfidInventoryType inventoryType = RfidInventoryType.COUNT;

  public IdHandSdkReader(Logger logger,
                         String address,
                         String name,
                         InputStream inputStream,
                         OutputStream outputStream,
                         RfidReaderSettings settings,
                         String countryCode) {
    this.logger = logger;
    this.address = address;
    this.settings = settings;
    this.countryCode = countryCode;
    this.supportedRegulationSet = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    // The device owns the input and output streams, and cleanupReader closes it through
    // device.close().
    device = new AndroidDevice(logger, inputStream, outputStream);
    // The listener removes itself on the first disconnect, then marks the reader both disconnected
    // and inactive.
    device.addListener(new OnDisconnectedListener() {
      @Override
      public void onDisconnected(Device device) {
        IdHandSdkReader.this.device.removeListener(this);
        connectionState.onNext(false);
        activeState.onNext(false);
      }
    });

    this.name = name;
  }

  @Override
  public Observable<Void> buttonUp() {
    // retry resubscribes the shared button stream after an error, so buttonUp subscribers do not
    // see that error. Each UP event becomes a null Void item and other event types are dropped.
    return buttonEvents
        .retry()
        .filter(new Func1<ButtonEventPacket, Boolean>() {
          @Override
          public Boolean call(ButtonEventPacket packet) {
            return packet.getEventType() == ButtonEventType.UP;
          }
        })
        .map(new Func1<ButtonEventPacket, Void>() {
          @Override
          public Void call(ButtonEventPacket packet) {
            return null;
          }
        });
  }

  @Override
  public void cleanupReader() {
    // After onCompleted, further onNext calls on activeState are ignored, and new activeStatus
    // subscribers receive only completion.
    device.close();
    activeState.onNext(false);
    activeState.onCompleted();
  }

  @Override
  public Observable<EpcObservation> cycleCount() {
    // High-volume mode uses session S2; otherwise the standard S1 packet is used.
    SetEpcGen2SessionPacket session = settings.shouldUseHighVolumeSession() ? highVolumeSession : standardSession;

    // Passing false means startInventory's teardown gives no Alert, because the doOnUnsubscribe
    // below plays one Alert instead.
    return startInventory(session, false)
        .filter(new Func1<Observation, Boolean>() {
          @Override
          public Boolean call(Observation observation) {
            return isNonEmpty(observation.getEpcAsHexString());
          }
        })
        .map(new Func1<Observation, EpcObservation>() {
          @Override
          public EpcObservation call(Observation observation) {
            // RSSI is narrowed to a short through Integer.shortValue. The timestamp is taken when
            // the observation arrives here, not from the reader.
            return new EpcObservation(
                observation.getEpcAsHexString(),
                Integer.valueOf(observation.getRssi()).shortValue(),
                System.currentTimeMillis()
            );
          }
        })
        .filter(new Func1<EpcObservation, Boolean>() {
          // Drops observations whose EPC does not carry a valid GTIN, as judged by EpcObservation.
          @Override
          public Boolean call(EpcObservation epc) {
            return epc.containsValidGTIN();
          }
        })
        .doOnUnsubscribe(new Action0() {
          @Override
          public void call() {
            // Runs on every unsubscribe, including the one that follows completion or error, so
            // the user is alerted whenever counting stops.
            feedback(RfidReaderCommon.Feedback.Alert);
          }
        });
  }

  @Override
  public Observable<DestroyEpcResult> destroy(byte[] hexEpc, long[] longPasswords) {
    ForceKillEpcPacket packet;
    // A null or empty password array sends the kill packet without passwords. Otherwise the reader
    // is given the whole list to try.
    if (longPasswords == null || longPasswords.length <= 0) {
      packet = new ForceKillEpcPacket(hexEpc);
    } else {
      packet = new ForceKillEpcPacket(hexEpc, longPasswords);
    }

    return PacketObservable.sendAndReceive(device, packet, ForceKillEpcCompletedPacket.class)
        .compose(connectionTransformer())
        .map(new Func1<ForceKillEpcCompletedPacket, DestroyEpcResult>() {
          @Override
          public DestroyEpcResult call(ForceKillEpcCompletedPacket packet) {
            // ALL_PASSWORDS_TRIED is reported as INCORRECT_PASSWORD, and any status not listed
            // here becomes FAILED.
            switch (packet.getStatus()) {
              case SUCCESS: return DestroyEpcResult.SUCCESS;
              case ALL_PASSWORDS_TRIED: return DestroyEpcResult.INCORRECT_PASSWORD;
              case TAG_NOT_FOUND: return DestroyEpcResult.TAG_NOT_FOUND;
              default: return DestroyEpcResult.FAILED;
            }
          }
        });
  }

  @Override
  public void feedback(RfidReaderCommon.Feedback feedback) {
    UserFeedbackPacket packet;
    // Each cue pairs a vibration with a sound, and settings can silence either one on its own. For
    // example, with beeping off an Alert still vibrates WEAK_QUADRUPLE but plays
    // SpeakerSound.NONE.
    switch (feedback) {
      case Alert: packet = new UserFeedbackPacket(effectiveVibration(VibrationPattern.WEAK_QUADRUPLE), effectiveSound(SpeakerSound.ALERT));
        break;
      case BatteryLow: packet = new UserFeedbackPacket(effectiveVibration(VibrationPattern.WEAK_QUADRUPLE), effectiveSound(SpeakerSound.BATTERY_LOW));
        break;
      case Connect: packet = new UserFeedbackPacket(effectiveVibration(VibrationPattern.WEAK_TRIPLE), effectiveSound(SpeakerSound.CONNECT));
        break;
      case Disconnect: packet = new UserFeedbackPacket(effectiveVibration(VibrationPattern.WEAK_TRIPLE), effectiveSound(SpeakerSound.DISCONNECT));
        break;
      case Failure: packet = new UserFeedbackPacket(effectiveVibration(VibrationPattern.STRONG_TRIPLE), effectiveSound(SpeakerSound.FAILURE));
        break;
      case Notify: packet = new UserFeedbackPacket(effectiveVibration(VibrationPattern.WEAK_SINGLE), effectiveSound(SpeakerSound.NOTIFY));
        break;
      case Subtle: packet = new UserFeedbackPacket(effectiveVibration(VibrationPattern.WEAK_SINGLE), effectiveSound(SpeakerSound.NOTIFY_SUBTLE));
        break;
      case Success: packet = new UserFeedbackPacket(effectiveVibration(VibrationPattern.STRONG_DOUBLE), effectiveSound(SpeakerSound.SUCCESS));
        break;
      default: throw new RuntimeException("Invalid value " + feedback);
    }

    // An IllegalStateException from send is dropped, so feedback called from teardown callbacks
    // does not throw it. Other exceptions still propagate to the caller.
    try {
      device.send(packet);
    } catch (IllegalStateException e) {
      // Ignored
    }
  }

  @Override
  public Observable<RfidReaderFirmwareCommon.UploadStatus> firmwareUpdate(@NotNull BufferedSource bufferedSource) {
    try {
      byte[] firmwareBytes;
      // The whole firmware image is read into memory, and the source is closed even when reading
      // fails.
      try {
        firmwareBytes = bufferedSource.readByteArray();
      } finally {
        bufferedSource.close();
      }

      // Needs versionPacket from initReader. Any exception in this block, including one caused by
      // a null packet, is returned as an error observable rather than thrown.
      FirmwareUpdate firmwareUpdate = new FirmwareUpdate(versionPacket.getSoftwareVersion(), device, logger, firmwareBytes);
      return firmwareUpdate.performFirmwareUpdate();

    } catch (Exception e) {
      return Observable.error(e);
    }
  }

  @Override
  public Observable<ChargingStatus> getChargingStatus() {
    // Emits one status per request. repeatWhen then subscribes again one minute after each
    // completion, so the status is polled about once a minute plus the response time.
    return PacketObservable.sendAndReceive(device, new GetPowerStatePacket(), PowerStatePacket.class)
        .map(new Func1<PowerStatePacket, ChargingStatus>() {
          @Override
          public ChargingStatus call(PowerStatePacket packet) {
            switch (packet.getPowerSource()) {
              case WIRELESS:
                return new ChargingStatus(ChargingStatus.Mode.ChargingWireless, packet.getBatteryLevel());
              case USB:
                return new ChargingStatus(ChargingStatus.Mode.ChargingUsb, packet.getBatteryLevel());
              case BATTERY:
                return new ChargingStatus(ChargingStatus.Mode.NotCharging, packet.getBatteryLevel());
              default:
                // Any power source other than the three above is mapped to null.
                return null;
            }
          }
        })
        .repeatWhen(new Func1<Observable<? extends Void>, Observable<?>>() {
          @Override
          public Observable<?> call(Observable<? extends Void> notificationHandler) {
            return notificationHandler.flatMap(new Func1<Void, Observable<?>>() {
              @Override
              public Observable<?> call(Void v) {
                return Observable.timer(1, TimeUnit.MINUTES);
              }
            });
          }
        })
        .takeUntil(connectionState.filter(new Func1<Boolean, Boolean>() {
          @Override
          public Boolean call(Boolean isConnected) {
            return !isConnected;
          }
        }))
        .onErrorReturn(new Func1<Throwable, ChargingStatus>() {
          @Override
          public ChargingStatus call(Throwable throwable) {
            // The first error ends polling and is replaced by a single Error status with battery
            // level 0. A disconnect ends polling through takeUntil without emitting an Error item.
            return new ChargingStatus(ChargingStatus.Mode.Error, 0);
          }
        });
  }

  @Override
  public String getIdHandNumber() {
    // Returns the last three characters of the serial; for example, serial 123456789 gives 789. A
    // serial of three or fewer characters gives an empty string.
    if (getSerialNumber().length() > 3) {
      return getSerialNumber().substring(getSerialNumber().length() - 3);
    }

    return "";
  }

  @Override
  public String getModelNumber() {
    // The model string is chosen by serial prefix. A null serial, or any serial with another
    // prefix, gets the generic Rx string.
    if (getSerialNumber() != null) {
      if (serialNumberPacket.getSerialNumber().startsWith("9215441")) {
        return "ASSY HH2 RFID R1 WHITE";
      } else if (serialNumberPacket.getSerialNumber().startsWith("9565035")) {
        return "ASSY HH2 RFID R2 WHITE";
      }
    }

    return "ASSY HH2 RFID Rx WHITE";
  }

  @Override
  public Observable<EpcObservation> identify() {
    // Uses identifySession without success feedback, and drops empty EPCs before mapping.
    return startInventory(identifySession, false)
        .filter(new Func1<Observation, Boolean>() {
          @Override
          public Boolean call(Observation observation) {
            return isNonEmpty(observation.getEpcAsHexString());
          }
        })
        .map(new Func1<Observation, EpcObservation>() {
          @Override
          public EpcObservation call(Observation observation) {
            return new EpcObservation(
                observation.getEpcAsHexString(),
                Integer.valueOf(observation.getRssi()).shortValue(),
                System.currentTimeMillis()
            );
          }
        })
        .distinct()
        .take(500, TimeUnit.MILLISECONDS)
        .timeout(500, TimeUnit.MILLISECONDS)
        .onErrorResumeNext(new Func1<Throwable, Observable<EpcObservation>>() {
          @Override
          public Observable<EpcObservation> call(Throwable throwable) {
            // Each EPC is reported only once, and collection ends 500 ms after subscribe. A
            // TimeoutException, raised when no item arrives within 500 ms, becomes plain
            // completion, so a read with no tags completes instead of failing. Other errors pass
            // through unchanged.
            if (throwable instanceof TimeoutException) {
              return Observable.empty();
            }

            return Observable.error(throwable);
          }
        });
  }

  @Override
  public void initReader() {
    // Registered before the GET_CRITICAL_ERROR_LOG request at the end of this method, so the reply
    // to that request reaches it. Null or empty results are skipped.
    device.addListener(new TestResultPacketListener() {
      @Override
      public void onTestResultPacketReceived(Device device, TestResultPacket testResultPacket) {
        if (testResultPacket.getResult() != null && testResultPacket.getResult().length > 0) {
          String log = new String(testResultPacket.getResult());
          errorLogger.logCriticalError(log);
        }
      }
    });

    // Each request in this method blocks the calling thread until the reader replies.
    invalidForRegion = false;
    RegulationPacket regulationPacket = PacketObservable.sendAndReceive(device, new GetRegulationPacket(), RegulationPacket.class).toBlocking().first();
    final com.galneto.retail.idreader.rfid.Regulation[] supportedRegulations = regulationPacket.getSupportedRegulations();

    // Cleared and refilled so that a repeated initReader call does not keep regulations the reader
    // no longer reports.
    supportedRegulationSet.clear();
    for (com.galneto.retail.idreader.rfid.Regulation regulation : supportedRegulations) {
      supportedRegulationSet.add(regulation.toString());
    }

    // Without a country code the first supported regulation is applied and regulation stays null.
    // Reading index 0 expects the reader to report at least one regulation.
    if (countryCode == null) {
      logger.w("No country code set, setting regulation to " + supportedRegulations[0]);
      device.send(new SetRegulationPacket(supportedRegulations[0]));
    } else {
      // On a match, regulation is set through RegulationsMapper.toRegulation. In the fallback
      // branch it keeps its previous value.
      com.galneto.retail.idreader.rfid.Regulation selected = RegulationsMapper.selectRegulation(countryCode, supportedRegulations);
      if (selected == null) {
        // Invalid => raise flag, stick with default regulation for the moment
        logger.e("No suitable regulations found for country code %s supported regulations: %s", countryCode, Arrays.toString(supportedRegulations));
        device.send(new SetRegulationPacket(supportedRegulations[0]));
        invalidForRegion = true;

      } else {
        logger.d("Set regulation to %s", selected);
        device.send(new SetRegulationPacket(selected));
        regulation = RegulationsMapper.toRegulation(selected);
      }
    }

    // Fetched after the regulation is sent. The version getters, firmwareUpdate, getSerialNumber
    // and computeReadPower read these packets.
    versionPacket = PacketObservable.sendAndReceive(device, new GetVersionPacket(), VersionPacket.class).toBlocking().first();
    serialNumberPacket = PacketObservable.sendAndReceive(device, new GetSerialNumberPacket(), SerialNumberPacket.class).toBlocking().first();
    outputPowerPacket = PacketObservable.sendAndReceive(device, new GetOutputPowerPacket(), OutputPowerPacket.class).toBlocking().first();
    // publish().refCount() keeps one underlying packet subscription while at least one subscriber
    // exists, and drops it when the last subscriber leaves.
    buttonEvents = PacketObservable.receive(device, ButtonEventPacket.class).publish().refCount();

    device.send(new TestPacket(TestCode.GET_CRITICAL_ERROR_LOG));
  }

  @Override
  public Observable<String> readBarcode() {
    // Subscribing sends StartBarcodeReaderPacket, sets the LED blinking and raises activeState.
    // Unsubscribing stops the scanner and restores the LED to ON. If no data arrives within 20
    // seconds, the stream fails with ReadBarcodeTimeoutException.
    final Observable<BarcodeReaderDataPacket> barcodeObservable =
        PacketObservable.receive(device, BarcodeReaderDataPacket.class)
            .doOnSubscribe(new Action0() {
              @Override
              public void call() {
                device.send(new StartBarcodeReaderPacket());
              }
            })
            .doOnUnsubscribe(new Action0() {
              @Override
              public void call() {
                stopBarcodeReader();
              }
            })
            .timeout(20, TimeUnit.SECONDS)
            .onErrorResumeNext(new Func1<Throwable, Observable<BarcodeReaderDataPacket>>() {
              @Override
              public Observable<BarcodeReaderDataPacket> call(Throwable throwable) {
                if (throwable instanceof TimeoutException) {
                  return Observable.error(new ReadBarcodeTimeoutException((TimeoutException) throwable));
                }

                return Observable.error(throwable);
              }
            })
            .compose(ledModeTransformer(LedMode.BLINKING))
            .compose(connectionTransformer());

    // Each round works like this: a button release starts the scanner, the first barcode ends the
    // round with Success, and repeat starts the next round. A second release during a round
    // cancels it with Failure. An error such as the timeout also gives Failure, and it ends the
    // whole stream because repeat does not resubscribe after errors.
    return buttonUp()
        .flatMap(new Func1<Void, Observable<BarcodeReaderDataPacket>>() {
          @Override
          public Observable<BarcodeReaderDataPacket> call(Void onButtonPushed) {
            return barcodeObservable;
          }
        })
        .map(new Func1<BarcodeReaderDataPacket, String>() {
          @Override
          public String call(BarcodeReaderDataPacket barcodeReaderDataPacket) {
            // The barcode bytes are decoded with the platform default charset.
            return new String(barcodeReaderDataPacket.getBarcodeData());
          }
        })
        .take(1)
        .doOnNext(new Action1<String>() {
          @Override
          public void call(String barcode) {
            feedback(RfidReaderCommon.Feedback.Success);
          }
        })
        .doOnError(new Action1<Throwable>() {
          @Override
          public void call(Throwable throwable) {
            feedback(RfidReaderCommon.Feedback.Failure);
          }
        })
        .takeUntil(buttonUp().skip(1).doOnNext(new Action1<Void>() {
          @Override
          public void call(Void aVoid) {
            feedback(RfidReaderCommon.Feedback.Failure);
          }
        }))
        .repeat();
  }

  @Override
  public Observable<EpcObservation> search(final RfidReaderCommon.SearchFilter searchFilter, final Set<String> gtins) {
    // The TDT instance turns GTINs into EPC binary for hardware selects, and turns EPC hex back
    // into GTINs for the software filter.
    final TDT tdt = TDTModule.getInstance().provideTDT();

    // Deferred so that select statements are sent at subscription time. It sends its packets and
    // completes empty, and startWith runs it before startInventory starts the reader.
    final Observable<EpcObservation> selectObservable = Observable.defer(new Func0<Observable<EpcObservation>>() {
      @Override
      public Observable<EpcObservation> call() {
        // Hardware selects are used only for at most 8 GTINs with the setting on. Larger sets, or
        // searches with the setting off, reach the empty select list below and are filtered in
        // software.
        if (searchFilter == RfidReaderCommon.SearchFilter.GtinLabels && settings.shouldSearchWithSelect() && gtins.size() <= 8) {
          SelectAction selectAction = SelectAction.ASLINVA_DSLINVB;
          SelectStatement[] selects = new SelectStatement[gtins.size()];
          int i = 0;
          for (String gtin : gtins) {
            // Takes the first 8 bytes of the GTIN's EPC binary as the mask. The statement compares
            // 58 bits of it starting at EPC bit 0x20 (32).
            Buffer buffer = new Buffer();
            buffer.write(tdt.binaryFromGtin(gtin), 0, 8);

            byte[] mask = buffer.readByteArray();

            selects[i++] = SelectStatement.selectStatementForTargetSL(
                selectAction,
                MemoryBank.EPC,
                0x20,
                58,
                mask
            );
            // The first statement uses ASLINVA_DSLINVB and every later one uses ASLINVA_NOTHING.
            // Under EPC Gen2 select semantics, later GTINs then only add matches and do not clear
            // the SL flag set by earlier ones. With 3 GTINs the actions are ASLINVA_DSLINVB,
            // ASLINVA_NOTHING, ASLINVA_NOTHING.
            if (selectAction == SelectAction.ASLINVA_DSLINVB) {
              selectAction = SelectAction.ASLINVA_NOTHING;
            }
          }

          device.send(new SetEpcGen2SelectStatementsPacket(selects));

        } else if (searchFilter == RfidReaderCommon.SearchFilter.EmptyLabels) {
          // For empty labels, tags with maskA at bit 32 are selected, and then tags with maskB
          // there are deselected.
          SelectStatement selectStatement = SelectStatement.selectStatementForTargetSL(
              SelectAction.DSLINVB_ASLINVA,
              MemoryBank.EPC,
              32,
              8,
              maskA
          );

          SelectStatement deselectStatement = SelectStatement.selectStatementForTargetSL(
              SelectAction.DSLINVB_NOTHING,
              MemoryBank.EPC,
              32,
              8,
              maskB
          );
          device.send(new SetEpcGen2SelectStatementsPacket(selectStatement, deselectStatement));
        } // No filter for all labels

        else {
          // Sends a packet with no statements, for all labels and for GTIN searches that use no
          // hardware select.
          device.send(new SetEpcGen2SelectStatementsPacket());
        }

        // Beam ID and RSSI metadata are requested for every search, and TagSearchAlgorithm
        // consumes the resulting observations.
        device.send(new SetReturnTagMetadataPacket(MetadataFlags.BEAM_ID, MetadataFlags.RSSI));

        return Observable.empty();
      }
    });

    // Searches narrowed by hardware selects only inventory tags with SL asserted. AllLabels, and
    // GTIN searches without hardware selects, take any tag.
    Select searchSelectFlag = Select.ASSERTED;
    if (searchFilter == RfidReaderCommon.SearchFilter.AllLabels) {
      searchSelectFlag = Select.ANY;
    } else if (searchFilter == RfidReaderCommon.SearchFilter.GtinLabels
        && (gtins.size() > 8 || !settings.shouldSearchWithSelect())) {
      searchSelectFlag = Select.ANY;
    }

    // Uses session S0 with success feedback, so the user hears an Alert when the search ends.
    return startInventory(new SetEpcGen2SessionPacket(Session.S0, Target.A, searchSelectFlag, 0), true)
        .filter(new Func1<Observation, Boolean>() {
          @Override
          public Boolean call(Observation observation) {
            return observation.getEpc() != null;
          }
        })
        .observeOn(Schedulers.io())
        .filter(new Func1<Observation, Boolean>() {
          @Override
          public Boolean call(Observation observation) {
            // observeOn moves GTIN decoding and tag tracking onto the io scheduler. An empty gtins
            // set accepts every tag.
            if (gtins.isEmpty()) {
              return true;
            }

            String epcAsHexString = observation.getEpcAsHexString();
            String gtin = tdt.gtinFromHex(epcAsHexString);

            return gtins.contains(gtin);
          }
        }).map(new Func1<Observation, List<TagSearchAlgorithm.FoundTag>>() {
          @Override
          public List<TagSearchAlgorithm.FoundTag> call(Observation observation) {
            // Each observation updates tagSearch, and the full current found-tag list is returned.
            // One observation can therefore produce several EpcObservations downstream.
            tagSearch.add(observation);
            return tagSearch.getFoundTags();
          }
        }).doOnNext(new Action1<List<TagSearchAlgorithm.FoundTag>>() {
          @Override
          public void call(List<TagSearchAlgorithm.FoundTag> ignoredFoundTags) {
            // The loop is posted only when the interval changes from MAX_VALUE to a finite value,
            // because a running loop rereads feedbackInterval on each tick. A return to MAX_VALUE
            // removes the pending post.
            int oldFeedbackInterval = feedbackInterval;
            feedbackInterval = tagSearch.getFeedbackInterval();
            if (oldFeedbackInterval == Integer.MAX_VALUE && feedbackInterval != Integer.MAX_VALUE) {
              postFeedbackLoop();
            } else if (feedbackInterval == Integer.MAX_VALUE) {
              stopFeedbackLoop();
            }
          }
        })
        .flatMap(new Func1<List<TagSearchAlgorithm.FoundTag>, Observable<TagSearchAlgorithm.FoundTag>>() {
          @Override
          public Observable<TagSearchAlgorithm.FoundTag> call(List<TagSearchAlgorithm.FoundTag> foundTags) {
            return Observable.from(foundTags);
          }
        }).map(new Func1<TagSearchAlgorithm.FoundTag, EpcObservation>() {
          @Override
          public EpcObservation call(TagSearchAlgorithm.FoundTag tag) {
            // RSSI is cast to short, and the timestamp comes from TagSearchAlgorithm.
            return new EpcObservation(tag.epcHex, (short) tag.rssi, tag.timestamp);
          }
        })
        .startWith(selectObservable)
        .doOnSubscribe(new Action0() {
          @Override
          public void call() {
            // Placed outside startWith, so on subscribe it runs before any select packet is sent.
            tagSearch.clear();
            feedbackInterval = Integer.MAX_VALUE;
          }
        })
        .doOnUnsubscribe(new Action0() {
          @Override
          public void call() {
            // Stops only the cue loop; startInventory's own teardown stops the reader.
            stopFeedbackLoop();
          }
        });
  }

  @Override
  public Observable<WriteEpcResult> writeEpc(String epc) {
    // decodeHex throws here on odd-length or non-hex input, before any observable is returned.
    ProgramEpcPacket packet = ProgramEpcPacket.programRaw(ByteString.decodeHex(epc).toByteArray(), 0);
    final Observable<ProgramEpcResultPacket> responseObservable =
        PacketObservable.sendAndReceive(device, packet, ProgramEpcResultPacket.class)
            .compose(connectionTransformer());

    // Waits for one button release and then subscribes the program request. Every result code
    // gives either Success or Failure feedback before it is mapped.
    return buttonUp()
        .take(1)
        .flatMap(new Func1<Void, Observable<ProgramEpcResultPacket>>() {
          @Override
          public Observable<ProgramEpcResultPacket> call(Void aVoid) {
            return responseObservable;
          }
        }).map(new Func1<ProgramEpcResultPacket, WriteEpcResult>() {
          @Override
          public WriteEpcResult call(ProgramEpcResultPacket programEpcResultPacket) {
            // NO_LABEL and LABEL_LOST both map to NO_LABELS, MEMORY_LOCKED maps to PASSWORD_ERROR,
            // and unlisted codes map to FAILED.
            switch (programEpcResultPacket.getResultCode()) {
              case SUCCESS:
                feedback(RfidReaderCommon.Feedback.Success);
                return WriteEpcResult.SUCCESS;
              case MULTIPLE_LABELS:
                feedback(RfidReaderCommon.Feedback.Failure);
                return WriteEpcResult.TOO_MANY_LABELS;
              case NO_LABEL:
              case LABEL_LOST:
                feedback(RfidReaderCommon.Feedback.Failure);
                return WriteEpcResult.NO_LABELS;
              case MEMORY_LOCKED:
                feedback(RfidReaderCommon.Feedback.Failure);
                return WriteEpcResult.PASSWORD_ERROR;
              default:
                feedback(RfidReaderCommon.Feedback.Failure);
                return WriteEpcResult.FAILED;
            }
          }
        });
  }

  @Override
  public Observable<WriteEpcResult> writeEpc(String s, String s2) {
    // Throws at call time instead of returning an error observable.
    throw new ReaderException.TagTargettingNotSupportedException(v2());
  }

  private Observable<Observation> startInventory(final SetEpcGen2SessionPacket sessionPacket, final boolean giveSuccessfeedback) {
    // Read power is fixed here from the current inventoryType. configureForInventory must
    // therefore run before the inventory method is called, not just before subscribing.
    final int readPower = computeReadPower();

    return PacketObservable.receive(device, InventoryObservationPacket.class)
        .flatMap(new Func1<InventoryObservationPacket, Observable<? extends Observation>>() {
          @Override
          public Observable<? extends Observation> call(InventoryObservationPacket observations) {
            // Each packet may carry several observations, which are flattened into single items.
            return Observable.from(observations.getObservations());
          }
        })
        .doOnSubscribe(new Action0() {
          @Override
          public void call() {
            // Subscribing sets activeState, then sends the power, LED, session and start packets
            // in that order.
            activeState.onNext(true);
            startCountInventory(readPower, sessionPacket);
          }
        })
        .doOnUnsubscribe(new Action0() {
          @Override
          public void call() {
            // Teardown blocks until the reader confirms the stop, then restores the LED to ON and
            // the output power read in initReader. Failures are only logged, and activeState is
            // lowered either way.
            try {
              PacketObservable.sendAndReceive(device, new StopInventoryPacket(), InventoryCompletedPacket.class)
                  .toBlocking().first();
              device.send(new SetUserLedModePacket(LedMode.ON));
              device.send(new SetOutputPowerPacket(outputPowerPacket.getOutputPower()));

              if (giveSuccessfeedback) {
                feedback(RfidReaderCommon.Feedback.Alert);
              }

            } catch (Exception e) {
              logger.w(e, "Error tearing down count");
            } finally {
              activeState.onNext(false);
            }
          }
        })
        .unsubscribeOn(Schedulers.io())
        .onBackpressureBuffer()
        .doAfterTerminate(new Action0() {
          @Override
          public void call() {
            // unsubscribeOn(io) runs the blocking teardown off the unsubscribing thread.
            // onBackpressureBuffer queues bursts for slow consumers. doAfterTerminate also lowers
            // activeState on completion or error.
            activeState.onNext(false);
          }
        });
  }

  private void stopFeedbackLoop() {
    // Removes the pending feedbackRunnable post, which ends the Notify loop.
    handler.removeCallbacksAndMessages(null);
  }

  private VibrationPattern effectiveVibration(VibrationPattern vibrationPattern) {
    return settings.shouldVibrate() ? vibrationPattern : VibrationPattern.NONE;
  }

  private boolean isNonEmpty(String str) {
    return str != null && str.length() > 0;
  }

  private void stopBarcodeReader() {
    // Failures are logged, not rethrown, so readBarcode's unsubscribe does not throw from here.
    try {
      device.send(new StopBarcodeReaderPacket());
    } catch (Exception e) {
      logger.w(e, "Error tearing down barcode");
    }
  }

  private Observable.Transformer ledModeTransformer(final LedMode modeDuringOperation) {
    // A raw Transformer that sets the given LED mode on subscribe and reverts to ON on
    // unsubscribe. A failed revert is logged but not rethrown.
    return new Observable.Transformer() {
      @Override
      public Object call(Object stream) {
        return ((Observable) stream)
            .doOnSubscribe(new Action0() {
              @Override
              public void call() {
                device.send(new SetUserLedModePacket(modeDuringOperation));
              }
            })
            .doOnUnsubscribe(new Action0() {
              @Override
              public void call() {
                try {
                  device.send(new SetUserLedModePacket(LedMode.ON));
                } catch (Exception e) {
                  logger.w(e, "Could not revert LED mode to ON");
                }
              }
            });
      }

    };
  }

  private ConnectionStateTransformer connectionTransformer() {
    return connectionTransformer;
  }

  private int computeReadPower() {
    // Maps the fraction chosen by ReaderPowerConfig for inventoryType and settings onto the
    // reader's minimum-to-maximum output power range read in initReader.
    RfidUtil rfidUtil = new RfidUtil();
    return rfidUtil.outputPowerForFraction(
            outputPowerPacket.getMinimumOutputPower(),
            outputPowerPacket.getMaximumOutputPower(),
            ReaderPowerConfig.provideReadPowerFractionForType(inventoryType, settings)
        );
  }

  private SpeakerSound effectiveSound(SpeakerSound soundWhenBeeping) {
    return settings.shouldBeep() ? soundWhenBeeping : SpeakerSound.NONE;
  }

  @Override
  public Observable<Boolean> activeStatus() {
    // distinctUntilChanged hides the repeated true and false pushes from startInventory, the
    // connection transformer, doAfterTerminate and the disconnect listener.
    return activeState.onBackpressureBuffer().distinctUntilChanged();
  }

  @Override
  public void configureForInventory(RfidInventoryType type) {
    // Affects only inventories built after this call, because computeReadPower runs when
    // startInventory is called.
    inventoryType = type;
  }

  @Override
  public String getAddress() {
    return address;
  }

  @Override
  public Observable<Boolean> getConnectionState() {
    return connectionState.asObservable();
  }

  @Nullable
  @Override
  public Regulation getCurrentRegulation() {
    // Null unless initReader matched the country code to a supported regulation.
    return regulation;
  }

  @Override
  public RfidReaderCommon.FormFactor getFormFactor() {
    return RfidReaderCommon.FormFactor.IDHAND;
  }

  @Override
  public String getHardwareVersion() {
    return String.valueOf(versionPacket.getHardwareVersion());
  }

  @Override
  public String getManufacturer() {
    return "Galneto Retail";
  }

  @Override
  public VersionNumber getMinimumSupportedFirmwareVersion() {
    return new VersionNumber("51");
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public RfidReaderCommon.Type getReaderType() {
    return RfidReaderCommon.Type.IDHand2;
  }

  @Override
  public String getSerialNumber() {
    return serialNumberPacket.getSerialNumber();
  }

  @Override
  public VersionNumber getSoftwareVersion() {
    return new VersionNumber(String.valueOf(versionPacket.getSoftwareVersion()));
  }

  @Override
  public VersionNumber getSuppliedFirmwareVersion() {
    return new VersionNumber("81");
  }

  @Override
  public Set<String> getSupportedRegulations() {
    // Returns the live set, so its contents change if initReader runs again.
    return supportedRegulationSet;
  }

  @Override
  public boolean hasBarcodeReader() {
    return true;
  }

  @Override
  public boolean hasIndepentFeedback() {
    return true;
  }

  @Override
  public boolean isConnected() {
    // Reads the BehaviorSubject's latest value, which stays true until a disconnect.
    return connectionState.getValue();
  }

  @Override
  public boolean isInvalidForRegulationRegion() {
    return invalidForRegion;
  }

  @Override
  public boolean isReaderType(RfidReaderCommon.Type type) {
    return type == RfidReaderCommon.Type.IDHand2;
  }

  @Override
  public RfidReaderV2 v2() {
    return readerV2;
  }

  private void postFeedbackLoop() {
    // Clears any earlier post so that only one loop chain runs.
    handler.removeCallbacksAndMessages(null);
    handler.post(feedbackRunnable);
  }

  /**
   * The power, LED and session packets are all sent before StartInventorySmartPacket.
   */
  private void startCountInventory(int readPower, SetEpcGen2SessionPacket sessionFlag) {
    device.send(new SetOutputPowerPacket(readPower));
    device.send(new SetUserLedModePacket(LedMode.BLINKING));
    device.send(sessionFlag);
    device.send(new StartInventorySmartPacket());
  }

  /**
   * Tracks activeState only, not connectionState: it pushes true on subscribe and false on
   * unsubscribe. destroy and readBarcode use it.
   */
  private class ConnectionStateTransformer implements Observable.Transformer {

    public Observable applyConnectionTracking(Observable stream) {
      return stream
          .doOnSubscribe(new Action0() {
            @Override
            public void call() {
              activeState.onNext(true);
            }
          })
          .doOnUnsubscribe(new Action0() {
            @Override
            public void call() {
              activeState.onNext(false);
            }
          });
    }

    @Override
    public Object call(Object stream) {
      return applyConnectionTracking((Observable) stream);
    }
  }

  /**
   * Runs on the main thread. If no tag has been seen for over 500 ms, the interval resets to
   * MAX_VALUE and the loop ends. Otherwise Notify plays and the next tick is posted after
   * feedbackInterval ms. For example, an interval of 250 gives four cues per second while tags
   * keep arriving.
   */
  private final Runnable feedbackRunnable = new Runnable() {
    @Override
    public void run() {
      if (System.currentTimeMillis() - tagSearch.getLatestTagTimestamp() > 500) {
        feedbackInterval = Integer.MAX_VALUE;
      }

      if (feedbackInterval != Integer.MAX_VALUE) {
        feedback(RfidReaderCommon.Feedback.Notify);
        handler.postDelayed(this, feedbackInterval);
      }
    }
  };
}
