/*
 * Wraps an mj0 adapter that the SocketPolicy creates lazily for the first socket it accepts. d and
 * a forward to that delegate, and while there is none, d does nothing and a returns null. b asks
 * the policy directly, and handlesAllSockets reports true.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class DelegatingSocketAdapter implements mj0 {
    public final SocketPolicy socketPolicy;

    /**
     * Stays null until the policy accepts a socket. After that it is never replaced.
     */
    public mj0 delegate;

    public DelegatingSocketAdapter(SocketPolicy socketPolicy) {
        this.socketPolicy = socketPolicy;
    }

    // Creates the delegate lazily, once a socket the policy accepts is seen.
    public final synchronized mj0 resolveDelegate(SSLSocket sslSocket) throws NoSuchMethodException {
        // Once set, the delegate is reused for every later socket, including sockets the policy
        // would reject. Because the method is synchronized, concurrent first calls create at most
        // one adapter.
        if (this.delegate == null && this.socketPolicy.b(sslSocket)) {
            this.delegate = this.socketPolicy.createAdapter(sslSocket);
        }

        return this.delegate;
    }

    @Override
    public final boolean b(SSLSocket sslSocket) {
        return this.socketPolicy.b(sslSocket);
    }

    @Override
    public final boolean handlesAllSockets() {
        return true;
    }

    @Override
    public final void d(SSLSocket sslSocket, String sniHostname, List protocols) throws IOException, NoSuchMethodException {
        mj0 adapter = this.resolveDelegate(sslSocket);
        if (adapter != null) {
            adapter.d(sslSocket, sniHostname, protocols);
        }
    }

    @Override
    public final String a(SSLSocket sslSocket) throws NoSuchMethodException {
        mj0 adapter = this.resolveDelegate(sslSocket);
        return adapter != null ? adapter.a(sslSocket) : null;
    }
}
