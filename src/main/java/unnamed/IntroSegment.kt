package unnamed

/** Where an intro's marks came from: marked by the viewer, learned from playback, or shared. */
enum class SegmentSource { MANUAL, LEARNED, SHARED }

/** An episode's intro, from [startMs] to [endMs], and where its marks came from. */
class IntroSegment(
    @JvmField val startMs: Long,
    @JvmField val endMs: Long,
    @JvmField val source: SegmentSource = SegmentSource.MANUAL,
) {
    // Under the names that StoryIntroStore reads.
    @JvmField val start: Long = startMs
    @JvmField val end: Long = endMs
}
