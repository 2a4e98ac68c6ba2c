/*
 * Computes how far the already downloaded pieces of the active stream reach past a playback
 * position, and runs as a suspendable block. invoke builds a fresh copy through create with the
 * given continuation and runs invokeSuspend on it. invokeSuspend reads session.activeStream twice,
 * scales the position into file bytes and walks pieces with hasPiece. It returns a ValuePair of a
 * ByteRange and the scale ratio, or null.
 */
package unnamed;

public final class BufferedRangeCalculator extends SuspendBlock implements PairHandler {
    public final long $bufferCapacityBytes;
    public final long $streamSize;
    public final StreamEngine session;

    /**
     * Both values are fixed for each instance, and create copies them unchanged into every new
     * block.
     */
    public BufferedRangeCalculator(StreamEngine session, long bufferLength, long sizeBytes, ResumeHandle continuation) {
        super(2, continuation);
        this.session = session;
        this.$bufferCapacityBytes = bufferLength;
        this.$streamSize = sizeBytes;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((BufferedRangeCalculator) create((ResumeHandle) continuation, (TaskScope) coroutineScope))
                .invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final ResumeHandle create(ResumeHandle continuation, Object coroutineScope) {
        long bufferCapacityBytes = this.$bufferCapacityBytes;
        long streamSize = this.$streamSize;
        return new BufferedRangeCalculator(session, bufferCapacityBytes, streamSize, continuation);
    }

    @Override
    public final Object invokeSuspend(Object resultObject) {
        // The resume value goes through throwIfFailure first, before any session state is read.
        AppUiUtilsKt.throwIfFailure(resultObject);

        Number speedObject = null;

        // This first read only yields the active file's length, and only while that session id is
        // still current. Every other case ends the block with null.
        ValuePair playbackSession = session.activeStream;
        if (playbackSession != null) {
            ValuePair currentSession = null;

            long sessionId = ((Number) playbackSession.first).longValue();
            if (session.isCurrent(sessionId)) {
                currentSession = playbackSession;
            }

            if (currentSession != null) {
                StreamInfo sessionInfo = (StreamInfo) currentSession.second;
                speedObject = sessionInfo != null ? sessionInfo.length : null;
            }
        }

        if (speedObject == null) {
            return null;
        }

        long bufferCapacityBytes = $bufferCapacityBytes;
        long streamSize = $streamSize;

        // This is the ratio of file length to bufferCapacityBytes, and it maps positions into file
        // bytes. Example: a length of 1,000,000 and a capacity of 500,000 give 2.0. A streamSize
        // of 100,000 then maps to startOffset 200,000, and the 420,000 margin becomes 840,000
        // bytes.
        double speedRatio = (double) speedObject.longValue() / bufferCapacityBytes;

        long maxPrefetchBytes = (long) (streamSize * speedRatio);
        long safetyMarginBytes = (long) (420_000L * speedRatio);

        ByteRange stream = null;

        // activeStream is read again and the current check is repeated, so the range is built from
        // the state seen now and not from the first read.
        ValuePair activeSession = session.activeStream;
        if (activeSession != null) {
            long sessionId = ((Number) activeSession.first).longValue();
            StreamInfo sessionInfo = (StreamInfo) activeSession.second;

            if (session.isCurrent(sessionId)) {

                // The offset is clamped to 0..length. At length the loop below never runs and the
                // result is null.
                long startOffset = MathHelpers.clamp(maxPrefetchBytes, 0L, sessionInfo.length);

                long pieceSize = sessionInfo.pieceLength;
                long baseOffset = sessionInfo.offset;

                // Piece indices include the file's offset inside the piece sequence. With
                // pieceLength 262,144, offset 0 and the example above, startPiece is 0 and
                // endPiece is 999,999 / 262,144 = 3.
                int startPiece = (int) ((baseOffset + startOffset) / pieceSize);
                int endPiece = (int) ((baseOffset + sessionInfo.length - 1L) / pieceSize);

                // The wanted end is the start plus the margin, capped at the file length. In the
                // example, min(1,040,000, 1,000,000) = 1,000,000.
                long desiredEnd = MathHelpers.atMost(startOffset + safetyMarginBytes, sessionInfo.length);
                long currentContinuousEnd = startOffset;

                // The contiguous end grows piece by piece and stops at the first missing piece or
                // once the wanted end is reached. Each new end is the piece's far edge in file
                // coordinates, capped at length. If pieces 0 and 1 are present but 2 is not, the
                // end becomes 524,288.
                for (int piece = startPiece; piece <= endPiece && currentContinuousEnd < desiredEnd; piece++) {
                    if (!session.hasPiece(piece, sessionId)) {
                        break;
                    }
                    currentContinuousEnd = MathHelpers.atMost(
                            (piece + 1L) * sessionInfo.pieceLength - sessionInfo.offset,
                            sessionInfo.length
                    );
                }

                // A range is produced only if at least one piece past the start is present. Its
                // length is the contiguous span capped at the wanted span; in the example,
                // min(324,288, 800,000) = 324,288.
                if (currentContinuousEnd > startOffset) {
                    long bufferedLength = currentContinuousEnd - startOffset;
                    long requestedLength = desiredEnd - startOffset;

                    stream = new ByteRange(
                            sessionInfo.fileId,
                            sessionInfo.length,
                            startOffset,
                            MathHelpers.atMost(bufferedLength, requestedLength)
                    );
                }
            }
        }

        // The range is paired with the ratio that was used to derive it.
        return stream != null
                ? new ValuePair(stream, new Double(speedRatio))
                : null;
    }
}
