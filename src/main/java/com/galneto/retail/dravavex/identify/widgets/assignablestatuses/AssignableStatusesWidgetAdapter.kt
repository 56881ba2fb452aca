package com.galneto.retail.dravavex.identify.widgets.assignablestatuses

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.R
import com.galneto.retail.domain.assignstatus.model.AssignableStatusType
import com.galneto.retail.dravavex.databinding.IdentifyAssignableStatusesItemBinding
import com.galneto.retail.dravavex.databinding.IdentifyAssignableStatusesItemBindingImpl

/** One radio row per status; the selected one is checked. */
class AssignableStatusesWidgetAdapter(private val listener: Listener) :
    RecyclerView.Adapter<AssignableStatusesWidgetAdapter.Holder>() {

    interface Listener {
        fun onStatusClicked(status: AssignableStatusType?)
    }

    class Holder(val binding: IdentifyAssignableStatusesItemBinding) : RecyclerView.ViewHolder(binding.root)

    var statuses: List<AssignableStatusType> = emptyList()
        set(value) { field = value; notifyDataSetChanged() }

    var selected: AssignableStatusType? = null
        set(value) { field = value; notifyDataSetChanged() }

    /**
     * The data-binding mapper gives this layout to the app twin's DispositionItemBinding, so the
     * row is inflated plainly and bound with this binding's Impl directly.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.identify_assignable_statuses_item, parent, false)
        return Holder(IdentifyAssignableStatusesItemBindingImpl(DataBindingUtil.getDefaultComponent(), view))
    }

    override fun getItemCount() = statuses.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val status = statuses[position]
        holder.binding.item = status
        holder.binding.listener = listener
        // The layout's radio button has the id dispositionRadio, which the Impl does not map.
        val radio = holder.itemView.findViewById<RadioButton>(R.id.dispositionRadio)
        radio.isChecked = status == selected
        radio.setOnClickListener { listener.onStatusClicked(status) }
        holder.binding.executePendingBindings()
    }
}
