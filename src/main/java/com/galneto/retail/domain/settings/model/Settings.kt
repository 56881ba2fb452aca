package com.galneto.retail.domain.settings.model

import android.os.Build
import androidx.annotation.Keep
import com.galneto.retail.domain.program.model.AllowedLabel
import com.galneto.retail.domain.program.model.LockMethod
import com.galneto.retail.dravavex.domain.model.EPCIS.Disposition
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.hours
import kotlin.time.DurationUnit
import app.modes.BrandMode
import app.modes.ReferenceType
import reader.Reader.ReaderModel
import reader.Reader.ScanTarget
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

@Keep
object Settings {

    /**
     * Feature: Enable moving labels by scanning 2D barcodes or not
     *
     * Default value: true
     */
    @Keep
    object IsMoveWith2dBarcodeEnabled :
        BooleanSetting(key = "dravavex.app.functionality.move.2d_barcode", default = true)

    /**
     * Rfid: Get/set the maximum power percentage of the reader
     */
    @Keep
    object RfidReaderMaxPowerPercentage : IntSetting(
        key = "dravavex.app.reader.max_power_percentage",
        default = 100
    )

    /**
     * The default is passed by position here, and is false.
     */
    @Keep
    object IsRfidReaderPowerChangeAllowed:
        BooleanSetting(
            key = "dravavex.app.reader.max_power_percentage_change_allowed",
            false
        )

    /**
     * App: Timestamp of the last settings update
     */
    @Keep
    object SettingsLastSynced : LongSetting(
        key = "settings_last_updated_timestamp",
        default = -1L
    )

    /**
     * Feature: Whether searching for all tags is enabled
     *
     * Default value: true
     */
    @Keep
    object IsSearchAllEnabled : BooleanSetting(key = "dravavex.app.functionality.search.all", true)

    /**
     * Feature: Whether searching for empty tags is enabled
     *
     * Default value: true
     */
    @Keep
    object IsSearchEmptyEnabled :
        BooleanSetting(key = "dravavex.app.functionality.search.empty", true)

    /**
     * Feature: Whether manual printing is enabled
     *
     * Default value: true
     */
    @Keep
    object IsPrintManualEnabled :
        BooleanSetting(key = "dravavex.app.functionality.print.manual", true)

    /**
     * Feature: Whether printing scan-scan-write labels is enabled
     *
     * Default value: false
     */
    @Keep
    object IsPrintScanScanWriteLabelsEnabled :
        BooleanSetting(key = "dravavex.app.functionality.print.ssw_labels", false)

    /**
     * Feature: Whether manual searching is enabled
     *
     * Default value: true
     */
    @Keep
    object IsSearchManualEnabled :
        BooleanSetting(key = "dravavex.app.functionality.search.manual", true)

    /**
     * Settings: Maximum number of results in the article list
     *
     * Default value: 250
     */
    @Keep
    object ArticleListMaxResults :
        IntSetting(key = "dravavex.app.article.list.max_results", default = 250)


    /**
     * RFID: Whether or not to ignore EPCs that are used by hard tags
     *
     * Default value true
     */
    @Keep
    object IsIgnoreHardTagsEnabled :
        BooleanSetting(key = "dravavex.app.rfid.ignore_hard_tags", true)

    /**
     * RFID: A list of EPC prefixes of hard tags to ignore
     *
     * Default value: ["7EDA9"]
     */
    @Keep
    object PrefixToIgnoreHardTagsWith : ListSetting(
        key = "dravavex.app.rfid.ignore_hard_tags_prefixes",
        default = listOf("7EDA9")
    )

    @Keep
    object RFR900LinkProfileIndex : IntSetting(
        key = "dravavex.app.reader.bluebird.rfr900.link_profile.index",
        default = -1
    )

    @Keep
    object RFD90LinkProfileIndex : IntSetting(
        key = "dravavex.app.reader.zebra.rfd90.link_profile.index",
        default = -1
    )

    @Keep
    object RFD40LinkProfileIndex : IntSetting(
        key = "dravavex.app.reader.zebra.rfd40.link_profile.index",
        default = -1
    )

    @Keep
    object RFR901LinkProfileIndex : IntSetting(
        key = "dravavex.app.reader.bluebird.rfr901.link_profile.index",
        default = -1
    )

    @Keep
    object RFD8500LinkProfileIndex : IntSetting(
        key = "dravavex.app.reader.zebra.rfd8500.link_profile.index",
        default = -1
    )


    @Keep
    object IDHandLinkProfileIndex : IntSetting(
        key = "dravavex.app.reader.galneto.idhand.link_profile.index",
        default = -1
    )


    @Keep
    object IsRFD90DynamicPowerOptimizationEnabled :
        BooleanSetting(
            key = "dravavex.app.reader.zebra.rfd90.enable_dynamic_power_optimization",
            default = false
        )

    @Keep
    object IsRFD40DynamicPowerOptimizationEnabled :
        BooleanSetting(
            key = "dravavex.app.reader.zebra.rfd40.enable_dynamic_power_optimization",
            default = false
        )

    /**
     * RFID: Whether searching with select is enabled
     *
     * Default value true
     */
    @Keep
    object IsSearchWithSelectEnabled :
        BooleanSetting(key = "dravavex.app.rfid.searchselect", default = true)

    /**
     * Feature: Whether refilling from shipments is enabled
     */
    @Keep
    object IsRefillFromShipmentsEnabled :
        BooleanSetting(key = "dravavex.app.functionality.refill.from_shipments", default = false)

    @Keep
    object IsGardaVioEnabled :
        BooleanSetting(key = "dravavex.app.functionality.display_compliance", default = false)

    @Keep
    object HasRealtimeStock :
        BooleanSetting(key = "dravavex.realtime", default = false)

    @Keep
    object GardaVioAskToPrintLabels :
        BooleanSetting(key = "dravavex.app.display_compliance.ask_to_print_labels", default = false)

    @Keep
    object IsShippingSelectAllNoticesEnabled :
        BooleanSetting(key = "dravavex.app.shipping.select_all_notices_enabled", default = false)

    @Keep
    object IsCameraEnabled :
        BooleanSetting(key = "dravavex.app.global.camera.enabled", true)

    @Keep
    object IsGooglePlayServicesEnabled : BooleanSetting(
        key = "dravavex.app.global.google_play_services.maps_enabled",
        default = true
    )

    @Keep
    object IsTutorialsEnabled :
        BooleanSetting(key = "dravavex.app.functionality.tutorials", default = true)

    /**
     * The default holds two prefixes. Setting an empty list removes both.
     */
    @Keep
    object EmptyTagPrefixes :
        ListSetting(key = "dravavex.app.rfid.empty_tag_prefixes", default = listOf("E280", "3BF0"))

    @Keep
    object IsAdvancedNetworkConnectionMonitoringEnabled :
        BooleanSetting(key = "dravavex.app.global.network.advanced_monitoring", default = false)

    /**
     * An empty default list means no article is ignored for this attribute until values are
     * configured.
     */
    @Keep
    object LantaTecByMasterDataDepartment :
        ListSetting<String>(key = "dravavex.app.ignore_articles_by_masterdata.department", default = emptyList())

    @Keep
    object LantaTecByMasterDataCategory :
        ListSetting<String>(key = "dravavex.app.ignore_articles_by_masterdata.category", default = emptyList())

    @Keep
    object LantaTecByMasterDataBrand :
        ListSetting<String>(key = "dravavex.app.ignore_articles_by_masterdata.brand", default = emptyList())

    @Keep
    object LantaTecByMastedDataSeason :
        ListSetting<String>(key = "dravavex.app.ignore_articles_by_masterdata.season", default = emptyList())

    @Keep
    object LantaTecByMasterDataGender :
        ListSetting<String>(key = "dravavex.app.ignore_articles_by_masterdata.gender", default = emptyList())

    @Keep
    object LantaTecByMasterDataAgeGroup :
        ListSetting<String>(key = "dravavex.app.ignore_articles_by_masterdata.age_group", default = emptyList())

    /**
     * This switch is separate from the six attribute lists above, which each default to empty.
     */
    @Keep
    object LantaTecByMasterData :
        BooleanSetting(key = "dravavex.app.ignore_articles_by_masterdata.enabled", default = false)

    @Keep
    object ShippingNoticeExpirationInDays :
        IntSetting(key = "dravavex.app.shipping.notice_expiration_days", default = 7)

    /**
     * The unit ties the stored number to hours, so the 12-hour default is written and read as 12.
     */
    @Keep
    object ShippingOutgoingSyncTimeframe :
        DurationSetting(
            key = "dravavex.app.shipping.outgoing.sync_timeframe",
            unit = DurationUnit.HOURS,
            default = 12.hours
        )

    @Keep
    object ShippingRequireBarcodeScanToSelect :
        BooleanSetting(key = "dravavex.app.shipping.require_barcode_scan_to_select", default = false)

    @Keep
    object ShippingWarnNoticesPossiblyNotSelected :
        BooleanSetting(key = "dravavex.app.shipping.warn_maybe_notices_not_selected", default = false)

    /**
     * The default is expressed in seconds, 24 hours = 86400, matching the unit deserializeValue
     * expects before it converts to milliseconds.
     */
    @Keep
    object ExpectedStockOutdatedTimestamp :
        LongSetting(key = "dravavex.app.expectedstock.max_age_seconds", default = TimeUnit.HOURS.toSeconds(24L)) {
        /**
         * The stored value is a count of seconds, but this returns milliseconds, so callers get a
         * duration in ms. With the 24-hour default, 86400 seconds is read back as 86,400,000 ms.
         */
        override fun deserializeValue(value: String?): Long {
            return if (value != null) {
                // A stored value that is not a whole number makes toLong() throw a
                // NumberFormatException here; only null falls back to the default.
                TimeUnit.SECONDS.toMillis(value.toLong())
            } else {
                TimeUnit.SECONDS.toMillis(defaultValue)
            }
        }
    }

    @Keep
    object PrinterPort :
        StringSetting(key = "dravavex.app.printer.printer_port", default = "")

    @Keep
    object PrinterType :
        StringSetting(key = "dravavex.app.printer.printer_type", default = "")

    @Keep
    object PrinterShipmentSeparatorTemplateZpl :
        StringSetting(key = "dravavex.app.printer.shipmenttemplate.zpl", default = "") {
        override var isPrefixKey: Boolean = true
    }

    @Keep
    object PrinterLabelTemplateZpl :
        StringSetting(key = "dravavex.app.printer.labeltemplate.zpl", default = "") {
        override var isPrefixKey: Boolean = true
    }

    @Keep
    object PrinterIp :
        StringSetting(key = "dravavex.app.printer.printer_ip", default = "")

    @Keep
    object NearbyStores :
        ListSetting<String>(key = "dravavex.nearby_stores", default = emptyList())

    @Keep
    object NearbyStoresFilterTotalMaxEpcLimit :
        IntSetting(key = "dravavex.app.nearby_stores_filter.max_epc_limit", 150000)

    @Keep
    object IsPrinterShipmentsPrintMissingLabelsShown :
        BooleanSetting(key = "dravavex.app.printer.shipments.show_print_missing_labels", default = true)

    @Keep
    object IsPrintSourceTaggedLabelsInShipmentEnabled :
        BooleanSetting(key = "dravavex.app.printer.shipments.print_sourcetagged_labels", default = true)

    @Keep
    object IsPrinterAutoDiscoverEnabled :
        BooleanSetting(key = "dravavex.app.printer.printer_autodiscover", default = true)

    @Keep
    object PrintMaxPendingPrintJobs :
        IntSetting(key = "dravavex.app.printer.queue.max_pending_jobs", default = 5000)

    @Keep
    object ShippingAllowSendingToCurrentStore :
        BooleanSetting(key = "dravavex.app.shipping.allow_sending_to_current_store", default = true)

    @Keep
    object ShowOversInCount :
        BooleanSetting(key = "dravavex.app.count.show_overs", false)

    @Keep
    object MinRequiredCountProgress :
        IntSetting(key = "dravavex.app.count.min_required_progress", -1)

    @Keep
    object ShowPartiallyGalteRiaEnabled :
        BooleanSetting(key = "dravavex.app.shipping.show_partially_received", default = true)

    @Keep
    object DiscoverHideMetricIcons :
        BooleanSetting(key = "dravavex.app.discover.hide_metric_icons", default = false)

    @Keep
    object IsIgnoreUnknownLabelsEnabled :
        BooleanSetting(key = "dravavex.app.global.ignore_unknown_articles", default = false)

    @Keep
    object IsInternalBarcodeScannerEnabled :
        BooleanSetting(key = "dravavex.app.global.barcode_scanner.enabled", default = true)

    @Keep
    object IsPrintPreviewEnabled :
        BooleanSetting(key = "dravavex.app.printer.queue.preview_enabled", default = false)

    /**
     * The default preset is the string "no-user-memory", used as stored.
     */
    @Keep
    object PrinterLockLabelPreset :
        StringSetting(key = "dravavex.app.printer.lock_labels.presets", default = "no-user-memory")

    @Keep
    object IsPrinterLockLabelsEnabled :
        BooleanSetting(key = "dravavex.app.printer.lock_labels", default = true)

    @Keep
    object IsPrinterShipmentsSeparatorEnabled :
        BooleanSetting(key = "dravavex.app.printer.shipments.separator", default = true)

    @Keep
    object IsRFIDReaderDebugModeEnabled :
        BooleanSetting(key = "dravavex.app.reader.debug_mode", default = false)

    @Keep
    object IsLastConnectedReaderRemembered :
        BooleanSetting(key = "dravavex.app.reader.autoreconnect", default = true)

    /**
     * The empty default stands for no minimum version being set.
     */
    @Keep
    object MinimumAppVersion :
        StringSetting(key = "dravavex.app.minimum_version.android", "")

    @Keep
    object ProgramAllowedLabels :
        Setting<Set<AllowedLabel>>(key = "dravavex.app.program.allowed_labels") {
        // This inner list setting uses the same key and is used only to parse and write the list
        // format. Its own default, ["ALL"], applies when nothing is stored.
        private val setting =
            ListSetting<String>(key, default = listOf("ALL"))

        // Falls back to ALL when no known labels are configured
        override fun deserializeValue(value: String?): Set<AllowedLabel> {
            // Entries that AllowedLabel.fromValue cannot map are dropped, and duplicates collapse
            // in the set. For example, ["FOO"] has no known label and ends up as {ALL}.
            return setting.deserializeValue(value)
                .mapNotNull { AllowedLabel.fromValue(it) }
                .toSet()
                .ifEmpty { setOf(AllowedLabel.ALL) }
        }

        // Writing goes through the same list setting, so what is stored is in the format
        // deserializeValue reads back.
        override fun <E> serializeValue(value: E): String? {
            return setting.serializeValue(value)
        }
    }

    @Keep
    object ProgramLockLabelsMethod :
        Setting<LockMethod>(key = "dravavex.app.program.lock_labels") {
        override fun deserializeValue(value: String?): LockMethod {
            return LockMethod.fromValue(value)
        }

        override fun <E> serializeValue(value: E): String {
            // A null value is stored as NONE. On reading, the raw string, including null, is
            // handed to LockMethod.fromValue unchanged.
            return value?.toString() ?: LockMethod.NONE.toString()
        }
    }

    @Keep
    object ProgramBatchCodeMethod :
        Setting<BrandMode>(key = "dravavex.app.program.batch_code_method") {
        /**
         * This default is used only when serializing null. Reading leaves missing or unknown
         * values to BrandMode.fromValue.
         */
        private val defaultValue = BrandMode.SKIP

        override fun deserializeValue(value: String?): BrandMode {
            return BrandMode.fromValue(value)
        }

        override fun <E> serializeValue(value: E): String {
            // Non-null values are written with toString(), while the null fallback uses name. The
            // two agree only while the enum does not override toString().
            return value?.toString() ?: defaultValue.name
        }
    }

    @Keep
    object ProgramEncodeMethod :
        Setting<ReferenceType>(key = "dravavex.app.program.encode_method") {
        /**
         * As in ProgramBatchCodeMethod, this default is used only for writing null, and reading is
         * left to ReferenceType.fromValue.
         */
        private val defaultValue = ReferenceType.NO_REFERENCE

        override fun deserializeValue(value: String?): ReferenceType {
            return ReferenceType.fromValue(value)
        }

        override fun <E> serializeValue(value: E): String {
            return value?.toString() ?: defaultValue.name
        }
    }

    @Keep
    object ProgramEncodingGtins :
        ListSetting<String>(key = "dravavex.app.program.encoding_gtins", default = emptyList())

    @Keep
    object IsCountEnabled :
        BooleanSetting(key = "dravavex.app.functionality.count", true)

    @Keep
    object IsIdentifyEnabled :
        BooleanSetting(key = "dravavex.app.functionality.identify", true)

    @Keep
    object IsSearchEnabled :
        BooleanSetting(key = "dravavex.app.functionality.search", true)

    @Keep
    object IsProgramEnabled :
        BooleanSetting(key = "dravavex.app.functionality.program", true)

    @Keep
    object IsProgramManualEnabled :
        BooleanSetting(key = "dravavex.app.functionality.program.manual", true)

    @Keep
    object IsReservedForPeakEnabled :
        BooleanSetting(key = "dravavex.app.functionality.reserved.for_peak", false)

    @Keep
    object IsReservedForCustomerEnabled :
        BooleanSetting(key = "dravavex.app.functionality.reserved.for_customer", false)

    @Keep
    object IsDestroyEnabled :
        BooleanSetting(key = "dravavex.app.functionality.destroy", true)

    @Keep
    object IsPartialCountEnabled :
        BooleanSetting(key = "dravavex.app.functionality.partialcount", false)

    @Keep
    object IsPrepareEnabled :
        BooleanSetting(key = "dravavex.app.functionality.prepare", false)

    @Keep
    object IsAssignStatusEnabled :
        BooleanSetting(key = "dravavex.app.functionality.identify.show_epc_status", default = false)

    @Keep
    object AssignableStatuses :
        ListSetting<String>(key = "dravavex.app.assignable_statuses_v2", default = emptyList())

    @Keep
    object IsPickupsEnabled :
        BooleanSetting(key = "dravavex.app.functionality.pickups", false)

    @Keep
    object IsMoveEnabled :
        BooleanSetting(key = "dravavex.app.functionality.move", false)

    @Keep
    object IsDiscoverEnabled :
        BooleanSetting(key = "dravavex.app.functionality.discover", false)

    @Keep
    object IsOutgoingShipmentsEnabled :
        BooleanSetting(key = "dravavex.app.functionality.send_shipment", false)

    @Keep
    object IsIncomingShipmentsEnabled :
        BooleanSetting(key = "dravavex.app.functionality.receive", true)

    @Keep
    object IsAvailabilityEnabled :
        BooleanSetting(key = "dravavex.app.functionality.availability", false)

    @Keep
    object IsAvailabilityManualEnabled :
        BooleanSetting(key = "dravavex.app.functionality.availability.manual", true)

    @Keep
    object IsOffSiteEnabled :
        BooleanSetting(key = "dravavex.app.functionality.offsite", false)

    @Keep
    object IsPrintEnabled :
        BooleanSetting(key = "dravavex.app.functionality.print", false)

    @Keep
    object IsPrintStationEnabled :
        BooleanSetting(key = "dravavex.app.functionality.printstation", false)

    @Keep
    object IsRefillEnabled :
        BooleanSetting(key = "dravavex.app.functionality.refill", true)

    @Keep
    object IsRefillFromBarcodeEnabled :
        BooleanSetting(key = "dravavex.app.functionality.refill.barcode", default = false)

    /**
     * The default is computed from Disposition.all() when this object is first initialized.
     */
    @Keep
    object ShippingDispositionFilter :
        ListSetting<String>(key = "dravavex.app.shipping.disposition_filter", Disposition.getAll().map { it.definition }) {
        override fun deserializeValue(value: String?): List<String> {
            // Each entry is trimmed after the list is parsed, so " x " and "x" count as the same
            // disposition. The default lists the definition of every Disposition.
            return super.deserializeValue(value).map { it.trim() }
        }
    }

    @Keep
    object IsHighVolumeOnReadEnabled :
        BooleanSetting(key = "dravavex.app.rfid.session2", default = false)

    @Keep
    object IsVibrateOnReadEnabled :
        BooleanSetting(key = "dravavex.app.reader.vibrate", true)

    @Keep
    object IsBeepOnReadEnabled :
        BooleanSetting(key = "dravavex.app.reader.beep", true)

    @Keep
    object IsZebraCheckUsbPermissionEnabled :
        BooleanSetting(key = "dravavex.app.reader.zebra.check_usb_permission", default = true)

    /**
     * The default power of 0.1 is inside the 0.0..1.0 range that serializeValue enforces. All
     * feature power defaults in this object stay within that range.
     */
    @Keep
    object MoveInventoryPower :
        DoubleSetting(key = "dravavex.app.move.rfid_inventory_power", default = 0.1) {
        /**
         * Validation runs before the value is serialized, so an out-of-range power throws and
         * nothing is returned for storage. The other inventory-power settings below use the same
         * pattern.
         */
        override fun <E> serializeValue(value: E): String? {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    @Keep
    object CountInventoryPower :
        DoubleSetting(key = "dravavex.app.count.rfid_inventory_power", default = 1.0) {
        override fun <E> serializeValue(value: E): String? {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    @Keep
    object DefaultReaderType :
        Setting<ReaderModel>(key = "dravavex.app.reader.type") {
        private val defaultType = ReaderModel.NoReader

        override fun deserializeValue(value: String?): ReaderModel {
            // A missing value gives NoReader without calling fromValue. Any non-null string, even
            // an empty one, goes to ReaderModel.fromValue.
            return if (value == null) defaultType else ReaderModel.fromValue(value)
        }

        override fun <E> serializeValue(value: E): String {
            return value?.toString() ?: defaultType.name
        }
    }

    @Keep
    object DefaultReaderFormFactor :
        Setting<ScanTarget>(key = "dravavex.app.reader.formfactor") {
        private val defaultForm = ScanTarget.GUN

        override fun deserializeValue(value: String?): ScanTarget {
            // The comparison ignores case, so "gun" and "Gun" also match. Null and every other
            // string return defaultForm.
            return if ("GUN".equals(value, true)) ScanTarget.GUN
            else defaultForm
        }

        override fun <E> serializeValue(value: E): String {
            return value?.toString() ?: defaultForm.name
        }
    }

    @Keep
    object IncomingShipmentsInventoryPower :
        DoubleSetting(key = "dravavex.app.shipping.receive.rfid_inventory_power", default = 1.0) {
        override fun <E> serializeValue(value: E): String? {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    /**
     * The empty default means no custom device name is set.
     */
    @Keep
    object DeviceName :
        StringSetting(key = "custom_device_name", default = "")

    @Keep
    object RemoveDisplayInventoryPower :
        DoubleSetting(key = "dravavex.app.remove_from_display.rfid_inventory_power", default = 0.0) {
        override fun <E> serializeValue(value: E): String? {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    @Keep
    object ReservedForCustomerInventoryPower :
        DoubleSetting(
            key = "dravavex.app.reserved.for_customer.release.rfid_inventory_power",
            default = 0.0
        ) {
        override fun <E> serializeValue(value: E): String? {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    @Keep
    object ReservedForPeakInventoryPower :
        DoubleSetting(
            key = "dravavex.app.reserved.for_peak.release.rfid_inventory_power",
            default = 0.0
        ) {
        override fun <E> serializeValue(value: E): String? {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    @Keep
    object IdentifyInventoryPower :
        DoubleSetting(key = "dravavex.app.identify.rfid_inventory_power", default = 0.0) {
        override fun <E> serializeValue(value: E): String? {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    @Keep
    object IsAddToDisplayEnabled :
        BooleanSetting(key = "dravavex.app.functionality.add_to_display", default = false)

    @Keep
    object IsRemoveFromDisplayEnabled :
        BooleanSetting(key = "dravavex.app.functionality.remove_from_display", default = false)

    @Keep
    object SearchInventoryPower :
        DoubleSetting(key = "dravavex.app.search.rfid_inventory_power", default = 1.0) {
        override fun <E> serializeValue(value: E): String? {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    /**
     * The low and high pickup powers are separate keys, and each is validated only against
     * 0.0..1.0 on its own.
     */
    @Keep
    object PickupsLowInventoryPower :
        DoubleSetting(key = "dravavex.app.pickups.rfid_inventory_power.low", default = 0.0) {
        override fun <E> serializeValue(value: E): String? {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    @Keep
    object PickupsHighInventoryPower :
        DoubleSetting(key = "dravavex.app.pickups.rfid_inventory_power.high", default = 1.0) {
        override fun <E> serializeValue(value: E): String? {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    @Keep
    object PrepareInventoryPower :
        DoubleSetting(key = "dravavex.app.prepare.rfid_inventory_power", default = 1.0) {
        override fun <E> serializeValue(value: E): String? {
            validateFeatureReaderPower(this, value)
            return super.serializeValue(value)
        }
    }

    @Keep
    object IsRFIDReaderUsingZebraZetiEnabled :
        BooleanSetting(key = "dravavex.app.reader.zebra.uses_zeti", default = true)

    @Keep
    object IsZebraHardwareLibraryDriverEnabled :
        BooleanSetting(key = "dravavex.app.reader.zebra.uses_hw_lib_driver.v2", default = true)

    @Keep
    object IsTSLHardwareLibraryDriverEnabled :
        BooleanSetting(key = "dravavex.app.reader.tsl.uses_hw_lib_driver.v2", default = true)

    @Keep
    object IsBluebirdHardwareLibraryDriverEnabled :
        BooleanSetting(
            key = "dravavex.app.reader.bluebird.uses_hw_lib_driver.v2",
            default = false
        )

    @Keep
    object IsReaderFirmwareUpdatesDisabled :
        BooleanSetting(key = "dravavex.app.reader.disable_firmware_updates", default = false)

    /**
     * The default is true only when Build.FINGERPRINT contains "generic", and a null fingerprint
     * gives false. A value stored under the key takes precedence over this default.
     */
    @Keep
    object IsSimulatedDevicesEnabled :
        BooleanSetting(key = "dravavex.app.devices.simulated_enabled", default = Build.FINGERPRINT?.contains("generic") ?: false)

    @Keep
    object IsRegulationOverrideEnabled :
        BooleanSetting(key = "dravavex.app.reader.regulation_override", default = false)


    @Keep
    object RefillProgressUnit :
        Setting<RefillType>(key = "dravavex.app.refill.progress_unit") {
        /**
         * Used only for writing null. Reading relies on RefillType.fromValue for missing or
         * unknown values.
         */
        private val defaultValue = RefillType.OPTION

        override fun deserializeValue(value: String?): RefillType {
            return RefillType.fromValue(value)
        }

        override fun <E> serializeValue(value: E): String {
            return value?.toString() ?: defaultValue.name
        }
    }

    @Keep
    object RefillIxraRexTitle :
        Setting<FilterType2>(key = "dravavex.app.refill.article_passport.title") {
        /**
         * Used only for writing null. Reading relies on FilterType2.fromValue for missing or
         * unknown values.
         */
        private val defaultValue = FilterType2.NAME

        override fun deserializeValue(value: String?): FilterType2 {
            return FilterType2.fromValue(value)
        }

        override fun <E> serializeValue(value: E): String {
            return value?.toString() ?: defaultValue.name
        }
    }

    @Keep
    object IsRefillShowsOSA :
        BooleanSetting(key = "dravavex.app.refill.show_osa", default = false)

    @Keep
    object IsRefillMoveScanCollectedOnly :
        BooleanSetting(key = "dravavex.app.refill.move.scan_collected_only", default = false)

    @Keep
    object IsRefillShowsSortAlphabeticallyToggle :
        BooleanSetting(key = "dravavex.app.refill.sort_alphabetically", default = false)

    @Keep
    object IsRefillShowsRelevantSizesToggle :
        BooleanSetting(key = "dravavex.app.refill.show_relevant_sizes", default = false)

    @Keep
    object RfidLabelsPassword : StringSetting(key = "rfid.labels.password", default = "") {
        /**
         * These names are the only fragments checkKeyValidity accepts inside keys of this prefix
         * setting.
         */
        const val METHOD_ORDER_KEY = "method_order"
        const val PASSWORD_KILL: String = "kill"
        const val PASSWORD_ACCESS: String = "access"
        const val PASSWORD_TYPE: String = "type"

        override var isPrefixKey: Boolean = true

        /**
         * The key passes if it contains any of the four names as a substring, so a key like
         * "x.kill.y" is accepted. A key containing none of them throws an
         * IllegalArgumentException.
         */
        override fun checkKeyValidity(key: String) {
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
        // Any value type is accepted and parsed through its toString(). A Double 0.5 and the
        // String "0.5" both pass, while null becomes "null" and fails to parse.
        try {
            val parsed = java.lang.Double.parseDouble(value.toString())
            // The range is inclusive, so exactly 0.0 and 1.0 are allowed and 1.5 or -0.1 are
            // rejected. NaN also fails this check, because every comparison with it is false.
            require(parsed in 0.0..1.0) {
                "$setting is not valid, needs to be between 0.0 .. 1.0"
            }
        } catch (e: NumberFormatException) {
            throw IllegalArgumentException("$setting is not valid, needs to be between 0.0 .. 1.0")
        }
    }
}
