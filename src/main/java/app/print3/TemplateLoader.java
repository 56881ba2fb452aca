/*
 * Supplies ZPL template text for item labels and shipment separators for a given labelWidth. Each
 * public getter first tries the setting suffixed with that width, then the setting suffixed "203".
 * Only when both are empty does it read a bundled asset under rfid-label-templates/zpl, as UTF-8,
 * closing the stream after reading. Any failure while reading an asset is rethrown unchanged
 * through sneakyThrow.
 */
package app.print3;

import okio.BufferedSource;
import okio.Okio;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.res.AssetManager;

import com.galneto.retail.domain.settings.model.Settings;

import java.io.InputStream;
import java.util.Arrays;

import app.settings2.SettingsRepository;

public final class TemplateLoader {
    public static final Companion Companion = new Companion(null);

    private final SettingsRepository settingsRepository;
    private final AssetManager assetManager;

    /**
     * Only 300 and 600 have their own file; any other width uses the 203 file. For example, 450
     * loads "default_template_203.zpl".
     */
    private final String loadDefaultLabelTemplate(int labelWidth) {
        try {
            String templateName = "default_template_203.zpl";
            switch (labelWidth) {
                case 300:
                    templateName = "default_template_300.zpl";
                    break;

                case 600:
                    templateName = "default_template_600.zpl";
                    break;
            }
            AssetManager assets = assetManager;
            Object[] args = {templateName};

            // Example: templateName "default_template_300.zpl" gives the path
            // "rfid-label-templates/zpl/default_template_300.zpl".
            String filePath = String.format("rfid-label-templates/zpl/%s", Arrays.copyOf(args, args.length));
            Intrinsics.checkNotNullExpressionValue(filePath, "format(...)");
            InputStream inputStream = assets.open(filePath);
            Intrinsics.checkNotNullExpressionValue(inputStream, "open(...)");
            // try-with-resources closes the Okio source, which also closes the asset stream.
            try (BufferedSource source = Okio.buffer(Okio.source(inputStream))) {
                return source.readUtf8();
            }
        } catch (Throwable thrown) {
            // The original exception, such as an IOException for a missing asset, reaches the
            // caller without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    public final String getLabelTemplate(int labelWidth) {
        SettingsRepository repository = settingsRepository;
        Settings.PrinterLabelTemplateZpl key = Settings.PrinterLabelTemplateZpl.INSTANCE;

        // Both settings are read on every call, even when the first one is non-empty.
        String label = repository.getSettingValueWithSuffix(key, String.valueOf(labelWidth));
        String defaultLabel = settingsRepository.getSettingValueWithSuffix(key, "203");
        // Example with width 300: if the "300" setting is empty and the "203" setting is not, the
        // 203 setting wins over the bundled 300 asset.
        return label.length() > 0 ? label : (defaultLabel.length() > 0 ? defaultLabel : this.loadDefaultLabelTemplate(labelWidth));
    }

    /**
     * Same width rule as the label loader: 203, 300 and 600 pick their own file, and anything else
     * falls back to the 203 file.
     */
    private final String loadDefaultShipmentTemplate(int labelWidth) {
        try {
            String templateFileName;
            switch(labelWidth) {
                case 203:
                    templateFileName = "shipment_template_203.zpl";
                    break;
                case 300:
                    templateFileName = "shipment_template_300.zpl";
                    break;
                case 600:
                    templateFileName = "shipment_template_600.zpl";
                    break;
                default:
                    templateFileName = "shipment_template_203.zpl";
            }

            AssetManager assets = assetManager;

            Object[] args = { templateFileName };
            String fileName = String.format("rfid-label-templates/zpl/%s", Arrays.copyOf(args, args.length));

            Intrinsics.checkNotNullExpressionValue(fileName, "format(...)");
            InputStream inputStream = assets.open(fileName);
            Intrinsics.checkNotNullExpressionValue(inputStream, "open(...)");
            try (BufferedSource source = Okio.buffer(Okio.source(inputStream))) {
                return source.readUtf8();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final String getShipmentSeparatorTemplate(int labelWidth) {
        SettingsRepository repository = settingsRepository;
        Settings.PrinterShipmentSeparatorTemplateZpl key = Settings.PrinterShipmentSeparatorTemplateZpl.INSTANCE;

        String label = repository.getSettingValueWithSuffix(key, String.valueOf(labelWidth));
        String defaultLabel = settingsRepository.getSettingValueWithSuffix(key, "203");

        // Same fallback chain as getLabelTemplate: width-specific setting, then the "203" setting,
        // then the bundled shipment asset.
        return label.length() > 0 ? label : (defaultLabel.length() > 0 ? defaultLabel : this.loadDefaultShipmentTemplate(labelWidth));
    }

    public TemplateLoader(SettingsRepository settingsRepository, AssetManager assetManager) {
        this.settingsRepository = settingsRepository;
        this.assetManager = assetManager;
    }

    // Rethrows checked exceptions (such as from AssetManager.open) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast makes the compiler treat the exception as unchecked, so no throws
        // clause is needed. The RuntimeException return type lets callers write "throw
        // sneakyThrow(...)" to end a path.
        throw (T) thrown;
    }

    /**
     * Holds no members; the Companion field is its only instance created here.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {

        }
    }
}
