/*
 * Stand-in for Morena's SK.gnome.sane.SaneConnection (commercial SANE client, not served): a
 * connection to a saned host; it offers one device named after the user, host and port.
 */
package SK.gnome.sane;

public class SaneConnection {

	private SaneSource[] sources;

	private SaneConnection(String host, int port, String user) {
		sources = new SaneSource[] { new SaneSource("SANE " + user + "@" + host + ":" + port) };
	}

	public static SaneConnection connect(String host, int port, String user) throws Exception {
		return new SaneConnection(host, port, user);
	}

	public SaneSource[] listSources() throws Exception {
		if (sources == null)
			throw new Exception("Connessione chiusa");
		return sources.clone();
	}

	public SaneSource getDefaultSource() throws Exception {
		return listSources()[0];
	}

	public void close() throws Exception {
		sources = null;
	}
}
