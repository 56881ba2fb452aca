/*
 * Enumerates the actions a workflow can perform, among them connecting a reader or printer, moving
 * items between sales floor, stockroom and offsite, and reading, writing, scanning or destroying
 * labels and barcodes.
 */
package actions;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WorkflowAction {
    CONNECT_READER,
    CONNECT_PRINTER,
    DESTROY_LABEL,
    MOVE_SALESFLOOR_TO_STOCKROOM,
    MOVE_STOCKROOM_TO_SALESFLOOR,
    MOVE_SALESFLOOR_TO_SALESFLOOR,
    MOVE_SALESFLOOR_TO_OFFSITE,
    MOVE_OFFSITE_TO_SALESFLOOR,
    READ_SINGLE_LABEL,
    REMOVE_DISPLAY,
    SCAN_LABEL_BARCODE,
    SCAN_PRODUCT_BARCODE,
    SCAN_EXPANDED_BARCODE,
    SCAN_BATCH_CODE_BARCODE,
    SCAN_SHELF,
    SCAN_ISOLATED_CRATE,
    SCAN_BOX_BARCODE,
    SCAN_2D_BARCODE,
    SCAN_BOX_CONTENTS,
    SCAN_PRINTED_LABELS,
    SCAN_PREPARE_LIST_ITEMS,
    SCAN_QR_CODE_REGISTRATION,
    SCAN_HIGH_POWER_PICKUPS,
    SCAN_LOW_POWER_PICKUPS,
    WRITE_LABEL,
    REFILL_TO_SALES_FLOOR;

    private static final EnumEntries entries;

    static {
        // Built once when the class loads, listing the constants in declaration order.
        entries = EnumEntriesKt.enumEntries(values());
    }
}
