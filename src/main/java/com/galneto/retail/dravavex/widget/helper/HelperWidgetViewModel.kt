/*
 * Turns the latest reader configuration, a requested helper animation and an optional
 * instruction-text override into a single helper view state for the widget. All three inputs are
 * observed forever. Each change stores the new value and calls updateHelper, which does nothing
 * until both a configuration and an animation have arrived. showAnimation then routes to one of
 * the show functions, which choose an animation resource and default text from the form factor,
 * the reader type or the connection state. Each of those ends in postHelperModel, which applies
 * the override and posts a Lottie or cycler model to viewState.
 */
package com.galneto.retail.dravavex.widget.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.galneto.retail.dravavex.R
import app.configuration.ConfigurationDetails
import reader2.ReaderConstants.ScanTarget as FormFactor
import reader2.ReaderConstants.ReaderModel as Type

/**
 * Takes the configuration as an external LiveData rather than owning it, so the observer
 * registered on it must be removed in onCleared.
 */
class HelperWidgetViewModel(private val configurationDetails: LiveData<ConfigurationDetails>) : ViewModel() {
    /**
     * Holds the latest animation; currentDetails below holds the latest configuration. Both are
     * cached so that a change to any one input can re-render using the last value of the others.
     */
    private var currentAnimation: Animation? = null

    private var currentDetails: ConfigurationDetails? = null
    /**
     * Makes the move-stockroom helper a one-shot for this ViewModel. After the first attempt,
     * later updates for that animation post nothing, including changes to configuration or text.
     */
    private var moveHelperShown = false
    /**
     * A public MediatorLiveData, so callers can set a value or add sources to it. Each emission
     * passes through animationObserver.
     */
    val animationInput = MediatorLiveData<Animation>()
    val instructionTextInput = MediatorLiveData<Int>()
    /**
     * Only postHelperModel writes this. It is declared before the init block, so it exists even if
     * observeForever dispatches a value during construction.
     */
    private val viewStateData = MutableLiveData<HelperModel>()

    /**
     * Override of the instruction text. The widget has default instruction text for the animation it's showing. This input allows you to
     * alter the displayed text.
     */
    private var instructionTextOverride: Int? = null

    /**
     * Property initializers and init blocks run in textual order, so these observers must stay
     * above init. Otherwise observeForever would be handed null.
     */
    private val configurationObserver = Observer<ConfigurationDetails>(this::onConfigurationChanged)
    private val animationObserver = Observer<Animation>(this::onAnimationChanged)
    private val instructionTextObserver = Observer<Int>(this::onInstructionTextChanged)

    /**
     * observeForever delivers any value already held at once. If only the configuration is set, it
     * is cached and nothing is shown until an animation arrives.
     */
    init {
        configurationDetails.observeForever(configurationObserver)
        animationInput.observeForever(animationObserver)
        instructionTextInput.observeForever(instructionTextObserver)
    }

    /**
     * For form factors other than GUN and IDHAND, the early return posts nothing, so the view
     * keeps its previous state.
     */
    private fun showLowPowerPickups(configurationDetails: ConfigurationDetails) {
        val animId = when (configurationDetails.readerFormFactor) {
            FormFactor.GUN -> R.drawable.animation_gun_scan_low_power_pickup
            FormFactor.IDHAND -> R.drawable.animation_idhand_scan_low_power_pickup
            else -> return
        }
        postHelperModel(animId, null, false)
    }

    /**
     * A read-only view of viewStateData, so only this class can emit helper models.
     */
    val viewState: LiveData<HelperModel> = viewStateData

    /**
     * Unlike the scan helpers with a null default, this one passes a default text, so the
     * instruction shows even without an override.
     */
    private fun showPrintedLabels(configurationDetails: ConfigurationDetails) {
        when (configurationDetails.readerFormFactor) {
            FormFactor.GUN -> postHelperModel(R.drawable.animation_gun_scan_printed, R.string.receive_scan_print_helper_text, false)
            FormFactor.IDHAND -> postHelperModel(R.drawable.animation_idhand_scan_printed, R.string.receive_scan_print_helper_text, false)
            else -> return
        }
    }

    /**
     * Does not depend on the configuration: the same barcode animation and text are used for every
     * reader.
     */
    private fun showQrCodeRegistration() {
        postHelperModel(R.drawable.animation_onboarding_barcode, R.string.general_barcode_scanner_scan_code_text, false)
    }

    /**
     * Uses the same shelf animations as showShelfScan but adds start-scanning text.
     */
    private fun showPrepareListItems(configurationDetails: ConfigurationDetails) {
        when (configurationDetails.readerFormFactor) {
            FormFactor.GUN -> postHelperModel(R.drawable.animation_gun_scan_shelf, R.string.prepare_scan_helper_start_scanning, false)
            FormFactor.IDHAND -> postHelperModel(R.drawable.animation_idhand_scan_shelf, R.string.prepare_scan_helper_start_scanning, false)
            else -> return
        }
    }

    private fun showShelfScan(configurationDetails: ConfigurationDetails) {
        val id = when (configurationDetails.readerFormFactor) {
            FormFactor.GUN -> R.drawable.animation_gun_scan_shelf
            FormFactor.IDHAND -> R.drawable.animation_idhand_scan_shelf
            else -> return
        }
        postHelperModel(id, null, false)
    }

    /**
     * This when is an expression with no else, so the compiler requires GUN and IDHAND to cover
     * every form factor. If a new form factor is added, this stops compiling until it is handled.
     */
    private fun showWriteLabel(configurationDetails: ConfigurationDetails) {
        val id = when (configurationDetails.readerFormFactor) {
            FormFactor.GUN -> R.drawable.animation_gun_write
            FormFactor.IDHAND -> R.drawable.animation_idhand_write
        }
        postHelperModel(id, R.string.program_write_pull_trigger_to_write_instruction, false)
    }

    /**
     * Copies the fields into locals so that smart casts apply. Returns silently if either input is
     * still missing.
     */
    private fun updateHelper() {
        val details = currentDetails
        val animation = currentAnimation
        if (details != null && animation != null) {
            showAnimation(details, animation)
        }
    }

    /**
     * Runs for every emission, even a repeat of the same animation, so the model is re-posted each
     * time.
     */
    private fun onAnimationChanged(animation: Animation) {
        currentAnimation = animation
        updateHelper()
    }

    /**
     * A configuration change re-renders the current animation. For example, a reader connecting
     * switches a barcode helper from the internal to the reader-specific animation.
     */
    private fun onConfigurationChanged(configurationDetails: ConfigurationDetails) {
        currentDetails = configurationDetails
        updateHelper()
    }

    /**
     * Like the QR registration helper, this ignores the configuration entirely.
     */
    private fun showPrinterSearch() {
        postHelperModel(R.drawable.animation_printer_search, R.string.printer_list_looking_for_printers, false)
    }

    /**
     * Chooses by the last used reader type, not the form factor. Either RFD model gets its own
     * discover or turn-on animation; any other type falls back to the trigger animation.
     */
    private fun showConnectReader(configurationDetails: ConfigurationDetails) {
        when (configurationDetails.lastUsedReaderType) {
            Type.ZebraRFD8500 -> {
                postHelperModel(
                    R.drawable.animation_make_rfd8500_discoverable,
                    R.string.reader_connector_rfd8500_bluetooth_discovery_instruction,
                    false
                )
            }
            Type.ZebraRFD2000 -> {
                postHelperModel(R.drawable.animation_turn_rfd2000_on, R.string.reader_connector_rfd2000_turn_on_instruction, false)
            }
            else -> {
                showReaderTrigger(configurationDetails)
            }
        }
    }

    /**
     * For form factors other than GUN and IDHAND, the empty branch posts nothing, so a
     * CONNECT_READER request can leave the view unchanged.
     */
    private fun showReaderTrigger(configurationDetails: ConfigurationDetails) {
        when (configurationDetails.readerFormFactor) {
            FormFactor.GUN -> {
                postHelperModel(R.drawable.animation_gun_button_trigger, null, false)
            }
            FormFactor.IDHAND -> {
                postHelperModel(R.drawable.animation_idhand_button_trigger, null, false)
            }
            else -> {
            }
        }
    }

    /**
     * Reached only when a reader is connected. Without an external barcode scanner, it uses the
     * same internal fallback animations as the disconnected case in showBarcodeScanIfConnected.
     */
    private fun showBarcodeScan(configurationDetails: ConfigurationDetails, barcodeType: BarcodeType2) {
        if (configurationDetails.externalBarcodeScannerAvailable) {
            showReaderBarcodeScan(configurationDetails, barcodeType)
        } else {
            when (barcodeType) {
                BarcodeType2.LABEL_BARCODE -> {
                    postHelperModel(
                        R.drawable.animation_internal_scan_barcode,
                        R.string.general_barcode_scanner_scan_code_trigger_side_text,
                        false
                    )
                }
                BarcodeType2.PRODUCT_BARCODE -> {
                    postHelperModel(R.drawable.animation_bibs_scan_product, R.string.general_barcode_scanner_scan_product_barcode_text, false)
                }
                BarcodeType2.BATCH_CODE -> {
                    postHelperModel(R.drawable.animation_bibs_scan_batchcode, R.string.program_batch_code_scan_batch_code, false)
                }
                BarcodeType2.EXPANDED_BARCODE -> {
                    postHelperModel(R.drawable.animation_bibs_scan_2dbarcode, R.string.general_barcode_scanner_scan_2d_code_text, false)
                }
            }
        }
    }

    /**
     * Shows no instruction text unless an override is set.
     */
    private fun showDestroyLabel(configurationDetails: ConfigurationDetails) {
        val id = when (configurationDetails.readerFormFactor) {
            FormFactor.GUN -> R.drawable.animation_gun_destroy
            FormFactor.IDHAND -> R.drawable.animation_idhand_destroy
            else -> return
        }
        postHelperModel(id, null, false)
    }

    /**
     * Each barcode type maps to a form-factor-specific animation, while its text is the same as in
     * the internal fallback. The exception is LABEL_BARCODE, which uses reader-trigger text
     * instead of side-trigger text.
     */
    private fun showReaderBarcodeScan(configurationDetails: ConfigurationDetails, barcodeType: BarcodeType2) {
        when (barcodeType) {
            BarcodeType2.LABEL_BARCODE -> {
                val animationId = when (configurationDetails.readerFormFactor) {
                    FormFactor.GUN -> R.drawable.animation_gun_scan_barcode
                    FormFactor.IDHAND -> R.drawable.animation_idhand_scan_barcode
                }
                postHelperModel(
                    animationId,
                    R.string.general_barcode_scanner_scan_code_trigger_reader_text,
                    false
                )
            }
            BarcodeType2.PRODUCT_BARCODE -> {
                val animationId = when (configurationDetails.readerFormFactor) {
                    FormFactor.GUN -> R.drawable.animation_gun_scan_product
                    FormFactor.IDHAND -> R.drawable.animation_idhand_scan_product
                }
                postHelperModel(
                    animationId,
                    R.string.general_barcode_scanner_scan_product_barcode_text,
                    false
                )
            }
            BarcodeType2.EXPANDED_BARCODE -> {
                val animationId = when (configurationDetails.readerFormFactor) {
                    FormFactor.GUN -> R.drawable.animation_gun_scan_2dbarcode
                    FormFactor.IDHAND -> R.drawable.animation_idhand_scan_2dbarcode
                }
                postHelperModel(
                    animationId,
                    R.string.general_barcode_scanner_scan_2d_code_text,
                    false
                )
            }
            BarcodeType2.BATCH_CODE -> {
                val animationId = when (configurationDetails.readerFormFactor) {
                    FormFactor.GUN -> R.drawable.animation_gun_scan_batchcode
                    FormFactor.IDHAND -> R.drawable.animation_idhand_scan_batchcode
                }
                postHelperModel(
                    animationId,
                    R.string.program_batch_code_scan_batch_code,
                    false
                )
            }
        }
    }

    /**
     * The flag is set before the form factor is checked, so the first call consumes the one-shot
     * whichever branch runs.
     */
    private fun showMoveStockroomToSalesfloor(configurationDetails: ConfigurationDetails) {
        if (!moveHelperShown) {
            moveHelperShown = true
            when (configurationDetails.readerFormFactor) {
                // These are the only models built from raw resources with isLottieAnimation set to
                // true; every other helper posts drawable cycler animations.
                FormFactor.GUN -> postHelperModel(
                    R.raw.helper_move_from_refill_gun,
                    R.string.move_scan_helper_move_stockroom_to_salesfloor,
                    true
                )
                FormFactor.IDHAND -> {
                    postHelperModel(
                        R.raw.helper_move_from_refill_idhand,
                        R.string.move_scan_helper_move_stockroom_to_salesfloor,
                        true
                    )
                }
                else -> return
            }
        }
    }

    /**
     * Re-runs updateHelper so the current animation is posted again with the new text. It does not
     * affect a move helper that was already shown.
     */
    private fun onInstructionTextChanged(value: Int) {
        instructionTextOverride = value
        updateHelper()
    }

    /**
     * The single place where helper models are built, so the text override applies to every show
     * function.
     */
    private fun postHelperModel(
        animId: Int,
        instructionTextId: Int?,
        isLottieAnimation: Boolean
    ) {
        // The override wins over the default. With the override unset, showShelfScan passes null
        // and showInstruction becomes false. With an override set, the same call shows the
        // override text.
        val instructionText = instructionTextOverride ?: instructionTextId
        val showInstruction = instructionText != null
        // Keeps the model's text resource non-null even when nothing should be shown;
        // showInstruction is what controls visibility.
        val safeInstructionText = instructionText ?: R.string.empty

        val model = if (isLottieAnimation) {
            HelperModel.LottieHelperModel(animId, showInstruction, safeInstructionText)
        } else {
            HelperModel.CyclerHelperModel(animId, showInstruction, safeInstructionText)
        }
        // postValue allows calls from any thread. If several posts happen before the main thread
        // runs, only the last model is delivered.
        viewStateData.postValue(model)
    }

    /**
     * Animations without a case fall into the final else and post nothing, leaving the previous
     * helper on screen.
     */
    private fun showAnimation(configurationDetails: ConfigurationDetails, animation: Animation) {
        when (animation) {
            Animation.SCAN_LOW_POWER_PICKUPS -> showLowPowerPickups(configurationDetails)
            Animation.SCAN_PRINTED_LABELS -> showPrintedLabels(configurationDetails)
            Animation.SCAN_QR_CODE_REGISTRATION -> showQrCodeRegistration()
            Animation.CONNECT_PRINTER -> showPrinterSearch()
            Animation.CONNECT_READER -> showConnectReader(configurationDetails)
            Animation.DESTROY_LABEL -> showDestroyLabel(configurationDetails)
            Animation.MOVE_STOCKROOM_TO_SALESFLOOR -> showMoveStockroomToSalesfloor(configurationDetails)
            Animation.READ_SINGLE_LABEL -> showReadSingleLabel(configurationDetails)
            Animation.REMOVE_DISPLAY -> showRemoveDisplay(configurationDetails)
            Animation.SCAN_LABEL_BARCODE -> showBarcodeScanIfConnected(configurationDetails, BarcodeType2.LABEL_BARCODE)
            Animation.SCAN_PRODUCT_BARCODE -> showBarcodeScanIfConnected(configurationDetails, BarcodeType2.PRODUCT_BARCODE)
            Animation.SCAN_EXPANDED_BARCODE -> showBarcodeScanIfConnected(configurationDetails, BarcodeType2.EXPANDED_BARCODE)
            Animation.SCAN_BATCH_CODE_BARCODE -> showBarcodeScanIfConnected(configurationDetails, BarcodeType2.BATCH_CODE)
            Animation.SCAN_SHELF -> showShelfScan(configurationDetails)
            Animation.SCAN_BOX_BARCODE -> showBoxBarcodeScan(configurationDetails)
            Animation.SCAN_BOX_CONTENTS -> showBoxContents(configurationDetails)
            Animation.SCAN_PREPARE_LIST_ITEMS -> showPrepareListItems(configurationDetails)
            Animation.SCAN_HIGH_POWER_PICKUPS -> showHighPowerPickups(configurationDetails)
            Animation.WRITE_LABEL -> showWriteLabel(configurationDetails)
            else -> {
                // No helper animation for other types
            }
        }
    }

    /**
     * Posts the read-single-label animation with no default text; other form factors post nothing.
     */
    private fun showReadSingleLabel(configurationDetails: ConfigurationDetails) {
        val id = when (configurationDetails.readerFormFactor) {
            FormFactor.GUN -> R.drawable.animation_gun_read_single_label
            FormFactor.IDHAND -> R.drawable.animation_idhand_read_single_label
            else -> return
        }
        postHelperModel(id, null, false)
    }

    /**
     * Follows the same pattern as showReadSingleLabel, using the remove-display animations.
     */
    private fun showRemoveDisplay(configurationDetails: ConfigurationDetails) {
        val id = when (configurationDetails.readerFormFactor) {
            FormFactor.GUN -> R.drawable.animation_gun_remove_display
            FormFactor.IDHAND -> R.drawable.animation_idhand_remove_display
            else -> return
        }
        postHelperModel(id, null, false)
    }

    /**
     * Example: a GUN reader is connected but no external scanner is available, and
     * SCAN_PRODUCT_BARCODE is requested. This calls showBarcodeScan, which takes its fallback
     * branch and posts the bibs product animation with the product-barcode text. Only a connected
     * reader with an external scanner gets the gun animation.
     */
    private fun showBarcodeScanIfConnected(configurationDetails: ConfigurationDetails, barcodeType: BarcodeType2) {
        if (configurationDetails.readerConnected) {
            showBarcodeScan(configurationDetails, barcodeType)
        } else {
            when (barcodeType) {
                BarcodeType2.LABEL_BARCODE -> {
                    postHelperModel(
                        R.drawable.animation_internal_scan_barcode,
                        R.string.general_barcode_scanner_scan_code_trigger_side_text,
                        false
                    )
                }
                BarcodeType2.PRODUCT_BARCODE -> {
                    postHelperModel(R.drawable.animation_bibs_scan_product, R.string.general_barcode_scanner_scan_product_barcode_text, false)
                }
                BarcodeType2.BATCH_CODE -> {
                    postHelperModel(R.drawable.animation_bibs_scan_batchcode, R.string.program_batch_code_scan_batch_code, false)
                }
                BarcodeType2.EXPANDED_BARCODE -> {
                    postHelperModel(R.drawable.animation_bibs_scan_2dbarcode, R.string.general_barcode_scanner_scan_2d_code_text, false)
                }
            }
        }
    }

    /**
     * Both branches share the same notice text. The form factor matters only when a reader is
     * connected, and this exhaustive when has no early return.
     */
    private fun showBoxBarcodeScan(configurationDetails: ConfigurationDetails) {
        val animId = if (configurationDetails.readerConnected) {
            when (configurationDetails.readerFormFactor) {
                FormFactor.GUN -> R.drawable.animation_gun_scan_box_barcode
                FormFactor.IDHAND -> R.drawable.animation_idhand_scan_box_barcode
            }
        } else {
            R.drawable.animation_bibs_scan_box_barcode
        }
        postHelperModel(animId, R.string.receive_overview_helper_scan_barcode_to_retrieve_notice, false)
    }

    /**
     * No default text; other form factors post nothing.
     */
    private fun showBoxContents(configurationDetails: ConfigurationDetails) {
        val id = when (configurationDetails.readerFormFactor) {
            FormFactor.GUN -> R.drawable.animation_gun_scan_box
            FormFactor.IDHAND -> R.drawable.animation_idhand_scan_box
            else -> return
        }
        postHelperModel(id, null, false)
    }

    /**
     * Mirrors showLowPowerPickups with the high-power animations.
     */
    private fun showHighPowerPickups(configurationDetails: ConfigurationDetails) {
        val id = when (configurationDetails.readerFormFactor) {
            FormFactor.GUN -> R.drawable.animation_gun_scan_high_power_pickup
            FormFactor.IDHAND -> R.drawable.animation_idhand_scan_high_power_pickup
            else -> return
        }
        postHelperModel(id, null, false)
    }

    /**
     * Observers added with observeForever are not tied to any lifecycle. Without removing them,
     * the external configuration LiveData would keep this ViewModel reachable and keep calling
     * into it after it is cleared.
     */
    override fun onCleared() {
        configurationDetails.removeObserver(configurationObserver)
        animationInput.removeObserver(animationObserver)
        instructionTextInput.removeObserver(instructionTextObserver)
        super.onCleared()
    }

    /**
     * Private to this class. It only selects which barcode animation and text the scan helpers use
     * for the four barcode animations.
     */
    private enum class BarcodeType2 { LABEL_BARCODE, PRODUCT_BARCODE, EXPANDED_BARCODE, BATCH_CODE }
}
