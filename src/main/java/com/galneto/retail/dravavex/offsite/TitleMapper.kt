/*
 * Maps each offsite use case to the string resource used as its count header title.
 */
package com.galneto.retail.dravavex.offsite

import androidx.annotation.StringRes
import com.galneto.retail.domain.offsite.UseCase
import com.galneto.retail.dravavex.R

object TitleMapper {
    @StringRes
    fun titleForUseCase(useCase: UseCase) = when (useCase) {
        UseCase.COUNT -> R.string.offsite_count_count_header_title
        UseCase.SEND -> R.string.offsite_send_count_header_title
        UseCase.RECEIVE -> R.string.offsite_receive_count_header_title
    }
}
