package com.galneto.retail.dravavex.widget.loading

import androidx.annotation.DrawableRes
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.galneto.retail.dravavex.R

/**
 * State of the loading widget: the image it shows and the progress the host feeds in.
 */
class LoadingWidgetViewModel(@DrawableRes val loadingImage: Int) : ViewModel() {
    val loadingState = MediatorLiveData<LoadingWidgetViewState>().apply {
        value = LoadingWidgetViewState.Indeterminate(R.string.widget_loading_default)
    }
}
