package com.galneto.retail.dravavex.selectfilter

import android.os.Parcelable
import androidx.annotation.Keep
import com.galneto.retail.dravavex.selectfilter.group.SelectFilterGroupActivity
import com.galneto.retail.dravavex.selectfilter.option.SelectFilterOptionActivity
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import parcel.ClassListParcelizer
import parcel.ClassParcelizer
import kotlin.reflect.KClass

/**
 * Configuration class for setting up the select filter flow.
 *
 * This class allows you to customize the Activities that are shown for the flow,
 * the destination and the messages you want to let through.
 *
 * @property groupActivityClass the class of the activity that shows the filter groups
 * @property optionActivityClass the class of the activity that shows the options for a selected group
 * @property isEditMode defines if the flow is used to edit an existing filter selection
 * @property allowProceedWithoutFilter allow select filter without choosing any filter value
 * @property finishWhenNavigatingToDestination finish the flow when navigating to the destination
 * @property whitelistedMessageBarMsgs whitelisted MessageBar message classes, allows passthrough of these messages
 * @property destinationClass class that is used as the destination, running its entry point method [SelectFilterDestination.onFilterSelectionDone] after filter selection is done
 * @property payload parcelable that can be used to put additional data in the SelectFilter flow
 * @property resources bundles the different feature resources together to make it easier to deal with them
 */
@Keep
@Parcelize
@TypeParceler<KClass<*>, ClassParcelizer>()
/**
 * Parcelize cannot write KClass values itself, so these parcelers convert the single class fields
 * and the whitelistedMessageBarMsgs list when the config is parcelled.
 */
@TypeParceler<List<KClass<*>>, ClassListParcelizer>()
/**
 * allowProceedWithoutFilter, finishWhenNavigatingToDestination and resources have no defaults, so
 * every caller must pass them. Without arguments, the destination is
 * DefaultSelectFilterDestination, no payload is set and no message classes are whitelisted.
 */
data class SelectFilterConfig(
    val groupActivityClass: KClass<*> = SelectFilterGroupActivity::class,
    val optionActivityClass: KClass<*> = SelectFilterOptionActivity::class,
    val isEditMode: Boolean = false,
    val allowProceedWithoutFilter: Boolean,
    val finishWhenNavigatingToDestination: Boolean,
    val whitelistedMessageBarMsgs: List<KClass<*>> = emptyList(),
    val destinationClass: KClass<*> = DefaultSelectFilterDestination::class,
    val payload: Parcelable? = null,
    val resources: SelectFilterResourceConfig,
) : Parcelable
