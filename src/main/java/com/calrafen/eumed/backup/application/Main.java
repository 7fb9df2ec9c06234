/*
 * Opens the backup window on the default display, pumps SWT events until its shell closes, then
 * releases the window and the display.
 */
package com.calrafen.eumed.backup.application;

import org.eclipse.swt.widgets.Display;

public class Main {
	public static void main (String[] args) {
		Display display = Display.getDefault();
		Backup backup = new Backup();
		backup.getShell().open();
		while (!backup.getShell().isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		backup.dispose();
		display.dispose();
	}
}
