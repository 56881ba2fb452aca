/*
 * Wires TargetLabelFragment to a TargetLabelViewModel held by its host activity. connectToContract
 * asserts that the activity implements the fragment's Contract, then passes the model's
 * EPC-URI-selected and back-navigation events to it. currentViewModel builds the model with the
 * RFID reader, TDT and article repository taken from their modules.
 */
package com.galneto.retail.dravavex.destroy.target

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.dravavex.domain.epc.TDTModule
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule

object TargetLabelModule {

  fun connectToContract(fragment: TargetLabelFragment) = fragment.requireActivity()
    .let { ctx -> Preconditions.assertContract(ctx, TargetLabelFragment.Contract::class.java) to currentViewModel(ctx) }
    .let { (contract, model) ->
      contract.connectEpcUriSelectedEvent(model.onEpcUriSelectedEvent)
      contract.connectNavigateBackEvent(model.backNavigationEvent)
    }

  /**
   * The model is scoped to the activity, so repeated calls return one instance and the factory
   * runs only on first creation.
   */
  fun currentViewModel(activity: FragmentActivity): TargetLabelViewModel = ViewModelProvider(
    activity,
    object : ViewModelProvider.Factory {
      override fun <T : ViewModel> create(modelClass: Class<T>): T = activity.applicationContext
        .let { ctx ->
          val reader = RfidReaderManagerModule.get(ctx).currentRfidReaderV2
          val tdt = TDTModule.instance.provideTDT()
          val articleRepository = ArticleRepositoryModule.getArticleRepository(ctx)
          TargetLabelViewModel(reader, tdt, articleRepository).apply {
            // start() therefore runs once, before the model is first handed out.
            if (this is StartableViewModel) {
              start()
            }
          } as T
        }
    }
  ).get(TargetLabelViewModel::class.java)
}
