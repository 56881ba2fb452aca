/*
 * Hosts the team-count lobby. When no count session exists it closes the whole task; otherwise it
 * sets the lobby layout and attaches two count behaviours as lifecycle observers. The lobby
 * fragments pass LiveData events in through the listener interfaces. Each method subscribes with
 * the activity as owner, and each emission either opens the finish, count, check or status screen
 * or calls finish().
 */
package com.galneto.retail.dravavex.solvotra2.lobby

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.bindings.list.overrideTransition
import com.galneto.retail.domain.count.session.TeamCountSessionModule
import app.permission.PermissionActivity
import app.resources.R
import com.galneto.retail.dravavex.solvotra2.behaviours.CountBehaviourModule
import com.galneto.retail.dravavex.solvotra2.check.CheckActivity
import com.galneto.retail.dravavex.solvotra2.count.CountActivity
import com.galneto.retail.dravavex.solvotra2.finish.FinishActivity
import com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.SelectSubLocationFragment
import com.galneto.retail.dravavex.solvotra2.lobby.teamstatusbar.TeamStatusBarFragment
import com.galneto.retail.dravavex.solvotra2.status.StatusActivity
import com.galneto.retail.dravavex.solvotra2.widget.finishing.FinishWidgetFragment

class LobbyActivity : PermissionActivity(), SelectSubLocationFragment.SubLocationListener,
	LobbyFragment.Contract, TeamStatusBarFragment.TeamStatusBarListener,
	FinishWidgetFragment.Contract {
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Without a count session the whole task is closed, and no layout or observers are set up.
		if (!TeamCountSessionModule.hasInstance()) {
			finishAffinity()
			return
		}
		
		setContentView(R.layout.lobby_layout)
		lifecycle.addObserver(CountBehaviourModule.provideNotifyCountClosedBehaviour(this))
		lifecycle.addObserver(CountBehaviourModule.provideNotifyFilterChangedBehaviour(this))
		
	}
	
	override fun connectNavigateToFinishEvent(event: LiveData<Unit>) {
		event.observe(this) { _: Unit? ->
			startActivity(Intent(this, FinishActivity::class.java))
		}
	}
	
	override fun onSubLocationSelected(event: LiveData<String>) {
		// The id must not be null, because of the !! here. selectLocation runs on the shared
		// session before CountActivity is started, so the choice is made before the new screen
		// opens.
		event.observe(this) { selectedfillDocumentId: String? ->
			TeamCountSessionModule.getInstance().selectLocation(selectedfillDocumentId!!)
			val intent = Intent(this, CountActivity::class.java)
			startActivity(intent)
		}
	}
	
	override fun connectCloseEvent(event: LiveData<Unit>) {
		event.observe(this) { _: Unit? ->
			finish()
		}
	}
	
	override fun connectNavigateToCheckEvent(event: LiveData<Unit>) {
		event.observe(this) { _: Unit? ->
			startActivity(Intent(this, CheckActivity::class.java))
		}
	}
	
	override fun onStatusRequested(event: LiveData<Unit>) {
		event.observe(this) { _: Unit? ->
			startActivity(Intent(this, StatusActivity::class.java))
			// Only the status screen gets these custom enter and exit animations. The other
			// screens open with the default transition.
			overrideTransition(enterAnim = R.anim.enter_anim, exitAnim = R.anim.exit_anim)
		}
	}
}
