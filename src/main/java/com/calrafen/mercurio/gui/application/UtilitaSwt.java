package com.calrafen.mercurio.gui.application;

import com.calrafen.eumed.gui.application.Modal;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Runs the SWT dialogs of com.calrafen.eumed.gui from the Swing forms.
 */
public class UtilitaSwt {

	/**
	 * Opens the dialog and runs the SWT event loop until the dialog disposes its shell, so the
	 * caller can read the result as soon as this returns.
	 */
	public static void open(Modal modal) {
		Shell shell = modal.getShell();
		Display display = shell.getDisplay();
		shell.open();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		// The events left by the dispose are handled too, or the closed shell stays on screen.
		while (display.readAndDispatch()) {
		}
	}
}
