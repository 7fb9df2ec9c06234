/*
 * Shows, as a modal dialog, the tests and products linked to an exemption in two one-column tables
 * and, when the exemption has an HTML document, that document in an embedded browser. The static
 * open method is the only entry point, since the constructor is private. It reuses one frame, one
 * ModalDialog and one temporary file across calls. Each call deletes the previous temp file,
 * reloads both table models through their managers, writes the new document to a fresh temp file,
 * packs the frame, then sizes, centres and shows the dialog. Exceptions during file handling and
 * display are swallowed, so a failure leaves the browser area hidden or the dialog unshown without
 * telling the caller.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.manager.AccertamentoManager;
import com.calrafen.mercurio.manager.ProdottoManager;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.ProdottoBase;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.jdic.browser.WebBrowser;

public class SchedaTecnicaEsenzioneVisualizzazione extends JInternalFrame {

	/**
	 * The list is replaced on each load and is null until the first load; the row count is then 0,
	 * so getValueAt, which has no null check, is not reached.
	 */
	private static class TabellaAccertamentiTableModel extends DefaultTableModel {

		private List<Accertamento> accertamenti;

		public void load(final Esenzione esenzione) {
			this.accertamenti = AccertamentoManager.staticManager.getByEsenzione(esenzione);
			this.fireTableDataChanged();
		}

		@Override
		public int getRowCount() {
			return this.accertamenti == null ? 0 : this.accertamenti.size();
		}

		@Override
		public int getColumnCount() {
			return 1;
		}

		@Override
		public String getColumnName(final int columnIndex) {
			return "Accertamenti";
		}

		@Override
		public Object getValueAt(final int rowIndex, final int columnIndex) {
			return this.accertamenti.get(rowIndex).getDescrizione();
		}

		@Override
		public boolean isCellEditable(final int row, final int column) {
			return false;
		}
	}

	/**
	 * Works like the tests model, but its list comes from ProdottoManager.
	 */
	private static class TabellaProdottiTableModel extends DefaultTableModel {

		private List<ProdottoBase> prodotti;

		public void load(final Esenzione esenzione) {
			this.prodotti = ProdottoManager.staticManager.getByEsenzione(esenzione);
			this.fireTableDataChanged();
		}

		@Override
		public int getRowCount() {
			return this.prodotti == null ? 0 : this.prodotti.size();
		}

		@Override
		public int getColumnCount() {
			return 1;
		}

		@Override
		public String getColumnName(final int columnIndex) {
			return "Farmaci / presidi sanitari";
		}

		@Override
		public Object getValueAt(final int rowIndex, final int columnIndex) {
			return this.prodotti.get(rowIndex).getDescrizione();
		}

		@Override
		public boolean isCellEditable(final int row, final int column) {
			return false;
		}
	}

	/**
	 * Shared by every call to open: the dialog is created once and keeps the frame on its desktop
	 * afterwards.
	 */
	private static ModalDialog modalDialog;

	private static SchedaTecnicaEsenzioneVisualizzazione schedaTecnicaEsenzioneVisualizzazione;

	/**
	 * Only the most recent temp file is tracked; it is deleted at the start of the next open.
	 */
	private static File file;

	public static void open(final Esenzione esenzione) {
		// Removes the previous document before writing a new one; a failed delete is ignored so it
		// cannot block the display.
		if (file != null) {
			try {
				file.delete();
			} catch (final Exception exception) {
			}
		}
		if (schedaTecnicaEsenzioneVisualizzazione == null) {
			schedaTecnicaEsenzioneVisualizzazione = new SchedaTecnicaEsenzioneVisualizzazione();
		}
		((TabellaAccertamentiTableModel) schedaTecnicaEsenzioneVisualizzazione.getTabellaAccertamenti().getModel())
				.load(esenzione);
		((TabellaProdottiTableModel) schedaTecnicaEsenzioneVisualizzazione.getTabellaProdotti().getModel())
				.load(esenzione);
		// Hidden by default and made visible only if writing and loading the document succeed.
		// GridBagLayout skips invisible components, so without a document pack sizes the frame to
		// the two tables alone.
		schedaTecnicaEsenzioneVisualizzazione.getScrollPane3().setVisible(false);
		if (esenzione.getDocumento() != null) {
			try {
				file = File.createTempFile("eumed", ".html");
				// Written as UTF-8 to match the charset meta tag that correctDocumento adds; the
				// finally block closes the writer even when writing fails.
				final Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
				try {
					writer.write(correctDocumento(esenzione.getDocumento()));
				} finally {
					writer.close();
				}
				schedaTecnicaEsenzioneVisualizzazione.getScheda().setURL(file.toURL());
				schedaTecnicaEsenzioneVisualizzazione.getScrollPane3().setVisible(true);
			} catch (final Exception exception) {
			}
		}
		// Must run before the dialog is sized, because both branches below read the packed frame
		// size.
		schedaTecnicaEsenzioneVisualizzazione.pack();
		try {
			if (modalDialog == null) {
				// First call: the dialog takes the frame's size and the frame is added to the
				// dialog's desktop once.
				modalDialog = new ModalDialog(schedaTecnicaEsenzioneVisualizzazione.getSize());
				modalDialog.getDesktop().add(schedaTecnicaEsenzioneVisualizzazione);
			} else {
				modalDialog.setSize(schedaTecnicaEsenzioneVisualizzazione.getSize());
				// Later calls resize the dialog and centre it on the session desktop. For example,
				// a 1024x768 desktop and a 920x400 dialog give position ((1024-920)/2,
				// (768-400)/2) = (52, 184). The frame is then reset to the dialog's origin.
				modalDialog.setLocation(
						new Point((Sessione.getDesktop().getSize().width - modalDialog.getSize().width) / 2,
								(Sessione.getDesktop().getSize().height - modalDialog.getSize().height) / 2));
				schedaTecnicaEsenzioneVisualizzazione.setLocation(0, 0);
			}
			modalDialog.setVisible(true);
		} catch (final Exception exception) {
		}
	}

	/**
	 * Adds a UTF-8 charset meta tag only when "charset=" appears nowhere, in any case. The tag
	 * goes right after "</title>", whose length is 8, or at the start when there is no
	 * "</title>". For example, "<title>X</title></head>"
	 * becomes "<title>X</title><META ...></head>". The lower-cased copy is used only to search.
	 */
	private static String correctDocumento(String documento) {
		if (documento.toLowerCase().indexOf("charset=") < 0) {
			final int fineTitolo = documento.toLowerCase().indexOf("</title>");
			final int posizione = fineTitolo < 0 ? 0 : fineTitolo + 8;
			documento =
					documento.substring(0, posizione)
							+ "<META http-equiv=Content-Type content=\"text/html; charset=UTF-8\">"
							+ documento.substring(posizione);
		}
		return documento;
	}

	/**
	 * Each component is created lazily by its getter on first use.
	 */
	private JPanel pannello = null;
	private JScrollPane scrollPane1 = null;
	private JTable tabellaAccertamenti = null;
	private JScrollPane scrollPane2 = null;
	private JTable tabellaProdotti = null;
	private JScrollPane scrollPane3 = null;
	private WebBrowser scheda = null;

	/**
	 * This is the default constructor
	 */
	private SchedaTecnicaEsenzioneVisualizzazione() {
		super();
		this.initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		this.setTitle("Scheda tecnica esenzione");
		this.setResizable(false);
		this.setClosable(true);
		this.setMaximizable(false);
		this.setIconifiable(false);
		// HIDE_ON_CLOSE keeps the instance alive so that open can reuse it.
		this.setDefaultCloseOperation(JInternalFrame.HIDE_ON_CLOSE);
		this.setContentPane(this.getPannello());
	}

	/**
	 * This method initializes pannello
	 */
	private JPanel getPannello() {
		if (this.pannello == null) {
			// Layout: the tests and products panes sit side by side in row 0 with a 10-pixel gap,
			// and the browser pane fills row 1 across both columns, 10 pixels below them, all
			// within a 20-pixel empty border.
			final GridBagConstraints gridBagConstraintsScrollPane1 = new GridBagConstraints();
			gridBagConstraintsScrollPane1.fill = GridBagConstraints.BOTH;
			gridBagConstraintsScrollPane1.gridy = 0;
			gridBagConstraintsScrollPane1.gridx = 0;
			final GridBagConstraints gridBagConstraintsScrollPane2 = new GridBagConstraints();
			gridBagConstraintsScrollPane2.fill = GridBagConstraints.BOTH;
			gridBagConstraintsScrollPane2.gridy = 0;
			gridBagConstraintsScrollPane2.gridx = 1;
			gridBagConstraintsScrollPane2.insets = new Insets(0, 10, 0, 0);
			final GridBagConstraints gridBagConstraintsScrollPane3 = new GridBagConstraints();
			gridBagConstraintsScrollPane3.fill = GridBagConstraints.BOTH;
			gridBagConstraintsScrollPane3.gridy = 1;
			gridBagConstraintsScrollPane3.insets = new Insets(10, 0, 0, 0);
			gridBagConstraintsScrollPane3.gridx = 0;
			gridBagConstraintsScrollPane3.gridwidth = 2;
			this.pannello = new JPanel();
			this.pannello.setLayout(new GridBagLayout());
			this.pannello.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
			this.pannello.add(this.getScrollPane1(), gridBagConstraintsScrollPane1);
			this.pannello.add(this.getScrollPane2(), gridBagConstraintsScrollPane2);
			this.pannello.add(this.getScrollPane3(), gridBagConstraintsScrollPane3);
		}
		return this.pannello;
	}

	/**
	 * This method initializes scrollPane1
	 */
	private JScrollPane getScrollPane1() {
		if (this.scrollPane1 == null) {
			this.scrollPane1 = new JScrollPane();
			this.scrollPane1.setPreferredSize(new Dimension(435, 305));
			this.scrollPane1.setViewportView(this.getTabellaAccertamenti());
		}
		return this.scrollPane1;
	}

	/**
	 * This method initializes tabellaAccertamenti
	 */
	private JTable getTabellaAccertamenti() {
		if (this.tabellaAccertamenti == null) {
			this.tabellaAccertamenti = new JTable();
			this.tabellaAccertamenti.setModel(new TabellaAccertamentiTableModel());
		}
		return this.tabellaAccertamenti;
	}

	/**
	 * This method initializes scrollPane2
	 */
	private JScrollPane getScrollPane2() {
		if (this.scrollPane2 == null) {
			this.scrollPane2 = new JScrollPane();
			this.scrollPane2.setPreferredSize(new Dimension(435, 305));
			this.scrollPane2.setViewportView(this.getTabellaProdotti());
		}
		return this.scrollPane2;
	}

	/**
	 * This method initializes tabellaProdotti
	 */
	private JTable getTabellaProdotti() {
		if (this.tabellaProdotti == null) {
			this.tabellaProdotti = new JTable();
			this.tabellaProdotti.setModel(new TabellaProdottiTableModel());
		}
		return this.tabellaProdotti;
	}

	/**
	 * This method initializes scrollPane3
	 */
	private JScrollPane getScrollPane3() {
		if (this.scrollPane3 == null) {
			this.scrollPane3 = new JScrollPane();
			// The preferred width of 0 is harmless because the pane spans both columns with fill
			// BOTH, so its width comes from the two 435-pixel panes above it.
			this.scrollPane3.setPreferredSize(new Dimension(0, 305));
			this.scrollPane3.setViewportView(this.getScheda());
		}
		return this.scrollPane3;
	}

	/**
	 * This method initializes scheda
	 */
	private WebBrowser getScheda() {
		if (this.scheda == null) {
			this.scheda = new WebBrowser();
		}
		return this.scheda;
	}
}
