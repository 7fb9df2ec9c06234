/*
 * Stand-in for Morena's SK.gnome.sane.SaneSource (commercial SANE client, not served): a device of
 * a SaneConnection whose scans are rendered pages (see SK.gnome.morena.MorenaSource).
 */
package SK.gnome.sane;

import SK.gnome.morena.MorenaSource;

public class SaneSource extends MorenaSource {

	SaneSource(String name) {
		super(name);
	}

	/** Whether the device's settings dialog shows before a scan; this stand-in has none. */
	public void setVisible(boolean visible) {
	}
}
