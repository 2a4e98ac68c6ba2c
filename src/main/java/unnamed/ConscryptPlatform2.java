/*
 * Socket platform that hands ALPN work to Conscrypt: it configures and reads the negotiated
 * application protocol only on sockets Conscrypt recognizes. For any other socket,
 * getSelectedProtocol returns null and configureProtocols does nothing.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptPlatform2 implements SocketPlatform {
    public static final ConscryptDefault INSTANCE = new ConscryptDefault();

    @Override // unnamed.SocketPlatform
    public final String getSelectedProtocol(SSLSocket socket) {
        if (isConscrypt(socket)) {
            return Conscrypt.getApplicationProtocol(socket);
        }
        return null;
    }

    @Override // unnamed.SocketPlatform
    public final boolean isConscrypt(SSLSocket socket) {
        return Conscrypt.isConscrypt(socket);
    }

    @Override // unnamed.SocketPlatform
    public final boolean isSupported() {
        boolean z = ConscryptPlatform.isConscryptAvailable;
        return ConscryptPlatform.isConscryptAvailable;
    }

    @Override // unnamed.SocketPlatform
    public final void configureProtocols(SSLSocket socket, String hostname, List protocols) {
        if (isConscrypt(socket)) {
            // Session tickets are turned on for the same Conscrypt socket before its protocol list
            // is set.
            Conscrypt.setUseSessionTickets(socket, true);
            PlatformSocketAdapter platform = PlatformSocketAdapter.INSTANCE;
            // The protocol list is turned into name strings by ProtocolNames.toNames and passed as
            // an array.
            Conscrypt.setApplicationProtocols(socket, (String[]) ProtocolNames.toNames(protocols).toArray(new String[0]));
        }
    }
}
