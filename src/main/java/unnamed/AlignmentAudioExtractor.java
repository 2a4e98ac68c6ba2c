/*
 * Cuts a window of audio from a media source with a bundled ffmpeg executable, decodes it, marks
 * 10 ms frames as speech or silence, and searches for the time scale and offset that best line up
 * the subtitle cues with that speech. k copies the captured arguments into a new instance bound to
 * a scope, and g builds such a copy and runs n. n does all the work in one call and blocks its
 * thread while ffmpeg runs. It returns null when extraction or decoding fails or yields no
 * samples. Otherwise it returns an AlignmentResult that is either accepted or rejected with a
 * reason.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;

public final class AlignmentAudioExtractor extends gm0 implements bB {
    /**
     * Set by k to the object it receives; n reads it back as the scope handed to the
     * output-draining task.
     */
    public Object scope;
    public final Context context;
    /**
     * Start of the audio window in milliseconds, used as ffmpeg's seek position and as CueScorer's
     * origin for frame times.
     */
    public final long startMillis;
    public final String source;
    public final long durationMillis;
    /**
     * Index among the source's audio streams; null selects the first audio stream (0:a:0).
     */
    public final Integer audioTrack;
    /**
     * Cue objects; only those whose end is greater than their start take part in the alignment.
     */
    public final List cues;

    public AlignmentAudioExtractor(Context context, long startMillis, String source, long durationMillis, Integer audioTrack, List cues, Vm continuation) {
        super(2, continuation);
        this.context = context;
        this.startMillis = startMillis;
        this.source = source;
        this.durationMillis = durationMillis;
        this.audioTrack = audioTrack;
        this.cues = cues;
    }

    @Override
    public final Vm k(Vm continuation, Object obj) {
        final AlignmentAudioExtractor extractor = new AlignmentAudioExtractor(this.context, this.startMillis, this.source, this.durationMillis, this.audioTrack, this.cues, continuation);
        extractor.scope = obj;
        return extractor;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        Mn coroutineScope = (Mn) obj;
        // Runs the body on the new instance, not on this one, passing Ks0.a as the resumption
        // value.
        return ((AlignmentAudioExtractor) k((Vm) obj2, coroutineScope)).n(Ks0.a);
    }

    @Override
    public final Object n(Object obj) {
        Object ran;
        KZ.W(obj);
        Mn coroutineScope = (Mn) this.scope;
        String str = this.context.getApplicationInfo().nativeLibraryDir;
        File ffmpeg = new File(str, "libffmpegexec.so");
        // Without an executable binary in the native library directory nothing can be extracted,
        // so null is returned before any file is touched.
        if (!ffmpeg.canExecute()) {
            return null;
        }
        File output = new File(this.context.getCacheDir(), "subsync.aac");
        // Removes output left by an earlier run, so a stale file cannot pass the existence and
        // size checks further down.
        output.delete();
        double startMs = this.startMillis;
        // Times are written in seconds with three decimals under Locale.US, so the decimal
        // separator is always a dot; e.g. startMillis 90500 becomes 90.500. The audio is reduced
        // to one channel at 8000 Hz, and video, subtitle and data streams are dropped.
        List command = kotlin.collections.CollectionsKt.listOf(new String[]{ffmpeg.getAbsolutePath(), "-nostdin", "-y", "-loglevel", "error", "-ss", String.format(Locale.US, "%.3f", Arrays.copyOf(new Object[]{Double.valueOf(startMs / 1000.0d)}, 1)), "-i", this.source, "-t", String.format(Locale.US, "%.3f", Arrays.copyOf(new Object[]{Double.valueOf(this.durationMillis / 1000.0d)}, 1)), "-map", this.audioTrack != null ? "0:a:" + this.audioTrack : "0:a:0", "-vn", "-sn", "-dn", "-ac", "1", "-ar", "8000", "-c:a", "aac", "-b:a", "24k", "-f", "adts", output.getAbsolutePath()});
        System.currentTimeMillis();
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            // sb collects ffmpeg's messages for the failure log below; another thread fills it
            // while this one waits.
            StringBuilder sb = new StringBuilder();
            // drains the merged ffmpeg output so the process cannot block on a full pipe
            Thread thread = new Thread(new DispatchTask2(coroutineScope, process, sb, 22));
            // As a daemon, the drain thread does not keep the JVM alive if it never finishes.
            thread.setDaemon(true);
            thread.start();
            Intrinsics.checkNotNull(process);
            // Waits at most 90 seconds; a run still going after that is stopped and counted as
            // failed.
            boolean finished = ProcessWaiter.waitFor(process, 90L, TimeUnit.SECONDS);
            if (!finished) {
                if (ProcessWaiter.isAtLeastN) {
                    ProcessKiller.forceKill(process);
                } else {
                    process.destroy();
                }
            }
            // finished is tested first because exitValue throws IllegalThreadStateException while
            // the process is still running. On a timeout or a non-zero exit, the collected output
            // goes to bl0.b1.
            if (!finished || process.exitValue() != 0) {
                bl0.b1(300, sb.toString());
            }
            // Success needs both a finished process and exit code 0.
            ran = finished && process.exitValue() == 0;
        } catch (Throwable th) {
            ran = new Ec0(th);
        }
        // Any thrown exception, including one from starting the process, is wrapped as Ec0 here
        // and counts as an unsuccessful run.
        if (ran instanceof Ec0) {
            ran = Boolean.FALSE;
        }
        Boolean bool = (Boolean) ran;
        // A missing or empty output file also means no audio, even after exit code 0.
        if (!bool.booleanValue() || !output.isFile() || output.length() == 0) {
            return null;
        }
        Object decoded;
        try {
            decoded = QualityPolicy.decodeAudio(output);
        } catch (Throwable th) {
            decoded = new Ec0(th);
        }
        Throwable error = Fc0.b(decoded);
        if (error != null) {
            error.getMessage();
        }
        // A failed decode becomes null, and the temporary file is deleted in both cases before the
        // null check.
        W00 pair = decoded instanceof Ec0 ? null : (W00) decoded;
        output.delete();
        if (pair == null) {
            return null;
        }
        // The pair carries the PCM samples in a and the sample rate in b.
        short[] samples = (short[]) pair.a;
        int sampleRate = ((Number) pair.b).intValue();
        if (samples.length == 0) {
            return null;
        }
        // A non-positive rate would make the frame size meaningless, so it raises an exception
        // instead of returning null.
        if (sampleRate <= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // 10 ms frames
        int frameSize = Math.max(1, (sampleRate * 10) / 1000);
        // At 8000 Hz a frame is 80 samples, and samples that do not fill a whole last frame are
        // ignored; e.g. 960050 samples give 12000 frames.
        int frameCount = samples.length / frameSize;
        boolean[] speech;
        if (frameCount == 0) {
            speech = new boolean[0];
        } else {
            // log energy of each frame after pre-emphasis
            float[] energies = new float[frameCount];
            int sampleIndex = 0;
            // previous carries the last raw sample across frame boundaries, so pre-emphasis runs
            // continuously over the whole signal.
            double previous = 0.0d;
            for (int frame = 0; frame < frameCount; frame++) {
                int k = 0;
                double sum = 0.0d;
                while (k < frameSize) {
                    double sample = samples[sampleIndex];
                    // Pre-emphasis subtracts 0.95 of the previous sample, which weakens slowly
                    // changing content before the energy is measured.
                    double emphasized = sample - previous * 0.95d;
                    sum = emphasized * emphasized + sum;
                    k++;
                    previous = sample;
                    sampleIndex++;
                }
                // Energy is 10·log10(mean square + 1); adding 1 keeps a silent frame at 0 instead
                // of negative infinity.
                energies[frame] = (float) (Math.log10(sum / frameSize + 1.0d) * 10.0d);
            }
            speech = new boolean[frameCount];
            // Blocks are 500 frames, which is 5 seconds, and each block gets its own threshold.
            int blockSize = Math.max(1, 500);
            int blockCount = (frameCount + blockSize - 1) / blockSize;
            // Bins are 0.5 wide, so the 220 bins cover 0 to 110; lower values land in bin 0 and
            // higher ones in bin 219.
            int[] histogram = new int[220];
            int nextBlock;
            // per block, the threshold comes from an energy histogram of the surrounding blocks
            for (int block = 0; block < blockCount; block = nextBlock) {
                u9.X(histogram, 0);
                // The window runs from three blocks before to three blocks after, up to 7 blocks
                // or 35 seconds, clipped at the ends; e.g. block 0 uses frames 0 to 1999.
                int from = Math.max(0, (block - 3) * blockSize);
                int to = Math.min(frameCount, (block + 4) * blockSize);
                for (int k = from; k < to; k++) {
                    histogram[Math.min(219, Math.max(0, (int) (energies[k] / 0.5d)))]++;
                }
                int count = to - from;
                double floor = SubtitleAligner.percentile(histogram, count, 0.1d);
                // The threshold is the 0.1 value plus 40% of the gap up to the 0.97 value, but at
                // least 6 above it; e.g. 20 and 60 give 36, while 20 and 30 give 26.
                double threshold = Math.max(6.0d, (SubtitleAligner.percentile(histogram, count, 0.97d) - floor) * 0.4d) + floor;
                nextBlock = block + 1;
                int end = Math.min(frameCount, nextBlock * blockSize);
                for (int k = block * blockSize; k < end; k++) {
                    // Only frames strictly above the threshold count as speech.
                    speech[k] = energies[k] > threshold;
                }
            }
            SubtitleAligner.smooth(speech, true, Math.max(1, 3));
            SubtitleAligner.smooth(speech, false, Math.max(1, 20));
            SubtitleAligner.smooth(speech, true, Math.max(1, 15));
        }
        double[] scales = SubtitleAligner.scaleFactors;
        int length = speech.length;
        // prefix[n] = number of speech frames before frame n
        int[] prefix = new int[length + 1];
        int next;
        for (int i = 0; i < length; i = next) {
            next = i + 1;
            prefix[next] = prefix[i] + (speech[i] ? 1 : 0);
        }
        double speechRatio;
        if (length == 0) {
            speechRatio = 0.0d;
        } else {
            // Fraction of frames marked as speech, read from the last prefix entry.
            speechRatio = (double) prefix[length] / length;
        }
        ArrayList valid = new ArrayList();
        for (Object item : this.cues) {
            Cue cue = (Cue) item;
            if (cue.end > cue.start) {
                valid.add(item);
            }
        }
        // Gi.W0 orders the valid cues with DependencyGraph(24); the merge below compares each cue
        // only against the last interval.
        List sorted = Gi.W0(valid, new DependencyGraph(24));
        int size = sorted.size();
        ArrayList starts = new ArrayList(size);
        int size2 = sorted.size();
        ArrayList ends = new ArrayList(size2);
        // overlapping cues are merged into one interval
        for (Object item : sorted) {
            Cue cue = (Cue) item;
            // A cue that starts exactly at the previous end joins that interval; e.g. cues 0–1000,
            // 500–2000, 2000–3000 and 3500–4000, in that order, give intervals 0–3000 and
            // 3500–4000.
            if (ends.isEmpty() || cue.start > ((Number) L6.i(1, ends)).longValue()) {
                starts.add(Long.valueOf(cue.start));
                ends.add(Long.valueOf(cue.end));
            } else if (((Number) L6.i(1, ends)).longValue() < cue.end) {
                ends.set(ends.size() - 1, Long.valueOf(cue.end));
            }
        }
        int startCount = starts.size();
        double[] startTimes = new double[startCount];
        for (int i = 0; i < startCount; i++) {
            startTimes[i] = ((Number) starts.get(i)).longValue();
        }
        int endCount = ends.size();
        double[] endTimes = new double[endCount];
        for (int i = 0; i < endCount; i++) {
            endTimes[i] = ((Number) ends.get(i)).longValue();
        }
        // A frame length of 10 ms and startMs as origin tie frame indices to source time.
        CueScorer cueScorer = new CueScorer(new IntervalSet(startTimes, endTimes), prefix, 10, startMs, speechRatio);
        AlignmentResult alignment;
        // Fewer than 6000 frames, which is under 60 seconds of audio, is rejected before any
        // search.
        if ((long) length * 10 < 60000L) {
            alignment = SubtitleAligner.rejected(speechRatio, "audio too short");
        } else if (!(speechRatio < 0.05d) && !(speechRatio > 0.95d)) {
            double[] cueTimes = cueScorer.cueTimes;
            if (cueTimes.length != 0) {
                // Offsets from -120000 to +120000 ms in 100 ms steps give 2401 coarse positions
                // per scale.
                int maxStep = (int) 1200L;
                int steps = maxStep * 2 + 1;
                // Exactly seven scales are searched, so SubtitleAligner.scaleFactors must have at
                // least seven entries.
                double[][] coarse = new double[7][];
                for (int s = 0; s < 7; s++) {
                    coarse[s] = new double[steps];
                }
                double[] bestOffsets = new double[7];
                double[] bestScores = new double[7];
                for (int s = 0; s < 7; s++) {
                    bestScores[s] = Double.NEGATIVE_INFINITY;
                }
                // coarse search in 100 ms steps, then refinement in 10 ms steps around the peak
                for (int s = 0; s < 7; s++) {
                    double[] row = coarse[s];
                    int peak = 0;
                    for (int step = 0; step < steps; step++) {
                        // The strict comparison keeps the earliest step when scores tie.
                        if ((row[step] = cueScorer.scoreAt(scales[s], (step - maxStep) * 100L)) > row[peak]) {
                            peak = step;
                        }
                    }
                    long center = (peak - maxStep) * 100L;
                    // Refinement tries 21 offsets, from 100 ms below to 100 ms above the coarse
                    // peak; e.g. peak step 1205 gives center 500 and shifts 400 to 600.
                    for (long shift = center - 100L; shift <= center + 100L; shift += 10L) {
                        double scale = scales[s];
                        double candidate = shift;
                        double score = cueScorer.scoreAt(scale, candidate);
                        if (score > bestScores[s]) {
                            bestScores[s] = score;
                            bestOffsets[s] = candidate;
                        }
                    }
                }
                int best = 0;
                for (int s = 0; s < 7; s++) {
                    // Ties go to the lowest scale index.
                    if (bestScores[s] > bestScores[best]) {
                        best = s;
                    }
                }
                // unit becomes the index of the scale equal to 1.0, or -1 if there is none.
                int unit = 0;
                while (true) {
                    if (unit >= 7) {
                        unit = -1;
                        break;
                    }
                    if (scales[unit] == 1.0d) {
                        break;
                    }
                    unit++;
                }
                // an unscaled match within 1% of the best one is preferred
                if (unit >= 0 && best != unit && bestScores[unit] >= bestScores[best] * 0.99d) {
                    // E.g. a best score of 0.500 against an unscaled 0.496: 0.496 ≥ 0.495, so the
                    // unscaled scale wins.
                    best = unit;
                }
                double scale = scales[best];
                double offset = bestOffsets[best];
                double score = bestScores[best];
                double span = length * cueScorer.frameMillis;
                double audioStart = cueScorer.originMillis;
                double audioEnd = span + audioStart;
                // These are the cue times that the chosen alignment maps onto the audio's first
                // and last instant, found by inverting t·scale + offset.
                double mappedStart = (audioStart - offset) / scale;
                double mappedEnd = (audioEnd - offset) / scale;
                double rival = Double.NEGATIVE_INFINITY;
                double total = 0.0d;
                double totalSquares = 0.0d;
                // strongest peak that maps the audio edges at least 2.5 s away from the chosen alignment
                for (int s = 0; s < 7; s++) {
                    double[] row = coarse[s];
                    for (int step = 0; step < steps; step++) {
                        double value = row[step];
                        // Every coarse cell also feeds the mean and variance used for peakZ.
                        total += value;
                        totalSquares = value * value + totalSquares;
                        if (!(value <= rival)) {
                            double shift = (step - maxStep) * 100L;
                            // E.g. with the chosen scale 1 and offset 0, a scale-1 cell at shift
                            // 2500 counts as a rival, while one at 2400 does not.
                            if (Math.max(Math.abs(scales[s] * mappedStart + shift - audioStart), Math.abs(scales[s] * mappedEnd + shift - audioEnd)) >= 2500.0d) {
                                rival = value;
                            }
                        }
                    }
                }
                // 7 × 2401 = 16807 cells in total.
                double cells = 7 * steps;
                double mean = total / cells;
                // Clamping at 0 keeps rounding error from making the variance negative before the
                // square root.
                double sqrt = Math.sqrt(Math.max(0.0d, totalSquares / cells - mean * mean));
                double peakZ;
                if (sqrt > 0.0d) {
                    peakZ = (score - mean) / sqrt;
                } else {
                    peakZ = 0.0d;
                }
                // Counts cues from indexAt onward whose mapped time falls before the window end.
                int index = cueScorer.indexAt(scale, offset);
                int cueCount = 0;
                for (; index < cueTimes.length && cueTimes[index] * scale + offset < cueScorer.endMillis; index++) {
                    cueCount++;
                }
                // Score of the uncorrected timing, kept in the result for comparison.
                double baseline = cueScorer.scoreAt(1.0d, 0.0d);
                String reason;
                // The checks run in order and the first failure sets the reason: fewer than 15
                // cues, a score below 0.25, a rival above 70% of the score, then a peak z below 6.
                if (cueCount < 15) {
                    reason = "only " + cueCount + " cues in window";
                } else if (score < 0.25d) {
                    reason = "score " + String.format("%.3f", Arrays.copyOf(new Object[]{Double.valueOf(score)}, 1)) + " < 0.25";
                } else if (rival > 0.7d * score) {
                    reason = "rival peak " + String.format("%.3f", Arrays.copyOf(new Object[]{Double.valueOf(rival)}, 1)) + " too close to " + String.format("%.3f", Arrays.copyOf(new Object[]{Double.valueOf(score)}, 1));
                } else if (peakZ < 6.0d) {
                    reason = "peak z " + String.format("%.1f", Arrays.copyOf(new Object[]{Double.valueOf(peakZ)}, 1)) + " < 6.0";
                } else {
                    reason = null;
                }
                long offsetMillis = Math.round(offset);
                // The result is accepted exactly when no reason was set, and the offset is rounded
                // to whole milliseconds.
                alignment = new AlignmentResult(scale, offsetMillis, score, rival, baseline, peakZ, cueCount, speechRatio, reason == null, reason);
            } else {
                alignment = SubtitleAligner.rejected(speechRatio, "no cues");
            }
        } else {
            alignment = SubtitleAligner.rejected(speechRatio, "speech ratio " + String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(speechRatio)}, 1)) + " implausible");
        }
        long startSeconds = this.startMillis / 1000;
        int audioSeconds = samples.length / sampleRate;
        System.currentTimeMillis();
        return alignment;
    }
}
