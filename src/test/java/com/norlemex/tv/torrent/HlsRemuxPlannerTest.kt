/*
 * Checks the mode HlsRemuxPlanner.decideRemux picks from the stream URL and the video and audio
 * MIME types. An upper-case .MP4 with a query still gives 1. A URL with no extension, or no URL at
 * all, gives 3.
 */
package com.norlemex.tv.torrent

import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.HlsRemuxPlanner

/** Which files the stream goes out as they are, remuxed into HLS, or remuxed with AAC audio. */
class HlsRemuxPlannerTest {
    private fun mode(url: String?, video: String?, audio: String?) = HlsRemuxPlanner.decideRemux(url, video, audio).mode

    @Test
    fun theContainerAndCodecsDecide() {
        assertEquals(1, mode("http://127.0.0.1:9/stream.MP4?t=1", "video/avc", "audio/mp4a-latm"))
        assertEquals(2, mode("http://127.0.0.1:9/stream.mkv", "video/avc", "audio/mp4a-latm"))
        assertEquals(3, mode("http://127.0.0.1:9/stream.mkv", "video/hevc", "audio/ac3"))
        assertEquals(1, mode("http://127.0.0.1:9/stream.mkv", "video/x-vnd.on2.vp9", "audio/opus"))
        assertEquals(1, mode("http://127.0.0.1:9/stream.mov", null, null))
        assertEquals(3, mode("http://127.0.0.1:9/stream", null, null))
        assertEquals(3, mode(null, "video/avc", null))
    }
}
