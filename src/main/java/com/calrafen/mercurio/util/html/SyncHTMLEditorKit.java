/*
 * HTML editor kit that gives every caller the same SyncHTMLFactory, which is created once for the
 * class and shared by all kit instances.
 */
package com.calrafen.mercurio.util.html;

import javax.swing.text.ViewFactory;
import javax.swing.text.html.HTMLEditorKit;

public class SyncHTMLEditorKit extends HTMLEditorKit {

	private static final ViewFactory defaultFactory = new SyncHTMLFactory();

	public SyncHTMLEditorKit() {}

	@Override
	public ViewFactory getViewFactory() {
		return defaultFactory;
	}
}
