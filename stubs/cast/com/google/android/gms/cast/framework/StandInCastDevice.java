// Stand-in for a Cast device on the network (not a library class): it records each command that it
// is sent (connect, load, seek, volume, mute, tracks, stop), and on a load it fetches the media URL
// as a receiver would: the first bytes of a file, or an HLS playlist and its first segment; and the
// loaded media's text track (its WebVTT URL), whose text and content type it keeps. Its position runs
// on the clock while it plays.
package com.google.android.gms.cast.framework;

import android.os.SystemClock;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public final class StandInCastDevice {
    public static final StandInCastDevice INSTANCE = new StandInCastDevice();
    public final String name = "Sala TV";
    private final List<String> commands = new ArrayList<>();
    public volatile double volume = 1.0;
    public volatile boolean muted;
    public volatile MediaInfo mediaInfo;
    public volatile long[] activeTrackIds;
    public volatile int playerState = MediaStatus.PLAYER_STATE_IDLE;
    /** What the last load fetched: its HTTP status, the playlist text (HLS) and the bytes of the media. */
    public volatile int fetchStatus;
    public volatile String playlist;
    public volatile long mediaBytes;
    /** The loaded media's text track, and what fetching its URL gave: the text and its content type. */
    public volatile MediaTrack textTrack;
    public volatile String textTrackBody;
    public volatile String textTrackContentType;
    private long position;
    private long playingSince;

    private StandInCastDevice() {
    }

    public synchronized void record(String command) {
        commands.add(command);
    }

    public synchronized List<String> commands() {
        return new ArrayList<>(commands);
    }

    public synchronized long position() {
        return playerState == MediaStatus.PLAYER_STATE_PLAYING
                ? position + SystemClock.elapsedRealtime() - playingSince : position;
    }

    public synchronized void seek(long positionMs) {
        record("seek " + positionMs);
        position = positionMs;
        playingSince = SystemClock.elapsedRealtime();
    }

    public synchronized void setPlaying(boolean playing) {
        position = position();
        playingSince = SystemClock.elapsedRealtime();
        playerState = playing ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED;
    }

    /** Loads the media: fetches it, then plays from [startMs]; the fetch's HTTP status, or 0 when it failed. */
    public int load(MediaInfo info, long startMs, boolean autoplay, long[] trackIds) {
        synchronized (this) {
            record("load " + info.getContentId());
            mediaInfo = info;
            activeTrackIds = trackIds;
            position = startMs;
            playerState = MediaStatus.PLAYER_STATE_BUFFERING;
            playlist = null;
            mediaBytes = 0;
            textTrack = null;
            textTrackBody = null;
            textTrackContentType = null;
        }
        int status = 0;
        try {
            String url = info.getContentId();
            HttpURLConnection c = open(url);
            status = c.getResponseCode();
            if (url.contains(".m3u8") || String.valueOf(c.getContentType()).contains("mpegurl")) {
                String text = new String(read(c, Long.MAX_VALUE), "UTF-8");
                playlist = text;
                for (String line : text.split("\n")) {
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        HttpURLConnection seg = open(new URL(new URL(url), line.trim()).toString());
                        status = seg.getResponseCode();
                        mediaBytes = read(seg, Long.MAX_VALUE).length;
                        break;
                    }
                }
            } else {
                mediaBytes = read(c, 64 * 1024).length;
            }
            List<MediaTrack> tracks = info.getMediaTracks();
            if (tracks != null) {
                for (MediaTrack track : tracks) {
                    if (track.getType() != MediaTrack.TYPE_TEXT) continue;
                    textTrack = track;
                    HttpURLConnection t = open(track.getContentId());
                    textTrackContentType = t.getContentType();
                    textTrackBody = new String(read(t, Long.MAX_VALUE), "UTF-8");
                }
            }
        } catch (IOException e) {
            status = 0;
        }
        synchronized (this) {
            playingSince = SystemClock.elapsedRealtime();
            playerState = status >= 200 && status < 300 && mediaBytes > 0
                    ? (autoplay ? MediaStatus.PLAYER_STATE_PLAYING : MediaStatus.PLAYER_STATE_PAUSED)
                    : MediaStatus.PLAYER_STATE_IDLE;
        }
        return status;
    }

    public synchronized void stop() {
        mediaInfo = null;
        playerState = MediaStatus.PLAYER_STATE_IDLE;
        position = 0;
    }

    synchronized void reset() {
        stop();
        commands.clear();
        volume = 1.0;
        muted = false;
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(30000);
        return c;
    }

    private static byte[] read(HttpURLConnection c, long max) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[8192];
            int n;
            while (out.size() < max && (n = in.read(buf)) > 0) out.write(buf, 0, n);
        } finally {
            c.disconnect();
        }
        return out.toByteArray();
    }
}
