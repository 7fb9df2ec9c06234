/*
 * Image view that loads its image on the calling thread instead of in the background.
 */
package com.calrafen.mercurio.util.html;

import javax.swing.text.Element;
import javax.swing.text.html.ImageView;

public class SyncImageView extends ImageView {

	public SyncImageView(Element elem) {
		super(elem);
		setLoadsSynchronously(true);
	}
}
