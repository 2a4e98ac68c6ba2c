// Stand-in for libtorrent4j (not the library): one torrent of the stand-in session, with its pieces,
// priorities and deadlines. SessionManager's swarm thread completes its pieces from the seed folder.
package org.libtorrent4j;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.List;

import org.libtorrent4j.alerts.SaveResumeDataAlert;

public final class TorrentHandle {
    /** addPiece's flag: write over a piece that is already held. */
    public static final int OVERWRITE_EXISTING = 1;

    final SessionManager session;
    final Sha1Hash infoHash;
    final File saveDir;
    final long addedAt = System.currentTimeMillis();
    TorrentInfo info;
    long flags;
    int[] filePriority;
    int[] piecePriority;
    long[] deadline;
    boolean[] have;
    boolean removed, paused;
    long totalDone;
    double budget;
    final ArrayDeque<long[]> recent = new ArrayDeque<>();
    final List<String> trackers = new java.util.ArrayList<>();

    TorrentHandle(SessionManager session, Sha1Hash infoHash, TorrentInfo info, File saveDir, long flags) {
        this.session = session;
        this.infoHash = infoHash;
        this.saveDir = saveDir;
        this.flags = flags;
        if (info != null) setInfo(info);
    }

    void setInfo(TorrentInfo info) {
        this.info = info;
        int n = info.numPieces();
        filePriority = new int[info.numFiles()];
        Arrays.fill(filePriority, Priority.DEFAULT.swig());
        piecePriority = new int[n];
        Arrays.fill(piecePriority, Priority.DEFAULT.swig());
        deadline = new long[n];
        Arrays.fill(deadline, Long.MAX_VALUE);
        have = new boolean[n];
    }

    public boolean isValid() {
        synchronized (session) {
            return !removed;
        }
    }

    public Sha1Hash infoHash() {
        return infoHash;
    }

    public String name() {
        synchronized (session) {
            return info != null ? info.name() : infoHash.toHex();
        }
    }

    public String savePath() {
        return saveDir.getAbsolutePath();
    }

    /** The torrent's metadata, or null until it has arrived. */
    public TorrentInfo torrentFile() {
        synchronized (session) {
            return info;
        }
    }

    public TorrentStatus status() {
        synchronized (session) {
            long wanted = 0;
            if (info != null) {
                for (int i = 0; i < have.length; i++) if (piecePriority[i] > 0) wanted += info.pieceSize(i);
            }
            // The peer count is faked: 1 when the seed folder holds this torrent and 0 otherwise.
            return new TorrentStatus(info != null, session.hasSeed(this) ? 1 : 0, rate(), totalDone, wanted);
        }
    }

    int rate() {
        long now = System.currentTimeMillis(), sum = 0;
        while (!recent.isEmpty() && recent.peekFirst()[0] < now - 1000) recent.pollFirst();
        for (long[] r : recent) sum += r[1];
        return (int) sum;
    }

    public TorrentFlags flags() {
        synchronized (session) {
            return new TorrentFlags(flags);
        }
    }

    public void setFlags(TorrentFlags f) {
        synchronized (session) {
            // Flags are only stored. Setting or clearing PAUSED here neither pauses nor resumes
            // the torrent, unlike in libtorrent.
            flags |= f.bits;
        }
    }

    public void unsetFlags(TorrentFlags f) {
        synchronized (session) {
            flags &= ~f.bits;
        }
    }

    /** Each piece takes the highest priority of the files that it overlaps. */
    public void prioritizeFiles(Priority[] priorities) {
        synchronized (session) {
            requireInfo();
            for (int f = 0; f < filePriority.length && f < priorities.length; f++) filePriority[f] = priorities[f].swig();
            FileStorage fs = info.files();
            Arrays.fill(piecePriority, 0);
            for (int f = 0; f < fs.numFiles(); f++) {
                if (fs.fileSize(f) == 0) continue;
                int first = (int) (fs.fileOffset(f) / info.pieceLength());
                int last = (int) ((fs.fileOffset(f) + fs.fileSize(f) - 1) / info.pieceLength());
                for (int p = first; p <= last; p++) piecePriority[p] = Math.max(piecePriority[p], filePriority[f]);
            }
        }
    }

    public Priority[] filePriorities() {
        synchronized (session) {
            requireInfo();
            Priority[] out = new Priority[filePriority.length];
            for (int i = 0; i < out.length; i++) out[i] = Priority.fromSwig(filePriority[i]);
            return out;
        }
    }

    public void piecePriority(int piece, Priority priority) {
        synchronized (session) {
            requireInfo();
            piecePriority[piece] = priority.swig();
        }
    }

    public Priority piecePriority(int piece) {
        synchronized (session) {
            requireInfo();
            return Priority.fromSwig(piecePriority[piece]);
        }
    }

    /** The piece is fetched before pieces without a deadline, earliest deadline first. */
    public void setPieceDeadline(int piece, int ms) {
        synchronized (session) {
            requireInfo();
            deadline[piece] = System.currentTimeMillis() + ms;
        }
    }

    public void resetPieceDeadline(int piece) {
        synchronized (session) {
            requireInfo();
            deadline[piece] = Long.MAX_VALUE;
        }
    }

    public void clearPieceDeadlines() {
        synchronized (session) {
            if (deadline != null) Arrays.fill(deadline, Long.MAX_VALUE);
        }
    }

    public boolean havePiece(int piece) {
        synchronized (session) {
            return have != null && piece >= 0 && piece < have.length && have[piece];
        }
    }

    /** Writes the piece's bytes into the torrent's files, as if it had been downloaded. */
    public void addPiece(int piece, byte[] data, int flags) {
        // libtorrent hashes an added piece and later posts a piece-finished or hash-failed alert.
        // This instead writes the bytes at once without a check and posts no alert. It throws
        // IllegalStateException on a write error or before metadata.
        synchronized (session) {
            requireInfo();
            if (have[piece] && (flags & OVERWRITE_EXISTING) == 0) return;
            try {
                session.writePiece(this, piece, data);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            have[piece] = true;
        }
    }

    /** Posts a SaveResumeDataAlert with the pieces held. */
    public void saveResumeData() {
        AddTorrentParams params;
        synchronized (session) {
            if (info == null) return;
            params = new AddTorrentParams(infoHash, have.clone());
        }
        // Posted synchronously on the calling thread before this returns, while libtorrent posts
        // it later from its alert thread. Before metadata, no alert is posted at all.
        session.post(new SaveResumeDataAlert(this, params));
    }

    public void pause() {
        synchronized (session) {
            // Only stops the swarm's ticks for this torrent. Unlike libtorrent, no paused alert is
            // posted.
            paused = true;
        }
    }

    public void resume() {
        synchronized (session) {
            paused = false;
        }
    }

    public void addTracker(String url) {
        synchronized (session) {
            trackers.add(url);
        }
    }

    public List<String> trackers() {
        synchronized (session) {
            return new java.util.ArrayList<>(trackers);
        }
    }

    /**
     * Empty here: trackers are only recorded and never contacted, while libtorrent announces to
     * them.
     */
    public void forceReannounce() {
    }

    private void requireInfo() {
        if (info == null) throw new IllegalStateException("no metadata yet");
    }

    File fileOf(File dir, int index) {
        return new File(dir, info.files().filePath(index));
    }

    static void writeAt(File file, long offset, byte[] data, int from, int len) throws IOException {
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.seek(offset);
            raf.write(data, from, len);
        }
    }
}
