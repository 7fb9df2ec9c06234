package com.calrafen.mercurio.gui;

import static org.junit.Assert.*;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

import org.junit.Test;

/**
 * Grandi patologie: the menu hides when it loses activation, as the other button menus do.
 */
public class GrandiPatologiePulsantiTest {

	@Test
	public void siNascondeQuandoPerdeLAttivazione() {
		GrandiPatologiePulsanti menu = new GrandiPatologiePulsanti();
		menu.setVisible(true);
		for (InternalFrameListener listener : menu.getInternalFrameListeners()) {
			listener.internalFrameDeactivated(new InternalFrameEvent(menu, InternalFrameEvent.INTERNAL_FRAME_DEACTIVATED));
		}
		assertFalse(menu.isVisible());
	}
}
