/*
 * Copies a DataWedge profile from a raw resource into an import folder once per app version name.
 * install asks isInstallNeeded, which compares the version saved in SharedPreferences with
 * appVersionName. On a mismatch it streams the resource to a .tmp file, widens its permissions,
 * renames it to the profile name and saves the version. Any exception is logged and returned as
 * false. In that case the saved version is untouched, so the next call tries again.
 */
package app.datawedge;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DataWedgeProfileInstaller {
    public static final Companion Companion = new Companion(null);
    private final String appVersionName;
    private final Context context;
    private final String dwProfileFileName;
    private final String dwProfileName;
    private final String importFolder;
    private final int rawResourceId;
    private final SharedPreferences sharedPreferences;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public DataWedgeProfileInstaller(Context context, String appVersionName, int rawResourceId, String dwProfileName, String dwProfileFileName, String importFolder, SharedPreferences sharedPreferences) {
        this.context = context;
        this.appVersionName = appVersionName;
        this.rawResourceId = rawResourceId;
        this.dwProfileName = dwProfileName;
        this.dwProfileFileName = dwProfileFileName;
        this.importFolder = importFolder;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Copies in 1 KB chunks until read returns 0 or -1, then flushes and closes the output; the
     * caller closes the input stream.
     */
    private final void copyStream(InputStream inputStream, File file) throws IOException {
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        int read;
        byte[] buffer = new byte[1024];
        for (read = inputStream.read(buffer); read > 0; read = inputStream.read(buffer)) {
            fileOutputStream.write(buffer, 0, read);
        }
        fileOutputStream.flush();
        fileOutputStream.close();
    }

    private final void saveInstalledVersion() {
        // Writes under the same key that isInstallNeeded reads; apply() commits asynchronously.
        this.sharedPreferences.edit().putString("installed_datawedge_db_version", this.appVersionName).apply();
    }

    public final boolean install() {
        if (!isInstallNeeded()) {
            timber.log.Timber.i("DataWedge profile " + this.dwProfileName + " already installed for app version " + this.appVersionName);
            return true;
        }
        long startMillis = System.currentTimeMillis();
        try {
            // Write to a temporary file first and rename it so the importer never sees a partial profile
            File file = new File(this.importFolder, kotlin.text.StringsKt.replace(this.dwProfileFileName, ".db", ".tmp", false));
            // For example, "profile.db" gives the temporary "profile.tmp". A name without ".db"
            // makes the temporary and final paths the same.
            File profileFile = new File(this.importFolder, this.dwProfileFileName);
            try (InputStream inputStreamOpenRawResource = this.context.getResources().openRawResource(this.rawResourceId)) {
                copyStream(inputStreamOpenRawResource, file);
            }
            // With ownerOnly false, execute, read and write access is granted to all users, not
            // only to the owner.
            file.setExecutable(true, false);
            file.setReadable(true, false);
            file.setWritable(true, false);
            file.renameTo(profileFile);
            saveInstalledVersion();
            timber.log.Timber.i("Installed DataWedge profile '" + this.dwProfileName + "' OK in " + (System.currentTimeMillis() - startMillis) + "ms on " + Thread.currentThread());
            return true;
        } catch (Exception e) {
            timber.log.Timber.w(e, "Failed to install DataWedge profile");
            return false;
        }
    }

    public final boolean isInstallNeeded() {
        // A missing saved version reads as null, which differs from a non-null appVersionName, so
        // the first run installs.
        return !java.util.Objects.equals(this.sharedPreferences.getString("installed_datawedge_db_version", null), this.appVersionName);
    }

    // Bits 32 and 64 of the mask select the default import folder and preferences
    public DataWedgeProfileInstaller(Context context, String appVersionName, int rawResourceId, String dwProfileName, String dwProfileFileName, String importFolder, SharedPreferences sharedPreferences, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, appVersionName, rawResourceId, dwProfileName, dwProfileFileName, (mask & 32) != 0 ? "/enterprise/device/settings/datawedge/autoimport/" : importFolder, (mask & 64) != 0 ? context.getSharedPreferences("datawedge", 0) : sharedPreferences);
    }
}
