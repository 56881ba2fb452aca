package com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation

import android.view.View
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.galneto.retail.domain.count.models.ClientModel
import com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.ListItem
import com.galneto.retail.dravavex.util.formatWithThousandSeparators

/** A location's expected stock, shown only where the store has realtime stock. */
@BindingAdapter("expectedItemCount")
fun expectedItemCount(textView: TextView, location: ListItem.SelectableLocation?) {
    if (location == null || !location.hasRealtimeStock) {
        textView.visibility = View.GONE
        return
    }
    textView.visibility = View.VISIBLE
    formatWithThousandSeparators(textView, location.expectedStock)
}

/** The other team members counting at a location, by device name. */
@BindingAdapter("clientsCountingHere")
fun clientsCountingHere(textView: TextView, clients: List<ClientModel>?) {
    textView.text = clients.orEmpty().joinToString(", ") { it.deviceName }
}
