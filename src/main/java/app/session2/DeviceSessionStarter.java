/*
 * Starts a team counting session for this device. It gathers the device's identity, credentials,
 * server address and display details and hands them to SessionModule in one configuration.
 * registerDevice follows the coroutine calling convention: it takes a Continuation and returns
 * whatever startSession returns, either the session or the suspension marker.
 */
package app.session2;

import kotlin.coroutines.Continuation;
import app.teamcount.TeamCountSession;
import android.app.Application;
import android.os.Build;

import app.account.SyncAccountManager;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;
import app.teamcount.SessionModule;
import client.ApiClient;
import client.TokenProvider;
import com.galneto.retail.domain.settings.model.Settings;
import com.galneto.retail.dravavex.register.RegisterHelper;

import java.util.Set;

public final class DeviceSessionStarter {
    public static final DeviceSessionStarter INSTANCE = new DeviceSessionStarter();

    private DeviceSessionStarter() {}

    private String getDeviceModel() {
        // Joins manufacturer and model with a hyphen, so a device reporting manufacturer "Maker"
        // and model "M1" yields "Maker-M1".
        return Build.MANUFACTURER + "-" + Build.MODEL;
    }

    public final Object registerDevice(Application application, Continuation<? super TeamCountSession> continuation) {
        SettingsRepository settings = SettingsModule.createSettingsRepository(application);
        SyncAccountManager deviceIdProvider = RegisterHelper.getProviderClient(application);
        SessionModule sessionModule = SessionModule.INSTANCE;
        Set deviceActivities = CountActivityRegistry.INSTANCE.getAllActivities();
        String deviceId = deviceIdProvider.getSystemId();
        ApiClient.Companion apiClient = ApiClient.Companion;
        TokenProvider accessTokenProvider = apiClient.getInstance().getCallback();
        // Fails fast with IllegalStateException rather than passing a null token source into the
        // session configuration.
        if (accessTokenProvider == null) {
            throw new IllegalStateException("Access token provider should be available");
        }
        String socketAddress = apiClient.getInstance().getSocketUrl();
        // The cast assumes the DeviceName setting holds a String; any other type raises
        // ClassCastException here.
        String deviceName = (String) settings.getSettingValue(Settings.DeviceName.INSTANCE);
        String deviceModel = getDeviceModel();

        return sessionModule.startSession(
                new SessionModule.Config(
                        application,
                        deviceActivities,
                        deviceId,
                        accessTokenProvider,
                        socketAddress,
                        deviceName,
                        deviceModel,
                        "2024.2.1 1074872"
                ),
                continuation
        );
    }
}
