/*
 * Builds and displays a single list of sub-locations as RecyclerView rows: a header row, then
 * selectable rows grouped by location type, then greyed-out rows. setLocations rebuilds the
 * private entries list and refreshes the whole list, and the adapter callbacks read that list by
 * position. Each ListEntry carries an integer view type, which getItemViewType returns and
 * onCreateViewHolder uses to choose a holder class. onBindViewHolder then casts the entry at that
 * position to the matching subclass. The StickyHeaderDecoration callbacks treat only the header
 * entry as a sticky header.
 */
package app.ui.text

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.galneto.retail.dravavex.databinding.Solvotra2LobbyLocationslistRowBinding
import com.galneto.retail.dravavex.databinding.Solvotra2LobbyLocationslistRowoffsiteBinding
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.SelectSubLocationViewModel
import com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.ListItem as OldStyleLocation
import com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.ListItem.GreyedOutLocation as OffsiteSubLocation
import com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.ListItem.SelectableLocation
import ui.sticky.DataBindingViewHolder
import ui.sticky.StickyHeaderDecoration

class SelectSubLocationListAdapter(private val viewModel: SelectSubLocationViewModel) :
    RecyclerView.Adapter<DataBindingViewHolder>(),
    StickyHeaderDecoration.Callback {

    /**
     * Backing list for every adapter callback; rebuildItems always puts a single HeaderRow at
     * index 0, so item positions match indices here.
     */
    private val entries = ArrayList<ListEntry>()

    /**
     * Each subclass fixes its view type to one companion constant, and onCreateViewHolder and
     * onBindViewHolder rely on that pairing when they create and cast holders.
     */
    sealed class ListEntry {
        abstract val viewType: Int

        class HeaderRow : ListEntry() {
            override var viewType: Int = HEADER
        }

        class SelectableRow(val subLocation: SelectableLocation) : ListEntry() {
            override var viewType: Int = SELECTABLE
        }

        class GreyedOutRow(val subLocation: OffsiteSubLocation) : ListEntry() {
            override var viewType: Int = OFFSITE
        }
    }

    /**
     * The list is rebuilt in full on each call, so the whole data set is reported as changed and
     * no per-item animations run.
     */
    fun setLocations(input: List<OldStyleLocation>) {
        rebuildItems(input)
        notifyDataSetChanged()
    }

    /**
     * The order of these calls sets the display order: sales floor, stock room, foreign, then
     * greyed-out rows. Selectable items of any other type are left out here and can only appear
     * through the fallback.
     */
    fun rebuildItems(input: List<OldStyleLocation>) {
        entries.clear()

        entries.add(ListEntry.HeaderRow())

        addSalesFloorSites(input)
        addStockRoomSites(input)
        addForeignSites(input)
        addOffsiteSites(input)

        // Make sure that we add at least one entry if we have any data to show at all.
        if (entries.size == 1 && input.isNotEmpty()) {
            // Only header present means no item matched any of the calls above: the input held no
            // greyed-out items and no selectable items of the three listed types.
            addFallbackRow(input)
        }
    }

    /**
     * Each group is sorted by locationName on its own, so a stock room named "A" still comes after
     * a sales floor named "Z".
     */
    private fun addSalesFloorSites(locations: List<OldStyleLocation>) {
        entries += locations.filterIsInstance<SelectableLocation>()
            .filter { it.type == Site.SubType.SALES_FLOOR }
            .sortedBy { it.locationName }
            .map { ListEntry.SelectableRow(it) }
    }

    private fun addStockRoomSites(locations: List<OldStyleLocation>) {
        entries += locations.filterIsInstance<SelectableLocation>()
            .filter { it.type == Site.SubType.STOCK_ROOM }
            .sortedBy { it.locationName }
            .map { ListEntry.SelectableRow(it) }
    }

    private fun addForeignSites(locations: List<OldStyleLocation>) {
        entries += locations.filterIsInstance<SelectableLocation>()
            .filter { it.type == Site.SubType.FOREIGN }
            .sortedBy { it.locationName }
            .map { ListEntry.SelectableRow(it) }
    }

    /**
     * Greyed-out items are not filtered by type; all of them are added, sorted by name.
     */
    private fun addOffsiteSites(locations: List<OldStyleLocation>) {
        entries += locations.filterIsInstance<OffsiteSubLocation>()
            .sortedBy { it.locationName }
            .map { ListEntry.GreyedOutRow(it) }
    }

    /**
     * Adds only the first selectable item in input order, unsorted.
     */
    private fun addFallbackRow(locations: List<OldStyleLocation>) {
        val row = locations.filterIsInstance<SelectableLocation>().first()
        entries += ListEntry.SelectableRow(row)
    }

    override fun getItemCount(): Int {
        return entries.size
    }

    /**
     * Reads the view type stored on the entry, so positions outside entries throw.
     */
    override fun getItemViewType(position: Int): Int {
        return entries[position].viewType
    }

    /**
     * The holder subclass already matches the entry type, because onCreateViewHolder chose it from
     * the same view type.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        when (holder) {
            // The header row has nothing to bind.
            is HeaderViewHolder -> Unit
            is SelectableRowViewHolder -> bindSelectableRow(holder, position)
            is GreyedOutRowViewHolder -> bindOffsiteRow(holder, position)
            else -> error("Unknown view type ${this}")
        }
    }

    private fun bindOffsiteRow(holder: GreyedOutRowViewHolder, position: Int) {
        val entry = (entries[position] as ListEntry.GreyedOutRow)
        holder.bind(entry)
    }

    private fun bindSelectableRow(holder: SelectableRowViewHolder, position: Int) {
        val entry = (entries[position] as ListEntry.SelectableRow)
        holder.bind(entry)
    }

    /**
     * The view type comes from getItemViewType; a value other than the three constants raises an
     * error.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return when (viewType) {
            HEADER -> HeaderViewHolder(parent)
            SELECTABLE -> SelectableRowViewHolder(parent)
            OFFSITE -> GreyedOutRowViewHolder(parent)
            else -> error("Unknown view type $viewType")
        }
    }

    /**
     * Because the header is only ever added at index 0, this is true for position 0 alone, and
     * out-of-range positions return false instead of throwing.
     */
    override fun isHeaderPosition(position: Int): Boolean {
        return position in entries.indices && getItemViewType(position) == HEADER
    }

    /**
     * Every position uses the same header layout, which is also the layout HeaderViewHolder
     * inflates.
     */
    override fun getHeaderLayout(position: Int): Int = R.layout.solvotra2_lobby_locationslist_header

    /**
     * The header layout needs no data, so nothing is bound.
     */
    override fun bindHeader(header: View, position: Int) {}

    private class HeaderViewHolder(parent: ViewGroup) : DataBindingViewHolder(R.layout.solvotra2_lobby_locationslist_header, parent)

    /**
     * An inner class is used so bind can reach the adapter's viewModel and give it to the row
     * binding along with the location.
     */
    private inner class SelectableRowViewHolder(parent: ViewGroup) :
        DataBindingViewHolder(R.layout.solvotra2_lobby_locationslist_row, parent) {
        fun bind(entry: ListEntry.SelectableRow) {
            (binding as Solvotra2LobbyLocationslistRowBinding).apply {
                setLocationModel(entry.subLocation)
                setViewModel(this@SelectSubLocationListAdapter.viewModel)
            }
        }
    }

    /**
     * Greyed-out rows get only the location model and no view model.
     */
    private inner class GreyedOutRowViewHolder(parent: ViewGroup) :
        DataBindingViewHolder(R.layout.solvotra2_lobby_locationslist_rowoffsite, parent) {
        fun bind(entry: ListEntry.GreyedOutRow) {
            (binding as Solvotra2LobbyLocationslistRowoffsiteBinding).apply {
                setLocationModel(entry.subLocation)
            }
        }
    }

    /**
     * These values must stay distinct, since they are the only thing that maps an entry to its
     * holder.
     */
    companion object {
        private const val HEADER = 0
        private const val SELECTABLE = 1
        private const val OFFSITE = 2
    }
}
