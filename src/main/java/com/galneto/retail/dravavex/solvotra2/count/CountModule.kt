/*
 * Wires the count screen to the current team count session. It creates the fragment-scoped view
 * model from the session's count info, team info, visibility flag and current location. It then
 * hands that view model's close event to the hosting activity through CountFragment.Contract. It
 * also gives direct access to the session's current location id and a throttled view of its
 * just-counted info.
 */
package com.galneto.retail.dravavex.solvotra2.count

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import app.lifecycle.throttle
import com.galneto.retail.domain.count.session.TeamCountSession
import com.galneto.retail.domain.count.session.TeamCountSessionModule
import com.galneto.retail.domain.counting.justcountedlist.JustCountedInfoModel

object CountModule {

    fun connectToContract(fragment: CountFragment) {
        val contract: CountFragment.Contract =
            Preconditions.assertContract(fragment.requireActivity(), CountFragment.Contract::class.java)
        // currentViewModel creates the view model here if the fragment has none yet, so the
        // contract always receives the same instance's close event.
        contract.connectCloseEvent(currentViewModel(fragment).closeEvent)
    }

    fun currentViewModel(fragment: CountFragment): CountViewModel {
        return ViewModelProvider(
            fragment,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // All constructor inputs come from this single session instance.
                    val instance = TeamCountSessionModule.getInstance()
                    val countInputModel = instance.countInfo
                    val countTeamInfo = instance.teamInfo
                    val isCountingTeamVisibleOnTablet = instance.teamCountVisible
                    // The !! throws if the session has no current location yet, so this screen's
                    // view model cannot be built before a location is set.
                    val currentLocation = instance.currentLocation.value!!

                    return CountViewModel(
                        instance,
                        countInputModel,
                        countTeamInfo,
                        isCountingTeamVisibleOnTablet,
                        currentLocation
                    ).apply {
                        if (this is StartableViewModel) this.start()
                    } as T
                }
            }
        ).get(CountViewModel::class.java)
    }

    fun provideCurrentLocationId(): String {
        val sessionOrNull = TeamCountSessionModule.getInstanceOrNull()
        // Yields an empty string when there is no session instance or its current location value
        // is null.
        return sessionOrNull?.currentLocation?.value ?: ""
    }

    fun provideJustCountedInfo(): MediatorLiveData<JustCountedInfoModel> {
        // Callers receive throttle(50) applied to the session's justCountedInfo rather than the
        // source LiveData itself.
        return (TeamCountSessionModule.getInstance() as TeamCountSession)
            .justCountedInfo
            .throttle(50)
    }

}
