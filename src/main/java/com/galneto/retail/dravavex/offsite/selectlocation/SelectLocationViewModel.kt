/*
 * Holds the Int title that TitleMapper derives from the use case, computed once when the ViewModel
 * is built.
 */
package com.galneto.retail.dravavex.offsite.selectlocation

import androidx.lifecycle.ViewModel
import com.galneto.retail.domain.offsite.UseCase
import com.galneto.retail.dravavex.offsite.TitleMapper

internal class SelectLocationViewModel(
    useCase: UseCase
) : ViewModel() {
    val title: Int = TitleMapper.titleForUseCase(useCase)
}
