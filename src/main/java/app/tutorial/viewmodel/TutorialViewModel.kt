/*
 * Exposes a fixed Tutorial as a one-shot event. publish casts the read-only event back to its
 * SingleLiveEvent type to set the value.
 */
package app.tutorial.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent
import app.tutorial.Tutorial

class TutorialViewModel(
    val tutorial: Tutorial,
) : ViewModel() {

    val event: LiveData<Tutorial> = SingleLiveEvent()

    fun publish() {
        (event as SingleLiveEvent).value = tutorial
    }
}
