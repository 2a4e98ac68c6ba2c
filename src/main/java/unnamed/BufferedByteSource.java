/*
 * Declares a readable byte channel that also exposes a timeout, a buffer and an InputStream view,
 * and reads into strings, byte arrays, selected options or a sink.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/** Byte source with buffered channel operations. */
public interface BufferedByteSource extends uj0, ReadableByteChannel {
    M80 timeout();
    
    String readString(Charset charset);
    
    InputStream inputStream();
    
    re buffer();
    
    boolean request(long count);
    
    byte[] readByteArray() throws EOFException;
    
    Buffer2 readByteString();
    
    int select(q00 options);
    
    long readAll(L80 sink);
}
