package unnamed;

import java.util.Locale;

/** The content type that the stream server gives a video file, by its extension. */
public final class MimeTypes {
    private MimeTypes() {
    }

    public static String of(String file) {
        String ext = file.substring(file.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "mkv": return "video/x-matroska";
            case "mp4": case "m4v": return "video/mp4";
            case "webm": return "video/webm";
            case "avi": return "video/x-msvideo";
            case "mov": return "video/quicktime";
            case "ts": return "video/mp2t";
            case "wmv": return "video/x-ms-wmv";
            default: return "application/octet-stream";
        }
    }
}
