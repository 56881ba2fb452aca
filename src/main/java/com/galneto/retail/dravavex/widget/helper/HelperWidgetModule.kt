package com.galneto.retail.dravavex.widget.helper

import android.util.AttributeSet
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import app.reader2.ReaderHub

/**
 * A module for interaction with the helper widget.
 */
object HelperWidgetModule {

    /**
     * Allows the connection of its parent to the [HelperWidgetFragment.Contract] it contains.
     *
     * In practice it enables functions of the parent to push changes through to the [HelperWidgetViewModel].
     */
    fun connectToContract(fragment: HelperWidgetFragment) {
        // A parent that is missing or does not implement Contract is silently skipped.
        val contract: HelperWidgetFragment.Contract? = fragment.parentFragment as? HelperWidgetFragment.Contract

        contract?.run {
            currentViewModel(fragment).let { viewModel ->
                connectSetAnimation(viewModel.animationInput)
                connectSetInstructionText(viewModel.instructionTextInput)
            }
        }
    }

    fun currentViewModel(fragment: HelperWidgetFragment): HelperWidgetViewModel {
        // Fragment-scoped, so repeated calls return one instance; the factory and start() run only
        // on first creation.
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                HelperWidgetViewModel(
                    configurationDetails = ReaderHub.getInstance(fragment.requireContext().applicationContext)
                        .core.details
                ).let {
                    if (it is StartableViewModel) it.start()
                    // The unchecked cast holds because this factory is only asked for
                    // HelperWidgetViewModel.
                    it as T
                }
        })[HelperWidgetViewModel::class.java]
    }

    fun provideAnimationFromAttributes(attrs: AttributeSet): Animation? {
        // Returns null when the attribute is absent; an unknown name makes valueOf throw
        // IllegalArgumentException.
        return attrs.getAttributeValue(
            "http://schemas.android.com/apk/res-auto",
            "animationName"
        )?.let { Animation.valueOf(it) }
    }
}
