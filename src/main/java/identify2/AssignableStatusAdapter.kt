/*
 * Shows DisplayStatus options as a list of radio rows. Each row is bound to the shared view model
 * and to its own holder as the tap listener. A tap flips that row's radio button and publishes the
 * status through the LiveData passed in. It then asks the previously tapped position to rebind
 * with a payload, and the payload path turns that rebind into a toggle instead of a full bind.
 * selectedPosition is the one piece of state shared by all holders, because the holder is an inner
 * class.
 */
package identify2

import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.OptionBinding
import app.disposition.DisplayStatus
import app.resources.AppIds
import ui.sticky.DataBindingViewHolder

/**
 * assignableStatusTapped must really be a MutableLiveData, since onStatusTapped casts it to one
 * when publishing.
 */
class AssignableStatusAdapter(
  private val viewModel: AssignableStatusesViewModel,
  private val assignableStatusTapped: LiveData<DisplayStatus>
)
  : ListAdapter<DisplayStatus, DataBindingViewHolder>(DiffCallback()) {

  /**
   * Adapter position of the last tapped row, written by whichever holder was tapped; -1 means no
   * row yet, so the first tap sends no uncheck.
   */
  private var selectedPosition = -1

  private class DiffCallback : DiffUtil.ItemCallback<DisplayStatus>() {

    /**
     * Both checks compare by reference, so an equal but new DisplayStatus instance counts as a
     * different item and is replaced rather than updated in place.
     */
    override fun areItemsTheSame(oldItem: DisplayStatus, newItem: DisplayStatus): Boolean = oldItem === newItem
    override fun areContentsTheSame(oldItem: DisplayStatus, newItem: DisplayStatus): Boolean {
      return oldItem === newItem
    }

  }

  interface StatusTapListener {
    fun onStatusTapped(status: DisplayStatus)
  }

  init {
    setHasStableIds(true)
  }

  /**
   * Ids are the positions, so an item keeps its id only while it stays at the same index.
   */
  override fun getItemId(position: Int) = position.toLong()
  /**
   * Every position gets its own view type, so a holder is only reused for the same position it was
   * created for.
   */
  override fun getItemViewType(position: Int) = position

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder = StatusViewHolder(parent)

  override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
    bindHolder(holder, position)
  }

  override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int, payloads: MutableList<Any>) {
    bindHolderWithPayloads(holder, position, payloads)
  }

  fun bindHolder(holder: DataBindingViewHolder, position: Int) {
    holder as StatusViewHolder
    holder.bind(currentList[position])
  }

  /**
   * Any non-empty payload, such as the one sent from onStatusTapped, skips rebinding and only
   * flips the radio button; an empty list gets a full bind.
   */
  fun bindHolderWithPayloads(holder: DataBindingViewHolder, position: Int, payloads: List<Any>) {
      if (payloads.isEmpty()) {
          bindHolder(holder, position)
      } else {
          holder as StatusViewHolder
          holder.toggleChecked()
      }
  }

    private inner class StatusViewHolder(viewGroup: ViewGroup) : DataBindingViewHolder(AppIds.identify_assignable_statuses_item, viewGroup), StatusTapListener  {

      fun bind(status: DisplayStatus) {
        val b = binding as OptionBinding

        b.setState(viewModel)
        b.setOption(status)
        // Passing this holder as the group is what lets the row's layout call onStatusTapped on
        // it.
        b.setGroup(this)
      }

      fun toggleChecked() {
          val b = binding as OptionBinding

        // Flips rather than clears, so the old row ends up unchecked only if it was checked when
        // the payload arrived.
        b.radioButton.isChecked = b.radioButton.isChecked.not()
      }

      override fun onStatusTapped(item: DisplayStatus) {
          val b = binding as OptionBinding

          b.radioButton.isChecked = b.radioButton.isChecked.not()

          (assignableStatusTapped as MutableLiveData<DisplayStatus>).value = item

          // Uncheck the previously selected item
          if (selectedPosition >= 0) {
              // Uses the position stored before the update below; tapping the same row again flips
              // it above and then flips it back through this payload.
              notifyItemChanged(selectedPosition, "arg.uncheck")
          }

          // bindingAdapterPosition is -1 when the holder is not bound to a position, in which case
          // the next tap sends no uncheck.
          selectedPosition = bindingAdapterPosition
      }

  }

  companion object
}
