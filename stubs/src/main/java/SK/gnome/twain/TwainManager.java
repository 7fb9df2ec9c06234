/*
 * Stand-in for Morena's SK.gnome.twain.TwainManager (commercial TWAIN driver, not served): the
 * TWAIN source manager with one device, opened on first use and dropped by close.
 */
package SK.gnome.twain;

public class TwainManager {

	private static TwainSource[] sources;

	private TwainManager() {
	}

	public static synchronized TwainSource[] listSources() throws Exception {
		if (sources == null)
			sources = new TwainSource[] { new TwainSource("TWAIN " + System.getProperty("user.name")) };
		return sources.clone();
	}

	public static TwainSource getDefaultSource() throws Exception {
		return listSources()[0];
	}

	public static synchronized void close() throws Exception {
		sources = null;
	}
}
