package teamstatus

import android.graphics.drawable.Animatable
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.Solvotra2WidgetTeamstatuslistHeaderBinding
import com.galneto.retail.dravavex.databinding.Solvotra2WidgetTeamstatuslistRowBinding
import ui.sticky.DataBindingViewHolder
import ui.sticky.StickyHeaderDecoration

/**
 * The team status list: a header row over one row per team member, in the order the view model
 * gives them. It also serves StickyHeaderDecoration, which keeps the header on top.
 */
class TeamStatusAdapter : RecyclerView.Adapter<DataBindingViewHolder>(), StickyHeaderDecoration.Callback {

    private var items: List<TeamStatusListItemModel> = emptyList()

    fun updateList(list: List<TeamStatusListItemModel>) {
        items = list
        notifyDataSetChanged()
    }

    fun setStableIds(stable: Boolean) = setHasStableIds(stable)

    /** Member rows are selectable; the header is not. */
    fun isSelectable(position: Int): Boolean = position in 1..items.size

    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) HEADER else ROW

    /** A member keeps its id while its status changes; the header has its own. */
    override fun getItemId(position: Int): Long =
        if (position == 0) HEADER_ID else items[position - 1].deviceName.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder =
        DataBindingViewHolder(if (viewType == HEADER) R.layout.solvotra2_widget_teamstatuslist_header else R.layout.solvotra2_widget_teamstatuslist_row, parent)

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        if (position == 0) {
            bindHeader(holder.itemView, position)
            return
        }
        val item = items[position - 1]
        (holder.binding as Solvotra2WidgetTeamstatuslistRowBinding).apply {
            setClientModel(item)
            executePendingBindings()
            // A counting member's icon is an animation; the others are still.
            (teamStatusListStatusIcon.drawable as? Animatable)?.let { if (item.isStatusIconAnimated) it.start() else it.stop() }
        }
    }

    override fun isHeaderPosition(position: Int): Boolean = position == 0

    override fun getHeaderLayout(position: Int): Int = R.layout.solvotra2_widget_teamstatuslist_header

    override fun bindHeader(view: View, position: Int) {
        DataBindingUtil.bind<Solvotra2WidgetTeamstatuslistHeaderBinding>(view)?.apply {
            setTitle(R.string.count_lobby_team_counting_participants)
            executePendingBindings()
        }
    }

    private companion object {
        const val HEADER = 0
        const val ROW = 1
        const val HEADER_ID = Long.MIN_VALUE
    }
}
