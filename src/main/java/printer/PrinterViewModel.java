/*
 * Holds the state behind a printer screen: the app version, whether printing is possible, and
 * one-shot events for reset, messages and closing. canPrint is derived from the printer-connected
 * LiveData combined with two settings. onStepClicked counts taps to post messages and, on the
 * seventh tap, a reset.
 */
package printer;

import app.bindings.list.AppVersion;
import app.lifecycle.SingleLiveEvent;
import app.resources.ResourceIds2;
import app.settings2.SettingsRepository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.galneto.retail.domain.settings.model.Settings;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PrinterViewModel extends ViewModel {

    private final SettingsRepository settingsRepository;
    private final LiveData isPrinterConnected;
    private final LiveData appVersion;
    private final LiveData canPrint;
    /**
     * Taps since the last reset; onStepClicked returns it to 0 on the seventh tap.
     */
    private int tapCount;
    private SingleLiveEvent resetEvent;
    private SingleLiveEvent messageEvent;
    private SingleLiveEvent closeEvent;

    public PrinterViewModel(SettingsRepository settingsRepository, LiveData isPrinterConnected, String appVersion) {
        this.settingsRepository = settingsRepository;
        this.isPrinterConnected = isPrinterConnected;
        this.appVersion = new MutableLiveData(appVersion);

        // Recomputed for each connection value: true when connected or when either print setting
        // is on. Settings are read only at that moment, so changing a setting alone does not
        // re-emit.
        this.canPrint = Transformations.map(isPrinterConnected, (Function1<Boolean, Boolean>) connected ->
                connected
                        || ((Boolean) settingsOf(PrinterViewModel.this).getSettingValue(Settings.IsPrintEnabled.INSTANCE)).booleanValue()
                        || ((Boolean) settingsOf(PrinterViewModel.this).getSettingValue(Settings.IsPrintStationEnabled.INSTANCE)).booleanValue());
        this.resetEvent = new SingleLiveEvent();
        this.messageEvent = new SingleLiveEvent();
        this.closeEvent = new SingleLiveEvent();
    }

    /**
     * Static accessor that the canPrint lambda uses to reach the repository.
     */
    public static final SettingsRepository settingsOf(PrinterViewModel viewModel) {
        return viewModel.settingsRepository;
    }

    public final LiveData getAppVersion() {
        return this.appVersion;
    }

    public final SingleLiveEvent getResetEvent() {
        return this.resetEvent;
    }

    public final SingleLiveEvent getMessageEvent() {
        return this.messageEvent;
    }

    public final SingleLiveEvent getCloseEvent() {
        return this.closeEvent;
    }

    public final LiveData getCanPrint() {
        return this.canPrint;
    }

    public final void onStepClicked() {
        int messageRes;
        tapCount++;
        // Counting from zero: taps 1, 3 and 4 post the no-message marker, 2, 5 and 6 post the
        // three step messages, and 7 fires resetEvent and restarts the count.
        switch (tapCount) {
            case 2:
                messageRes = ResourceIds2.stepMessageFirst;
                break;
            case 5:
                messageRes = ResourceIds2.stepMessageSecond;
                break;
            case 6:
                messageRes = ResourceIds2.stepMessageThird;
                break;
            case 7:
                this.resetEvent.setNullValue();
                tapCount = 0;
                messageRes = Integer.MIN_VALUE;
                break;
            default:
                // Integer.MIN_VALUE marks taps without a message.
                messageRes = Integer.MIN_VALUE;
                break;
        }

        // A value is posted on every tap, the marker included, so observers have to skip
        // Integer.MIN_VALUE.
        messageEvent.setValue(messageRes);
    }

    public final void fireClose() {
        closeEvent.setNullValue();
    }

    /**
     * When bit 4 of mask is set, AppVersion.getVersion() replaces the appVersion argument; with
     * mask 4 the passed string is ignored, with mask 0 it is used.
     */
    public PrinterViewModel(SettingsRepository settingsRepository, LiveData isPrinterConnected, String appVersion, int mask, DefaultConstructorMarker marker) {
        this(settingsRepository, isPrinterConnected, (mask & 4) != 0 ? AppVersion.getVersion() : appVersion);
    }
}
