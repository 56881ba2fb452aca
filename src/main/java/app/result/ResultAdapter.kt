package app.result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.domain.shipments.type.model.ShipmentTypeModel
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingSelectTypeListItemBinding
import com.galneto.retail.dravavex.shipments.outgoing.types.list.TypeListViewModel
import com.galneto.retail.dravavex.shipments.outgoing.types.list.TypeListViewState

/**
 * The rows of the shipment type list; a tap on a row goes to the view model. Rows change only on a
 * submitted Success state and show after refresh.
 */
class ResultAdapter(private val viewModel: TypeListViewModel) :
    RecyclerView.Adapter<ResultAdapter.TypeViewHolder>() {

    class TypeViewHolder(val binding: ShipmentsOutgoingSelectTypeListItemBinding) : RecyclerView.ViewHolder(binding.root)

    private var types: List<ShipmentTypeModel> = emptyList()

    fun submit(state: TypeListViewState) {
        if (state is TypeListViewState.Success) types = state.types
    }

    fun refresh() = notifyDataSetChanged()

    override fun getItemCount() = types.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        TypeViewHolder(ShipmentsOutgoingSelectTypeListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TypeViewHolder, position: Int) {
        holder.binding.type = types[position]
        holder.binding.viewModel = viewModel
        holder.binding.executePendingBindings()
    }
}
