package com.galneto.retail.hal.session

import com.galneto.retail.hal.DeviceManager
import com.galneto.retail.hal.feedback.DeviceFeedback
import com.galneto.retail.hal.feedback.Feedback
import com.galneto.retail.hal.rfid.QueryResponse
import com.galneto.retail.hal.rfid.RFIDReader
import com.galneto.retail.hal.rfid.driver.SelectParameter
import com.galneto.retail.hal.rfid.driver.SelectParameters
import com.galneto.retail.legacy.hal.rfid.driver.select.Action as SelectAction
import com.galneto.retail.hal.session.parameters.defaultQueryOnSelectFlagParameters
import com.galneto.retail.hal.session.parameters.defaultQueryParameters
import com.galneto.retail.hal.session.parameters.defaultSelectOnEPCParameters
import com.galneto.retail.hal.settings.ListSetting
import com.galneto.retail.hal.triggerReleaseEvents
import com.galneto.retail.rfid.util.byteArrayOf
import com.galneto.retail.rfid.util.hexStringOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Wraps a connected RFID reader. Trigger releases start and stop a query session, whose responses
 * are pre-filtered on the reader and post-filtered here by EPC prefix.
 */
open class SearchSession(private val deviceManager: DeviceManager, private val feedback: DeviceFeedback) {

   /**
    * The state of the RFID-Reading session.
    * While the session is enabled (see [SearchSession.enable] and [SearchSession.disable]),
    * trigger release events toggle between [State.IDLE] and [State.ACTIVE].
    */
   enum class State { ACTIVE, IDLE }

   private var reading = false
   private var enabled = false

   private val scope = CoroutineScope(Dispatchers.Default)

   private var queryScope = CoroutineScope(Dispatchers.Default)

   private var targetEpcs = mutableListOf<String>()

   /**
    * Every [QueryResponse] encountered in a Query-Session, before post-filtering.
    */
   val readsBeforePostFilter: Flow<QueryResponse> = MutableSharedFlow()

   /**
    * The encountered [QueryResponse] which matches with the [targetEpcs].
    */
   val readsAfterPostFilter: Flow<QueryResponse> = MutableSharedFlow()

   /**
    * The state of the session - See [State]
    */
   val state: Flow<State> = MutableStateFlow(State.IDLE)

   /**
    * The amount of EPCs pre-staged for a query-session.
    */
   val preFilterAmount: Flow<Int> = MutableSharedFlow()

   /**
    * The amount of EPCs post-staged for a query-session.
    */
   val postFilterAmount: Flow<Int> = MutableSharedFlow()

   init {
      // Every newly connected reader is configured. A disconnect (null) stops a running session.
      deviceManager.connectedRFIDReader.onEach { reader ->
         if (reader != null) {
            try {
               configure(reader)
            } catch (exception: Exception) {
               Timber.e(exception)
            }
         } else {
            stopReading()
         }
      }.launchIn(scope)

      // The enabled flag is checked per release event, so enable and disable take effect without
      // relaunching this collector.
      deviceManager.connectedRFIDReader.triggerReleaseEvents()
         .filter { enabled }
         .onEach {
            toggleReading()
         }.launchIn(scope)
   }

   private fun collectQueries() {
      val queryFlow = deviceManager.connectedRFIDReader.value?.performQuery() ?: return
      queryFlow.onEach { query ->
         (readsBeforePostFilter as MutableSharedFlow<QueryResponse>).emit(query)
         filterResponse(query)
      }.catch { exception ->
         Timber.e(exception)
      }.launchIn(queryScope)
   }

   /**
    * When there are no postfilters, then doesn't filter for any [QueryResponse.EPC]
    * @param queryResponse the abstraction belonging to all kinds of RFID-Reading action.
    */
   private suspend fun filterResponse(queryResponse: QueryResponse) {
      val epc = queryResponse.epc.epc.hexStringOf()
      // Matching is by prefix, so a target shorter than the EPC hex selects every EPC that starts
      // with it. A response matching several targets is emitted, with feedback, once per matching
      // target.
      targetEpcs.forEach { targetEpc ->
         if (epc.startsWith(targetEpc)) {
            (readsAfterPostFilter as MutableSharedFlow<QueryResponse>).emit(queryResponse)
            scope.launch { feedback(Feedback.SUBTLE) }
         }
      }

      // Without postfilters every response passes
      if (targetEpcs.isNotEmpty()) return
      (readsAfterPostFilter as MutableSharedFlow<QueryResponse>).emit(queryResponse)
      scope.launch { feedback(Feedback.SUBTLE) }
   }

   @Synchronized
   private fun stopReading() {
      // The alert sounds only when a running session is stopped, not on a repeated stop.
      if (reading) scope.launch { feedback(Feedback.ALERT) }
      // cancelChildren keeps queryScope alive, so a later collectQueries can launch into it again.
      queryScope.coroutineContext.cancelChildren()
      reading = false
      (state as MutableStateFlow<State>).tryEmit(State.IDLE)
   }

   /**
    * Toggles the RFID-Reading session between start and stop.
    * Called on trigger release events while the session is enabled.
    *
    * @See triggerReleaseEvents
    */
   private fun toggleReading() {
      if (reading) {
         Timber.i("SearchSession - Stop reading")
         stopReading()
      } else {
         reading = true
         Timber.i("SearchSession - Start reading")
         (state as MutableStateFlow<State>).tryEmit(State.ACTIVE)
         collectQueries()
      }
   }

   /**
    * Commits all the staged settings on to the RFID-Reader.
    */
   suspend fun commitSettings() {
      val reader = deviceManager.connectedRFIDReader.value ?: return
      // A failed commit is only logged, so callers get no signal that the settings did not apply.
      try {
         reader.commitStagedSettings()
         Timber.i("Staged settings/parameters committed")
      } catch (exception: Exception) {
         Timber.e(exception)
      }
   }

   /**
    * Stops reacting to trigger events and stops a running reading session.
    */
   @Synchronized
   fun disable() {
      enabled = false
      stopReading()
   }

   /**
    * Stops reading and cancels the session's scope.
    */
   fun dispose() {
      stopReading()
      scope.cancel()
   }

   /**
    * Lets trigger release events toggle the reading session.
    */
   @Synchronized
   fun enable() {
      enabled = true
   }

   /**
    * Resets the postfilters and also emits the amount of postfilters.
    */
   suspend fun stageClearPostFilter() {
      targetEpcs = mutableListOf()
      (postFilterAmount as MutableSharedFlow<Int>).emit(0)
   }

   /**
    * Resets the prefilters and also emits the amount of prefilters.
    */
   fun stageClearPreFilter() {
      deviceManager.connectedRFIDReader.value?.let { reader ->
         queryScope.launch {
            reader.stageClearSelectParameters()
            reader.stageQueryParameters(defaultQueryParameters())
            (preFilterAmount as MutableSharedFlow<Int>).emit(0)
         }
      }
   }

   /**
    * Updates the postfilters, sets the target EPCs and also emits the amount of postfilters.
    *
    * @param targetEPCInHexValueList the list of target EPCs in hex format.
    */
   suspend fun stagePostFilters(targetEPCInHexValueList: List<String>) {
      // This copy keeps later changes to the caller's list from altering the active postfilters.
      targetEpcs = targetEPCInHexValueList.toMutableList()
      Timber.i("StagePostFilter() -> size of ${targetEpcs.size}")
      (postFilterAmount as MutableSharedFlow<Int>).emit(targetEPCInHexValueList.size)
   }

   /**
    * Updates the prefilters and also emits the amount of prefilters.
    *
    * @param targetEPCInHexValueList the list of target EPCs in hex format. In this method, target EPCs get filtered before the postfilters
    */
   suspend fun stagePreFilters(targetEPCInHexValueList: List<String>) {
      deviceManager.connectedRFIDReader.value?.let { reader ->
         if (targetEPCInHexValueList.size > reader.getMaxNumTagSelectionCriteria()) {
            stageClearPreFilter()
            Timber.i("Expected a maximum of ${reader.getMaxNumTagSelectionCriteria()} target EPCs, but got ${targetEPCInHexValueList.size}. Prefilter disabled")
         } else {
            val byteArrayEPCs = mutableListOf<ByteArray>()
            val selectParameters = mutableListOf<SelectParameter>()

            targetEPCInHexValueList.forEach { epc ->
               val epcByteArray: ByteArray = epc.run {
               // An empty or one-character EPC throws before anything is staged on the reader,
               // leaving earlier prefilters in place.
               if(this.length < 2){
                  throw IllegalArgumentException("Expected a valid Hex-format. But size of $this < 2")
               }

               // Hex needs two characters per byte. An odd length drops its last character, so
               // "ABC" is staged as "AB".
               if(this.length.mod(MODULO_EVEN_PARAMETER) == MODULO_ZERO_RESULT){
                  byteArrayOf(this)
               }else{
                  val trimmedByteArray = byteArrayOf(this.dropLast(1))
                  Timber.i("Prefilter - $this isn't a valid Hex-format. EPC gets modified by dropping last character")
                  trimmedByteArray
                  }
               }
               byteArrayEPCs.add(epcByteArray)
            }

            Timber.i("StagePreFilter() -> selectParameters")
            byteArrayEPCs.forEachIndexed { index, epcByteArray ->
               when(index){
                  // Only the first criterion also deasserts non-matching tags. Later criteria
                  // leave those alone, so every tag matching any listed EPC stays selected.
                  0 -> selectParameters.add(defaultSelectOnEPCParameters(epcByteArray, SelectAction.ASLINVA_DSLINVB))
                  else -> selectParameters.add(defaultSelectOnEPCParameters(epcByteArray, SelectAction.ASLINVA_NOTHING))
               }
            }

            reader.stageSelectParameters(SelectParameters(selectParameters))

            Timber.i("StagePreFilter() -> queryParameters")
            // The query then inventories only the tags flagged by the select criteria staged
            // above.
            reader.stageQueryParameters(defaultQueryOnSelectFlagParameters())

            Timber.i("StagePreFilter() -> update amount of prefilters")
            (preFilterAmount as MutableSharedFlow<Int>).emit(byteArrayEPCs.size)
         }
      }
   }

   open suspend fun configure(reader: RFIDReader) {
      // Both triggers are given the "rfid" function before the settings are committed below.
      reader.stageSetting(ListSetting("rfidreader.generic.trigger0.function"), "rfid")
      reader.stageSetting(ListSetting("rfidreader.generic.trigger1.function"), "rfid")
      // Prefilters from an earlier session are dropped on every (re)connect.
      reader.stageClearSelectParameters()
      reader.stagePowerOutput(SEARCH_POWER_LEVEL)
      reader.commitStagedSettings()
   }

   companion object{

      const val MODULO_ZERO_RESULT = 0
      const val MODULO_EVEN_PARAMETER = 2

      const val SEARCH_POWER_LEVEL = 270
   }
}
