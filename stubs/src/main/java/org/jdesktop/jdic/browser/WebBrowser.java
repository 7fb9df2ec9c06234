package org.jdesktop.jdic.browser;

import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;

/**
 * Stand-in for JDIC's WebBrowser (org.jdesktop.jdic.browser), which embeds the system's native
 * browser and is not served by any public repository. This one shows the page in a Swing HTML
 * pane; only the members the program calls are here.
 */
public class WebBrowser extends JEditorPane {

	public WebBrowser() {
		setEditable(false);
	}

	/**
	 * Loads and shows the page at the given address.
	 */
	public void setURL(URL url) throws IOException {
		setPage(url);
	}
}
