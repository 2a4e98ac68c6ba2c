/*
 * Contract for one peer connection, covering state queries, its peers and file entries, outgoing
 * messages, listener and user agent setup, and disconnecting.
 */
package unnamed;

import java.util.Set;

public interface PeerConnection
{
	public boolean isConnected();

	public int getPriority();

	public Set getPeers();

	public String getAddress();

	public boolean isSeeding();

	public FileEntry[] getFileEntries();

	public boolean isInterested();

	public void requestUpdate();

	public void sendHave(ServiceInterface fix,Set haves);

	public void sendMessage(PeerMessage message);

	public void setUserAgent(String userAgent);

	public void setListener(ConnectionListener listener);

	public void disconnect();
}
