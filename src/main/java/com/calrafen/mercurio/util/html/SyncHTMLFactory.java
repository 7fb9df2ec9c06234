/*
 * Swing HTML view factory that builds a SyncImageView for img elements and defers to
 * HTMLEditorKit's factory for every other element. It takes effect only where an editor kit
 * returns it as its view factory.
 */
package com.calrafen.mercurio.util.html;

import javax.swing.text.AttributeSet;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

public class SyncHTMLFactory extends HTMLEditorKit.HTMLFactory {

	/**
	 * Images get a SyncImageView, every other element the standard view.
	 */
	@Override
	public View create(Element elem) {
		AttributeSet attributes = elem.getAttributes();
		// The element's NameAttribute holds its HTML.Tag, and tags are shared constants, so an
		// identity check is enough.
		if (attributes.getAttribute(StyleConstants.NameAttribute) == HTML.Tag.IMG)
			return new SyncImageView(elem);
		return super.create(elem);
	}
}
