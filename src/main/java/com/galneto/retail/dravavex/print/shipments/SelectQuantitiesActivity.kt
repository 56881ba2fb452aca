package com.galneto.retail.dravavex.print.shipments

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import app.print.selectquantities.ShipmentActionMapper
import app.printer.PrinterAutoDiscoverProvider
import app.resources.R
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase
import com.galneto.retail.dravavex.print.queue.PrintQueueActivity
import zaltenex.ShipmentAction

class SelectQuantitiesActivity :
  AppCompatActivity(),
  SelectQuantitiesFragment.Contract {

  /**
   * Read again on every access, and throws if the launching intent has no location. Start this
   * screen through createIntent so the extra is always set.
   */
  val locationId: String
    get() = intent.getStringExtra("EXTRA_LOCATION_ID")
      ?: throw IllegalStateException("Location ID must be passed in")

  override fun connectToNavigateToPrintQueueEvent(event: LiveData<Unit>) {
    // Each emission opens the print queue with the action mapped from the current use case.
    event.observe(this) {
      startActivity(
        PrintQueueActivity.createIntent(this, ShipmentActionMapper.toAction(shipmentAction))
      )
    }
  }

  override val useCase: UseCase
    get() = UseCase.valueOf(shipmentAction.name)

  private val shipmentAction: ShipmentAction
    get() {
      // API 33 and later use the typed overload. Older releases need the untyped call, and the
      // safe cast turns a value of any other type into null, which then falls back to PRINT.
      val useCaseFromIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        intent.getSerializableExtra("EXTRA_USE_CASE", ShipmentAction::class.java)
      } else {
        intent.getSerializableExtra("EXTRA_USE_CASE") as? ShipmentAction
      }
      // Falls back to printing when no use case was passed in.
      return useCaseFromIntent ?: ShipmentAction.PRINT
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_select_quantities)
    lifecycle.addObserver(PrinterAutoDiscoverProvider.create(this))
  }

  companion object {

    fun createIntent(context: Context, useCase: ShipmentAction, locationId: String): Intent =
      Intent(context, SelectQuantitiesActivity::class.java).apply {
        this.putExtra("EXTRA_USE_CASE", useCase)
        this.putExtra("EXTRA_LOCATION_ID", locationId)
      }
  }
}
