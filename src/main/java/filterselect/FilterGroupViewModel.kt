/*
 * Holds the entries of the one filter group named groupName and writes selection changes back to
 * the shared filter store. The group is looked up asynchronously from init. toggleOption depends
 * on that lookup having finished, because it reuses the stored group. Entries are mutated in
 * place, so observers are re-notified by re-setting the same list.
 */
package filterselect

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.domain.filterbuilder.FilterBuilder as FacetStore
import com.galneto.retail.domain.filterbuilder.FilterEntryModel
import com.galneto.retail.domain.filterbuilder.FilterGroupModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilterGroupViewModel(
	val groupName: String,
	private val filterBuilder: FacetStore
) : ViewModel() {

	/**
	 * Stays null until the coroutine in loadFilterGroup completes. Any toggle arriving before then
	 * is silently dropped.
	 */
	private var selectedGroup: FilterGroupModel? = null
	val entries: LiveData<List<FilterEntryModel>> = MutableLiveData()

	init {
		loadFilterGroup()
	}

	private fun loadFilterGroup() {
		viewModelScope.launch {
			// first throws NoSuchElementException if no facet's filterName equals groupName.
			val filterGroup = filterBuilder.getFacets().first { it.filterName == groupName }
			selectedGroup = filterGroup

			val filterOptions = filterGroup.getSelectedAndSelectableEntries()

			(entries as MutableLiveData<List<FilterEntryModel>>).setValue(filterOptions)
		}
	}

	fun toggleOption(option: FilterEntryModel) {
		viewModelScope.launch(Dispatchers.Main) {

			val group = selectedGroup ?: return@launch

			// This flips the very object held in the entries list, so the published list already
			// shows the new state.
			option.isSelected = !option.isSelected

			val selectedFilter = group.getSelectedEntries()
			// The store receives the group's selection after the flip. entries is then re-set to
			// its own current list so observers redraw the mutated rows.
			filterBuilder.setSelection(selectedFilter, group)

			(entries as MutableLiveData<List<FilterEntryModel>>).setValue(entries.value)
		}
	}
}
