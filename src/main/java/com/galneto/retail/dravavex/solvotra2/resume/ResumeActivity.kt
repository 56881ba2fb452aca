/*
 * Hosts the team resume screen while a count session exists and goes to the lobby when the
 * fragment hands it an event. Without a session, onCreate closes the task stack; otherwise it
 * inflates the layout, adds a count-closed lifecycle observer and makes Back close the stack too.
 * handleEvent observes whatever LiveData the fragment passes in and reacts to its values.
 */
package com.galneto.retail.dravavex.solvotra2.resume

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.solvotra2.lobby.LobbyActivity
import com.galneto.retail.domain.count.session.TeamCountSessionModule
import com.galneto.retail.dravavex.solvotra2.behaviours.CountBehaviourModule
import app.message.CountWarning
import app.message.MessageBarModule
import res.R

class ResumeActivity : AppCompatActivity(), ResumeFragment.ResumeEventListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a count session this screen cannot work, so the whole task stack is closed and
        // nothing is inflated.
        if (!TeamCountSessionModule.hasInstance()) {
            finishAffinity()
            return
        }

        setContentView(R.layout.ids_team_resume)
        lifecycle.addObserver(CountBehaviourModule.provideNotifyCountClosedBehaviour(this))
        // Back never returns to an earlier screen: it closes the whole stack, as the
        // missing-session case does.
        onBackPressedDispatcher.addCallback(this) { finishAffinity() }
    }

    override fun onDestroy() {
        // This also runs after onCreate bailed out early, because finishAffinity still leads to
        // onDestroy.
        MessageBarModule.Companion.getInstance().createRepository().unregister(CountWarning::class.java)
        super.onDestroy()
    }

    override fun handleEvent(event: LiveData<*>) {
        // Values are delivered only while this activity is at least started; each one opens the
        // lobby and finishes this screen, so Back cannot come back here.
        event.observe(this) {
            startActivity(Intent(this, LobbyActivity::class.java))
            finish()
        }
    }
}
