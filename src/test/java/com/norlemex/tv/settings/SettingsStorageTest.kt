/*
 * Checks the settings storage row against a stream cache folder under noBackupFilesDir: a 3 MB
 * file written before the app starts shows as 3 MB, and a click on the row empties the folder.
 */
package com.norlemex.tv.settings

import com.norlemex.tv.account.AccountApp
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import unnamed.SettingsScreen

/** The settings' storage row (AccountScreenContent's kind 5): the space the stream cache takes, cleared on a click. */
class SettingsStorageTest : AccountApp() {
    @Test
    fun showsTheCachesSizeAndClearsIt() {
        val dir = File(RuntimeEnvironment.getApplication().noBackupFilesDir, "stream").apply { mkdirs() }
        File(dir, "piece.bin").writeBytes(ByteArray(3 * 1024 * 1024))
        startApp()
        open(SettingsScreen)
        waitForText("Os vídeos ficam guardados no aparelho. Limpe o cache para liberar espaço.")
        waitForText("3 MB")

        // The click must delete the files themselves, not only reset the shown size.
        click("Espaço em uso")
        waitForText("0 MB")
        assertEquals(0, dir.listFiles()!!.size)
    }
}
