/*
 * Iterates over a text source line by line, reading one line ahead from its BufferedReader only
 * when hasNext or next needs it. nextLine holds a line that has been read but not yet returned.
 * endOfInput stops any further reads once readLine has returned null.
 */
package unnamed;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LineIterator implements Iterator, ReadOnlyMarker {
    public String nextLine;
    public boolean endOfInput;
    public final LineSource source;

    public LineIterator(LineSource source) {
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        try {
            String line = this.nextLine;
            boolean present = true;
            // Reading only when nothing is buffered makes repeated hasNext calls harmless, since a
            // line is consumed only by next.
            if (line == null && !this.endOfInput) {
                BufferedReader reader = (BufferedReader) this.source.reader;
                String readLine = reader.readLine();
                this.nextLine = readLine;
                if (readLine == null) {
                    this.endOfInput = true;
                }
            }
            return this.nextLine == null ? false : present;
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException from readLine propagate undeclared, through
            // the generic cast in sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        String line = this.nextLine;
        // Clearing the buffer makes the next hasNext read a fresh line.
        this.nextLine = null;
        Checks.checkNotNull(line);
        return line;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * The cast to T erases to Throwable, so the original exception is thrown as it is. The
     * RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
