/*
 * Exposes the SWT Shell of a modal window through a single accessor.
 */
package com.calrafen.eumed.gui.application;

import org.eclipse.swt.widgets.Shell;

public interface Modal {

  public Shell getShell();

}
