/*
 * Hosts the expected-in-shipments screen. The activity only inflates its layout, and its companion
 * builds the intent that launches it with the shipment model attached.
 */
package com.galneto.retail.dravavex.shipments.incoming.expectedinshipments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.garderen.ExpectedInShipmentModel
import resources.LayoutIds

class ExpectedInShipmentsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityExpectedInShipments)
    }

    companion object {
        fun createIntent(context: Context, model: ExpectedInShipmentModel): Intent {
            val intent = Intent(context, ExpectedInShipmentsActivity::class.java)
            // The model travels under this key. Nothing in this activity reads it back, so
            // whatever reads it must use the same string.
            intent.putExtra("EXTRA_EXPECTED_IN_SHIPMENT_MODEL", model)
            return intent
        }
    }
}
