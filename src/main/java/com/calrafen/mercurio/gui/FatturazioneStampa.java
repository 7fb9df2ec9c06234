/*
 * Shows a small read-only dialog with the register description, date and number of one invoice or
 * credit note, and offers two actions on it. The preview button builds the document through
 * FatturaManager for the doctor currently in session and opens it in ReportViewer, handing over a
 * print listener. The print button sends the same invoice straight to FatturaManager's print call.
 * Both listeners read the fattura field when clicked and report any failure in a message box whose
 * text depends on the document type.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNumeroTextField;
import com.calrafen.mercurio.gui.component.ReportViewer;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.FatturaManager;
import com.calrafen.mercurio.model.Fattura;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/*
 * Stampa di una fattura
 */

public class FatturazioneStampa extends Modal {

	/**
	 * Renders the document for the current doctor and opens the viewer titled like this dialog,
	 * passing a fresh StampaActionListener along with it.
	 */
	private class AnteprimaActionListener implements ActionListener {

		public void actionPerformed( ActionEvent e ) {
			try {
				ReportViewer.getViewer().open( new FatturaManager( fattura ).get( Sessione.getMedicoCorrente() ), getTitle(), new StampaActionListener() );
			} catch ( Exception ex ) {
				// Any exception from building or opening the report lands here; the message only
				// distinguishes the document type, with a generic text for any type other than
				// FATTURA and NOTADIACCREDITO.
				String message;
				switch ( fattura.getTipo() ) {
					case FATTURA:
						message = "Si è verificato un errore nella stampa della fattura!";
						break;
					case NOTADIACCREDITO:
						message = "Si è verificato un errore nella stampa della nota di accredito!";
						break;
					default:
						message = "Si è verificato un errore nella stampa!";
				}
				MessageBox.ok( message, getTitle(), 0 );
			}
		}

	}

	private class StampaActionListener implements ActionListener {

		public void actionPerformed( ActionEvent e ) {
			try {
				// Prints without a preview, again for the doctor in session; a failure shows the
				// same type-dependent texts as the preview.
				new FatturaManager( fattura ).stampa( Sessione.getMedicoCorrente() );
			} catch ( Exception ex ) {
				String messaggio;
				switch ( fattura.getTipo() ) {
					case FATTURA:
						messaggio = "Si è verificato un errore nella stampa della fattura!";
						break;
					case NOTADIACCREDITO:
						messaggio = "Si è verificato un errore nella stampa della nota di accredito!";
						break;
					default:
						messaggio = "Si è verificato un errore nella stampa";
				}
				MessageBox.ok( messaggio, getTitle(), 0 );
			}
		}

	}

	/**
	 * The invoice or credit note on display; assigned once in the constructor and read by both
	 * listeners only at click time.
	 */
	private Fattura fattura;

	private JButton stampa;
	private JButton anteprima;

	private JLabel labelNumero;
	private JNumeroTextField numero;
	private JLabel labelData;
	private JDataTextField data;
	private JLabel labelRegistro;
	private JTextField registro;

	// Crea una nuova istanza di FatturazioneStampa
	public FatturazioneStampa( Fattura fattura ) {

		// Absolute layout: every component below is placed with fixed bounds in a 315 by 200
		// window, so moving one means adjusting its neighbours by hand.
		setBounds( 100, 100, 315, 200 );
		getContentPane().setLayout( null );

		registro = new JTextField();
		registro.setBounds( 20, 35, 265, 23 );
		// The three fields are disabled because they only display the invoice's identifying data;
		// nothing printed can be changed from this dialog.
		registro.setEnabled( false );
		getContentPane().add( registro );

		labelRegistro = new JLabel();
		labelRegistro.setLabelFor( registro );
		labelRegistro.setText( "Registro" );
		labelRegistro.setBounds( 20, 20, 265, 15 );
		getContentPane().add( labelRegistro );

		data = new JDataTextField();
		data.setBounds( 20, 85, 100, 23 );
		data.setEnabled( false );
		getContentPane().add( data );

		labelData = new JLabel();
		labelData.setLabelFor( data );
		labelData.setText( "Data" );
		labelData.setBounds( 20, 70, 100, 15 );
		getContentPane().add( labelData );

		numero = new JNumeroTextField();
		numero.setHorizontalAlignment( SwingConstants.TRAILING );
		numero.setBounds( 185, 85, 100, 23 );
		numero.setEnabled( false );
		getContentPane().add( numero );

		labelNumero = new JLabel();
		labelNumero.setHorizontalAlignment( SwingConstants.TRAILING );
		labelNumero.setLabelFor( numero );
		labelNumero.setText( "Numero" );
		labelNumero.setBounds( 185, 70, 100, 15 );
		getContentPane().add( labelNumero );

		anteprima = new JButton();
		anteprima.addActionListener( new AnteprimaActionListener() );
		anteprima.setMnemonic( KeyEvent.VK_A );
		anteprima.setText( "Anteprima" );
		anteprima.setBounds( 20, 125, 130, 30 );
		anteprima.setIcon( Costanti.ICONAANTEPRIMA );
		getContentPane().add( anteprima );

		stampa = new JButton();
		stampa.addActionListener( new StampaActionListener() );
		stampa.setMnemonic( KeyEvent.VK_S );
		stampa.setText( "Stampa" );
		stampa.setBounds( 155, 125, 130, 30 );
		stampa.setIcon( Costanti.ICONAANTEPRIMA );
		getContentPane().add( stampa );

		// Stored after the listeners are created, which is fine because they dereference fattura
		// only when a button is pressed, after the constructor has returned.
		this.fattura = fattura;

		// Only FATTURA and NOTADIACCREDITO set a title and tooltips; any other type leaves them as
		// they were. A null fattura fails here with a NullPointerException.
		switch ( this.fattura.getTipo() ) {
			case FATTURA:
				setTitle( "Stampa fattura" );
				anteprima.setToolTipText( "Visualizzare l'anteprima della fattura" );
				stampa.setToolTipText( "Stampare la fattura" );
				break;
			case NOTADIACCREDITO:
				setTitle( "Stampa nota di accredito" );
				anteprima.setToolTipText( "Visualizzare l'anteprima della nota di accredito" );
				stampa.setToolTipText( "Stampare la nota di accredito" );
				break;
		}

		// Imposta i dati della fattura nella componenti grafiche
		registro.setText( fattura.getRegistro().getDescrizione() );
		data.setValue( fattura.getData() );
		numero.setValue( fattura.getNumero() );

	}

	protected void save() throws Exception {
	// Non è presente un salvataggio dei dati di questa finestra
	}

	protected boolean isUnsaved() {
		// Non è presente un salvataggio dei dati di questa finestra
		return false;
	}

}
