/*
 * Edits a free-text note in a small window. The constructor taking a String edits a standalone
 * note: it only records confirmation, and the text is read back through getNota. The constructor
 * taking a Visita and a ProdottoPrescritto loads that prescription's note through
 * ProdottoPrescrittoManager and saves it back. Both build the layout in the private constructor
 * first, then call inizializza.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.ProdottoPrescrittoManager;
import com.calrafen.mercurio.model.ProdottoPrescritto;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

public class ProdottoPrescrizioneNota extends Modal
{

	private class ConfermaActionListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// The window is hidden only if save succeeds. Otherwise any message is shown and the
			// window stays open for another try.
			try
			{
				save();
				setVisible(false);
			}
			catch (Exception ex)
			{
				if (ex.getMessage() != null) MessageBox.ok(ex.getMessage(), "Note", 0);
			}
		}
	}

	private ProdottoPrescrittoManager prodottoPrescrittoManager;

	private String notaPrecedente;
	private boolean confermato = false;

	private JButton salva;
	private JTextArea note;
	private JScrollPane scrollPane;

	/**
	 * Relabels the button as Conferma, since on this path save stores nothing and only marks the
	 * note as confirmed.
	 */
	public ProdottoPrescrizioneNota(String nota)
	{
		this();
		salva.setToolTipText("Confermare le note");
		salva.setMnemonic(KeyEvent.VK_C);
		salva.setText("Conferma");
		salva.setIcon(Costanti.ICONACONFERMA);
		inizializza(nota);
	}

	public ProdottoPrescrizioneNota(Visita visita, ProdottoPrescritto prodottoPrescritto)
	{
		this();
		// Compared by reference. A prescription belonging to another visit is shown read-only,
		// with the button disabled.
		if (prodottoPrescritto.getVisita() != visita)
		{
			salva.setEnabled(false);
			note.setEditable(false);
		}
		prodottoPrescrittoManager = new ProdottoPrescrittoManager(prodottoPrescritto);
		inizializza(prodottoPrescrittoManager.getTO().getNota());
	}

	private ProdottoPrescrizioneNota()
	{
		setBounds(100, 100, 400, 285);
		setTitle("Note");
		getContentPane().setLayout(null);

		scrollPane = new JScrollPane();
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setBounds(20, 20, 350, 175);
		getContentPane().add(scrollPane);

		note = new JTextArea();
		note.setLineWrap(true);
		note.setWrapStyleWord(true);
		scrollPane.setViewportView(note);

		salva = new JButton();
		salva.addActionListener(new ConfermaActionListener());
		salva.setMnemonic(KeyEvent.VK_S);
		salva.setText("Salva");
		salva.setBounds(131, 210, 130, 30);
		salva.setToolTipText("Salvare le note");
		getContentPane().add(salva);
		salva.setIcon(Costanti.ICONASALVA);
	}

	@Override
	protected boolean isUnsaved()
	{
		salva.requestFocusInWindow();
		// The note counts as unsaved when the text differs from the one passed to inizializza.
		return !UtilitaString.removeNull(notaPrecedente).equals(note.getText());
	}

	@Override
	protected void save() throws Exception
	{
		salva.requestFocusInWindow();
		if (prodottoPrescrittoManager != null)
		{
			prodottoPrescrittoManager.getTO().setNota(note.getText());
			// Validation errors propagate with their own message, while any failure of salva is
			// replaced by a fixed message.
			prodottoPrescrittoManager.valida();
			try
			{
				prodottoPrescrittoManager.salva();
			}
			catch (Exception ex)
			{
				throw new Exception("Si è verificato un errore nel salvataggio delle note!");
			}
		}
		// Reached only when nothing above threw. Without a manager it is always reached.
		confermato = true;
	}

	public String getNota()
	{
		return note.getText();
	}

	public boolean isConfermato()
	{
		return confermato;
	}

	private void inizializza(String nota)
	{
		// Kept as the baseline that isUnsaved compares against.
		notaPrecedente = nota;
		note.setText(nota);
	}
}
