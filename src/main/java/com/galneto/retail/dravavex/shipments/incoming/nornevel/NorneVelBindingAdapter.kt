/*
 * Drives the select-notices screen's widgets from data-binding attributes. Button and title texts
 * are chosen by the use case. Both enabled checks read shipmentsSelectedCount from a view state
 * that may be null.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.shipments.incoming.nornevel.model.ViewState

/**
 * Binding adapters of the select notices screen, driven by its [ViewState] and [UseCase].
 */
object NorneVelBindingAdapter {

    @BindingAdapter("norneVelButtonEnabled", "norneVelButtonEnabledUseCase")
    @JvmStatic
    fun norneVelButtonEnabled(view: View, viewState: ViewState?, useCase: UseCase) {
        // Adding a value to UseCase needs a branch here and in the other when expressions, because
        // a when used as a value must cover every case.
        view.isEnabled = when (useCase) {
            // A null viewState gives null != 0, which is true, so the print button stays enabled
            // until a state with a count of zero arrives.
            UseCase.PRINT -> viewState?.shipmentsSelectedCount != 0
            UseCase.INCOMING_SHIPMENTS -> true
        }
    }

    @BindingAdapter("norneVelTitleText")
    @JvmStatic
    fun norneVelTitleText(view: TextView, useCase: UseCase) {
        view.text = when (useCase) {
            UseCase.PRINT -> view.context.getText(R.string.print_shipments_header_title)
            UseCase.INCOMING_SHIPMENTS -> view.context.getText(R.string.receive_overview_header_title)
        }
    }

    @BindingAdapter("norneVelHelperVisibility")
    @JvmStatic
    fun norneVelHelperVisibility(view: View, hide: Boolean) {
        // GONE removes the view from the layout, so it takes no space; it is not only hidden.
        view.visibility = if (hide) View.GONE else View.VISIBLE
    }

    @BindingAdapter("norneVelButtonText")
    @JvmStatic
    fun norneVelButtonText(view: TextView, useCase: UseCase) {
        view.text = when (useCase) {
            UseCase.PRINT -> view.context.getText(R.string.general_print)
            UseCase.INCOMING_SHIPMENTS -> view.context.getText(R.string.receive_overview_start_receiving)
        }
    }

    @BindingAdapter("selectClearNoticesButtonEnabled")
    @JvmStatic
    fun selectClearNoticesButtonEnabled(view: View, viewState: ViewState?) {
        // This follows the same null rule as the print button: with no state yet, the button is
        // enabled.
        view.isEnabled = viewState?.shipmentsSelectedCount != 0
    }
}
