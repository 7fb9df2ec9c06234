/*
 * Opens the SWT shell of Main and runs the event loop until that shell is disposed, then releases
 * the display.
 */
package com.calrafen.eumed.update.gui;

import org.eclipse.swt.widgets.Display;

public class Update {

	public static void main(String[] args) {
		Display display = Display.getDefault();
		Main window = new Main();
		window.getShell().open();
		while (!window.getShell().isDisposed()) {
			// Sleeps when no event is pending, so the loop waits instead of spinning.
			if (!display.readAndDispatch()) display.sleep();
		}
		window.getShell().dispose();
		display.dispose();
	}

}
