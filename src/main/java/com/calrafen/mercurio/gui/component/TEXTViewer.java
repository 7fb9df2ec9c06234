/*
 * Shows plain text read-only in one shared internal frame on a modal dialog, created on first
 * getViewer call. open sets the title and text, moves the caret to the start and shows the dialog.
 */
package com.calrafen.mercurio.gui.component;

import com.calrafen.mercurio.gui.ModalDialog;

import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class TEXTViewer extends JInternalFrame {
	private static TEXTViewer viewer;
	private static ModalDialog modal;
	
	private JScrollPane scrollPane;
	private JTextArea nota;
	
	/**
	 * @return il viewer
	 */
	public static TEXTViewer getViewer() {
		if (viewer==null) {
			viewer=new TEXTViewer();
			modal=new ModalDialog(viewer.getSize());
			modal.getDesktop().add(viewer);
		}
		return viewer;
	}

	private TEXTViewer() {
		super();
		setSize(600, 400);
		setResizable(false);
		setClosable(true);
		setMaximizable(false);
		setIconifiable(false);
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		getContentPane().setLayout(null);
		
		scrollPane = new JScrollPane();
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		// With no horizontal bar and word wrapping on the text area, long lines wrap at word
		// boundaries instead of scrolling sideways.
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setBounds(20, 20, 550, 335);
		getContentPane().add(scrollPane);
		
		nota=new JTextArea();
		nota.setEditable(false);
		nota.setLineWrap(true);
		nota.setWrapStyleWord(true);
		scrollPane.setViewportView(nota);
	}

	/**
	 * @param testo		testo da visualizzare
	 * @param titolo	titolo del testo
	 */
	public void open(String testo, String titolo) {
		setTitle(titolo);
		nota.setText(testo);
		// Putting the caret at 0 makes the view open at the top of the text.
		nota.setCaretPosition(0);
		modal.setVisible(true);		
	}

}
