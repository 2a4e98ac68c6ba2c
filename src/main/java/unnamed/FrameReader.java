package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * The HTTP/2 frame reader that CallbackTask2's kind 3 drives (OkHttp's reader loop): reads one
 * frame, the first one in its required mode, and tells whether one was read.
 */
public interface FrameReader extends Closeable {
    boolean readFrame(boolean requireSettings, Object handler) throws IOException;
}
