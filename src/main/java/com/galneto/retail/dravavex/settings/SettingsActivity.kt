/*
 * Runs the settings screen. It opens the sub-setting screens, edits and saves the device name,
 * shows whether other stores exist and performs the app reset. The Rx chains for the site count
 * and the reset are collected in one CompositeSubscription, which onDestroy clears before stopping
 * the presenter. The device name is read from the settings repository in onCreate and written back
 * from the edit field in onStop. A reset runs only after ConfirmDialogFragment reports
 * onConfirmed, and it ends by restarting MainActivity in a fresh task.
 */
package com.galneto.retail.dravavex.settings

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.MainActivity
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.selectsite.SelectSiteActivity
import com.galneto.retail.dravavex.settings.functionality.SettingsFunctionalityActivity
import com.galneto.retail.dravavex.settings.legal.LegalActivity
import com.galneto.retail.dravavex.settings.reader.SettingsReaderActivity
import app.database.AppDatabases
import com.galneto.retail.dravavex.databinding.ActivitySettingsBinding
import com.galneto.retail.dravavex.reset.DataClearer as AppInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.permission.PermissionActivity
import app.settings2.SettingsModule
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.exceptions.OnErrorNotImplementedException
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import app.bindings.list.overrideTransition as applyTransition

class SettingsActivity : PermissionActivity(), OnSettingsButtonClickListener, ConfirmDialogFragment.ConfirmListener {

    // region instance variables

    private var presenter: AppInitializer? = null
    /**
     * Assigned in onCreate. onStop and the device name callbacks read the edit field through it.
     */
    private lateinit var binding: ActivitySettingsBinding
    /**
     * Holds every Rx subscription of this screen, so onDestroy can cancel them all in one call.
     */
    private val subscriptions = CompositeSubscription()
    /**
     * Non-null only between showProgress and dismissLoading, so a second dismiss does nothing.
     */
    private var progressDialog: ProgressDialog? = null

    // endregion

    // region system events

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter = AppInitializer(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)

        val deviceName = SettingsModule.createSettingsRepository(applicationContext).getSettingValue(Settings.DeviceName)

        binding.setDeviceName(deviceName)

        binding.setCallback(this)

        // Runs once per creation. The count is read a single time and is not watched for later
        // changes.
        observeSiteCount()

        // The keyboard stays hidden on open; editing starts through onDeviceNameSelected.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // Back closes this screen with the back_enter and back_exit animations instead of the
        // default ones.
        onBackPressedDispatcher.addCallback(this) {
            finish()

            applyTransition(enterAnim = R.anim.back_enter, exitAnim = R.anim.back_exit)
        }

    }

    override fun onDestroy() {
        // Unsubscribing first keeps a late site count or reset result from reaching the views of a
        // destroyed activity.
        subscriptions.clear()

        // The presenter is dereferenced with !!, which relies on onCreate having assigned it.
        presenter!!.stop()

        super.onDestroy()
    }

    override fun onStop() {
        val prefs = SettingsModule.createSettingsRepository(applicationContext)

        // Saved on every stop, so whatever text is in the field when the user leaves or
        // backgrounds the screen becomes the stored device name, even if it is empty.
        prefs.setSettingValue(Settings.DeviceName, binding.activitySettingsSelectDeviceNameEt.text.toString())

        super.onStop()
    }

    // endregion

    // region binding callbacks

    override fun onPrinterSettingsButtonClicked() {
        startActivity(Intent(this, SettingsPrinterActivity::class.java))
    }

    override fun onResetAppButtonClicked() {
        // The reset itself starts only from onConfirmed, which the dialog calls back.
        ConfirmDialogFragment().show(supportFragmentManager, null)
    }

    override fun onReaderSettingsButtonClicked() {
        startActivity(Intent(this, SettingsReaderActivity::class.java))
    }

    override fun onFenlaTraButtonClicked() {
        startActivity(Intent(this, SettingsRfidActivity::class.java))
    }

    /**
     * The reset runs off the main thread. The progress dialog appears at subscribe time, and the
     * result arrives on the main thread. Any error is rethrown and crashes the app.
     */
    override fun onConfirmed() {
        subscriptions.add(presenter!!.reset()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showProgress() }
            .subscribe(this::onResetEvent, this::rethrowError))
    }

    override fun onScanSettingsButtonClicked() {
        startActivity(Intent(this, SettingsScanActivity::class.java))
    }

    override fun onDeviceNameSelected() {
        binding.activitySettingsSelectDeviceNameEt.isCursorVisible = true

        // The listener is set again each time the field is selected, and each call replaces the
        // previous listener.
        binding.activitySettingsSelectDeviceNameEt.setOnEditorActionListener { view, i, keyEvent -> onEditorAction(view, i, keyEvent) }
    }

    override fun onChangeStoreButtonClicked() {
        startActivity(Intent(this, SelectSiteActivity::class.java))
    }

    override fun onFunctionalityButtonClicked() {
        startActivity(Intent(this, SettingsFunctionalityActivity::class.java))
    }

    override fun onLegalButtonClicked() {
        startActivity(Intent(this, LegalActivity::class.java))
    }

    // endregion

    // region helpers

    private fun observeSiteCount() {
        val dao = AppDatabases.appDatabases.get(applicationContext).dravaVexDatabase.siteDao()

        subscriptions.add(Observable
            .defer { Observable.just(runBlocking(Dispatchers.IO) { dao.getNumberOfSites() }) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onSiteCountChanged, this::rethrowError))
    }

    private fun onSiteCountChanged(count: Int) {
        // A count of 0 or 1 gives false, and a count of 2 or more gives true.
        binding.setHasOtherStores(count > 1)
    }

    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Other actions skip hiding the keyboard but are still reported as handled.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            v.isCursorVisible = false

            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }

        // Returning true consumes the action for every actionId, so the field's default editor
        // handling never runs.
        return true
    }

    /**
     * The reset emits Void, so the value is ignored, and only its arrival matters.
     */
    private fun onResetEvent(nothing: Void?) {
        dismissLoading()

        showConfirmDialog()
    }

    private fun showProgress() {
        // The dialog is indeterminate and not cancelable, so the user cannot dismiss it while the
        // reset runs.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.loading), true, false)
    }

    private fun dismissLoading() {
        progressDialog?.run {
            dismiss()

            progressDialog = null
        }
    }

    private fun showConfirmDialog() {
        // The dialog is not cancelable, so the only way on is OK, which restarts at MainActivity.
        MaterialAlertDialogBuilder(this)
            .setTitle(R.string.confirm)
            .setMessage(R.string.confirm_clear_settings)
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ -> navigateToMain() }
            .show()
    }

    private fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java)

        // NEW_TASK with CLEAR_TASK removes every activity of the current task. MainActivity then
        // becomes the only one, and Back cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        startActivity(intent)
    }

    /**
     * Declared as returning Nothing because it always throws. It serves as the onError handler of
     * both Rx chains in this class.
     */
    private fun rethrowError(throwable: Throwable): Nothing = throw OnErrorNotImplementedException(throwable)

    // endregion

}
