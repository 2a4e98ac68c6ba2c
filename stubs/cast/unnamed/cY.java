// Stand-in for the Google Cast framework (not the library): its media notification options under
// the shrunk name that CastOptionsProvider calls: the actions (L), the ones shown compact (M), the
// skip step and the resource ids.
package unnamed;

public final class cY {
    public static final OA0 L = new OA0(
            "com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
            "com.google.android.gms.cast.framework.action.STOP_CASTING");
    public static final int[] M = {0, 1};
    public final OA0 actions;
    public final int[] compatActionIndices;
    public final long skipStepMs;
    public final int[] resourceIds;

    public cY(OA0 actions, int[] compatActionIndices, long skipStepMs, String targetActivityClassName,
              int r0, int r1, int r2, int r3, int r4, int r5, int r6, int r7, int r8, int r9, int r10, int r11, int r12,
              int r13, int r14, int r15, int r16, int r17, int r18, int r19, int r20, int r21, int r22, int r23,
              int r24, int r25, int r26, Object actionsProvider, boolean a, boolean b) {
        this.actions = actions;
        this.compatActionIndices = compatActionIndices;
        this.skipStepMs = skipStepMs;
        this.resourceIds = new int[]{r0, r1, r2, r3, r4, r5, r6, r7, r8, r9, r10, r11, r12, r13, r14, r15, r16, r17,
                r18, r19, r20, r21, r22, r23, r24, r25, r26};
    }
}
