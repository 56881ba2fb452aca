/*
 * Turns a difference-list info model into sorted rows for a group list, and reports which group
 * the user tapped. Callers put a model into differenceListInfoModelForGroup, and each new value is
 * mapped through buildGroupModels. That method works out count percentages for each group node,
 * drops completed or unexpected groups as the constructor flags dictate, and sorts what is left.
 * Taps are posted through groupSelectedEvent with both the internal and the display group name.
 */
package com.galneto.retail.dravavex.widget.differencelist.grouplist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import com.galneto.retail.domain.counting.differencelist.storage.GroupNode
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.domain.util.LocaleUtil
import com.galneto.retail.dravavex.widget.differencelist.shared.DifferenceListSelectedGroupModel
import java.text.NumberFormat
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.floor

class DifferenceListGroupWidgetViewModel(
    private val textProvider: TextProvider,
    private val sortDescending: Boolean,
    private val hideCompletedGroups: Boolean,
    private val percentageFormatter: NumberFormat,
    private val showOverStock: Boolean
) : ViewModel() {

    val differenceListInfoModelForGroup = MediatorLiveData<DifferenceListInfoModel>()
    val groupSelectedEvent = SingleLiveEvent<DifferenceListSelectedGroupModel>()

    val differenceListGroups: LiveData<List<DifferenceListGroupModel>> =
        Transformations.map(differenceListInfoModelForGroup) {
            buildGroupModels(it.groupNodesPerGroupName)
        }

    private fun formatPercentageWithOvers(groupNode: GroupNode, percentageString: String): String {
        // The suffix is built every time but is only appended when overstock is shown and overs
        // exceed the count; for example, count 8 with countInclOvers 10 appends (+2).
        val oversOnlyString = "(+" + LocaleUtil.localizedString(groupNode.countInclOvers - groupNode.count) + ")"
        return if (showOverStock && groupNode.countInclOvers > groupNode.count) {
            "$percentageString $oversOnlyString"
        } else {
            percentageString
        }
    }

    private fun buildGroupModels(groupNodesPerGroupName: ConcurrentHashMap<String, GroupNode>): List<DifferenceListGroupModel> {
        val list = mutableListOf<DifferenceListGroupModel>()
        groupNodesPerGroupName.values.forEach { groupNode: GroupNode ->
            var groupName = groupNode.name
            // The internal placeholder group gets a localized display name
            if (groupName == "__UNCATEGORIZED__") {
                groupName = textProvider.getText(R.string.count_general_uncategorized).toString()
            }
            val groupNameInternal = groupNode.name
            val percentage = groupNode.count.toDouble() / groupNode.countExpected.toDouble()
            val percentageString = percentageFormatter.format(percentage)
            // nextUp raises the product by one ulp before flooring, so 0.29 * 100 =
            // 28.999999999999996 becomes 29 and not 28. Kotlin's toInt turns NaN into 0 and
            // positive Infinity into Int.MAX_VALUE.
            val progressPercentage = floor(Math.nextUp(percentage * 100.0)).toInt()
            val percentageOver = groupNode.countInclOvers.toDouble() / groupNode.countExpected.toDouble()
            val percentageOverString = percentageFormatter.format(percentageOver)
            val progressPercentageOver = floor(Math.nextUp(percentageOver * 100.0)).toInt()
            // This is nonzero only for a group that expected nothing but was counted anyway; in
            // every other group it stays 0, so the row is not unexpected.
            val unexpectedAmountOver = if (groupNode.countExpected == 0) groupNode.countInclOvers else 0
            val unexpectedAmountOverText = "+" + LocaleUtil.localizedString(unexpectedAmountOver)

            // Groups hidden as completed never produce a model, so they cannot be tapped or
            // sorted.
            if (!isHiddenGroup(percentage, percentageOver)) {
                val percentageStringWithOvers = formatPercentageWithOvers(groupNode, percentageString)
                val model = DifferenceListGroupModel(
                    groupName = groupName,
                    groupNameInternal = groupNameInternal,
                    progressPercentage = progressPercentage,
                    progressPercentageOver = progressPercentageOver,
                    percentage = percentageStringWithOvers,
                    percentageOver = percentageOverString,
                    unexpected = unexpectedAmountOver > 0,
                    unexpectedAmountOver = unexpectedAmountOver,
                    unexpectedAmountOverText = unexpectedAmountOverText
                )
                // Unexpected groups are listed only when overstock is shown; otherwise they are
                // dropped after the model is built.
                if (!model.unexpected || (model.unexpected && showOverStock)) {
                    list.add(model)
                }
            }
        }

        return sortGroupModels(list)
    }

    private fun isHiddenGroup(percentage: Double, percentageOver: Double): Boolean {
        // When overstock is shown, a group at exactly 100% stays visible if it also has overs,
        // because percentageOver is then above 1.0.
        return if (showOverStock) hideCompletedGroups && percentage == 1.0 && percentageOver == 1.0
        else hideCompletedGroups && percentage == 1.0
    }

    /**
     * In both orders, false sorts before true on unexpected, so unexpected rows always come last.
     * Groups with equal values fall back to the larger unexpectedAmountOver first and then to the
     * display name in ascending order.
     */
    private fun sortGroupModels(list: MutableList<DifferenceListGroupModel>): List<DifferenceListGroupModel> {
        return if (sortDescending) {
            list.sortedWith(
                compareBy<DifferenceListGroupModel> { it.unexpected }
                    .thenByDescending { it.progressPercentage }
                    .thenByDescending { it.progressPercentageOver }
                    .thenByDescending { it.unexpectedAmountOver }
                    .thenBy { it.groupName }
            )
        } else {
            list.sortedWith(
                compareBy<DifferenceListGroupModel> { it.unexpected }
                    .thenBy { it.progressPercentage }
                    .thenBy { it.progressPercentageOver }
                    .thenByDescending { it.unexpectedAmountOver }
                    .thenBy { it.groupName }
            )
        }
    }

    /**
     * postValue can be called from any thread; the value reaches observers on the main thread.
     */
    fun onListItemTapped(groupModel: DifferenceListGroupModel) {
        groupSelectedEvent.postValue(
            DifferenceListSelectedGroupModel(
                groupNameInternal = groupModel.groupNameInternal,
                groupName = groupModel.groupName
            )
        )
    }
}
