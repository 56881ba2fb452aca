/*
 * Shows message-bar items in a RecyclerView, either as one summary row counting all messages or as
 * one row per message. setMessages filters the incoming list by class and sorts it into messages.
 * It then rebuilds entries, which backs every position, type and count the adapter reports.
 * Tapping the summary expands it into all rows, and tapping a message row runs its tap action and
 * may collapse back to the summary. The holders call notifyDataSetChanged after their own changes,
 * but setMessages does not.
 */
package app.messagebar

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.message.MessageBarItem
import app.resources.R
import app.databinding.IconLabelBinding as ItemMessageBarRowBinding
import ui.sticky.DataBindingViewHolder

class MessageBarWidgetListAdapter : RecyclerView.Adapter<DataBindingViewHolder>() {

    interface MessageActionListener {
        fun onAction(item: MessageBarItem?)
    }

    var messages: List<MessageBarItem> = emptyList()
        private set

    private val entries = ArrayList<ListEntry>()

    /**
     * viewType is 1 for Row and 0 for ExpandableRow. onCreateViewHolder maps 0 to MessageRowHolder
     * and 1 to ExpandableRowHolder, and hasMultipleErrors relies on 1 meaning a message row.
     */
    sealed class ListEntry {
        abstract val viewType : Int
        class Row(val message: MessageBarItem) : ListEntry() {
            private var type = 1
            override val viewType
                get() = type
        }
        class ExpandableRow(val count: Int) : ListEntry(){
            private var type = 0
            override val viewType
                get() = type
        }
    }

    inner class MessageRowHolder(parent: ViewGroup) : DataBindingViewHolder(R.layout.item_message_bar_row, parent),
            MessageActionListener {

        /**
         * Binds the summary row. The title formats the message count, the colour is the highest
         * severity across all messages, and status = this routes taps to onAction.
         */
        fun bind(entry: ListEntry.ExpandableRow) {
            val binding = binding as ItemMessageBarRowBinding

            binding.title = itemView.context.resources.getString(
                    R.string.incoming_errors_encountered,
                    entry.count
            )

            binding.color = getHighestSeverity()
            binding.status = this
        }

        override fun onAction(item: MessageBarItem?) {
            // Only the summary row uses this holder, so expand it into one row per message.
            showAllRows()
            notifyDataSetChanged()
        }
    }

    inner class ExpandableRowHolder(private val parent: ViewGroup)
        : DataBindingViewHolder(R.layout.item_message_bar_row, parent),
            MessageActionListener {

        /**
         * Picks the title by message subtype. For MessageWithCounts the count both selects the
         * plural form and fills the placeholder, so a count of 3 yields the plural text with 3 in
         * it. Any other subtype throws.
         */
        fun bind(entry: ListEntry.Row) {
            val binding = binding as ItemMessageBarRowBinding
            val message = entry.message

            val title = when (message) {
                is MessageBarItem.MessageWithValue -> {
                    itemView.context.resources.getString(message.code, message.payload)
                }
                is MessageBarItem.MessageWithTapAction -> {
                    itemView.context.resources.getString(message.count, message.payload)
                }
                is MessageBarItem.MessageWithCounts -> {
                    itemView.context.resources.getQuantityString(
                            message.code, message.count, message.count)
                }
                else -> throw IllegalStateException("Unknown message $message")
            }

            binding.title = title
            binding.color = entry.message.severity.labelRes
            binding.status = this
            binding.item = message
            if(message is MessageBarItem.MessageWithTapAction) {
                binding.count = message.code
            }
        }

        /**
         * Runs the tap action only for MessageWithTapAction items.
         */
        override fun onAction(item: MessageBarItem?) {
            if(item != null && item is MessageBarItem.MessageWithTapAction) {
                item.onTapped(parent.context)
            }
            //Click won't do anything if there's only one row, so don't redraw either.
            if(messages.size > 1) {
                showSummaryRow()
                notifyDataSetChanged()
            }
        }
    }

    companion object

    /**
     * Removes messages we are not filtering.
     */
    private fun filterMessages(
            messagesToFilter: List<Class<*>>?, messagesToSet: List<MessageBarItem>
    ) {
        val filteredMessages = mutableListOf<MessageBarItem>()

        messagesToSet.forEach {
            // A null filter keeps every message. Otherwise an item stays only when its exact
            // runtime class is in the list, so a subclass of a listed class is dropped.
            if (messagesToFilter == null || it::class.java in messagesToFilter) {
                filteredMessages.add(it)
            }
        }

        this.messages = filteredMessages.sortedWith(MessageBarItem.MessageComparator())
    }

    /**
     * Whether more than one message row is currently shown.
     */
    private fun hasMultipleErrors(): Boolean {
        return entries.count { it.viewType == 1 } > 1
    }

    private fun showSummaryRow() {
        entries.clear()
        entries.add(ListEntry.ExpandableRow(messages.size))
    }

    private fun updateRows() {
        // Keeps the expanded view across updates. With no messages the list empties, and a single
        // message always gets its own row. Two or more messages stay expanded only if two or more
        // rows were showing; otherwise they collapse to the summary. For example, expanded with 3
        // rows then updated to 2 messages gives 2 rows. The very first update with 2 messages
        // gives a summary counting 2, because entries starts empty.
        when {
            messages.isEmpty() -> clearRows()
            messages.size == 1 || hasMultipleErrors() -> showAllRows()
            else -> showSummaryRow()
        }
    }

    private fun showAllRows() {
        entries.clear()
        messages.forEach { entries.add(ListEntry.Row(it)) }
    }

    private fun clearRows() {
        entries.clear()
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        // The holder type came from getItemViewType, so the entry cast inside each bind helper
        // matches the holder.
        when(holder) {
            is MessageRowHolder -> bindExpandableRow(holder, position)
            is ExpandableRowHolder -> bindRow(holder, position)
            else -> throw IllegalStateException("Unknown view type $this")
        }
    }

    private fun bindExpandableRow(holder: MessageRowHolder, position: Int) {
        val entry = entries[position] as ListEntry.ExpandableRow
        holder.bind(entry)
    }

    private fun bindRow(holder: ExpandableRowHolder, position: Int) {
        val entry = entries[position] as ListEntry.Row
        holder.bind(entry)
    }

    override fun getItemViewType(position: Int): Int {
        return entries[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return when(viewType) {
            0 -> MessageRowHolder(parent)
            1 -> ExpandableRowHolder(parent)
            else -> throw IllegalStateException("Unknown view type $viewType")
        }
    }

    override fun getItemCount(): Int {
        return entries.size
    }

    fun setMessages(
            messagesToFilter: List<Class<*>>?, updatedMessages: List<MessageBarItem>
    ) {

        this.filterMessages(messagesToFilter, updatedMessages)
        updateRows()
    }

    fun getHighestSeverity(): Int {
        // Takes the severity with the highest rank and returns its label resource. When messages
        // is empty it falls back to INFO.
        val severity =
                messages.maxByOrNull { it.severity.rank }?.severity ?: MessageBarItem.Severity.INFO
        return severity.labelRes
    }

}
