/*
 * Turns the latest reader configuration and the current workflow action into a helper picture or
 * animation with a direction text, published on helperModels. Three forever observers feed private
 * state: configuration updates go to lastEvent, actions to pendingAction and selections to
 * selectedItem. Each observer then calls dispatchPending. Nothing is posted until both a
 * configuration and an action have arrived, in either order, and after that every new
 * configuration, action or selection posts the helper again for the current pair. dispatchAction
 * routes the action to a show or scan method, which picks resources by form factor, connection,
 * scanner availability or reader model and hands them to postHelper.
 */
package widget.helper

import actions.WorkflowAction
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.R
import app.configuration.ConfigurationDetails
import com.galneto.retail.dravavex.widget.helper.HelperModel
import reader2.ReaderConstants.ReaderModel
import reader2.ReaderConstants.ScanTarget

/**
 * The configuration stream is passed in. The two MediatorLiveData inputs are public, so outside
 * code drives them. helperModels is the only output.
 */
class HelperViewModel(
    private val configurationDetails: LiveData<ConfigurationDetails>
) : ViewModel() {
    /**
     * Every emitted action replaces pendingAction, so only the most recent action is ever
     * rendered.
     */
    val actionSource = MediatorLiveData<WorkflowAction>()
    /**
     * The latest Int is kept in selectedItem, and it overrides the direction text of every later
     * post.
     */
    val selectionSource = MediatorLiveData<Int>()

    /**
     * It is typed as read-only LiveData but built as MutableLiveData, so postHelper can cast it
     * back and post to it while outside code can only observe it.
     */
    val helperModels: LiveData<HelperModel> = MutableLiveData()

    /**
     * This stays null until the first configuration emission, and while it is null nothing is
     * dispatched.
     */
    private var lastEvent: ConfigurationDetails? = null
    /**
     * This stays null until the first action arrives, which also blocks dispatch. Neither field is
     * cleared after a dispatch, so the same pair is rendered again on later changes.
     */
    private var pendingAction: WorkflowAction? = null
    /**
     * Once this is set, nothing here resets it to null, so a selection stays in force for all
     * following helpers.
     */
    private var selectedItem: Int? = null

    /**
     * The observers are kept as fields so onCleared can remove the exact instances it registered,
     * because a new lambda would not match them.
     */
    private val scanObserver = androidx.lifecycle.Observer<ConfigurationDetails> {
        setLastEvent(it)
    }
    private val actionObserver = androidx.lifecycle.Observer<WorkflowAction> { setPendingAction(it) }
    private val selectionObserver = androidx.lifecycle.Observer<Int> { applySelection(it) }

    init {
        // These are forever observers with no lifecycle owner, so they fire for as long as the
        // sources emit. onCleared removes all three.
        configurationDetails.observeForever(scanObserver)
        // observeForever delivers a value that a source already holds right away. So if both a
        // configuration and an action are already present, the first helper is posted during
        // construction.
        actionSource.observeForever(actionObserver)
        selectionSource.observeForever(selectionObserver)
    }

    /**
     * Storing the selection and dispatching again makes the new text appear without waiting for
     * another action or configuration.
     */
    private fun applySelection(index: Int) {
        selectedItem = index
        dispatchPending()
    }

    // A selected text, once set, replaces the text passed in.
    private fun postHelper(id: Int, textId: Int?, shown: Boolean) {
        // The text resolves to the selection first, then to textId. For example, selectedItem 5
        // with textId direction_write_label gives 5, and a null selection with a null textId gives
        // no text.
        val selected = selectedItem
        val text = selected ?: textId
        (helperModels as MutableLiveData<HelperModel>).postValue(if (shown) {
            // The Boolean records whether any text was found. When it is false,
            // no_action_description fills the slot, so the model never carries a null text.
            HelperModel.LottieHelperModel(id, text != null, text ?: R.string.no_action_description)
        } else {
            HelperModel.CyclerHelperModel(id, text != null, text ?: R.string.no_action_description)
        })
    }

    /**
     * Actions that fall into else post nothing and leave the previous helper on helperModels.
     * CONNECT_PRINTER, SCAN_QR_CODE_REGISTRATION and REFILL_TO_SALES_FLOOR ignore the
     * configuration, and the four barcode actions share scanBarcode with a BarcodeType.
     */
    private fun dispatchAction(config: ConfigurationDetails, action: WorkflowAction) {
        when (action) {
            WorkflowAction.MOVE_OFFSITE_TO_SALESFLOOR -> showOffsiteToSalesfloor(config)
            WorkflowAction.MOVE_SALESFLOOR_TO_OFFSITE -> showSalesfloorToOffsite(config)
            WorkflowAction.MOVE_SALESFLOOR_TO_SALESFLOOR -> showSalesfloorMove(config)
            WorkflowAction.MOVE_SALESFLOOR_TO_STOCKROOM -> showSalesfloorToStockroom(config)
            WorkflowAction.MOVE_STOCKROOM_TO_SALESFLOOR -> showStockroomToSalesfloor(config)
            WorkflowAction.DESTROY_LABEL -> showDestroyLabel(config)
            WorkflowAction.REMOVE_DISPLAY -> showRemoveDisplay(config)
            WorkflowAction.READ_SINGLE_LABEL -> showReadSingleLabel(config)
            WorkflowAction.CONNECT_PRINTER -> showConnectPrinter()
            WorkflowAction.CONNECT_READER -> showConnectReader(config)
            WorkflowAction.WRITE_LABEL -> showWriteLabel(config)
            WorkflowAction.SCAN_BOX_BARCODE -> showBoxBarcodeScan(config)
            WorkflowAction.SCAN_BOX_CONTENTS -> showBoxContentsScan(config)
            WorkflowAction.SCAN_PRINTED_LABELS -> showPrintedLabelsScan(config)
            WorkflowAction.SCAN_HIGH_POWER_PICKUPS -> showHighPowerPickupScan(config)
            WorkflowAction.SCAN_LOW_POWER_PICKUPS -> showLowPowerPickupScan(config)
            WorkflowAction.SCAN_ISOLATED_CRATE -> showIsolatedCrateScan(config)
            WorkflowAction.SCAN_LABEL_BARCODE -> scanBarcode(config, BarcodeType.LABEL_BARCODE)
            WorkflowAction.SCAN_PRODUCT_BARCODE -> scanBarcode(config, BarcodeType.PRODUCT_BARCODE)
            WorkflowAction.SCAN_EXPANDED_BARCODE -> scanBarcode(config, BarcodeType.EXPANDED_BARCODE)
            WorkflowAction.SCAN_BATCH_CODE_BARCODE -> scanBarcode(config, BarcodeType.BATCH_CODE)
            WorkflowAction.SCAN_PREPARE_LIST_ITEMS -> showPrepareListScan(config)
            WorkflowAction.SCAN_QR_CODE_REGISTRATION -> showQrCodeRegistration()
            WorkflowAction.SCAN_SHELF -> showShelfScan(config)
            WorkflowAction.SCAN_2D_BARCODE -> show2dBarcodeScan(config)
            WorkflowAction.REFILL_TO_SALES_FLOOR -> showRefillToSalesfloor()
            else -> Unit
        }
    }

    private fun setPendingAction(action: WorkflowAction) {
        pendingAction = action
        dispatchPending()
    }

    /**
     * Both fields are copied into locals so they can be null-checked. An action that arrives
     * before any configuration is only stored, and it is shown once a configuration comes.
     */
    private fun dispatchPending() {
        val event = lastEvent
        val action = pendingAction
        if (event != null && action != null) {
            dispatchAction(event, action)
        }
    }

    private fun setLastEvent(event: ConfigurationDetails) {
        lastEvent = event
        dispatchPending()
    }

    /**
     * This picks which picture and text family the barcode methods post for the four barcode
     * actions.
     */
    private enum class BarcodeType { LABEL_BARCODE, PRODUCT_BARCODE, EXPANDED_BARCODE, BATCH_CODE }

    /**
     * The move helpers post R.raw animations with shown = true. A gun or handheld variant is
     * chosen by readerFormFactor, and the text depends only on the destination.
     */
    private fun showOffsiteToSalesfloor(config: ConfigurationDetails) {
        when (config.readerFormFactor) {
            ScanTarget.GUN -> postHelper(R.raw.gun_move_offsite_to_salesfloor,
                R.string.direction_move_to_salesfloor, true)
            ScanTarget.IDHAND -> postHelper(R.raw.idhand_move_offsite_to_salesfloor,
                R.string.direction_move_to_salesfloor, true)
        }
    }

    private fun showSalesfloorToOffsite(config: ConfigurationDetails) {
        when (config.readerFormFactor) {
            ScanTarget.GUN -> postHelper(R.raw.gun_move_salesfloor_to_offsite,
                R.string.direction_move_to_offsite, true)
            ScanTarget.IDHAND -> postHelper(R.raw.idhand_move_salesfloor_to_offsite,
                R.string.direction_move_to_offsite, true)
        }
    }

    /**
     * A move within the sales floor reuses the move-to-salesfloor text, so only the animation
     * differs from the other salesfloor moves.
     */
    private fun showSalesfloorMove(config: ConfigurationDetails) {
        when (config.readerFormFactor) {
            ScanTarget.GUN -> postHelper(R.raw.gun_move_salesfloor_to_salesfloor, R.string.direction_move_to_salesfloor, true)
            ScanTarget.IDHAND -> postHelper(R.raw.idhand_move_salesfloor_to_salesfloor, R.string.direction_move_to_salesfloor, true)
        }
    }

    private fun showSalesfloorToStockroom(config: ConfigurationDetails) {
        when (config.readerFormFactor) {
            ScanTarget.GUN -> postHelper(R.raw.gun_move_salesfloor_to_stockroom,
                R.string.direction_move_to_stockroom, true)
            ScanTarget.IDHAND -> postHelper(R.raw.idhand_move_salesfloor_to_stockroom,
                R.string.direction_move_to_stockroom, true)
        }
    }

    private fun showStockroomToSalesfloor(config: ConfigurationDetails) {
        when (config.readerFormFactor) {
            ScanTarget.GUN -> postHelper(R.raw.gun_move_stockroom_to_salesfloor,
                R.string.direction_move_to_salesfloor, true)
            ScanTarget.IDHAND -> postHelper(R.raw.idhand_move_stockroom_to_salesfloor,
                R.string.direction_move_to_salesfloor, true)
        }
    }

    /**
     * Passing null text flags the model as having no text, and it carries no_action_description
     * unless a selection has been set.
     */
    private fun showDestroyLabel(config: ConfigurationDetails) {
        when (config.readerFormFactor) {
            ScanTarget.GUN -> postHelper(R.drawable.gun_destroy_label, null, false)
            ScanTarget.IDHAND -> postHelper(R.drawable.idhand_destroy_label, null, false)
        }
    }

    private fun showRemoveDisplay(config: ConfigurationDetails) {
        when (config.readerFormFactor) {
            ScanTarget.GUN -> postHelper(R.drawable.gun_remove_display, R.string.direction_remove_display, false)
            ScanTarget.IDHAND -> postHelper(R.drawable.idhand_remove_display, R.string.direction_remove_display, false)
        }
    }

    private fun showReadSingleLabel(config: ConfigurationDetails) {
        when (config.readerFormFactor) {
            ScanTarget.GUN -> postHelper(R.drawable.gun_read_single_label, null, false)
            ScanTarget.IDHAND -> postHelper(R.drawable.idhand_read_single_label, null, false)
        }
    }

    /**
     * This helper is the same whatever the configuration is.
     */
    private fun showConnectPrinter() {
        postHelper(R.drawable.connect_printer, R.string.direction_connect_printer, false)
    }

    /**
     * The two named reader models get their own picture and text. Any other model falls back to
     * the form-factor picture with no text.
     */
    private fun showConnectReader(config: ConfigurationDetails) {
        when (config.lastUsedReaderType) {
            ReaderModel.ZebraRFD8500 -> postHelper(R.drawable.connect_zebra_rfd8500, R.string.direction_connect_zebrarfd8500, false)
            ReaderModel.ZebraRFD2000 -> postHelper(R.drawable.connect_zebra_rfd2000, R.string.direction_connect_zebrarfd2000, false)
            else ->
                when (config.readerFormFactor) {
                    ScanTarget.GUN -> postHelper(R.drawable.gun_connect_reader, null, false)
                    ScanTarget.IDHAND -> postHelper(R.drawable.idhand_connect_reader, null, false)
                }
        }
    }

    /**
     * Because this when is used as an expression, it must cover every ScanTarget value to compile,
     * so adding a target forces a change here. The text is the same for both.
     */
    private fun showWriteLabel(config: ConfigurationDetails) {
        val id = when (config.readerFormFactor) {
            ScanTarget.GUN -> R.drawable.gun_write_label
            ScanTarget.IDHAND -> R.drawable.idhand_write_label
        }
        postHelper(id, R.string.direction_write_label, false)
    }

    /**
     * The picture depends on the connection: a connected reader shows the form-factor picture, and
     * otherwise a generic one is used. The EAN-13 direction text is used either way.
     */
    private fun showBoxBarcodeScan(config: ConfigurationDetails) {
        val id = if (config.readerConnected) {
            when (config.readerFormFactor) {
                ScanTarget.GUN -> R.drawable.gun_scan_box_barcode
                ScanTarget.IDHAND -> R.drawable.idhand_scan_box_barcode
            }
        } else {
            R.drawable.scan_box_barcode
        }
        postHelper(id, R.string.direction_scan_ean13, false)
    }

    private fun showBoxContentsScan(config: ConfigurationDetails) {
        when (config.readerFormFactor) {
            ScanTarget.GUN -> postHelper(R.drawable.gun_scan_box_contents, R.string.direction_scan_box_contents, false)
            ScanTarget.IDHAND -> postHelper(R.drawable.idhand_scan_box_contents, R.string.direction_scan_box_contents, false)
        }
    }

    private fun showHighPowerPickupScan(config: ConfigurationDetails) {
        when (config.readerFormFactor) {
            ScanTarget.GUN -> postHelper(R.drawable.gun_scan_high_power_pickups,
                R.string.direction_scan_high_power_pickup, false)
            ScanTarget.IDHAND -> postHelper(R.drawable.idhand_scan_high_power_pickups,
                R.string.direction_scan_high_power_pickup, false)
        }
    }

    /**
     * Like the shelf scan, this posts a picture with no text.
     */
    private fun showIsolatedCrateScan(config: ConfigurationDetails) {
        when (config.readerFormFactor) {
            ScanTarget.GUN -> postHelper(R.drawable.gun_scan_isolated_crate, null, false)
            ScanTarget.IDHAND -> postHelper(R.drawable.idhand_scan_isolated_crate, null, false)
        }
    }

    private fun showLowPowerPickupScan(config: ConfigurationDetails) {
        when (config.readerFormFactor) {
            ScanTarget.GUN -> postHelper(R.drawable.gun_scan_low_power_pickups,
                R.string.direction_scan_low_power_pickup, false)
            ScanTarget.IDHAND -> postHelper(R.drawable.idhand_scan_low_power_pickups,
                R.string.direction_scan_low_power_pickup, false)
        }
    }

    private fun showPrintedLabelsScan(config: ConfigurationDetails) {
        when (config.readerFormFactor) {
            ScanTarget.GUN -> postHelper(R.drawable.gun_scan_printed_labels, R.string.direction_scan_printed_labels, false)
            ScanTarget.IDHAND -> postHelper(R.drawable.idhand_scan_printed_labels, R.string.direction_scan_printed_labels, false)
        }
    }

    /**
     * Both branches post the same animation, and only the direction text changes with scanner
     * availability.
     */
    private fun show2dBarcodeScan(config: ConfigurationDetails) {
        if (config.externalBarcodeScannerAvailable) {
            postHelper(R.raw.scan_2d_barcode, R.string.direction_scan_label_barcode, true)
        } else {
            postHelper(R.raw.scan_2d_barcode, R.string.direction_scan_label_barcode_screenshot, true)
        }
    }

    private fun showQrCodeRegistration() {
        postHelper(R.drawable.scan_qr_code_registration, R.string.direction_scan_qr_registration, false)
    }

    /**
     * This reuses the shelf pictures of showShelfScan but adds the bin-prepare text, whereas the
     * shelf scan posts none.
     */
    private fun showPrepareListScan(config: ConfigurationDetails) {
        when (config.readerFormFactor) {
            ScanTarget.GUN -> postHelper(R.drawable.gun_scan_shelf,
                R.string.direction_scan_bin_prepare, false)
            ScanTarget.IDHAND -> postHelper(R.drawable.idhand_scan_shelf,
                R.string.direction_scan_bin_prepare, false)
        }
    }

    private fun showShelfScan(config: ConfigurationDetails) {
        when (config.readerFormFactor) {
            ScanTarget.GUN -> postHelper(R.drawable.gun_scan_shelf, null, false)
            ScanTarget.IDHAND -> postHelper(R.drawable.idhand_scan_shelf, null, false)
        }
    }

    /**
     * There are three outcomes. A disconnected reader gives the generic picture for each type. A
     * connected reader with an external scanner gives the form-factor picture. A connected reader
     * without one gives the same generic pictures. For example, PRODUCT_BARCODE with a connected
     * reader and no scanner posts scan_product_barcode with the product text.
     */
    private fun scanBarcode(config: ConfigurationDetails, barcodeType: BarcodeType) {
        if (config.readerConnected) {
            scanBarcodeFallback(config, barcodeType)
        } else {
            if (!config.readerConnected) {
                when (barcodeType) {
                    // On this path label barcodes use the screenshot wording, not the plain label
                    // text used when a reader and a scanner are both present.
                    BarcodeType.LABEL_BARCODE -> {
                        postHelper(R.drawable.scan_label_barcode,
                            R.string.direction_scan_label_barcode_screenshot, false)
                    }
                    BarcodeType.PRODUCT_BARCODE -> {
                        postHelper(R.drawable.scan_product_barcode,
                            R.string.direction_scan_product_barcode, false)
                    }
                    BarcodeType.EXPANDED_BARCODE -> {
                        postHelper(R.drawable.scan_expanded_barcode,
                            R.string.direction_scan_expanded_barcode, false)
                    }
                    BarcodeType.BATCH_CODE -> {
                        postHelper(R.drawable.scan_batch_code, R.string.direction_scan_batch_code, false)
                    }
                }
            }
        }
    }

    /**
     * This is reached only with a connected reader. Without an external scanner, the pictures and
     * texts match the disconnected path exactly.
     */
    private fun scanBarcodeFallback(config: ConfigurationDetails, barcodeType: BarcodeType) {
        if (config.externalBarcodeScannerAvailable) {
            scanTypedBarcode(config, barcodeType)
        } else {
            when (barcodeType) {
                BarcodeType.LABEL_BARCODE -> {
                    postHelper(R.drawable.scan_label_barcode,
                        R.string.direction_scan_label_barcode_screenshot, false)
                }
                BarcodeType.PRODUCT_BARCODE -> {
                    postHelper(R.drawable.scan_product_barcode,
                        R.string.direction_scan_product_barcode, false)
                }
                BarcodeType.EXPANDED_BARCODE -> {
                    postHelper(R.drawable.scan_expanded_barcode,
                        R.string.direction_scan_expanded_barcode, false)
                }
                BarcodeType.BATCH_CODE -> {
                    postHelper(R.drawable.scan_batch_code, R.string.direction_scan_batch_code, false)
                }
            }
        }
    }

    /**
     * Each barcode type keeps the text from the generic path except LABEL_BARCODE, which switches
     * from the screenshot wording to the plain label wording.
     */
    private fun scanTypedBarcode(config: ConfigurationDetails, barcodeType: BarcodeType) {
        when (barcodeType) {
            BarcodeType.LABEL_BARCODE -> {
                when (config.readerFormFactor) {
                    ScanTarget.GUN -> postHelper(R.drawable.gun_scan_label_barcode, R.string.direction_scan_label_barcode, false)
                    ScanTarget.IDHAND -> postHelper(R.drawable.idhand_scan_label_barcode, R.string.direction_scan_label_barcode, false)
                }
            }
            BarcodeType.PRODUCT_BARCODE -> {
                when (config.readerFormFactor) {
                    ScanTarget.GUN -> postHelper(R.drawable.gun_scan_product_barcode, R.string.direction_scan_product_barcode, false)
                    ScanTarget.IDHAND -> postHelper(R.drawable.idhand_scan_product_barcode, R.string.direction_scan_product_barcode, false)
                }
            }
            BarcodeType.EXPANDED_BARCODE -> {
                when (config.readerFormFactor) {
                    ScanTarget.GUN -> postHelper(R.drawable.gun_scan_expanded_barcode, R.string.direction_scan_expanded_barcode, false)
                    ScanTarget.IDHAND -> postHelper(R.drawable.idhand_scan_expanded_barcode, R.string.direction_scan_expanded_barcode, false)
                }
            }
            BarcodeType.BATCH_CODE -> {
                when (config.readerFormFactor) {
                    ScanTarget.GUN -> postHelper(R.drawable.gun_scan_batch_code, R.string.direction_scan_batch_code, false)
                    ScanTarget.IDHAND -> postHelper(R.drawable.idhand_scan_batch_code, R.string.direction_scan_batch_code, false)
                }
            }
        }
    }

    /**
     * Like the move helpers, this uses an R.raw animation, so it is posted as a Lottie model. It
     * does not depend on the configuration.
     */
    private fun showRefillToSalesfloor() {
        postHelper(R.raw.refill_to_salesfloor, R.string.direction_refill_to_salesfloor, true)
    }

    /**
     * The three forever observers are removed here. Without this, the sources would keep the
     * ViewModel reachable and keep posting helpers after it is cleared.
     */
    override fun onCleared() {
        configurationDetails.removeObserver(scanObserver)
        actionSource.removeObserver(actionObserver)
        selectionSource.removeObserver(selectionObserver)
        super.onCleared()
    }
}
