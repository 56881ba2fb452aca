/*
 * Turns team info into sorted display rows, each holding a status code, a text resource, an icon
 * resource and a counting flag. These values come from a client's current status, online flag and
 * hasCounted flag. teamClients rebuilds every row whenever teamInfoModel emits. Icons depend on a
 * form factor that starts from a guess and is replaced whenever readerDetails emits, so a form
 * factor change only appears once team info next emits. The observer is registered for good in
 * init and has to be removed in onCleared.
 */
package com.galneto.retail.dravavex.solvotra2.widget.teamstatuslist

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.galneto.retail.domain.count.models.ClientModel
import com.galneto.retail.domain.count.models.CurrentStatus
import com.galneto.retail.domain.count.models.TeamInfoModel
import com.galneto.retail.dravavex.R
import app.configuration.ConfigurationDetails
import reader2.ReaderConstants
import teamstatus.TeamStatusListItemModel

class TeamStatusListWidgetViewModel(
    teamInfoModel: LiveData<TeamInfoModel>,
    private val readerDetails: LiveData<ConfigurationDetails>,
    bestGuessFormFactor: ReaderConstants.ScanTarget
) : ViewModel() {

    /**
     * Read while rows are being built, so rows that already exist keep the icon chosen at that
     * time.
     */
    private var formFactor = bestGuessFormFactor

    /**
     * statusCode maps each client to one of these codes; for example, online, not counting and
     * hasCounted gives DID_NOT_FINISH_YET, code 2.
     */
    private enum class PeerStatus(val code: Int) {
        DID_NOT_COUNT(5),
        CLIENT_FINISHED(4),
        CURRENTLY_COUNTING(3),
        DID_NOT_FINISH_YET(2),
        OFFLINE_DID_NOT_FINISH_PROPERLY(1)
    }

    /**
     * androidx map runs this on the main thread, and only when teamInfoModel emits.
     */
    val teamClients: LiveData<List<TeamStatusListItemModel>> = teamInfoModel.map {
        toStatusItems(it.clients)
    }

    /**
     * Only stores the value; it does not cause teamClients to emit again.
     */
    private val detailsObserver = Observer<ConfigurationDetails> {
        formFactor = it.readerFormFactor
    }

    /**
     * observeForever ignores lifecycle, so this stays active until onCleared removes it.
     */
    init {
        readerDetails.observeForever(detailsObserver)
    }

    private fun gunStatusAnimation() = when (formFactor) {
        ReaderConstants.ScanTarget.GUN -> R.drawable.animation_gun_status_scan
        else -> R.drawable.animation_idhand_status_scan
    }

    private fun gunOrIdHandOffIcon() = when (formFactor) {
        ReaderConstants.ScanTarget.GUN -> R.drawable.status_gun_off
        else -> R.drawable.status_idhand_off
    }

    /**
     * FINISHED always gets a thumbs up. Otherwise, offline gets a thumbs down, online COUNTING
     * gets the scan animation, and online NOT_COUNTING gets the off icon if hasCounted, else
     * transparent.
     */
    private fun statusIcon(client: ClientModel): Int {
        return when (client.currentStatus) {
            CurrentStatus.FINISHED -> R.drawable.status_tc2_thumbsup
            else -> clientIcon(client)
        }
    }

    private fun onlineStatusIcon(client: ClientModel): Int {
        return if (client.isOnline) gunOrIdHandOffIcon() else R.drawable.status_tc2_thumbsdown
    }

    private fun clientIcon(client: ClientModel): Int {
        return if (client.isOnline) countingIcon(client) else R.drawable.status_tc2_thumbsdown
    }

    /**
     * This when has no else branch, so a new CurrentStatus value will not compile until it is
     * handled here.
     */
    private fun countingIcon(client: ClientModel): Int {
        return when (client.currentStatus) {
            CurrentStatus.NOT_COUNTING -> hasCountedIcon(client)
            CurrentStatus.COUNTING -> gunStatusAnimation()
            CurrentStatus.FINISHED -> R.drawable.status_tc2_thumbsup
        }
    }

    private fun hasCountedIcon(client: ClientModel): Int {
        return if (client.hasCounted) onlineStatusIcon(client) else android.R.color.transparent
    }

    /**
     * compareBy checks the keys in order, and each key only breaks ties left by the one before;
     * null keys sort first.
     */
    private fun toStatusItems(clients: List<ClientModel>): List<TeamStatusListItemModel> {
        // This client first, then by peer status and device name
        return clients.map {
            TeamStatusListItemModel(
                statusCode(it),
                it.deviceName,
                it.emoji,
                it.countLocationId,
                it.isThisUser,
                statusText(it),
                statusIcon(it),
                isCounting(it)
            )
        }.sortedWith(compareBy(ThisClientKey, SortOrderKey, DeviceNameKey))
    }

    /**
     * COUNTING but offline gives false, although statusCode still reports 3 for that client.
     */
    private fun isCounting(client: ClientModel): Boolean =
        client.currentStatus == CurrentStatus.COUNTING && client.isOnline

    /**
     * NOT_COUNTING without hasCounted gives 5 whether or not the client is online; with hasCounted
     * it gives 2 when online and 1 when offline.
     */
    private fun statusCode(client: ClientModel): Int {
        return when (client.currentStatus) {
            CurrentStatus.NOT_COUNTING -> notCountingStatusCode(client)
            CurrentStatus.COUNTING -> PeerStatus.CURRENTLY_COUNTING.code
            CurrentStatus.FINISHED -> PeerStatus.CLIENT_FINISHED.code
        }
    }

    private fun unfinishedStatusCode(client: ClientModel): Int {
        return if (client.isOnline) PeerStatus.DID_NOT_FINISH_YET.code
        else PeerStatus.OFFLINE_DID_NOT_FINISH_PROPERLY.code
    }

    private fun notCountingStatusCode(client: ClientModel): Int {
        return if (client.hasCounted) unfinishedStatusCode(client) else PeerStatus.DID_NOT_COUNT.code
    }

    /**
     * FINISHED always reads "finished". Offline otherwise reads "didnotfinish", even when the
     * client never counted. Online COUNTING reads "counting", and online NOT_COUNTING reads
     * "didnotfinish_yet" or "didnotcount" depending on hasCounted.
     */
    private fun statusText(client: ClientModel): Int {
        return when (client.currentStatus) {
            CurrentStatus.FINISHED -> R.string.count_finished_peerstatus_finished
            else -> peerStatusText(client)
        }
    }

    private fun unfinishedText(client: ClientModel): Int {
        return if (client.isOnline) {
            R.string.count_finished_peerstatus_didnotfinish_yet
        } else {
            R.string.count_finished_peerstatus_didnotfinish
        }
    }

    private fun peerStatusText(client: ClientModel): Int {
        return if (client.isOnline) {
            onlineStatusText(client)
        } else {
            R.string.count_finished_peerstatus_didnotfinish
        }
    }

    private fun onlineStatusText(client: ClientModel): Int {
        return when (client.currentStatus) {
            CurrentStatus.NOT_COUNTING -> notCountingText(client)
            CurrentStatus.COUNTING -> R.string.count_finished_peerstatus_counting
            CurrentStatus.FINISHED -> R.string.count_finished_peerstatus_finished
        }
    }

    private fun notCountingText(client: ClientModel): Int {
        return if (client.hasCounted) {
            unfinishedText(client)
        } else {
            R.string.count_finished_peerstatus_didnotcount
        }
    }

    override fun onCleared() {
        // Detaching before super.onCleared stops a cleared ViewModel from receiving reader
        // updates.
        readerDetails.removeObserver(detailsObserver)
        super.onCleared()
    }
}
