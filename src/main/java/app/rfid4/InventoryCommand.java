/*
 * Builds the reader's inventory command string from an immutable InventoryConfig holding output
 * power, select mode and batch mode. Instances are made only through the Factory, which
 * null-checks the config. toCommand reads the three settings and inserts them into a fixed command
 * that requests RSSI and excludes first-seen time, last-seen time, PC, phase, channel index and
 * seen count.
 */
package app.rfid4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class InventoryCommand {
    public static final Factory Factory = new Factory(null);
    private final InventoryConfig config;

    private InventoryCommand(InventoryConfig inventoryConfig) {
        this.config = inventoryConfig;
    }

    public InventoryCommand(InventoryConfig inventoryConfig, DefaultConstructorMarker marker) {
        this(inventoryConfig);
    }

    public static final InventoryCommand create(InventoryConfig inventoryConfig) {
        return Factory.create(inventoryConfig);
    }

    public final String toCommand() {
        String selectFlag;
        if (this.config.isSelectModeEnabled()) {
            selectFlag = ".doselect";
        } else {
            selectFlag = ".noselect";
        }

        String batchModeName = this.config.batchMode().name().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(batchModeName, "toLowerCase(...)");

        // Example: InventoryConfig(270, true, AUTO) produces "inventory .doselect .batchmode auto
        // .incrssi .power 270 .excfirstseentime ..." with the remaining exclusion flags appended
        // as written. The power is inserted as given, with no range check here.
        return "inventory " + selectFlag + " .batchmode " + batchModeName + " .incrssi .power " + this.config.outputPower() + " .excfirstseentime .exclastseentime .excpc .excphase .excchannelindex .exctagseencount";
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final InventoryCommand create(InventoryConfig inventoryConfig) {
            Intrinsics.checkNotNullParameter(inventoryConfig, "config");
            InventoryCommand command = new InventoryCommand(
                    inventoryConfig,
                    (DefaultConstructorMarker) null
            );
            return command;
        }
    }

    /**
     * equals and hashCode compare all three fields, so two configs with the same power, select
     * flag and batch mode are interchangeable, for example as map keys.
     */
    public static final class InventoryConfig {
        private final BatchMode batchMode;
        private final int outputPower;
        private final boolean selectMode;

        public InventoryConfig(int outputPower, boolean selectMode, BatchMode batchMode) {
            Intrinsics.checkNotNullParameter(batchMode, "batchMode");
            this.outputPower = outputPower;
            this.selectMode = selectMode;
            this.batchMode = batchMode;
        }

        public final BatchMode batchMode() {
            return this.batchMode;
        }

        public final int outputPower() {
            return this.outputPower;
        }

        public final boolean isSelectModeEnabled() {
            return this.selectMode;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InventoryConfig)) {
                return false;
            }
            InventoryConfig inventoryConfig = (InventoryConfig) obj;
            if (this.outputPower != inventoryConfig.outputPower) {
                return false;
            }
            return this.selectMode == inventoryConfig.selectMode && this.batchMode == inventoryConfig.batchMode ;
        }

        public int hashCode() {
            return (((Integer.hashCode(this.outputPower) * 31) + Boolean.hashCode(this.selectMode)) * 31) + this.batchMode.hashCode();
        }

        public String toString() {
            return "Config(outputPower=" + this.outputPower + ", isSelectModeEnabled=" + this.selectMode + ", batchMode=" + this.batchMode + ")";
        }
    }

    /**
     * The constant names, lower-cased, are the batch mode values written into the command, so
     * renaming a constant changes the command text.
     */
    public enum BatchMode {
        DISABLE,
        AUTO,
        ENABLE;

        private static final kotlin.enums.EnumEntries byName = kotlin.enums.EnumEntriesKt.enumEntries(values());
    }
}
