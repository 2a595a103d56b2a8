package br.com.mivovo.onibus.data

import android.app.backup.BackupAgentHelper
import android.app.backup.SharedPreferencesBackupHelper

/**
 * Backs up the "lvo" SharedPreferences file through the Android backup service, so its contents
 * can be restored after reinstall.
 */
class BackupAgent : BackupAgentHelper() {
    override fun onCreate() {
        val userToken = "userToken" // Key to retrieve data from android backup service

        val lvo = "lvo" // Filename of the SharedPreferences file
        // The name must match the one used when opening the preferences, or nothing is backed up.
        val helper = SharedPreferencesBackupHelper(this, lvo)
        // Changing this key orphans data already stored under the old key.
        addHelper(userToken, helper)
    }
}
