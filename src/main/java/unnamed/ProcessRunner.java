package unnamed;

import java.util.ArrayDeque;

/**
 * A runner of an outside process (the transcoder): the process it holds, its exit code once it
 * ends (-1 until then, or when waiting failed), and the last lines that it printed.
 */
public class ProcessRunner {
    public volatile Process process;
    public volatile int exitCode = -1;
    private final ArrayDeque<String> log = new ArrayDeque<>();

    /** Keeps the last 50 lines. */
    public void appendLog(String line) {
        synchronized (log) {
            if (log.size() == 50) log.removeFirst();
            log.addLast(line);
        }
    }

    public String logText() {
        synchronized (log) {
            return String.join("\n", log);
        }
    }
}
