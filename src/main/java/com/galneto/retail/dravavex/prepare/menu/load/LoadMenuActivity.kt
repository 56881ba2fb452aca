/*
 * Shows the loading menu and, when the fragment's load event fires, hands over to the prepare menu
 * and closes itself.
 */
package com.galneto.retail.dravavex.prepare.menu.load

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.prepare.menu.PrepareMenuActivity
import resources.Layouts
import app.bindings.list.overrideTransition

class LoadMenuActivity : AppCompatActivity(), LoadMenuFragment.LoadMenuListener {

    override fun onLoadEvent(input: LiveData<Unit>) {
        input.observe(this, ::openPrepareMenu)
    }

    /**
     * Finishing here keeps the loading screen out of the back stack, so Back from the prepare menu
     * does not return to it. Both sides of the transition use the platform fade animations.
     */
    private fun openPrepareMenu(input: Unit?) {
        startActivity(Intent(this, PrepareMenuActivity::class.java))
        overrideTransition(enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Layouts.loadMenuLayout)
    }
}
