package com.norlemex.tv.update

import com.norlemex.tv.account.AccountApp
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The in-app update from the app's start: UpdateUiKt checks /apk/info while idle and shows what it offers. */
class UpdateScreenTest : AccountApp() {
    @Test
    fun aNewerBuildShowsTheUpdateAndItsButtonInstallsIt_noneShowsNothing() {
        val packageManager = RuntimeEnvironment.getApplication().packageManager
        shadowOf(packageManager).setCanRequestPackageInstalls(true)
        // The package manager makes its installer on first use, unlocked: made here, before the app's
        // IO thread installs, the test and the app can't each make one and look at different sessions.
        val installer = packageManager.packageInstaller
        control("apk", """{"version_code":181}""")
        startApp()
        // The home screen gives way to the update panel; its button downloads the build and hands
        // it to a PackageInstaller session.
        waitForText("Atualização disponível")
        assertFalse(texts().toString(), "Configurações" in texts())
        click("Baixar e instalar")
        waitFor("an install session", 60) { installer.allSessions.isNotEmpty() }
        // The installer's answer shows in the panel: Robolectric's answers the commit at once without a
        // status, which InstallResultReceiver reports by its code.
        waitForText("status 1")
        closeApp()

        control("apk", """{"version_code":180}""")
        startApp()
        waitForText("Configurações")
        repeat(20) { settle(); Thread.sleep(20) }
        assertFalse(texts().toString(), "Atualização disponível" in texts() || "Nova versão disponível" in texts())
    }
}
