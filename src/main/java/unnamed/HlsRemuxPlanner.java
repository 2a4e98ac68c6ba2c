/*
 * Picks how a media URL should be prepared for HLS from its file extension and the known video and
 * audio MIME types, returning a RemuxDecision that holds a mode code and a Portuguese reason
 * message. Mode 1 covers known containers and video codecs outside the MPEG-TS set, mode 2 covers
 * repackaging, and mode 3 covers the cases where audio is converted to AAC.
 */
package unnamed;

import java.util.Locale;
import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

public abstract class HlsRemuxPlanner {
    public static final Set CONTAINER_EXTENSIONS = SetsKt.setOf(new String[]{"mp4", "m4v", "mov", "webm"});
    public static final Set SUPPORTED_AUDIO_CODECS = SetsKt.setOf(new String[]{"audio/mp4a-latm", "audio/mpeg", "audio/opus", "audio/vorbis", "audio/flac", "audio/raw"});
    public static final Set REMUXABLE_AUDIO_CODECS = SetsKt.setOf(new String[]{"audio/mp4a-latm", "audio/mpeg"});
    public static final Set VIDEO_CODECS = SetsKt.setOf(new String[]{"video/avc", "video/hevc", "video/mpeg2"});

    public static RemuxDecision decideRemux(String url, String videoCodec, String audioCodec) {
        // The extension is the lowercased text after the last dot in the path's final segment,
        // with the query removed. For example, "/v/Clip.MP4?x=1" gives "mp4", while ".hidden" and
        // "name." give an empty string, as does a null URL.
        String extension = "";
        if (url != null) {
            String withoutQuery = StringsKt.substringBefore(url, '?', url);
            String fileName = StringsKt.substringAfterLast(withoutQuery, '/', withoutQuery);
            int indexOf = StringsKt.lastIndexOf(fileName, '.', fileName.length() - 1, false);
            if (indexOf > 0 && indexOf != fileName.length() - 1) {
                extension = fileName.substring(indexOf + 1).toLowerCase(Locale.ROOT);
            }
        }
        Set set = CONTAINER_EXTENSIONS;
        if (videoCodec == null) {
            if (set.contains(extension)) {
                return new RemuxDecision(1, "codecs ainda desconhecidos");
            }
            return new RemuxDecision(3, "codecs ainda desconhecidos; convertendo o áudio por segurança");
        } else if (!VIDEO_CODECS.contains(videoCodec)) {
            return new RemuxDecision(1, "vídeo " + videoCodec + " não entra em MPEG-TS");
        } else {
            boolean contains = audioCodec != null && SUPPORTED_AUDIO_CODECS.contains(audioCodec);
            if (set.contains(extension) && contains) {
                return new RemuxDecision(1, extension.concat(" com codecs suportados"));
            }
            // Reached when the container or the audio is not directly supported. Audio outside the
            // two remuxable types, or unknown audio, is converted; otherwise the file is
            // repackaged.
            if (audioCodec == null || !REMUXABLE_AUDIO_CODECS.contains(audioCodec)) {
                return new RemuxDecision(3, "convertendo o áudio " + audioCodec + " para AAC");
            }
            String message = "reempacotando " + extension + (contains ? " em HLS (nada é recodificado)" : " em HLS");
            return new RemuxDecision(2, message);
        }
    }
}
