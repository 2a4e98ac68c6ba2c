package com.norlemex.tv

import android.app.Application
import java.io.File
import java.nio.file.Files

/** Debian's ffmpeg as the app's bundled one: linked as libffmpegexec.so into a native library folder of the app. */
object FfmpegLink {
    @JvmStatic
    fun link(app: Application) {
        val dir = Files.createTempDirectory("native-libs").toFile().apply { deleteOnExit() }
        app.applicationInfo.nativeLibraryDir = dir.path
        val ffmpeg = System.getenv("PATH").orEmpty().split(File.pathSeparator).map { File(it, "ffmpeg") }.first { it.canExecute() }
        Files.createSymbolicLink(File(dir, "libffmpegexec.so").toPath(), ffmpeg.toPath())
    }
}
