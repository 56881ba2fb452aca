/*
 * Hosts the pickups scan screen. On creation it closes the whole task if no pickups session
 * exists; otherwise it inflates the layout and binds an RFID reader observer to its lifecycle.
 * When the scan fragment hands over an option event, each option it emits opens the identify
 * screen for that option code, using a whitelisted identify state.
 */
package com.galneto.retail.dravavex.pickups.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.identify.IdentifyActivity
import app.rfid.connection.ReaderObserverFactory
import app.difference.DifferenceListOptionModel
import identify.IdentifyInput
import app.permission.PermissionActivity
import resources.R
import com.galneto.retail.domain.pickups.session.PickupsSessionModule
import app.identify3.IdentifyStateFactory.INSTANCE as IdentifyStateFactory

class ScanActivity : PermissionActivity(), ScanFragment.Callback {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		if (!PickupsSessionModule.hasInstance()) {
			finishAffinity()
			return
		}

		setContentView(R.layout.pickups_scan_activity)
		lifecycle.addObserver(ReaderObserverFactory.create(this))
	}

	override fun onOptionSelected(event: LiveData<DifferenceListOptionModel>) {
		// The observer is bound to this activity, so each value emitted while the activity is
		// started opens another identify screen.
		event.observe(this) {
			startActivity(
				IdentifyActivity.createIntent(
					this, IdentifyInput(
						optionCode = it.optionCode
					), IdentifyStateFactory.createWhitelistedState(R.string.pickups_identify_title)
				)
			)
		}
	}

	companion object {
		fun newIntent(context: Context): Intent = Intent(context, ScanActivity::class.java)
	}
}
