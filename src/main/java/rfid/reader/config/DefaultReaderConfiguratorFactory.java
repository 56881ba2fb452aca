/*
 * Picks the configurator subclass that matches a reader model and wraps the given reader in it.
 */
package rfid.reader.config;

import kotlin.jvm.internal.Intrinsics;

import reader2.ReaderConstants;

import com.zebra.rfid.api3.RFIDReader;

public final class DefaultReaderConfiguratorFactory implements ReaderConfiguratorFactory {

    @Override
    public ReaderConfigurator create(ReaderConstants.ReaderModel readerType, RFIDReader reader) {
        Intrinsics.checkNotNullParameter(readerType, "readerType");
        Intrinsics.checkNotNullParameter(reader, "reader");

        // Three models share the sled-trigger configurator. Any model not named here falls to the
        // default configurator, whose configure and key-layout methods do nothing.
        return switch (readerType) {
            case ZebraRFD4030 -> new Rfd4030Configurator(reader);
            case ZebraRFD2000 -> new Rfd2000Configurator(reader);
            case ZebraRFD8500 -> new Rfd8500Configurator(reader);
            case ZebraRFD4031G0 -> new Rfd4031G0Configurator(reader);
            case ZebraRFD4031G1, ZebraRFD90PremiumPlus, ZebraRFD90PremiumPlusLongRange -> new SledTriggerConfigurator(reader);
            default -> new DefaultReaderConfigurator(reader);
        };
    }
}
