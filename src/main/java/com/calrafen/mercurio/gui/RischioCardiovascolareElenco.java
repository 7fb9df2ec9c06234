/*
 * Lists the cardiovascular risk entries of one patient in a RischioCardiovascolareTabella, with
 * insert, modify and delete buttons. The table's own insert, modify and delete events go to the
 * same three methods. Insert and modify open a RischioCardiovascolareGestione with this window
 * registered as its listener, so each change it reports refreshes the table. Delete asks for
 * confirmation, removes the selected entry through RischioCardiovascolareManager and refreshes the
 * table the same way.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.RischioCardiovascolareManager;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.RischioCardiovascolare;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

public class RischioCardiovascolareElenco extends Form implements RischioCardiovascolareGestione.RischioCardiovascolareGestioneListener
{
	protected boolean isUnsaved()
	{
		return false;
	}
	
	protected void save() throws Exception
	{
	}
	
	private Paziente paziente;
	
	/**
	 * The no-argument constructor builds and packs the window first. The patient is then stored
	 * for new entries and handed to the table so that it shows that patient's entries.
	 */
	public RischioCardiovascolareElenco(Paziente paziente)
	{
		this();
		
		this.paziente = paziente;
		getRischioCardiovascolareTabella().setPaziente(paziente);
	}
	
	/**
	 * Refreshes the table regardless of the event, which may be null when called from elimina.
	 */
	public void rischioCardiovascolareGestioneChanged(AWTEvent e)
	{
		getRischioCardiovascolareTabella().aggiorna();
	}
	
	/**
	 * New entries are created for the patient stored by the constructor.
	 */
	private void inserisci()
	{
		RischioCardiovascolareGestione rischioCardiovascolareGestione = new RischioCardiovascolareGestione(paziente);
		rischioCardiovascolareGestione.addRischioCardiovascolareGestioneListener(this);
		rischioCardiovascolareGestione.setVisible(true);
	}
	
	/**
	 * Modification needs a selected row; without one the user is told and nothing opens.
	 */
	private void modifica()
	{
		RischioCardiovascolare rischioCardiovascolare = getRischioCardiovascolareTabella().getRischioCardiovascolare();
		
		if(rischioCardiovascolare == null)
		{
			MessageBox.ok("Selezionare un rischio cardiovascolare!", getTitle(), 0);
			return;
		}
		
		RischioCardiovascolareGestione rischioCardiovascolareGestione = new RischioCardiovascolareGestione(rischioCardiovascolare);
		rischioCardiovascolareGestione.addRischioCardiovascolareGestioneListener(this);
		rischioCardiovascolareGestione.setVisible(true);
	}
	
	/**
	 * Deletion also needs a selected row and then asks for confirmation.
	 */
	private void elimina()
	{
		RischioCardiovascolare rischioCardiovascolare = getRischioCardiovascolareTabella().getRischioCardiovascolare();
		
		if(rischioCardiovascolare == null)
		{
			MessageBox.ok("Selezionare un rischio cardiovascolare!", getTitle(), 0);
			return;
		}
		
		// Deletion proceeds only when siNo returns 0.
		if(MessageBox.siNo("Eliminare il rischio cardiovascolare selezionato?", getTitle(), 3) == 0)
		{
			try
			{
				new RischioCardiovascolareManager(rischioCardiovascolare).elimina();
				
				// Reuses the change handler so that a deletion refreshes the table just as an edit
				// does.
				rischioCardiovascolareGestioneChanged(null);
			}
			catch(Exception e)
			{
				// On failure the table is not refreshed.
				MessageBox.ok("Si è verificato un errore nell'eliminazione del rischio cardiovascolare!", getTitle(), 0);
			}
		}
	}
	
	private JPanel pannello = null;
	private RischioCardiovascolareTabella rischioCardiovascolareTabella = null;
	private JPanel pannelloPulsanti = null;
	private JButton inserisci = null;
	private JButton modifica = null;
	private JButton elimina = null;
	
	/**
	 * pack runs after initialize so that the window size comes from the preferred sizes of the
	 * table and the 130x30 buttons.
	 */
	public RischioCardiovascolareElenco()
	{
		initialize();
		pack();
	}
	
	private void initialize()
	{
		this.setTitle("Rischi cardiovascolari");
		
		this.setContentPane(getPannello());
	}
	
	/**
	 * A 20-pixel empty border surrounds the content, and a 15-pixel vertical gap separates the
	 * table from the buttons.
	 */
	private JPanel getPannello()
	{
		if(pannello == null)
		{
			BorderLayout borderLayout = new BorderLayout();
			borderLayout.setVgap(15);
			pannello = new JPanel();
			pannello.setLayout(borderLayout);
			pannello.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
			pannello.add(getRischioCardiovascolareTabella(), BorderLayout.CENTER);
			pannello.add(getPannelloPulsanti(), BorderLayout.SOUTH);
		}
		
		return pannello;
	}
	
	/**
	 * Built lazily once. The listener routes the table's delete, insert and modify events to the
	 * same methods the buttons use.
	 */
	private RischioCardiovascolareTabella getRischioCardiovascolareTabella()
	{
		if(rischioCardiovascolareTabella == null)
		{
			rischioCardiovascolareTabella = new RischioCardiovascolareTabella();
			rischioCardiovascolareTabella.addRischioCardiovascolareTabellaListener(new RischioCardiovascolareTabella.RischioCardiovascolareTabellaListener()
			{
				public void rischioCardiovascolareTabellaDelete(AWTEvent e)
				{
					elimina();
				}
				
				public void rischioCardiovascolareTabellaInsert(AWTEvent e)
				{
					inserisci();
				}
				
				public void rischioCardiovascolareTabellaModify(AWTEvent e)
				{
					modifica();
				}
			});
		}
		
		return rischioCardiovascolareTabella;
	}
	
	private JPanel getPannelloPulsanti()
	{
		if(pannelloPulsanti == null)
		{
			FlowLayout flowLayout = new FlowLayout();
			flowLayout.setVgap(0);
			pannelloPulsanti = new JPanel();
			pannelloPulsanti.setLayout(flowLayout);
			pannelloPulsanti.add(getInserisci(), null);
			pannelloPulsanti.add(getModifica(), null);
			pannelloPulsanti.add(getElimina(), null);
		}
		
		return pannelloPulsanti;
	}
	
	/**
	 * The buttons are not focusable, so clicking them does not take focus away from the table.
	 */
	private JButton getInserisci()
	{
		if(inserisci == null)
		{
			inserisci = new JButton();
			inserisci.setPreferredSize(new Dimension(130, 30));
			inserisci.setToolTipText("Inserire un rischio cardiovascolare");
			inserisci.setMnemonic(KeyEvent.VK_N);
			inserisci.setFocusable(false);
			inserisci.setText("Inserisci");
			inserisci.setIcon(Costanti.ICONANUOVO);
			inserisci.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					inserisci();
				}
			});
		}
		
		return inserisci;
	}
	
	private JButton getModifica()
	{
		if(modifica == null)
		{
			modifica = new JButton();
			modifica.setPreferredSize(new Dimension(130, 30));
			modifica.setToolTipText("Modificare un rischio cardiovascolare");
			modifica.setMnemonic(KeyEvent.VK_M);
			modifica.setFocusable(false);
			modifica.setText("Modifica");
			modifica.setIcon(Costanti.ICONAMODIFICA);
			modifica.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					modifica();
				}
			});
		}
		
		return modifica;
	}
	
	private JButton getElimina()
	{
		if(elimina == null)
		{
			elimina = new JButton();
			elimina.setPreferredSize(new Dimension(130, 30));
			elimina.setToolTipText("Eliminare un rischio cardiovascolare");
			elimina.setMnemonic(KeyEvent.VK_E);
			elimina.setFocusable(false);
			elimina.setText("Elimina");
			elimina.setIcon(Costanti.ICONAELIMINA);
			elimina.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					elimina();
				}
			});
		}
		
		return elimina;
	}
}
