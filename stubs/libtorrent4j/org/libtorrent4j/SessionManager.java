// Stand-in for libtorrent4j (not the library): its natives are not served here, so this session
// downloads nothing from the network. Its "swarm" is a local seed folder, named by the system
// property libtorrent4j.seed.dir: <seed>/<info hash>/ holds a torrent's files (at their paths in
// the torrent), <seed>/<info hash>.torrent its metadata for magnet adds, and <seed>/<info hash>.rate
// an optional rate in bytes per second (else libtorrent4j.seed.rate, default 16 MiB/s). A thread
// completes wanted pieces over time (deadlines first, then priority, then index), copying them from
// the seed folder into the save folder, and posts alerts. A torrent without seed data has no peers
// and downloads nothing (its metadata still comes from the .torrent).
package org.libtorrent4j;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.libtorrent4j.alerts.Alert;
import org.libtorrent4j.alerts.AlertType;
import org.libtorrent4j.alerts.PieceFinishedAlert;

public class SessionManager {
    private final Map<Sha1Hash, TorrentHandle> torrents = new LinkedHashMap<>();
    private final List<AlertListener> listeners = new CopyOnWriteArrayList<>();
    private volatile Thread swarm;

    public SessionManager() {
    }

    /**
     * The logging argument is ignored in this stub, whereas libtorrent4j uses it to turn on
     * session logging.
     */
    public SessionManager(boolean logging) {
    }

    public void start() {
        synchronized (this) {
            if (swarm != null) return;
            swarm = new Thread(this::run, "libtorrent4j-stand-in");
            swarm.setDaemon(true);
            swarm.start();
        }
    }

    public void stop() {
        Thread t;
        synchronized (this) {
            t = swarm;
            swarm = null;
            for (TorrentHandle h : torrents.values()) h.removed = true;
            torrents.clear();
        }
        if (t != null) t.interrupt();
    }

    public boolean isRunning() {
        return swarm != null;
    }

    public void addListener(AlertListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AlertListener listener) {
        listeners.remove(listener);
    }

    /** Adds a torrent whose metadata is known; resume data from resumeFile restores its pieces. */
    public void download(TorrentInfo ti, File saveDir, File resumeFile, Priority[] priorities, List<?> peers, TorrentFlags flags) {
        // The peers list is never read here, whereas libtorrent4j hands those peers to the new
        // torrent.
        TorrentHandle h;
        synchronized (this) {
            h = torrents.get(ti.infoHash());
            if (h == null) {
                h = new TorrentHandle(this, ti.infoHash(), ti, saveDir, flags == null ? 0 : flags.bits);
                torrents.put(ti.infoHash(), h);
            } else if (h.info == null) {
                h.setInfo(ti);
            }
            if (resumeFile != null && resumeFile.isFile()) {
                try {
                    boolean[] have = AddTorrentParams.readHave(Files.readAllBytes(resumeFile.toPath()), ti.infoHash(), ti.numPieces());
                    if (have != null) h.have = have;
                } catch (IOException | RuntimeException ignored) {
                }
            }
            if (priorities != null) h.prioritizeFiles(priorities);
        }
        post(new Alert<Object>(AlertType.ADD_TORRENT, h, "added " + ti.name()));
    }

    public void download(TorrentInfo ti, File saveDir) {
        download(ti, saveDir, null, null, null, null);
    }

    /** Adds a magnet; its metadata comes from the seed folder. */
    public void download(String magnetUri, File saveDir, TorrentFlags flags) {
        Sha1Hash hash = hashOf(magnetUri);
        TorrentHandle h;
        synchronized (this) {
            h = torrents.get(hash);
            if (h == null) {
                h = new TorrentHandle(this, hash, null, saveDir, flags == null ? 0 : flags.bits);
                torrents.put(hash, h);
            }
            Matcher m = Pattern.compile("[?&]tr=([^&]+)").matcher(magnetUri);
            while (m.find()) h.trackers.add(java.net.URLDecoder.decode(m.group(1), StandardCharsets.UTF_8));
        }
        post(new Alert<Object>(AlertType.ADD_TORRENT, h, "added " + hash));
    }

    /** The .torrent of a magnet, bencoded, or null when no seed has it within timeout seconds. */
    public byte[] fetchMagnet(String magnetUri, int timeout, File tempDir) throws InterruptedException {
        // The temp folder is ignored and no peer is asked for metadata. This only polls the seed
        // folder's .torrent every 100 ms until the timeout, whether or not the session is running.
        File f = metadataFile(hashOf(magnetUri));
        long end = System.currentTimeMillis() + timeout * 1000L;
        while (System.currentTimeMillis() < end) {
            if (f != null && f.isFile()) {
                try {
                    return Files.readAllBytes(f.toPath());
                } catch (IOException ignored) {
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    public TorrentHandle find(Sha1Hash hash) {
        synchronized (this) {
            return torrents.get(hash);
        }
    }

    public void remove(TorrentHandle handle) {
        synchronized (this) {
            // Posts no alert here, unlike libtorrent, which posts a torrent-removed alert.
            torrents.remove(handle.infoHash);
            handle.removed = true;
        }
    }

    /**
     * Always 0 here, and uploadRate too, since this session joins no DHT and uploads nothing.
     * libtorrent4j reports live values.
     */
    public long dhtNodes() {
        return 0;
    }

    public long downloadRate() {
        synchronized (this) {
            long sum = 0;
            for (TorrentHandle h : torrents.values()) sum += h.rate();
            return sum;
        }
    }

    public long uploadRate() {
        return 0;
    }

    public long totalDownload() {
        // Only torrents still in the session are summed, so removing one lowers the total, and
        // pieces from resume data or addPiece are not counted. libtorrent4j keeps a session-wide
        // byte total.
        synchronized (this) {
            long sum = 0;
            for (TorrentHandle h : torrents.values()) sum += h.totalDone;
            return sum;
        }
    }

    static Sha1Hash hashOf(String magnetUri) {
        Matcher m = Pattern.compile("btih:([0-9a-fA-F]{40})").matcher(magnetUri);
        if (m.find()) return Sha1Hash.parseHex(m.group(1));
        // A base32 hash, which libtorrent takes as well: the same 20 bytes.
        m = Pattern.compile("btih:([A-Za-z2-7]{32})(?![A-Za-z0-9])").matcher(magnetUri);
        if (!m.find()) throw new IllegalArgumentException("no btih in " + magnetUri);
        BigInteger n = BigInteger.ZERO;
        for (char c : m.group(1).toUpperCase(Locale.ROOT).toCharArray()) {
            n = n.shiftLeft(5).add(BigInteger.valueOf("ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(c)));
        }
        return Sha1Hash.parseHex(String.format("%040x", n));
    }

    private static File seedDir() {
        String dir = System.getProperty("libtorrent4j.seed.dir");
        return dir == null ? null : new File(dir);
    }

    private static File metadataFile(Sha1Hash hash) {
        File seed = seedDir();
        return seed == null ? null : new File(seed, hash.toHex() + ".torrent");
    }

    boolean hasSeed(TorrentHandle h) {
        File seed = seedDir();
        return seed != null && new File(seed, h.infoHash.toHex()).isDirectory();
    }

    private long rateOf(TorrentHandle h) {
        File seed = seedDir();
        try {
            File f = new File(seed, h.infoHash.toHex() + ".rate");
            if (f.isFile()) return Long.parseLong(new String(Files.readAllBytes(f.toPath()), StandardCharsets.US_ASCII).trim());
        } catch (IOException | NumberFormatException ignored) {
        }
        return Long.getLong("libtorrent4j.seed.rate", 16L << 20);
    }

    void post(Alert<?> alert) {
        // Listeners run synchronously on the posting thread: the caller for add and resume-data
        // alerts, the swarm thread otherwise. A listener's RuntimeException is dropped.
        // libtorrent4j delivers alerts from its own alert thread.
        for (AlertListener l : listeners) {
            int[] types = l.types();
            boolean wanted = types == null;
            if (types != null) for (int t : types) wanted |= t == alert.type().swig();
            if (wanted) {
                try {
                    l.alert(alert);
                } catch (RuntimeException ignored) {
                }
            }
        }
    }

    private void run() {
        long last = System.currentTimeMillis();
        while (swarm == Thread.currentThread()) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            long now = System.currentTimeMillis();
            List<Alert<?>> alerts = new ArrayList<>();
            synchronized (this) {
                for (TorrentHandle h : torrents.values()) tick(h, now, (now - last) / 1000.0, alerts);
            }
            last = now;
            for (Alert<?> a : alerts) post(a);
        }
    }

    private void tick(TorrentHandle h, long now, double seconds, List<Alert<?>> alerts) {
        if (h.paused) return;
        if (h.info == null) {
            File meta = metadataFile(h.infoHash);
            if (now - h.addedAt < 200 || meta == null || !meta.isFile()) return;
            try {
                h.setInfo(new TorrentInfo(meta));
                alerts.add(new Alert<Object>(AlertType.METADATA_RECEIVED, h, "metadata received"));
            } catch (IOException | RuntimeException e) {
                alerts.add(new Alert<Object>(AlertType.METADATA_FAILED, h, String.valueOf(e.getMessage())));
            }
            return;
        }
        if (!hasSeed(h)) return;
        h.budget += rateOf(h) * seconds;
        while (true) {
            int piece = next(h);
            if (piece < 0) {
                h.budget = Math.min(h.budget, h.info.pieceLength());
                return;
            }
            int size = h.info.pieceSize(piece);
            if (h.budget < size) return;
            byte[] data;
            try {
                // Pieces are copied without checking their SHA-1 against the metadata, so wrong
                // bytes in a seed file are taken as good. libtorrent verifies each piece and posts
                // a hash-failed alert instead.
                data = readSeed(h, piece);
                writePiece(h, piece, data);
            } catch (IOException e) {
                return;
            }
            h.budget -= size;
            h.have[piece] = true;
            h.deadline[piece] = Long.MAX_VALUE;
            h.totalDone += size;
            h.recent.addLast(new long[]{now, size});
            alerts.add(new PieceFinishedAlert(h, piece));
            if (next(h) < 0) alerts.add(new Alert<Object>(AlertType.TORRENT_FINISHED, h, "finished"));
        }
    }

    /** The next piece to fetch: earliest deadline, then highest priority, then lowest index. */
    private static int next(TorrentHandle h) {
        int best = -1;
        for (int i = 0; i < h.have.length; i++) {
            if (h.have[i] || h.piecePriority[i] == 0) continue;
            if (best < 0 || h.deadline[i] < h.deadline[best]
                    || (h.deadline[i] == h.deadline[best] && h.piecePriority[i] > h.piecePriority[best])) best = i;
        }
        return best;
    }

    private static byte[] readSeed(TorrentHandle h, int piece) throws IOException {
        File dir = new File(seedDir(), h.infoHash.toHex());
        byte[] data = new byte[h.info.pieceSize(piece)];
        forEachSpan(h, piece, (file, fileOffset, from, len) -> {
            try (RandomAccessFile raf = new RandomAccessFile(h.fileOf(dir, file), "r")) {
                raf.seek(fileOffset);
                raf.readFully(data, from, len);
            }
        });
        return data;
    }

    /** Writes a piece into the files that it overlaps and that are wanted. */
    void writePiece(TorrentHandle h, int piece, byte[] data) throws IOException {
        forEachSpan(h, piece, (file, fileOffset, from, len) -> {
            if (h.filePriority[file] > 0) TorrentHandle.writeAt(h.fileOf(h.saveDir, file), fileOffset, data, from, len);
        });
    }

    private interface Span {
        void accept(int file, long fileOffset, int from, int len) throws IOException;
    }

    private static void forEachSpan(TorrentHandle h, int piece, Span span) throws IOException {
        FileStorage fs = h.info.files();
        long start = (long) piece * h.info.pieceLength(), end = start + h.info.pieceSize(piece);
        for (int f = 0; f < fs.numFiles(); f++) {
            long fStart = fs.fileOffset(f), fEnd = fStart + fs.fileSize(f);
            long s = Math.max(start, fStart), e = Math.min(end, fEnd);
            if (s < e) span.accept(f, s - fStart, (int) (s - start), (int) (e - s));
        }
    }
}
