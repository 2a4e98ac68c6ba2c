package com.norlemex.tv.playback

import android.content.Context
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.PlaybackFlags

/**
 * The buffering screen's status panel (PlayerStatusKt): while a title's source starts slowly, it
 * shows the title, the source's release, and the engine's figures (ready share, speed, bytes in,
 * signal from speed and peers); when every source fails, it shows the failure in place of the
 * waiting line and the figures stay empty; its back arrow returns to the detail; on a phone its
 * rows wrap, so the figures and the release stay on the portrait screen. A seed rate
 * (libtorrent4j.seed.rate) slows the torrent stand-in so that the start lasts.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerStatusTest : PlaybackStand() {
    @After
    fun fullSpeed() {
        System.clearProperty("libtorrent4j.seed.rate")
    }

    @Test
    fun thePanelShowsTheStartsFiguresAndItsFailure() {
        signInPaid()
        seedTitle(104)
        activity = startApp()

        // Every source fails: the failure stands where the waiting line was, with no figures.
        allDead = true
        play("Midnight at Kessler Station")
        until("the failure") { texts().any { it.startsWith("Tentamos 2 fontes sem sucesso.") } }
        val failed = texts()
        assertTrue(failed.toString(), failed.contains("Midnight at Kessler Station"))
        assertTrue(failed.toString(), failed.contains("Velocidade") && failed.contains("\u2014"))
        assertFalse(failed.toString(), failed.any { it.endsWith("KB/s") || it.endsWith("MB/s") })
        click("\u2190")
        until("the detail again") { shows("Assistir") }

        // A slow seed (300 KB/s): the figures count up while the source buffers (the speed shows
        // as each piece comes in).
        allDead = false
        System.setProperty("libtorrent4j.seed.rate", "300000")
        click("Assistir")
        var speed: String? = null
        var buffering = emptyList<String>()
        until("the engine's figures", 30_000) {
            buffering = texts()
            speed = speed ?: buffering.firstOrNull { Regex("[1-9][\\d,]* (KB|MB)/s").matches(it) }
            speed != null && buffering.any { Regex("[1-9][\\d,]* (KB|MB|GB)").matches(it) } &&
                buffering.any { it in listOf("Fraco", "Razoável", "Ótimo", "Excelente") }
        }
        assertTrue(buffering.toString(), buffering.contains("Midnight at Kessler Station"))
        assertTrue(buffering.toString(), buffering.contains("Midnight.at.Kessler.Station.2022.1080p.WEB"))
        assertTrue(buffering.toString(), buffering.containsAll(listOf("Pronto", "Sinal", "Velocidade", "Baixado")))
        assertTrue(buffering.toString(), buffering.any { Regex("\\d+%").matches(it) })
        assertTrue((PlaybackFlags.engine?.currentHandle?.status()?.numPeers() ?: 0) > 0)
        click("\u2190")
        until("the detail again") { shows("Assistir") }
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-port-xhdpi")
    fun onAPhoneTheFiguresAndTheReleaseLieInsideTheScreen() {
        RuntimeEnvironment.getApplication().getSharedPreferences("storyteller.settings", Context.MODE_PRIVATE)
            .edit().putString("ui_mode", "mobile").commit()
        signInPaid()
        seedTitle(104)
        activity = startApp()
        System.setProperty("libtorrent4j.seed.rate", "300000")
        play("Midnight at Kessler Station")
        val speed = Regex("[1-9][\\d,]* (KB|MB)/s")
        var shown = emptyList<Pair<String, Rect>>()
        until("the speed", 30_000) {
            shown = nodes().mapNotNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }?.let { it to n.boundsInWindow } }
            shown.any { speed.matches(it.first) }
        }
        // The stats row's labels and speed, and the release name, each in the portrait window, none squeezed.
        val width = activity.window.decorView.width
        for (wanted in listOf<(String) -> Boolean>({ it == "Velocidade" }, speed::matches, { it == "Baixado" }, { it == "Midnight.at.Kessler.Station.2022.1080p.WEB" })) {
            val (text, box) = shown.first { wanted(it.first) }
            assertTrue("$text: $box in $width", box.left >= 0f && box.right <= width && box.width >= box.height)
        }
        click("\u2190")
        until("the detail again") { shows("Assistir") }
    }
}
