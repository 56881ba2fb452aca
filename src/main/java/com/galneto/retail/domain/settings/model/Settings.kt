/*
 * Declares the app's configuration entries as singleton objects nested in Settings, each pairing a
 * string key with a typed default through the app.settings4 base classes: boolean, int, long,
 * double, string, list, duration, or a custom Setting<T>. Most entries are plain declarations. The
 * rest override deserializeValue to turn the stored string into a domain type or another unit, or
 * override serializeValue to write a fallback name for null or to validate first. The typed
 * entries write value.toString() or a default's name, and they read back through the target type's
 * own parser, so that parser decides what unknown strings become. All eleven reader-power entries
 * send writes through validateFeatureReaderPower, which throws IllegalArgumentException for
 * anything outside 0.0 to 1.0.
 */
package com.galneto.retail.domain.settings.model

import android.os.Build
import androidx.annotation.Keep
import com.galneto.retail.domain.program.model.AllowedLabel
import com.galneto.retail.domain.program.model.LockMethod
import com.galneto.retail.dravavex.domain.model.EPCIS.Disposition
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.hours
import kotlin.time.DurationUnit
import com.galneto.retail.domain.program.model.BatchCodeMethod as BrandMode
import com.galneto.retail.domain.program.model.ProgramMethod as ReferenceType
import reader2.ReaderConstants.ReaderModel
import reader2.ReaderConstants.ScanTarget
import refill3.FilterType2
import refill3.RefillType
import app.settings4.BooleanSetting
import app.settings4.DoubleSetting
import app.settings4.DurationSetting
import app.settings4.IntSetting
import app.settings4.ListSetting
import app.settings4.LongSetting
import app.settings4.Setting
import app.settings4.StringSetting

/**
 * Holds declarations and one private helper. Each nested object is a JVM singleton that is created
 * on first access, so computed defaults such as those of ShippingDispositionFilter and
 * IsSimulatedDevicesEnabled are evaluated at that point and not when Settings itself loads.
 */
@Keep
object Settings {

    /**
     * Feature: Enable moving labels by scanning 2D barcodes or not
     *
     * Default value: true
     */
    @Keep
    object IsMoveWith2dBarcodeEnabled :
        BooleanSetting("dravavex.app.functionality.move.2d_barcode", true)

    /**
     * Rfid: Get/set the maximum power percentage of the reader
     */
    @Keep
    object RfidReaderMaxPowerPercentage : IntSetting(
        "dravavex.app.reader.max_power_percentage",
        100
    )

    /**
     * Stored next to the max_power_percentage key and off by default, while the percentage itself
     * defaults to 100.
     */
    @Keep
    object IsRfidReaderPowerChangeAllowed:
        BooleanSetting(
            "dravavex.app.reader.max_power_percentage_change_allowed",
            false
        )

    /**
     * App: Timestamp of the last settings update
     */
    @Keep
    object SettingsLastSynced : LongSetting(
        "settings_last_updated_timestamp",
        -1L
    )

    /**
     * Feature: Whether searching for all tags is enabled
     *
     * Default value: true
     */
    @Keep
    object IsSearchAllEnabled : BooleanSetting("dravavex.app.functionality.search.all", true)

    /**
     * Feature: Whether searching for empty tags is enabled
     *
     * Default value: true
     */
    @Keep
    object IsSearchEmptyEnabled :
        BooleanSetting("dravavex.app.functionality.search.empty", true)

    /**
     * Feature: Whether manual printing is enabled
     *
     * Default value: true
     */
    @Keep
    object IsPrintManualEnabled :
        BooleanSetting("dravavex.app.functionality.print.manual", true)

    /**
     * Feature: Whether printing scan-scan-write labels is enabled
     *
     * Default value: false
     */
    @Keep
    object IsPrintScanScanWriteLabelsEnabled :
        BooleanSetting("dravavex.app.functionality.print.ssw_labels", false)

    /**
     * Feature: Whether manual searching is enabled
     *
     * Default value: true
     */
    @Keep
    object IsSearchManualEnabled :
        BooleanSetting("dravavex.app.functionality.search.manual", true)

    /**
     * Feature: Whether search opens the newer search flow (load, list, radar) instead of the scan
     * task
     *
     * Default value: false
     */
    @Keep
    object IsSearchV2Enabled :
        BooleanSetting("dravavex.app.functionality.search.v2", false)

    /**
     * Settings: Maximum number of results in the article list
     *
     * Default value: 250
     */
    @Keep
    object ArticleListMaxResults :
        IntSetting("dravavex.app.article.list.max_results", 250)


    /**
     * RFID: Whether or not to ignore EPCs that are used by hard tags
     *
     * Default value true
     */
    @Keep
    object IsIgnoreHardTagsEnabled :
        BooleanSetting("dravavex.app.rfid.ignore_hard_tags", true)

    /**
     * RFID: A list of EPC prefixes of hard tags to ignore
     *
     * Default value: ["7EDA9"]
     */
    @Keep
    object PrefixToIgnoreHardTagsWith : ListSetting(
        "dravavex.app.rfid.ignore_hard_tags_prefixes",
        listOf("7EDA9")
    )

    /**
     * One link-profile index per reader model, and all six default to -1. Nothing in this object
     * gives -1 a meaning, so the code that reads these settings decides how to treat it.
     */
    @Keep
    object RFR900LinkProfileIndex : IntSetting(
        "dravavex.app.reader.bluebird.rfr900.link_profile.index",
        -1
    )

    @Keep
    object RFD90LinkProfileIndex : IntSetting(
        "dravavex.app.reader.zebra.rfd90.link_profile.index",
        -1
    )

    @Keep
    object RFD40LinkProfileIndex : IntSetting(
        "dravavex.app.reader.zebra.rfd40.link_profile.index",
        -1
    )

    @Keep
    object RFR901LinkProfileIndex : IntSetting(
        "dravavex.app.reader.bluebird.rfr901.link_profile.index",
        -1
    )

    @Keep
    object RFD8500LinkProfileIndex : IntSetting(
        "dravavex.app.reader.zebra.rfd8500.link_profile.index",
        -1
    )


    @Keep
    object IDHandLinkProfileIndex : IntSetting(
        "dravavex.app.reader.galneto.idhand.link_profile.index",
        -1
    )


    /**
     * Only the RFD90 and RFD40 have a dynamic power optimization flag here, and both are off by
     * default.
     */
    @Keep
    object IsRFD90DynamicPowerOptimizationEnabled :
        BooleanSetting(
            "dravavex.app.reader.zebra.rfd90.enable_dynamic_power_optimization",
            false
        )

    @Keep
    object IsRFD40DynamicPowerOptimizationEnabled :
        BooleanSetting(
            "dravavex.app.reader.zebra.rfd40.enable_dynamic_power_optimization",
            false
        )

    /**
     * RFID: Whether searching with select is enabled
     *
     * Default value true
     */
    @Keep
    object IsSearchWithSelectEnabled :
        BooleanSetting("dravavex.app.rfid.searchselect", true)

    /**
     * Feature: Whether refilling from shipments is enabled
     */
    @Keep
    object IsRefillFromShipmentsEnabled :
        BooleanSetting("dravavex.app.functionality.refill.from_shipments", false)

    /**
     * Keyed under display_compliance. GardaVioAskToPrintLabels below uses the matching
     * display_compliance key path.
     */
    @Keep
    object IsGardaVioEnabled :
        BooleanSetting("dravavex.app.functionality.display_compliance", false)

    /**
     * Unlike most keys here, this one has no "app." segment, so searches for the dravavex.app
     * prefix will not find it.
     */
    @Keep
    object HasRealtimeStock :
        BooleanSetting("dravavex.realtime", false)

    @Keep
    object GardaVioAskToPrintLabels :
        BooleanSetting("dravavex.app.display_compliance.ask_to_print_labels", false)

    @Keep
    object IsShippingSelectAllNoticesEnabled :
        BooleanSetting("dravavex.app.shipping.select_all_notices_enabled", false)

    @Keep
    object IsCameraEnabled :
        BooleanSetting("dravavex.app.global.camera.enabled", true)

    @Keep
    object IsGooglePlayServicesEnabled : BooleanSetting(
        "dravavex.app.global.google_play_services.maps_enabled",
        true
    )

    @Keep
    object IsTutorialsEnabled :
        BooleanSetting("dravavex.app.functionality.tutorials", true)

    /**
     * The two prefixes are kept as an ordered list in the order given. Any user of the list gets
     * both entries unless the stored value replaces them.
     */
    @Keep
    object EmptyTagPrefixes :
        ListSetting("dravavex.app.rfid.empty_tag_prefixes", listOf("E280", "3BF0"))

    @Keep
    object IsAdvancedNetworkConnectionMonitoringEnabled :
        BooleanSetting("dravavex.app.global.network.advanced_monitoring", false)

    /**
     * The six list settings that follow share the ignore_articles_by_masterdata key path and all
     * default to an empty list.
     */
    @Keep
    object LantaTecByMasterDataDepartment :
        ListSetting("dravavex.app.ignore_articles_by_masterdata.department", emptyList())

    @Keep
    object LantaTecByMasterDataCategory :
        ListSetting("dravavex.app.ignore_articles_by_masterdata.category", emptyList())

    @Keep
    object LantaTecByMasterDataBrand :
        ListSetting("dravavex.app.ignore_articles_by_masterdata.brand", emptyList())

    @Keep
    object LantaTecByMastedDataSeason :
        ListSetting("dravavex.app.ignore_articles_by_masterdata.season", emptyList())

    @Keep
    object LantaTecByMasterDataGender :
        ListSetting("dravavex.app.ignore_articles_by_masterdata.gender", emptyList())

    @Keep
    object LantaTecByMasterDataAgeGroup :
        ListSetting("dravavex.app.ignore_articles_by_masterdata.age_group", emptyList())

    /**
     * The enabled flag for the ignore_articles_by_masterdata key path. It defaults to false while
     * the six lists above default to empty.
     */
    @Keep
    object LantaTecByMasterData :
        BooleanSetting("dravavex.app.ignore_articles_by_masterdata.enabled", false)

    /**
     * Stored as a plain count of days. Unlike ExpectedStockOutdatedTimestamp, no unit conversion
     * is done in this object.
     */
    @Keep
    object ShippingNoticeExpirationInDays :
        IntSetting("dravavex.app.shipping.notice_expiration_days", 7)

    /**
     * Passes DurationUnit.HOURS together with a 12-hour default to DurationSetting, so the unit
     * and the default agree.
     */
    @Keep
    object ShippingOutgoingSyncTimeframe :
        DurationSetting(
            "dravavex.app.shipping.outgoing.sync_timeframe",
            DurationUnit.HOURS,
            12.hours
        )

    @Keep
    object ShippingRequireBarcodeScanToSelect :
        BooleanSetting("dravavex.app.shipping.require_barcode_scan_to_select", false)

    @Keep
    object ShippingWarnNoticesPossiblyNotSelected :
        BooleanSetting("dravavex.app.shipping.warn_maybe_notices_not_selected", false)

    /**
     * The key and default are in seconds. The default is TimeUnit.HOURS.toSeconds(24) = 86400, but
     * reads are converted to milliseconds by the override below.
     */
    @Keep
    object ExpectedStockOutdatedTimestamp :
        LongSetting("dravavex.app.expectedstock.max_age_seconds", TimeUnit.HOURS.toSeconds(24L)) {
        // Both branches return milliseconds. A stored "3600" gives 3,600,000, and a missing value
        // gives 86400 s = 86,400,000. A non-numeric string makes toLong throw
        // NumberFormatException.
        override fun deserializeValue(value: String?): Long {
            return if (value != null) {
                TimeUnit.SECONDS.toMillis(value.toLong())
            } else {
                TimeUnit.SECONDS.toMillis(defaultValue)
            }
        }
    }

    /**
     * The printer connection strings all default to empty, and nothing in this object validates
     * their format.
     */
    @Keep
    object PrinterPort :
        StringSetting("dravavex.app.printer.printer_port", "")

    @Keep
    object PrinterType :
        StringSetting("dravavex.app.printer.printer_type", "")

    /**
     * In this object only the two ZPL template settings and RfidLabelsPassword override
     * isPrefixKey to return true.
     */
    @Keep
    object PrinterShipmentSeparatorTemplateZpl :
        StringSetting("dravavex.app.printer.shipmenttemplate.zpl", "") {
        override fun isPrefixKey() = true
    }

    @Keep
    object PrinterLabelTemplateZpl :
        StringSetting("dravavex.app.printer.labeltemplate.zpl", "") {
        override fun isPrefixKey() = true
    }

    @Keep
    object PrinterIp :
        StringSetting("dravavex.app.printer.printer_ip", "")

    /**
     * A plain list with an empty default. NearbyStoresFilterTotalMaxEpcLimit below is a separate
     * int setting with its own key.
     */
    @Keep
    object NearbyStores :
        ListSetting("dravavex.nearby_stores", emptyList())

    /**
     * The default is 150000. This is a plain IntSetting with no range check in this object.
     */
    @Keep
    object NearbyStoresFilterTotalMaxEpcLimit :
        IntSetting("dravavex.app.nearby_stores_filter.max_epc_limit", 150000)

    @Keep
    object IsPrinterShipmentsPrintMissingLabelsShown :
        BooleanSetting("dravavex.app.printer.shipments.show_print_missing_labels", true)

    @Keep
    object IsPrintSourceTaggedLabelsInShipmentEnabled :
        BooleanSetting("dravavex.app.printer.shipments.print_sourcetagged_labels", true)

    @Keep
    object IsPrinterAutoDiscoverEnabled :
        BooleanSetting("dravavex.app.printer.printer_autodiscover", true)

    /**
     * The default is 5000 pending jobs. No lower or upper bound is enforced here.
     */
    @Keep
    object PrintMaxPendingPrintJobs :
        IntSetting("dravavex.app.printer.queue.max_pending_jobs", 5000)

    @Keep
    object ShippingAllowSendingToCurrentStore :
        BooleanSetting("dravavex.app.shipping.allow_sending_to_current_store", true)

    @Keep
    object ShowOversInCount :
        BooleanSetting("dravavex.app.count.show_overs", false)

    /**
     * Defaults to -1. As with the link-profile indices, nothing in this object gives -1 a meaning.
     */
    @Keep
    object MinRequiredCountProgress :
        IntSetting("dravavex.app.count.min_required_progress", -1)

    @Keep
    object ShowPartiallyGalteRiaEnabled :
        BooleanSetting("dravavex.app.shipping.show_partially_received", true)

    @Keep
    object DiscoverHideMetricIcons :
        BooleanSetting("dravavex.app.discover.hide_metric_icons", false)

    @Keep
    object IsIgnoreUnknownLabelsEnabled :
        BooleanSetting("dravavex.app.global.ignore_unknown_articles", false)

    @Keep
    object IsInternalBarcodeScannerEnabled :
        BooleanSetting("dravavex.app.global.barcode_scanner.enabled", true)

    @Keep
    object IsPrintPreviewEnabled :
        BooleanSetting("dravavex.app.printer.queue.preview_enabled", false)

    /**
     * The default preset string is "no-user-memory", and IsPrinterLockLabelsEnabled below is a
     * separate flag that defaults to true.
     */
    @Keep
    object PrinterLockLabelPreset :
        StringSetting("dravavex.app.printer.lock_labels.presets", "no-user-memory")

    @Keep
    object IsPrinterLockLabelsEnabled :
        BooleanSetting("dravavex.app.printer.lock_labels", true)

    @Keep
    object IsPrinterShipmentsSeparatorEnabled :
        BooleanSetting("dravavex.app.printer.shipments.separator", true)

    @Keep
    object IsRFIDReaderDebugModeEnabled :
        BooleanSetting("dravavex.app.reader.debug_mode", false)

    @Keep
    object IsLastConnectedReaderRemembered :
        BooleanSetting("dravavex.app.reader.autoreconnect", true)

    @Keep
    object MinimumAppVersion :
        StringSetting("dravavex.app.minimum_version.android", "")

    /**
     * Stored with the same key and the same list format as a ListSetting, but exposed as a set of
     * AllowedLabel values.
     */
    @Keep
    object ProgramAllowedLabels :
        Setting<Set<AllowedLabel>>("dravavex.app.program.allowed_labels", false) {
        // Reuses ListSetting's parsing and writing under this object's own key, so stored strings
        // have the list format. Its default of ["ALL"] also becomes {ALL} after mapping. The !!
        // below throws NullPointerException if this delegate returns null.
        private val setting =
            ListSetting(key, listOf("ALL"))

        // Falls back to ALL when no known labels are configured
        override fun deserializeValue(value: String?): Set<AllowedLabel> {
            // Entries that AllowedLabel.fromNameIgnoreCase cannot map are dropped, and duplicates collapse
            // in the set. For example, ["FOO"] has no known label and ends up as {ALL}.
            return setting.deserializeValue(value)!!
                .mapNotNull { AllowedLabel.fromNameIgnoreCase(it) }
                .toSet()
                .ifEmpty { setOf(AllowedLabel.ALL) }
        }

        // Writing goes straight to the list delegate, so any value is written in the format the
        // delegate produces, with no mapping to labels.
        override fun <E> serializeValue(value: E?): String {
            return setting.serializeValue(value)
        }
    }

    @Keep
    object ProgramLockLabelsMethod :
        Setting<LockMethod>("dravavex.app.program.lock_labels", false) {
        /**
         * The raw string, including null, goes to LockMethod.fromName, so that method decides what
         * missing or unknown values become.
         */
        override fun deserializeValue(value: String?): LockMethod {
            return LockMethod.fromName(value)
        }

        override fun <E> serializeValue(value: E?): String {
            // A null value is stored as NONE. On reading, the raw string, including null, is
            // handed to LockMethod.fromName unchanged.
            return value?.toString() ?: LockMethod.NONE.toString()
        }
    }

    @Keep
    object ProgramBatchCodeMethod :
        Setting<BrandMode>("dravavex.app.program.batch_code_method", false) {
        /**
         * This default is used only when serializing null. Reading leaves missing or unknown
         * values to BrandMode.fromString.
         */
        private val defaultValue = BrandMode.SKIP

        /**
         * Null and unknown strings are passed as they are to BrandMode.fromString, not replaced by
         * defaultValue.
         */
        override fun deserializeValue(value: String?): BrandMode {
            return BrandMode.fromString(value)
        }

        /**
         * A non-null value is written with toString(), and null is written as the default's name,
         * "SKIP" for the SKIP constant.
         */
        override fun <E> serializeValue(value: E?): String {
            return value?.toString() ?: defaultValue.name
        }
    }

    @Keep
    object ProgramEncodeMethod :
        Setting<ReferenceType>("dravavex.app.program.encode_method", false) {
        /**
         * As in ProgramBatchCodeMethod, this default is used only for writing null, and reading is
         * left to ReferenceType.fromString.
         */
        private val defaultValue = ReferenceType.NO_REFERENCE

        /**
         * Reading, including null, is left entirely to ReferenceType.fromString.
         */
        override fun deserializeValue(value: String?): ReferenceType {
            return ReferenceType.fromString(value)
        }

        /**
         * A null value is written as the name of NO_REFERENCE, and any other value is written with
         * toString().
         */
        override fun <E> serializeValue(value: E?): String {
            return value?.toString() ?: defaultValue.name
        }
    }

    @Keep
    object ProgramEncodingGtins :
        ListSetting("dravavex.app.program.encoding_gtins", emptyList())

    /**
     * The feature toggles down to IsRefillFromBarcodeEnabled have mixed defaults. Count, identify,
     * search, program, program manual, destroy, receive, availability manual and refill are on,
     * and the rest are off.
     */
    @Keep
    object IsCountEnabled :
        BooleanSetting("dravavex.app.functionality.count", true)

    @Keep
    object IsIdentifyEnabled :
        BooleanSetting("dravavex.app.functionality.identify", true)

    @Keep
    object IsSearchEnabled :
        BooleanSetting("dravavex.app.functionality.search", true)

    @Keep
    object IsProgramEnabled :
        BooleanSetting("dravavex.app.functionality.program", true)

    @Keep
    object IsProgramManualEnabled :
        BooleanSetting("dravavex.app.functionality.program.manual", true)

    @Keep
    object IsReservedForPeakEnabled :
        BooleanSetting("dravavex.app.functionality.reserved.for_peak", false)

    @Keep
    object IsReservedForCustomerEnabled :
        BooleanSetting("dravavex.app.functionality.reserved.for_customer", false)

    @Keep
    object IsDestroyEnabled :
        BooleanSetting("dravavex.app.functionality.destroy", true)

    @Keep
    object IsPartialCountEnabled :
        BooleanSetting("dravavex.app.functionality.partialcount", false)

    @Keep
    object IsPrepareEnabled :
        BooleanSetting("dravavex.app.functionality.prepare", false)

    @Keep
    object IsAssignStatusEnabled :
        BooleanSetting("dravavex.app.functionality.identify.show_epc_status", false)

    @Keep
    object AssignableStatuses :
        ListSetting("dravavex.app.assignable_statuses_v2", emptyList())

    @Keep
    object IsPickupsEnabled :
        BooleanSetting("dravavex.app.functionality.pickups", false)

    @Keep
    object IsMoveEnabled :
        BooleanSetting("dravavex.app.functionality.move", false)

    @Keep
    object IsDiscoverEnabled :
        BooleanSetting("dravavex.app.functionality.discover", false)

    @Keep
    object IsOutgoingShipmentsEnabled :
        BooleanSetting("dravavex.app.functionality.send_shipment", false)

    @Keep
    object IsIncomingShipmentsEnabled :
        BooleanSetting("dravavex.app.functionality.receive", true)

    @Keep
    object IsAvailabilityEnabled :
        BooleanSetting("dravavex.app.functionality.availability", false)

    @Keep
    object IsAvailabilityManualEnabled :
        BooleanSetting("dravavex.app.functionality.availability.manual", true)

    @Keep
    object IsOffSiteEnabled :
        BooleanSetting("dravavex.app.functionality.offsite", false)

    @Keep
    object IsPrintEnabled :
        BooleanSetting("dravavex.app.functionality.print", false)

    @Keep
    object IsPrintStationEnabled :
        BooleanSetting("dravavex.app.functionality.printstation", false)

    @Keep
    object IsRefillEnabled :
        BooleanSetting("dravavex.app.functionality.refill", true)

    @Keep
    object IsRefillFromBarcodeEnabled :
        BooleanSetting("dravavex.app.functionality.refill.barcode", false)

    /**
     * The default lists every disposition's definition from Disposition.getAll(). It is computed
     * once, when this object is first accessed.
     */
    @Keep
    object ShippingDispositionFilter :
        ListSetting("dravavex.app.shipping.disposition_filter", Disposition.getAll().map { it.definition }) {
        // Trims each entry that the parent parsing returns, so a stored entry " x " reads as "x".
        // The !! throws if the parent returns null.
        override fun deserializeValue(value: String?): List<String> {
            return super.deserializeValue(value)!!.map { it.trim() }
        }
    }

    /**
     * The key says session2 while the object name speaks of high volume. Code that searches by key
     * has to use the key string as written here.
     */
    @Keep
    object IsHighVolumeOnReadEnabled :
        BooleanSetting("dravavex.app.rfid.session2", false)

    @Keep
    object IsVibrateOnReadEnabled :
        BooleanSetting("dravavex.app.reader.vibrate", true)

    @Keep
    object IsBeepOnReadEnabled :
        BooleanSetting("dravavex.app.reader.beep", true)

    @Keep
    object IsZebraCheckUsbPermissionEnabled :
        BooleanSetting("dravavex.app.reader.zebra.check_usb_permission", true)

    /**
     * Defaults to 0.1, which is inside the 0.0 to 1.0 range that writes are checked against.
     */
    @Keep
    object MoveInventoryPower :
        DoubleSetting("dravavex.app.move.rfid_inventory_power", 0.1) {
        /**
         * Validation runs before delegating, so an invalid value throws IllegalArgumentException
         * and super never produces a string. Reads are not overridden, so this object does not
         * check stored values when they are loaded.
         */
        override fun <E> serializeValue(value: E?): String {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    /**
     * The default is 1.0. Writes are range-checked in the same way as MoveInventoryPower.
     */
    @Keep
    object CountInventoryPower :
        DoubleSetting("dravavex.app.count.rfid_inventory_power", 1.0) {
        override fun <E> serializeValue(value: E?): String {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    /**
     * Reads a reader model from its stored name and falls back to NoReader. The fallback and the
     * name written for null both come from defaultType.
     */
    @Keep
    object DefaultReaderType :
        Setting<ReaderModel>("dravavex.app.reader.type", false) {
        private val defaultType = ReaderModel.NoReader

        override fun deserializeValue(value: String?): ReaderModel {
            // A missing value gives NoReader without calling fromName. Any non-null string, even
            // an empty one, goes to ReaderModel.fromName.
            return if (value == null) defaultType else ReaderModel.COMPANION.fromName(value)
        }

        /**
         * Null is written as NoReader's name. Because that string is not null, reading it back
         * goes through fromName and not through the null branch above.
         */
        override fun <E> serializeValue(value: E?): String {
            return value?.toString() ?: defaultType.name
        }
    }

    /**
     * The default is GUN, and this object parses itself by matching constant names instead of
     * calling a parser on ScanTarget.
     */
    @Keep
    object DefaultReaderFormFactor :
        Setting<ScanTarget>("dravavex.app.reader.formfactor", false) {
        private val defaultForm = ScanTarget.GUN

        override fun deserializeValue(value: String?): ScanTarget {
            // The comparison with each form factor name ignores case, so "gun" and "Gun" also
            // match. Null and every unknown string return defaultForm.
            return ScanTarget.values().firstOrNull { it.name.equals(value, true) }
                ?: defaultForm
        }

        /**
         * A null value is written as "GUN", which the read above matches back to GUN. Non-null
         * values are written with toString().
         */
        override fun <E> serializeValue(value: E?): String {
            return value?.toString() ?: defaultForm.name
        }
    }

    /**
     * The default is 1.0. Writes are checked to lie between 0.0 and 1.0.
     */
    @Keep
    object IncomingShipmentsInventoryPower :
        DoubleSetting("dravavex.app.shipping.receive.rfid_inventory_power", 1.0) {
        override fun <E> serializeValue(value: E?): String {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    @Keep
    object DeviceName :
        StringSetting("custom_device_name", "")

    /**
     * The default is 0.0, the lower bound that validateFeatureReaderPower accepts.
     */
    @Keep
    object RemoveDisplayInventoryPower :
        DoubleSetting("dravavex.app.remove_from_display.rfid_inventory_power", 0.0) {
        override fun <E> serializeValue(value: E?): String {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    /**
     * The default is 0.0. Writes are range-checked like the other inventory-power settings.
     */
    @Keep
    object ReservedForCustomerInventoryPower :
        DoubleSetting(
            "dravavex.app.reserved.for_customer.release.rfid_inventory_power",
            0.0
        ) {
        override fun <E> serializeValue(value: E?): String {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    /**
     * The default is 0.0. The write path is the same as for ReservedForCustomerInventoryPower.
     */
    @Keep
    object ReservedForPeakInventoryPower :
        DoubleSetting(
            "dravavex.app.reserved.for_peak.release.rfid_inventory_power",
            0.0
        ) {
        override fun <E> serializeValue(value: E?): String {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    /**
     * The default is 0.0. Writes are range-checked before being serialized.
     */
    @Keep
    object IdentifyInventoryPower :
        DoubleSetting("dravavex.app.identify.rfid_inventory_power", 0.0) {
        override fun <E> serializeValue(value: E?): String {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    @Keep
    object IsAddToDisplayEnabled :
        BooleanSetting("dravavex.app.functionality.add_to_display", false)

    @Keep
    object IsRemoveFromDisplayEnabled :
        BooleanSetting("dravavex.app.functionality.remove_from_display", false)

    /**
     * The default is 1.0, the upper bound that validateFeatureReaderPower accepts.
     */
    @Keep
    object SearchInventoryPower :
        DoubleSetting("dravavex.app.search.rfid_inventory_power", 1.0) {
        override fun <E> serializeValue(value: E?): String {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    /**
     * The low pickups power defaults to 0.0, and its high counterpart below defaults to 1.0.
     * Nothing here checks that low stays at or below high.
     */
    @Keep
    object PickupsLowInventoryPower :
        DoubleSetting("dravavex.app.pickups.rfid_inventory_power.low", 0.0) {
        override fun <E> serializeValue(value: E?): String {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    @Keep
    object PickupsHighInventoryPower :
        DoubleSetting("dravavex.app.pickups.rfid_inventory_power.high", 1.0) {
        override fun <E> serializeValue(value: E?): String {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    /**
     * The default is 1.0. Writes are validated like the other inventory-power settings.
     */
    @Keep
    object PrepareInventoryPower :
        DoubleSetting("dravavex.app.prepare.rfid_inventory_power", 1.0) {
        override fun <E> serializeValue(value: E?): String {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    /**
     * Of the hardware-library driver flags that follow, only the Bluebird one defaults to false.
     * Zebra, TSL and IDHand default to true.
     */
    @Keep
    object IsRFIDReaderUsingZebraZetiEnabled :
        BooleanSetting("dravavex.app.reader.zebra.uses_zeti", true)

    @Keep
    object IsZebraHardwareLibraryDriverEnabled :
        BooleanSetting("dravavex.app.reader.zebra.uses_hw_lib_driver.v2", true)

    @Keep
    object IsTSLHardwareLibraryDriverEnabled :
        BooleanSetting("dravavex.app.reader.tsl.uses_hw_lib_driver.v2", true)

    @Keep
    object IsBluebirdHardwareLibraryDriverEnabled :
        BooleanSetting(
            "dravavex.app.reader.bluebird.uses_hw_lib_driver.v2",
            false
        )

    @Keep
    object IsIDHandHardwareLibraryDriverEnabled :
        BooleanSetting("dravavex.app.reader.idhand.uses_hw_lib_driver.v2", true)

    @Keep
    object IsReaderFirmwareUpdatesDisabled :
        BooleanSetting("dravavex.app.reader.disable_firmware_updates", false)

    /**
     * The default is evaluated once, at object initialization. It is true only when
     * Build.FINGERPRINT contains "generic", and a null fingerprint gives false through the elvis
     * operator.
     */
    @Keep
    object IsSimulatedDevicesEnabled :
        BooleanSetting("dravavex.app.devices.simulated_enabled", Build.FINGERPRINT?.contains("generic") ?: false)

    @Keep
    object IsRegulationOverrideEnabled :
        BooleanSetting("dravavex.app.reader.regulation_override", false)


    /**
     * Reads go to RefillType.COMPANION.fromValue, and defaultValue is used only when writing null.
     */
    @Keep
    object RefillProgressUnit :
        Setting<RefillType>("dravavex.app.refill.progress_unit", false) {
        private val defaultValue = RefillType.OPTION

        /**
         * Null and unknown strings are handed to fromValue unchanged, so the handling of a missing
         * value is defined there.
         */
        override fun deserializeValue(value: String?): RefillType {
            return RefillType.COMPANION.fromValue(value)
        }

        /**
         * A null value is written as OPTION's name, and any other value is written with
         * toString().
         */
        override fun <E> serializeValue(value: E?): String {
            return value?.toString() ?: defaultValue.name
        }
    }

    /**
     * Follows the same pattern as RefillProgressUnit, with FilterType2.NAME as the name written
     * for null.
     */
    @Keep
    object RefillIxraRexTitle :
        Setting<FilterType2>("dravavex.app.refill.article_passport.title", false) {
        private val defaultValue = FilterType2.NAME

        /**
         * The stored string, null included, is parsed only by FilterType2.COMPANION.fromValue.
         */
        override fun deserializeValue(value: String?): FilterType2 {
            return FilterType2.COMPANION.fromValue(value)
        }

        override fun <E> serializeValue(value: E?): String {
            return value?.toString() ?: defaultValue.name
        }
    }

    @Keep
    object IsRefillShowsOSA :
        BooleanSetting("dravavex.app.refill.show_osa", false)

    @Keep
    object IsRefillMoveScanCollectedOnly :
        BooleanSetting("dravavex.app.refill.move.scan_collected_only", false)

    @Keep
    object IsRefillShowsSortAlphabeticallyToggle :
        BooleanSetting("dravavex.app.refill.sort_alphabetically", false)

    @Keep
    object IsRefillShowsRelevantSizesToggle :
        BooleanSetting("dravavex.app.refill.show_relevant_sizes", false)

    /**
     * A prefix-key string setting whose keys must contain one of the four marker words declared
     * below.
     */
    @Keep
    object RfidLabelsPassword : StringSetting("rfid.labels.password", "") {
        /**
         * These constants are the accepted key fragments. They are public, so callers can build
         * sub-keys from them.
         */
        const val METHOD_ORDER_KEY = "method_order"
        const val PASSWORD_KILL: String = "kill"
        const val PASSWORD_ACCESS: String = "access"
        const val PASSWORD_TYPE: String = "type"

        override fun isPrefixKey() = true

        /**
         * Accepts a key if it contains any marker as a substring, not only as a suffix.
         * "rfid.labels.password.kill" passes, "rfid.labels.password.pin" fails, and any key
         * containing "type" passes.
         */
        override fun checkKeyValidity(key: String) {
            // On failure, require throws IllegalArgumentException with a message that includes the
            // rejected key.
            require(
                listOf(METHOD_ORDER_KEY, PASSWORD_TYPE, PASSWORD_KILL, PASSWORD_ACCESS)
                    .any(key::contains)
            ) {
                "RfidLabelsPassword Key: $key is not valid"
            }
        }
    }

    // Reader power is a fraction between 0.0 and 1.0
    private fun <E> validateFeatureReaderPower(setting: DoubleSetting, value: E) {
        // Only NumberFormatException is caught here. The IllegalArgumentException thrown by
        // require passes through unchanged.
        try {
            // value.toString() turns null into "null", which parseDouble rejects. Strings such as
            // "0.25" or "1e-1" parse, and "NaN" parses to NaN.
            val parsed = java.lang.Double.parseDouble(value.toString())
            // The range includes both ends, so 0.0 and 1.0 pass while 1.5 fails. NaN also fails,
            // because it is not contained in any range.
            require(parsed in 0.0..1.0) {
                "$setting is not valid, needs to be between 0.0 .. 1.0"
            }
        } catch (e: NumberFormatException) {
            // Converts a parse failure into the same exception type and message as a range
            // failure, so callers see one error for both cases.
            throw IllegalArgumentException("$setting is not valid, needs to be between 0.0 .. 1.0")
        }
    }
}
