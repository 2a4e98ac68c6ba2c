/*
 * Handles the status broadcast that PackageInstaller sends after an install commit. The status is
 * read first and picks one of three paths: success does nothing; pending user action starts the
 * system confirmation intent carried in the broadcast; any other status passes the installer's
 * message text to ApkUpdater.messageListener. Localized texts come from I18n.jvmStrings, which is
 * looked up by reflection on first use and then cached for later calls. Nothing is reported when
 * no listener is registered.
 */
package com.norlemex.tv.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.os.Build
import com.norlemex.tv.R
import unnamed.ApkUpdater
import unnamed.I18n
import unnamed.Reflect

/**
 * Receives the session completion status after a package install commit.
 *
 * Launches the confirmation screen when user action is pending and reports failures
 * to the update message listener.
 */
class InstallResultReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    // A broadcast without EXTRA_STATUS counts as STATUS_FAILURE, so it goes to the else branch and
    // reports a message.
    val status = intent.getIntExtra(
      PackageInstaller.EXTRA_STATUS,
      PackageInstaller.STATUS_FAILURE,
    )
    when (status) {
      PackageInstaller.STATUS_SUCCESS -> Unit
      PackageInstaller.STATUS_PENDING_USER_ACTION -> {
        // The typed getParcelableExtra overload exists only from API 33, so older releases use the
        // deprecated untyped form.
        val confirm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
          intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        } else {
          @Suppress("DEPRECATION")
          intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        }
        // Without a confirmation intent the install cannot go on, so the listener is told and the
        // receiver returns.
        if (confirm == null) {
          ApkUpdater.messageListener?.let { listener ->
            val strings = I18n.jvmStrings ?: (Reflect.staticInstance(
              "com.norlemex.tv.i18n.JvmStrings",
              "INSTANCE",
              null,
              "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
              2,
            ) as (Int, Array<out Any?>) -> String).also { I18n.jvmStrings = it }
            listener.invoke(strings(R.string.main_install_no_confirm_screen, arrayOf<Any?>()))
          }
          return
        }
        // A receiver context has no activity task, so the confirmation screen must be started in a
        // new one.
        confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If the start throws, the failure goes to the listener instead of crashing the receiver.
        runCatching { context.startActivity(confirm) }
          .onFailure {
            ApkUpdater.messageListener?.let { listener ->
              val strings = I18n.jvmStrings ?: (Reflect.staticInstance(
                "com.norlemex.tv.i18n.JvmStrings",
                "INSTANCE",
                null,
                "null cannot be cast to non-null type kotlin.Function2<kotlin.Int, kotlin.Array<out kotlin.Any?>, kotlin.String>",
                2,
              ) as (Int, Array<out Any?>) -> String).also { I18n.jvmStrings = it }
              listener.invoke(strings(R.string.main_install_confirm_failed, arrayOf<Any?>()))
            }
          }
      }

      else -> {
        // When the installer gives no message text, the report is "status" followed by the raw
        // status code.
        val fallback = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE)
          ?: "status $status"
        ApkUpdater.messageListener?.invoke(fallback)
      }
    }
  }
}
