/*
 * Builds the ScanViewModel for ScanFragment from the current RFID reader, the
 * ignore-unknown-labels setting, the add-display session, the assign-status and article
 * repositories, the TDT instance and the activity's sub location id. ViewModelProvider keeps the
 * view model in the fragment's store. The factory, and with it start(), runs only when no
 * ScanViewModel is stored there yet. Later calls return the stored instance. Each call still
 * builds a new reader LiveData, reads the setting and makes a config, but a stored view model
 * keeps the ones it was created with.
 */
package com.galneto.retail.dravavex.displays.add.scan

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.assignstatus.AssignStatusRepositoryModule
import com.galneto.retail.domain.displays.add.AddDisplaySessionModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDTModule
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule

/**
 * This module object provides dependencies for the [ScanFragment].
 */
internal object ScanModule {

  fun currentViewModel(fragment: ScanFragment): ScanViewModel {
    // The manager gives null while no reader is selected; the session and view model take only
    // readers.
    val readerV2 = MediatorLiveData<RfidReaderV2>().apply {
      addSource(RfidReaderManagerModule.get(fragment.requireActivity().application).currentRfidReaderV2) { reader ->
        reader?.let { value = it }
      }
    }

    val application = fragment.requireActivity().application

    val isIgnoreUnknownLablesEnabled = SettingsRepositoryModule.provideRepository(application)
      .get(Settings.IsIgnoreUnknownLabelsEnabled)

    // The config captures the setting's value at this moment, so a later change reaches only newly
    // created view models.
    val config = AddDisplaySessionModule.Config(application, readerV2, isIgnoreUnknownLablesEnabled)

    return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
      @Suppress("UNCHECKED_CAST")
      override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val session = AddDisplaySessionModule.provideAddDisplaySession(config)

        val assignStatusRepository = AssignStatusRepositoryModule.instance(
          application.applicationContext).repository

        // Fails through Preconditions.assertContract unless the hosting activity implements
        // ScanFragment.Contract, which ScanActivity does.
        val subLocationId = requireContract(fragment).subLocationId

        val articleRepository = ArticleRepositoryModule.getArticleRepository(application.applicationContext)

        val tdt = TDTModule.instance.provideTDT()

        // start() runs before the instance is stored, so a view model is never returned unstarted.
        return ScanViewModel(session, readerV2, assignStatusRepository, articleRepository, tdt, subLocationId).apply {
          start()
        } as T
      }
    }).get(ScanViewModel::class.java)
  }

  private fun requireContract(fragment: ScanFragment): ScanFragment.Contract =
    Preconditions.assertContract(fragment.requireActivity(), ScanFragment.Contract::class.java)
}
