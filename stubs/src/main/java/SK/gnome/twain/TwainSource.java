/*
 * Stand-in for Morena's SK.gnome.twain.TwainSource (commercial TWAIN driver, not served): a TWAIN
 * device whose scans are rendered pages (see SK.gnome.morena.MorenaSource).
 */
package SK.gnome.twain;

import SK.gnome.morena.MorenaSource;

public class TwainSource extends MorenaSource {

	TwainSource(String name) {
		super(name);
	}
}
