package unnamed;

import java.io.IOException;
import java.net.Socket;

/** A small server that serves one client at a time while it is running (DispatchTask2, kind 23). */
public abstract class Releasable {
    public volatile boolean running;

    public abstract void handleClient(Socket client) throws IOException;
}
