/*
 * Gives each UseCase its own private preferences file and wraps it in a JalbeVelSelectionDao, so
 * print selections and incoming-shipment selections are stored apart.
 */
package com.galneto.retail.data.shipment.db.dao.incoming

import android.content.Context

import com.galneto.retail.data.shipment.shared.model.incoming.UseCase

object JalbeVelSelectionDaoModule {
    fun provideFor(useCase: UseCase, context: Context): JalbeVelSelectionDao {
        // The when has no else branch, so it must cover every UseCase value to compile.
        val sharedPreferences = when (useCase) {
            UseCase.PRINT -> context.getSharedPreferences("selected_shipment_notices_for_print", Context.MODE_PRIVATE)
            UseCase.INCOMING_SHIPMENTS -> context.getSharedPreferences("selected_shipment_notices_for_incoming_shipments", Context.MODE_PRIVATE)
        }
        return JalbeVelSelectionDao(sharedPreferences)
    }
}
