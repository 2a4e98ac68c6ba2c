package com.norlemex.tv.subtitles

import com.norlemex.tv.catalog.SubtitleOption
import org.junit.Assert.assertEquals
import org.junit.Test
import unnamed.SubtitleScoring

/** The ranking that the subtitle search sorts by: its weights, tags, release group and SDH rule. */
class SubtitleScoringTest {
    private fun option(
        id: Long, release: String?, language: String = "pt-BR", downloads: Int = 100, hi: Boolean = false,
        trusted: Boolean = false, cached: Boolean = false, hash: Boolean = false, fileName: String = "sub.srt",
    ) = SubtitleOption(0xFFF, id, fileName, language, release, downloads, 7.0, hi, trusted, false, cached, hash)

    /** The options' ids in the order the search lists them for a file named [playing]. */
    private fun ranked(playing: String, vararg options: SubtitleOption): List<Long> {
        val tokens = SubtitleScoring.tokenize(playing)
        val group = SubtitleScoring.extractReleaseGroup(playing)
        val allSdh = options.all { it.hearingImpaired }
        return options.sortedByDescending { SubtitleScoring.scoreOptionForTorrent(it, tokens, allSdh, group) }.map { it.fileId }
    }

    @Test
    fun aHashMatchComesFirstThenReleaseTagsAndGroup() {
        val playing = "The.Movie.2021.1080p.WEB-DL.x265-GRP.mkv"
        assertEquals(
            listOf(3L, 2L, 1L),
            ranked(
                playing,
                option(1, "The.Movie.2021.720p.BluRay", downloads = 50_000, trusted = true, cached = true),
                option(2, "The.Movie.2021.1080p.WEB-DL.x265-GRP", downloads = 10),
                option(3, "Other.Name", downloads = 0, hash = true),
            ),
        )
        // The release name wins over the file name; the file name counts only without a release.
        assertEquals(listOf(5L, 4L), ranked(playing, option(4, "", fileName = "x265.1080p"), option(5, null, fileName = "x265.1080p")))
        assertEquals("grp", SubtitleScoring.extractReleaseGroup("Movie.WEB-GRP.srt"))
        assertEquals(setOf("the", "movie", "x265"), SubtitleScoring.tokenize("The.Movie-x265 a"))
    }

    @Test
    fun hearingImpairedCostsOnlyWhenSomeOptionIsNot() {
        assertEquals(listOf(7L, 6L), ranked("f.mkv", option(6, "a", hi = true, downloads = 120), option(7, "b", downloads = 100)))
        assertEquals(listOf(8L, 9L), ranked("f.mkv", option(8, "a", hi = true, downloads = 120), option(9, "b", hi = true, downloads = 100)))
    }
}
