package com.calrafen.mercurio.gui;

import java.awt.GridBagLayout;

import javax.swing.JPanel;

/**
 * Empty 300x200 panel with a GridBagLayout and no components.
 */
public class Nome extends JPanel {

	private static final long	serialVersionUID	= 1L;

	/**
	 * This is the default constructor
	 */
	public Nome() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setSize(300, 200);
		this.setLayout(new GridBagLayout());

	}
}
