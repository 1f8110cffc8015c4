/*
 * Drives Play Core in-app updates for one activity. On construction it registers itself as the
 * install-state listener, asks for update info and, when an update is available, starts a flexible
 * or immediate update flow depending on the constructor flag. Install-state callbacks are copied
 * into status, which observers can watch, and a failure to launch a flow also sets status to
 * FAILED. checkUpdateIsDownloadedOrNot can be called at any time after construction: it sets
 * downloaded to true when an update has finished downloading, or resumes an update that is already
 * in progress as an immediate flow.
 */
package com.telvazo.common.utils

import app.support.LogHub
import app.support.MutableLiveValue
import android.app.Activity
import android.content.Context
import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task

class InAppUpdateManager(
    private val activity: Activity,
    private val flexible: Boolean
) : InstallStateUpdatedListener {

    /**
     * This manager receives the listener registration in init, and both start functions launch
     * their flows through it.
     */
    val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)

    /**
     * status is set by onStateUpdate and by failed flow launches, while downloaded is only ever
     * set to true, in checkUpdateIsDownloadedOrNot.
     */
    val status = MutableLiveValue<InAppUpdateStatus>()
    val downloaded = MutableLiveValue<Boolean>()

    fun checkUpdateIsDownloadedOrNot(context: Context) {
        // Update info is queried through a manager built from the given context, but a resumed
        // flow still runs through the instance's appUpdateManager and activity.
        val appUpdateManager = AppUpdateManagerFactory.create(context)
        // Requests the current update info.
        val appUpdateInfoTaskInner: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo

        // Reports a downloaded update or resumes one that is already running.
        appUpdateInfoTaskInner.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                // DOWNLOADED is checked first, so an update that has finished downloading is
                // reported instead of being resumed.
                downloaded.setValue(true)
            } else if (appUpdateInfo.updateAvailability() ==
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                // If an in-app update is already running, resume the update.
                startImmediateUpdate(this, appUpdateInfo)
            }
        }
    }

    /**
     * This runs after the property initializers above, so appUpdateManager and status already
     * exist when the listener is registered and any callback arrives.
     */
    init {
        // Before starting an update, register a listener for updates.
        appUpdateManager.registerListener(this)

        // Requests the current update info.
        val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo

        // Starts an update of the configured type once one is available.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                // Only the constructor flag chooses the update type; for example, flexible=false
                // launches an IMMEDIATE flow.
                if (flexible) {
                    startFlexibleUpdate(this, appUpdateInfo)
                } else {
                    startImmediateUpdate(this, appUpdateInfo)
                }
            } else if ((appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS)) {
                // Nothing is done for an update that is already in progress.
            }
        }
    }

    /**
     * Play Core calls this for install-state changes of the registered manager, and each listed
     * InstallStatus maps to the InAppUpdateStatus with the same name.
     */
    override fun onStateUpdate(state: InstallState) {

        // Any status not listed leaves status unchanged.
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                status.setValue(InAppUpdateStatus.DOWNLOADED)
            }
            InstallStatus.PENDING -> {
                status.setValue(InAppUpdateStatus.PENDING)
            }
            InstallStatus.DOWNLOADING -> {
                status.setValue(InAppUpdateStatus.DOWNLOADING)
            }
            InstallStatus.INSTALLED -> {
                status.setValue(InAppUpdateStatus.INSTALLED)
            }
            InstallStatus.INSTALLING -> {
                status.setValue(InAppUpdateStatus.INSTALLING)
            }
            InstallStatus.CANCELED -> {
                status.setValue(InAppUpdateStatus.CANCELED)
            }
            InstallStatus.FAILED -> {
                status.setValue(InAppUpdateStatus.FAILED)
            }
        }
    }

    companion object {
        /**
         * Both the immediate and the flexible flows launch with this request code, so activity
         * results from either arrive with the same code.
         */
        private const val REQ_CODE_FLEXIBLE_UPDATE = 117

        /**
         * The instance is passed in explicitly because companion members have no receiver of the
         * class; its manager and activity start the IMMEDIATE flow.
         */
        fun startImmediateUpdate(
            that: InAppUpdateManager,
            appUpdateInfo: AppUpdateInfo
        ) {
            try {
                that.appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    that.activity,
                    REQ_CODE_FLEXIBLE_UPDATE
                )
            } catch (ex: IntentSender.SendIntentException) {
                LogHub.warn(ex, "Error in requestFlexibleUpdate")
                // A launch failure is reported as FAILED, the same value onStateUpdate sets for a
                // failed install, so observers cannot tell the two apart.
                that.status.setValue(InAppUpdateStatus.FAILED)
            }
        }

        /**
         * This function is reached only from init when flexible is true, and it differs from
         * startImmediateUpdate only in passing AppUpdateType.FLEXIBLE.
         */
        private fun startFlexibleUpdate(
            that: InAppUpdateManager,
            appUpdateInfo: AppUpdateInfo
        ) {
            try {
                that.appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    that.activity,
                    REQ_CODE_FLEXIBLE_UPDATE
                )
            } catch (ex: IntentSender.SendIntentException) {
                LogHub.warn(ex, "Error in requestFlexibleUpdate")
                that.status.setValue(InAppUpdateStatus.FAILED)
            }
        }
    }
}
