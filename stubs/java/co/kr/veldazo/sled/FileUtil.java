// Stand-in for the vendor SLED SDK (no registry serves it): the file in the app's files folder that
// names the SLED module model found at the last open.
package co.kr.veldazo.sled;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class FileUtil {
    private static File moduleFile;

    private FileUtil() {
    }

    public static void init(Context context) {
        moduleFile = new File(context.getFilesDir(), "sled_module");
    }

    public static boolean hasModuleInfo() {
        return moduleFile != null && moduleFile.exists();
    }

    /** The model name, or "" when there is no file or it cannot be read. */
    public static String getModuleInfo() {
        try {
            return new String(Files.readAllBytes(moduleFile.toPath()), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return "";
        }
    }

    public static void clear() {
        if (moduleFile != null) {
            moduleFile.delete();
        }
    }
}
