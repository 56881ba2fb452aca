/*
 * Lists the helper animations a widget can show. Each constant's name is looked up by exact,
 * case-sensitive string through valueOf, so renaming a constant breaks any layout attribute that
 * spells the old name.
 */
package com.galneto.retail.dravavex.widget.helper

/**
 * This enum defines the available helper animations, selectable by name.
 */
enum class Animation {
    CONNECT_READER,
    CONNECT_PRINTER,
    DESTROY_LABEL,
    MOVE_STOCKROOM_TO_SALESFLOOR,
    READ_SINGLE_LABEL,
    REMOVE_DISPLAY,
    SCAN_LABEL_BARCODE,
    SCAN_PRODUCT_BARCODE,
    SCAN_EXPANDED_BARCODE,
    SCAN_BATCH_CODE_BARCODE,
    SCAN_SHELF,
    SCAN_BOX_BARCODE,
    SCAN_BOX_CONTENTS,
    SCAN_PRINTED_LABELS,
    SCAN_PREPARE_LIST_ITEMS,
    SCAN_QR_CODE_REGISTRATION,
    SCAN_HIGH_POWER_PICKUPS,
    SCAN_LOW_POWER_PICKUPS,
    WRITE_LABEL,
}
