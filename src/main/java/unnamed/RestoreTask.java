package unnamed;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.io.FilesKt;

import org.libtorrent4j.TorrentHandle;

/**
 * Writes parked pieces from disk back into the torrent via addPiece. Before each write it waits
 * up to a minute for enough usable room; up to two written pieces are held back and committed
 * once further pieces arrive, the rest after the loop. Reports a "disk_restore" event at the end.
 */
public final class RestoreTask implements Runnable {
    public final TorrentEngine manager;
    public final long mgrGen;
    public final TorrentHandle handle;
    public final File dir;
    public final ArrayList parked; // Pair(piece, bytes)
    public final RestoreLogger log;

    public RestoreTask(
            TorrentEngine manager,
            long mgrGen,
            TorrentHandle handle,
            File dir,
            ArrayList parked,
            RestoreLogger log
    ) {
        this.manager = manager;
        this.mgrGen = mgrGen;
        this.handle = handle;
        this.dir = dir;
        this.parked = parked;
        this.log = log;
    }

    /**
     * The active generation is checked before each piece, while waiting for room, inside the lock
     * and before each deferred commit, so a superseded run stops early.
     */
    @Override public final void run() {
        TorrentEngine mgr = manager;
        long t0 = System.currentTimeMillis();
        ArrayDeque committedPending = new ArrayDeque();
        int restored = 0;
        long roomWaitMs = 0;
        try {
            // Each entry is a Pair of Numbers (piece index, byte size); the piece data is read
            // from a file in dir named after the index.
            for (Object entry : parked) {
                Pair p = (Pair) entry;
                final int piece = ((Number) p.getFirst()).intValue();
                final int bytes = ((Number) p.getSecond()).intValue();
                if (!mgr.isActive(mgrGen)) break;
                // At most two written pieces wait here. The oldest is committed only when a newer
                // piece is about to be written, so commits trail writes by two.
                if (committedPending.size() >= 2) {
                    int committed = ((Number) committedPending.removeFirst()).intValue();
                    TorrentEngine.writePiece(mgr, mgrGen, handle, dir, committed);
                }
                long deadline = System.currentTimeMillis() + 60_000L;
                // the piece itself plus 48 MiB of headroom
                long needed = bytes + 50331648L;
                // Polls every 250 ms until there is room, the generation goes inactive, or the 60
                // s deadline passes.
                while (mgr.usableBytes() < needed
                        && mgr.isActive(mgrGen)
                        && System.currentTimeMillis() < deadline) {
                    Thread.sleep(250L);
                    // Counts the nominal sleep time, not measured elapsed time.
                    roomWaitMs += 250L;
                }
                // Still short of room after the wait: stop here and leave the remaining parked
                // pieces unrestored.
                if (mgr.usableBytes() < needed) {
                    break;
                }
                byte[] buf = FilesKt.readBytes(new File(dir, String.valueOf(piece)));
                boolean wrote;
                // Drop this buffer instead of writing into a handle that is no longer the active one.
                synchronized (mgr.lock) {
                    if (mgr.isActive(mgrGen) && mgr.activeHandle == handle) {
                        try {
                            if (handle.isValid()) {
                                handle.addPiece(piece, buf, TorrentHandle.OVERWRITE_EXISTING);
                                wrote = true;
                            } else {
                                wrote = false;
                            }
                        } catch (Throwable t) {
                            wrote = false;
                        }
                    } else {
                        wrote = false;
                    }
                }
                if (!wrote) {
                    break;
                }
                committedPending.addLast(piece);
                restored++;
            }
            // Pieces still held back are committed only while this generation stays active.
            while (!committedPending.isEmpty() && mgr.isActive(mgrGen)) {
                TorrentEngine.writePiece(mgr, mgrGen, handle, dir, ((Number) committedPending.removeFirst()).intValue());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (Throwable t) {
            // OOM/IO safety net: fail soft.
            // Pieces already written but still held back are committed before the directory goes.
            while (!committedPending.isEmpty() && mgr.isActive(mgrGen)) {
                try {
                    TorrentEngine.writePiece(mgr, mgrGen, handle, dir, ((Number) committedPending.removeFirst()).intValue());
                } catch (Throwable ignored) {
                }
            }
        } finally {
            // The parked directory is deleted on every path, including pieces that were never
            // restored.
            try {
                FilesKt.deleteRecursively(dir);
            } catch (Throwable ignored) {
            }
        }
        // The summary is still reported after an interrupt or a caught failure.
        long ms = System.currentTimeMillis() - t0;
        Map summary = MapsKt.mapOf(
                new Pair("restored", restored),
                new Pair("parked", parked.size()),
                new Pair("ms", ms),
                new Pair("room_wait_ms", roomWaitMs),
                new Pair("usable_mb", mgr.usableBytes() / 1048576L)
        );
        Map status = TorrentEngine.statusOf(handle);
        Map merged = new LinkedHashMap(summary);
        merged.putAll(status);
        AnalyticsBatcher.INSTANCE.track("disk_restore", null, merged, log.tag);
    }
}
