/*
 * Builds a fixed-position Swing form for entering a patient and keeps the typed text, the resolved
 * entities behind it and the manager's transfer object in step. The constructor lays out the
 * controls, fills the lookup combos, then loads every field from the PazienteManager's TO. Focus
 * listeners turn free text for birth, residence and domicile towns and for the family into entity
 * references, and may open a selection dialog or offer to create a family. Name, surname and
 * fiscal code are pushed into the TO as soon as their fields lose focus. Saving copies the whole
 * form into the TOs, validates, persists, and then opens the saved patient through the session.
 */
package com.calrafen.mercurio.gui;

import com.calrafen.eumed.commons.enums.Sesso;
import com.calrafen.mercurio.gui.application.Sessione;
import com.calrafen.mercurio.gui.component.JDataTextField;
import com.calrafen.mercurio.gui.component.JNullableComboBox;
import com.calrafen.mercurio.gui.component.NumeroMassimoCaratteriDocument;
import com.calrafen.mercurio.gui.ui.Costanti;
import com.calrafen.mercurio.manager.AslManager;
import com.calrafen.mercurio.manager.ComuneManager;
import com.calrafen.mercurio.manager.FamigliaManager;
import com.calrafen.mercurio.manager.GruppoSanguignoManager;
import com.calrafen.mercurio.manager.NazioneManager;
import com.calrafen.mercurio.manager.PazienteCodiceFiscaleManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.RuoloFamigliaManager;
import com.calrafen.mercurio.manager.TipoStatoCivileManager;
import com.calrafen.mercurio.manager.dirty.NazioneConstants;
import com.calrafen.mercurio.model.Asl;
import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.model.Famiglia;
import com.calrafen.mercurio.model.GruppoSanguigno;
import com.calrafen.mercurio.model.Nazione;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.RuoloFamiglia;
import com.calrafen.mercurio.model.TipoStatoCivile;
import com.calrafen.mercurio.to.PazienteCodiceFiscaleTO;
import com.calrafen.mercurio.to.PazienteTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Form for one new patient; its state lives in two places that must agree: the Swing controls, and
 * the entity fields below that hold what the town and family text boxes were resolved to.
 */
public class PazienteInserimento extends PrincipalForm
{
	/**
	 * Owns the patient TO and model that getTO, getPaziente, isUnsaved and save all read; created
	 * in the constructor before any of them can be used.
	 */
	private PazienteManager					pazienteManager;
	/**
	 * Built on pazienteManager's model, so it can only be created after pazienteManager; its TO
	 * carries the fiscal code and is persisted only when that code is not blank.
	 */
	private PazienteCodiceFiscaleManager	pazienteCodiceFiscaleManager;
	/**
	 * Created lazily by getFamigliaManager; the managers from here to tipoStatoCivileManager stay
	 * null until first use.
	 */
	private FamigliaManager					famigliaManager;
	private RuoloFamigliaManager			ruoloFamigliaManager;
	private AslManager						aslManager;
	private ComuneManager					comuneManager;
	private NazioneManager					nazioneManager;
	private GruppoSanguignoManager			gruppoSanguignoManager;
	private TipoStatoCivileManager			tipoStatoCivileManager;
	/**
	 * Town chosen for the birth field; it can differ from the field's text only while the field is
	 * being edited, because each focus loss rewrites the text from this value.
	 */
	private Comune							comuneNascitaModel;
	/**
	 * Resolved residence town; also overwritten when a family is picked whose first patient
	 * already has a residence.
	 */
	private Comune							comuneResidenzaModel;
	/**
	 * Resolved domicile town, kept in step with comuneDomicilio by ComuneDomicilioFocusListener.
	 */
	private Comune							comuneDomicilioModel;
	/**
	 * Family resolved from the famiglia text; it is what save stores and what
	 * visualizzaComponentiFamiglia shows, never the raw text.
	 */
	private Famiglia						famigliaModel;
	
	/**
	 * Runs the full save; only if save returns without throwing is the window closed and the saved
	 * patient opened in the session.
	 */
	private class SalvaActionListener implements ActionListener
	{
		@Override
		public void actionPerformed( ActionEvent actionEvent )
		{
			// dispose comes after save and before opening the patient, so a validation or
			// persistence error leaves the form open with the user's input intact.
			try
			{
				save();
				dispose();
				Sessione.apriPaziente( pazienteManager.getMODEL() );
			}
			catch( Exception ex )
			{
				// Exceptions without a message are dropped with no dialog, so the user sees
				// nothing and the form just stays open.
				if( ex.getMessage() != null )
					MessageBox.ok( ex.getMessage(), "Paziente", 0 );
			}
		}
	}
	
	/**
	 * Fills the fiscal code field from surname, name, sex, birth date and birth town through
	 * generaCodiceFiscale.
	 */
	private class GeneraCodiceFiscaleActionListener implements ActionListener
	{
		@Override
		public void actionPerformed( ActionEvent actionEvent )
		{
			generaCodiceFiscale();
		}
	}
	
	/**
	 * Reloads the ASL list without losing the current choice; the other Ricarica listeners work
	 * the same way for their combos.
	 */
	private class RicaricaAslActionListener implements ActionListener
	{
		@Override
		public void actionPerformed( ActionEvent actionEvent )
		{
			ricaricaAsl();
		}
	}
	
	private class VisualizzaComponentiFamigliaActionListener implements ActionListener
	{
		@Override
		public void actionPerformed( ActionEvent actionEvent )
		{
			visualizzaComponentiFamiglia();
		}
	}
	
	private class RicaricaRuoloFamigliaActionListener implements ActionListener
	{
		@Override
		public void actionPerformed( ActionEvent actionEvent )
		{
			ricaricaRuoloFamiglia();
		}
	}
	
	private class RicaricaCittadinanzaActionListener implements ActionListener
	{
		@Override
		public void actionPerformed( ActionEvent actionEvent )
		{
			ricaricaCittadinanza();
		}
	}
	
	/**
	 * Resolves the typed residence town only when the text actually changed while the field had
	 * focus, so tabbing through the field does no lookup.
	 */
	private class ComuneResidenzaFocusListener extends FocusAdapter
	{
		@Override
		public void focusGained( FocusEvent focusEvent )
		{
			// Snapshot of the text on entry; focusLost compares against it to decide whether a
			// lookup is needed.
			sComuneResidenza = comuneResidenza.getText();
		}
		
		@Override
		public void focusLost( FocusEvent focusEvent )
		{
			// Example: the field showed a town, the user tabs in and out without typing; text
			// equals the snapshot and nothing is searched or rewritten.
			if( !sComuneResidenza.equals( comuneResidenza.getText() ) )
			{
				// Blank or whitespace-only text clears the resolved town, and aggiornaComune then
				// empties both the town and province fields.
				if( comuneResidenza.getText().trim().equals( "" ) )
					comuneResidenzaModel = null;
				else
				{
					// cercaComune may open a selection dialog when several towns match, or beep
					// and return null when none matches or the dialog is left without a choice.
					Comune comuneCercato = cercaComune( comuneResidenza.getText() );
					// On a null result the previous town is kept, so the aggiornaComune call below
					// puts back the old town's name in place of the unmatched text.
					if( comuneCercato != null )
					{
						comuneResidenzaModel = comuneCercato;
					}
					// Sends focus on to where the user was heading, since a selection dialog shown
					// by cercaComune can take focus away from the form.
					if( focusEvent.getOppositeComponent() != null )
						focusEvent.getOppositeComponent().requestFocusInWindow();
				}
				// Runs on every changed text, found or not, so the text field always ends up
				// showing the resolved town's description and its province code.
				aggiornaComune( comuneResidenzaModel, comuneResidenza, provinciaResidenza );
			}
		}
	}
	
	/**
	 * Same resolve-on-change logic as the residence listener, applied to the domicile fields and
	 * comuneDomicilioModel.
	 */
	private class ComuneDomicilioFocusListener extends FocusAdapter
	{
		@Override
		public void focusGained( FocusEvent focusEvent )
		{
			sComuneDomicilio = comuneDomicilio.getText();
		}
		
		@Override
		public void focusLost( FocusEvent focusEvent )
		{
			if( !sComuneDomicilio.equals( comuneDomicilio.getText() ) )
			{
				if( comuneDomicilio.getText().trim().equals( "" ) )
					comuneDomicilioModel = null;
				else
				{
					Comune comuneCercato = cercaComune( comuneDomicilio.getText() );
					if( comuneCercato != null )
					{
						comuneDomicilioModel = comuneCercato;
					}
					if( focusEvent.getOppositeComponent() != null )
						focusEvent.getOppositeComponent().requestFocusInWindow();
				}
				aggiornaComune( comuneDomicilioModel, comuneDomicilio, provinciaDomicilio );
			}
		}
	}
	
	/**
	 * Same resolve-on-change logic applied to the birth town; the value it sets is what
	 * generaCodiceFiscale passes to the fiscal code generator.
	 */
	private class ComuneNascitaFocusListener extends FocusAdapter
	{
		@Override
		public void focusGained( FocusEvent focusEvent )
		{
			sComuneNascita = comuneNascita.getText();
		}
		
		@Override
		public void focusLost( FocusEvent focusEvent )
		{
			if( !sComuneNascita.equals( comuneNascita.getText() ) )
			{
				if( comuneNascita.getText().trim().equals( "" ) )
					comuneNascitaModel = null;
				else
				{
					Comune comuneCercato = cercaComune( comuneNascita.getText() );
					if( comuneCercato != null )
					{
						comuneNascitaModel = comuneCercato;
					}
					if( focusEvent.getOppositeComponent() != null )
						focusEvent.getOppositeComponent().requestFocusInWindow();
				}
				aggiornaComune( comuneNascitaModel, comuneNascita, provinciaNascita );
			}
		}
	}
	
	/**
	 * Resolves the family text and, when a family is found, pre-fills the residence from an
	 * existing member; unmatched text reverts to the previous family's description through
	 * aggiornaFamiglia.
	 */
	private class FamigliaFocusListener extends FocusAdapter
	{
		@Override
		public void focusGained( FocusEvent focusEvent )
		{
			sFamiglia = famiglia.getText();
		}
		
		@Override
		public void focusLost( FocusEvent focusEvent )
		{
			// As with the town fields, nothing is searched unless the text differs from what it
			// was when the field gained focus.
			if( !sFamiglia.equals( famiglia.getText() ) )
			{
				if( famiglia.getText().trim().equals( "" ) )
					famigliaModel = null;
				else
				{
					// cercaFamiglia can also create a new family from the typed text after asking
					// the user, returning the saved model.
					Famiglia famigliaCercata = cercaFamiglia( famiglia.getText() );
					if( famigliaCercata != null )
					{
						famigliaModel = famigliaCercata;
						// Patients of this family are looked up for the current doctor only; the
						// residence fields are copied only if at least one is returned.
						List<Paziente> pazienti = pazienteManager.getByFamiglia( famigliaModel, Sessione.getMedicoCorrente() );
						if( ( pazienti != null ) && ( pazienti.size() > 0 ) )
						{
							// Only the first returned patient is used; its address and locality
							// overwrite whatever the user had typed in the residence fields.
							Paziente paziente = pazienti.get( 0 );
							
							indirizzoResidenza.setText( paziente.getIndirizzoResidenza() );
							localitaResidenza.setText( paziente.getLocalitaResidenza() );
							// The residence town is set from that patient and the text refreshed
							// at once, so a null town there clears both residence town fields.
							comuneResidenzaModel = paziente.getComuneResidenza();
							aggiornaComune( comuneResidenzaModel, comuneResidenza, provinciaResidenza );
						}
					}
					if( focusEvent.getOppositeComponent() != null )
						focusEvent.getOppositeComponent().requestFocusInWindow();
				}
				// Refreshes the family text from famigliaModel, also when nothing was found and
				// the old family is kept.
				aggiornaFamiglia();
			}
		}
	}
	
	/**
	 * Pushes the trimmed name into the TO as soon as the field loses focus, then notifies the
	 * session that patient data changed.
	 */
	private class NomeFocusListener extends FocusAdapter
	{
		@Override
		public void focusLost( FocusEvent focusEvent )
		{
			// The name is written trimmed here, while save later writes the untrimmed field text.
			getTO().setNome( nome.getText().trim() );
			Sessione.fireSessioniPazienteChanged();
		}
	}
	
	/**
	 * Counterpart of NomeFocusListener for the surname, with the same trim-and-notify steps.
	 */
	private class CognomeFocusListener extends FocusAdapter
	{
		@Override
		public void focusLost( FocusEvent focusEvent )
		{
			getTO().setCognome( cognome.getText().trim() );
			Sessione.fireSessioniPazienteChanged();
		}
	}
	
	/**
	 * Writes the trimmed fiscal code into the fiscal code TO on focus loss; a code set by
	 * generaCodiceFiscale reaches the TO either here or in save.
	 */
	private class CodiceFiscaleFocusListener extends FocusAdapter
	{
		@Override
		public void focusLost( FocusEvent focusEvent )
		{
			getCodiceFiscaleTO().setCodice( codiceFiscale.getText().trim() );
			Sessione.fireSessioniPazienteChanged();
		}
	}
	
	// Variable Declarations
	private String sComuneNascita = "", sComuneResidenza = "", sComuneDomicilio = "", sFamiglia = "";
	private JButton 				salva;
	private JCheckBox 				consensoPrivacyAsl;
	private JCheckBox 				consensoPrivacyGruppo;
	private JCheckBox 				consensoPrivacy;
	private JLabel 					labelPrivacy;
	private JLabel 					labelGruppoSanguigno;
	private JNullableComboBox 		gruppoSanguigno;
	private JLabel 					labelStatoCivile;
	private JNullableComboBox 		statoCivile;
	private JButton 				generaCodiceFiscale;
	private JLabel 					labelCodiceFiscale;
	private JTextField 				codiceFiscale;
	private JLabel 					labelCittadinanza;
	private JNullableComboBox 		cittadinanza;
	private JButton 				ricaricaCittadinanza;
	private JTextField 				provinciaResidenza;
	private JLabel 					labelComuneResidenza;
	private JTextField 				comuneResidenza;
	private JLabel 					labelLocalitaResidenza;
	private JTextField 				localitaResidenza;
	private JLabel 					labelIndirizzoResidenza;
	private JTextField 				indirizzoResidenza;
	private JTextField 				provinciaDomicilio;
	private JLabel 					labelComuneDomicilio;
	private JTextField 				comuneDomicilio;
	private JLabel 					labelLocalitaDomicilio;
	private JTextField 				localitaDomicilio;
	private JLabel 					labelIndirizzoDomicilio;
	private JTextField 				indirizzoDomicilio;
	private JTextField 				provinciaNascita;
	private JLabel 					labelComuneNascita;
	private JTextField 				comuneNascita;
	private JLabel 					labelDataNascita;
	private JDataTextField 			dataNascita;
	private JButton 				ricaricaRuoloFamiglia;
	private JLabel 					labelRuoloFamiglia;
	private JNullableComboBox 		ruoloFamiglia;
	private JButton 				visualizzaComponentiFamiglia;
	private JLabel 					labelFamiglia;
	private JTextField 				famiglia;
	private JLabel 					labelSesso;
	private JRadioButton 			femmina;
	private JRadioButton 			maschio;
	private JLabel 					labelNome;
	private JTextField 				nome;
	private JLabel 					labelCognome;
	private JTextField 				cognome;
	private JLabel 					labelCodiceSanitario;
	private JTextField 				codiceSanitario;
	private JButton 				ricaricaAsl;
	private JLabel 					labelCodiceAsl;
	private JNullableComboBox 		asl;
	/**
	 * Groups the two sex radio buttons so that selecting one deselects the other; save and
	 * isUnsaved read only maschio and treat anything else as female.
	 */
	private ButtonGroup	 			sesso						= new ButtonGroup();
	
	/**
	 * Lays out all controls with absolute bounds, fills the lookup combos, then creates the
	 * managers and copies the TO's values into the controls.
	 */
	public PazienteInserimento()
	{
		// set the size
		setSize( new Dimension( 470, 620 ) );
		setTitle( "Inserimento paziente" );
		
		// initialize the components
		getContentPane().setLayout( null );
		
		// Each control gets fixed pixel bounds because the content pane has no layout manager;
		// labels sit at x 20 and inputs at x 145.
		asl = new JNullableComboBox();
		asl.setBounds( 145, 20, 275, 23 );
		getContentPane().add( asl );
		
		labelCodiceAsl = new JLabel();
		labelCodiceAsl.setLabelFor( asl );
		labelCodiceAsl.setText( "ASL" );
		labelCodiceAsl.setBounds( 20, 20, 125, 23 );
		getContentPane().add( labelCodiceAsl );
		
		ricaricaAsl = new JButton();
		ricaricaAsl.addActionListener( new RicaricaAslActionListener() );
		ricaricaAsl.setToolTipText( "Ricaricare valori" );
		ricaricaAsl.setFocusable( false );
		ricaricaAsl.setBounds( 422, 20, 23, 23 );
		ricaricaAsl.setIcon( Costanti.ICONARICARICA );
		getContentPane().add( ricaricaAsl );
		
		codiceSanitario = new JTextField();
		codiceSanitario.setBounds( 145, 45, 200, 23 );
		// Fiscal and health codes get a 16-argument document, surname and name 50, addresses and
		// localities 255, and the stato civile editor 100.
		codiceSanitario.setDocument( new NumeroMassimoCaratteriDocument( 16 ) );
		getContentPane().add( codiceSanitario );
		
		labelCodiceSanitario = new JLabel();
		labelCodiceSanitario.setLabelFor( codiceSanitario );
		labelCodiceSanitario.setBounds( 20, 45, 125, 23 );
		labelCodiceSanitario.setText( "Codice sanitario" );
		getContentPane().add( labelCodiceSanitario );
		
		cognome = new JTextField();
		cognome.addFocusListener( new CognomeFocusListener() );
		cognome.setBounds( 145, 70, 300, 23 );
		cognome.setDocument( new NumeroMassimoCaratteriDocument( 50 ) );
		getContentPane().add( cognome );
		
		labelCognome = new JLabel();
		labelCognome.setBounds( 20, 70, 125, 23 );
		labelCognome.setText( "Cognome" );
		labelCognome.setLabelFor( cognome );
		getContentPane().add( labelCognome );
		
		nome = new JTextField();
		nome.addFocusListener( new NomeFocusListener() );
		nome.setBounds( 145, 95, 300, 23 );
		nome.setDocument( new NumeroMassimoCaratteriDocument( 50 ) );
		getContentPane().add( nome );
		
		labelNome = new JLabel();
		labelNome.setLabelFor( nome );
		labelNome.setBounds( 20, 95, 125, 23 );
		labelNome.setText( "Nome" );
		getContentPane().add( labelNome );
		
		// maschio starts selected so the sex group has a choice before the TO values are applied
		// further down.
		maschio = new JRadioButton();
		maschio.setSelected( true );
		maschio.setBounds( 145, 120, 85, 23 );
		maschio.setText( "Maschio" );
		maschio.setFocusable( true );
		sesso.add( maschio );
		getContentPane().add( maschio );
		
		femmina = new JRadioButton();
		femmina.setBounds( 240, 120, 95, 23 );
		femmina.setText( "Femmina" );
		femmina.setFocusable( true );
		sesso.add( femmina );
		getContentPane().add( femmina );
		
		labelSesso = new JLabel();
		labelSesso.setLabelFor( maschio );
		labelSesso.setBounds( 20, 120, 125, 23 );
		labelSesso.setText( "Sesso" );
		getContentPane().add( labelSesso );
		
		famiglia = new JTextField();
		famiglia.addFocusListener( new FamigliaFocusListener() );
		famiglia.setBounds( 145, 145, 275, 23 );
		getContentPane().add( famiglia );
		
		labelFamiglia = new JLabel();
		labelFamiglia.setLabelFor( famiglia );
		labelFamiglia.setText( "Famiglia" );
		labelFamiglia.setBounds( 20, 145, 125, 23 );
		getContentPane().add( labelFamiglia );
		
		visualizzaComponentiFamiglia = new JButton();
		visualizzaComponentiFamiglia.addActionListener( new VisualizzaComponentiFamigliaActionListener() );
		visualizzaComponentiFamiglia.setToolTipText( "Visualizzare componenti famiglia" );
		visualizzaComponentiFamiglia.setFocusable( false );
		visualizzaComponentiFamiglia.setBounds( 422, 145, 23, 23 );
		visualizzaComponentiFamiglia.setIcon( Costanti.ICONAFAMIGLIA );
		getContentPane().add( visualizzaComponentiFamiglia );
		
		ruoloFamiglia = new JNullableComboBox();
		ruoloFamiglia.setBounds( 145, 170, 275, 23 );
		getContentPane().add( ruoloFamiglia );
		
		labelRuoloFamiglia = new JLabel();
		labelRuoloFamiglia.setLabelFor( ruoloFamiglia );
		labelRuoloFamiglia.setText( "Ruolo famiglia" );
		labelRuoloFamiglia.setBounds( 20, 170, 125, 23 );
		getContentPane().add( labelRuoloFamiglia );
		
		ricaricaRuoloFamiglia = new JButton();
		ricaricaRuoloFamiglia.addActionListener( new RicaricaRuoloFamigliaActionListener() );
		ricaricaRuoloFamiglia.setToolTipText( "Ricaricare valori" );
		ricaricaRuoloFamiglia.setFocusable( false );
		ricaricaRuoloFamiglia.setBounds( 422, 170, 23, 23 );
		ricaricaRuoloFamiglia.setIcon( Costanti.ICONARICARICA );
		getContentPane().add( ricaricaRuoloFamiglia );
		
		dataNascita = new JDataTextField();
		dataNascita.setBounds( 145, 195, 100, 23 );
		getContentPane().add( dataNascita );
		
		labelDataNascita = new JLabel();
		labelDataNascita.setLabelFor( dataNascita );
		labelDataNascita.setBounds( 20, 195, 125, 23 );
		labelDataNascita.setText( "Data nascita" );
		getContentPane().add( labelDataNascita );
		
		comuneNascita = new JTextField();
		comuneNascita.addFocusListener( new ComuneNascitaFocusListener() );
		comuneNascita.setBounds( 145, 220, 260, 23 );
		getContentPane().add( comuneNascita );
		
		labelComuneNascita = new JLabel();
		labelComuneNascita.setLabelFor( comuneNascita );
		labelComuneNascita.setBounds( 20, 220, 125, 23 );
		labelComuneNascita.setText( "Comune nascita" );
		getContentPane().add( labelComuneNascita );
		
		// The three province fields are disabled and only ever filled by aggiornaComune from the
		// resolved town's province code.
		provinciaNascita = new JTextField();
		provinciaNascita.setHorizontalAlignment( SwingConstants.CENTER );
		provinciaNascita.setBounds( 405, 220, 40, 23 );
		provinciaNascita.setEnabled( false );
		getContentPane().add( provinciaNascita );
		
		indirizzoResidenza = new JTextField();
		indirizzoResidenza.setBounds( 145, 245, 300, 23 );
		indirizzoResidenza.setDocument( new NumeroMassimoCaratteriDocument( 255 ) );
		getContentPane().add( indirizzoResidenza );
		
		labelIndirizzoResidenza = new JLabel();
		labelIndirizzoResidenza.setBounds( 20, 245, 125, 23 );
		labelIndirizzoResidenza.setText( "Indirizzo residenza" );
		labelIndirizzoResidenza.setLabelFor( indirizzoResidenza );
		getContentPane().add( labelIndirizzoResidenza );
		
		localitaResidenza = new JTextField();
		localitaResidenza.setBounds( 145, 270, 300, 23 );
		localitaResidenza.setDocument( new NumeroMassimoCaratteriDocument( 255 ) );
		getContentPane().add( localitaResidenza );
		
		labelLocalitaResidenza = new JLabel();
		labelLocalitaResidenza.setLabelFor( localitaResidenza );
		labelLocalitaResidenza.setBounds( 20, 270, 125, 23 );
		labelLocalitaResidenza.setText( "Località residenza" );
		getContentPane().add( labelLocalitaResidenza );
		
		comuneResidenza = new JTextField();
		comuneResidenza.addFocusListener( new ComuneResidenzaFocusListener() );
		comuneResidenza.setBounds( 145, 295, 260, 23 );
		getContentPane().add( comuneResidenza );
		
		labelComuneResidenza = new JLabel();
		labelComuneResidenza.setLabelFor( comuneResidenza );
		labelComuneResidenza.setBounds( 20, 295, 125, 23 );
		labelComuneResidenza.setText( "Comune residenza" );
		getContentPane().add( labelComuneResidenza );
		
		provinciaResidenza = new JTextField();
		provinciaResidenza.setHorizontalAlignment( SwingConstants.CENTER );
		provinciaResidenza.setBounds( 405, 295, 40, 23 );
		provinciaResidenza.setEnabled( false );
		getContentPane().add( provinciaResidenza );
		
		indirizzoDomicilio = new JTextField();
		indirizzoDomicilio.setBounds( 145, 320, 300, 23 );
		indirizzoDomicilio.setDocument( new NumeroMassimoCaratteriDocument( 255 ) );
		getContentPane().add( indirizzoDomicilio );
		
		labelIndirizzoDomicilio = new JLabel();
		labelIndirizzoDomicilio.setBounds( 20, 320, 125, 23 );
		labelIndirizzoDomicilio.setText( "Indirizzo domicilio" );
		labelIndirizzoDomicilio.setLabelFor( indirizzoDomicilio );
		getContentPane().add( labelIndirizzoDomicilio );
		
		localitaDomicilio = new JTextField();
		localitaDomicilio.setBounds( 145, 345, 300, 23 );
		localitaDomicilio.setDocument( new NumeroMassimoCaratteriDocument( 255 ) );
		getContentPane().add( localitaDomicilio );
		
		labelLocalitaDomicilio = new JLabel();
		labelLocalitaDomicilio.setLabelFor( localitaDomicilio );
		labelLocalitaDomicilio.setBounds( 20, 345, 125, 23 );
		labelLocalitaDomicilio.setText( "Località domicilio" );
		getContentPane().add( labelLocalitaDomicilio );
		
		comuneDomicilio = new JTextField();
		comuneDomicilio.addFocusListener( new ComuneDomicilioFocusListener() );
		comuneDomicilio.setBounds( 145, 370, 260, 23 );
		getContentPane().add( comuneDomicilio );
		
		labelComuneDomicilio = new JLabel();
		labelComuneDomicilio.setLabelFor( comuneDomicilio );
		labelComuneDomicilio.setBounds( 20, 370, 125, 23 );
		labelComuneDomicilio.setText( "Comune domicilio" );
		getContentPane().add( labelComuneDomicilio );
		
		provinciaDomicilio = new JTextField();
		provinciaDomicilio.setHorizontalAlignment( SwingConstants.CENTER );
		provinciaDomicilio.setBounds( 405, 370, 40, 23 );
		provinciaDomicilio.setEnabled( false );
		getContentPane().add( provinciaDomicilio );
		
		cittadinanza = new JNullableComboBox();
		cittadinanza.setBounds( 145, 395, 275, 23 );
		getContentPane().add( cittadinanza );
		
		labelCittadinanza = new JLabel();
		labelCittadinanza.setBounds( 20, 395, 125, 23 );
		labelCittadinanza.setText( "Cittadinanza" );
		labelCittadinanza.setLabelFor( cittadinanza );
		getContentPane().add( labelCittadinanza );
		
		ricaricaCittadinanza = new JButton();
		ricaricaCittadinanza.addActionListener( new RicaricaCittadinanzaActionListener() );
		ricaricaCittadinanza.setToolTipText( "Ricaricare valori" );
		ricaricaCittadinanza.setFocusable( false );
		ricaricaCittadinanza.setBounds( 422, 395, 23, 23 );
		ricaricaCittadinanza.setIcon( Costanti.ICONARICARICA );
		getContentPane().add( ricaricaCittadinanza );
		
		codiceFiscale = new JTextField();
		codiceFiscale.addFocusListener( new CodiceFiscaleFocusListener() );
		codiceFiscale.setBounds( 145, 420, 200, 23 );
		codiceFiscale.setDocument( new NumeroMassimoCaratteriDocument( 16 ) );
		getContentPane().add( codiceFiscale );
		
		labelCodiceFiscale = new JLabel();
		labelCodiceFiscale.setBounds( 20, 420, 125, 23 );
		labelCodiceFiscale.setText( "Codice fiscale" );
		labelCodiceFiscale.setLabelFor( codiceFiscale );
		getContentPane().add( labelCodiceFiscale );
		
		generaCodiceFiscale = new JButton();
		generaCodiceFiscale.addActionListener( new GeneraCodiceFiscaleActionListener() );
		generaCodiceFiscale.setToolTipText( "Generare il codice fiscale" );
		generaCodiceFiscale.setFocusable( false );
		generaCodiceFiscale.setBounds( 347, 420, 23, 23 );
		generaCodiceFiscale.setIcon( Costanti.ICONACODICEFISCALE );
		getContentPane().add( generaCodiceFiscale );
		
		// Stato civile is the only editable combo, so free text can be typed; save and isUnsaved
		// read it with toString rather than a cast.
		statoCivile = new JNullableComboBox();
		statoCivile.setEditable( true );
		statoCivile.setBounds( 145, 445, 300, 23 );
		getContentPane().add( statoCivile );
		
		labelStatoCivile = new JLabel();
		labelStatoCivile.setBounds( 20, 445, 125, 23 );
		labelStatoCivile.setText( "Stato civile" );
		labelStatoCivile.setLabelFor( statoCivile );
		getContentPane().add( labelStatoCivile );
		
		gruppoSanguigno = new JNullableComboBox();
		gruppoSanguigno.setBounds( 145, 470, 100, 23 );
		getContentPane().add( gruppoSanguigno );
		
		labelGruppoSanguigno = new JLabel();
		labelGruppoSanguigno.setLabelFor( gruppoSanguigno );
		labelGruppoSanguigno.setBounds( 20, 470, 125, 23 );
		labelGruppoSanguigno.setText( "Gruppo sanguigno" );
		getContentPane().add( labelGruppoSanguigno );
		
		labelPrivacy = new JLabel();
		getContentPane().add( labelPrivacy );
		labelPrivacy.setText( "Consenso privacy" );
		labelPrivacy.setBounds( 20, 505, 125, 23 );
		
		consensoPrivacy = new JCheckBox();
		consensoPrivacy.setText( "Medico" );
		consensoPrivacy.setBounds( 145, 505, 70, 23 );
		getContentPane().add( consensoPrivacy );
		
		consensoPrivacyGruppo = new JCheckBox();
		getContentPane().add( consensoPrivacyGruppo );
		consensoPrivacyGruppo.setText( "Gruppo" );
		consensoPrivacyGruppo.setBounds( 235, 505, 75, 23 );
		
		consensoPrivacyAsl = new JCheckBox();
		getContentPane().add( consensoPrivacyAsl );
		consensoPrivacyAsl.setText( "ASL" );
		consensoPrivacyAsl.setBounds( 330, 505, 50, 23 );
		
		// Mnemonic S gives a keyboard shortcut for the save action.
		salva = new JButton();
		salva.addActionListener( new SalvaActionListener() );
		salva.setMnemonic( 'S' );
		salva.setToolTipText( "Salvare il paziente" );
		salva.setBounds( 166, 540, 130, 30 );
		salva.setText( "Salva" );
		salva.setIcon( Costanti.ICONASALVA );
		getContentPane().add( salva );
		
		( ( JTextField ) statoCivile.getEditor().getEditorComponent() ).setDocument( new NumeroMassimoCaratteriDocument( 100 ) );
		
		// popola le combo
		ricaricaAsl();
		// The combos are filled before any manager for the patient exists; this works because each
		// reload uses its own lazily created lookup manager.
		ricaricaRuoloFamiglia();
		ricaricaCittadinanza();
		ricaricaStatoCivile();
		ricaricaGruppoSanguigno();
		
		// crea i component manager
		pazienteManager = new PazienteManager( null );
		// Needs pazienteManager's model, so it must follow pazienteManager's creation; every getTO
		// and getCodiceFiscaleTO call below depends on both managers.
		pazienteCodiceFiscaleManager = new PazienteCodiceFiscaleManager( pazienteManager.getMODEL() );
		// The resolved entities are read from the TO first so that the aggiornaFamiglia and
		// aggiornaComune calls at the end can show their text.
		famigliaModel = getTO().getFamiglia();
		comuneNascitaModel = getTO().getComuneNascita();
		comuneResidenzaModel = getTO().getComuneResidenza();
		comuneDomicilioModel = getTO().getComuneDomicilio();
		// With no ASL in the TO the current doctor's ASL is preselected.
		asl.setSelectedItem( getTO().getAsl() != null ? getTO().getAsl() : Sessione.getMedicoCorrente().getAsl() );
		codiceSanitario.setText( getTO().getCodiceSanitario() );
		cognome.setText( getTO().getCognome() );
		nome.setText( getTO().getNome() );
		maschio.setSelected( getTO().getSesso() == Sesso.MASCHIO );
		femmina.setSelected( getTO().getSesso() == Sesso.FEMMINA );
		ruoloFamiglia.setSelectedItem( getTO().getRuoloFamiglia() );
		dataNascita.setValue( getTO().getDataNascita() );
		indirizzoResidenza.setText( getTO().getIndirizzoResidenza() );
		localitaResidenza.setText( getTO().getLocalitaResidenza() );
		indirizzoDomicilio.setText( getTO().getIndirizzoDomicilio() );
		localitaDomicilio.setText( getTO().getLocalitaDomicilio() );
		// Cittadinanza defaults to NazioneConstants.ITALIA when the TO has none; isUnsaved treats
		// that preselection as not a change.
		cittadinanza.setSelectedItem( getTO().getCittadinanza() != null ? getTO().getCittadinanza() : NazioneConstants.ITALIA );
		codiceFiscale.setText( getCodiceFiscaleTO().getCodice() );
		statoCivile.setSelectedItem( getTO().getStatoCivile() );
		gruppoSanguigno.setSelectedItem( getTO().getGruppoSanguigno() );
		consensoPrivacy.setSelected( getTO().isConsensoPrivacy() );
		consensoPrivacyGruppo.setSelected( getTO().isConsensoPrivacyGruppo() );
		consensoPrivacyAsl.setSelected( getTO().isConsensoPrivacyAsl() );
		// Text for the family and the three towns comes from the entity fields rather than from
		// the TO directly, keeping the text and the resolved value in step from the start.
		aggiornaFamiglia();
		aggiornaComune( comuneNascitaModel, comuneNascita, provinciaNascita );
		aggiornaComune( comuneResidenzaModel, comuneResidenza, provinciaResidenza );
		aggiornaComune( comuneDomicilioModel, comuneDomicilio, provinciaDomicilio );
	}
	
	/**
	 * Reports whether the form differs from the patient model; when isChiusa is true it returns
	 * false without comparing anything.
	 */
	@Override
	protected boolean isUnsaved()
	{
		// Requests focus on the save button so the field being edited loses focus and its
		// focus-lost handler can resolve any typed text.
		salva.requestFocusInWindow();
		// Combo selections and resolved entities are compared by reference with !=, while text
		// fields are compared with equals against model strings where null is first turned into an
		// empty string.
		if( !isChiusa() )
			if( ( asl.getSelectedItem() != pazienteManager.getMODEL().getAsl() ) )
				return true;
			else if( !UtilitaString.removeNull( pazienteManager.getMODEL().getCodiceSanitario() ).equals( codiceSanitario.getText() ) )
				return true;
			else if( !UtilitaString.removeNull( pazienteManager.getMODEL().getCognome() ).equals( cognome.getText() ) )
				return true;
			else if( !UtilitaString.removeNull( pazienteManager.getMODEL().getNome() ).equals( nome.getText() ) )
				return true;
			else if( pazienteManager.getMODEL().getSesso() != ( maschio.isSelected() ? Sesso.MASCHIO : Sesso.FEMMINA ) )
				return true;
			else if( famigliaModel != pazienteManager.getMODEL().getFamiglia() )
				return true;
			else if( ( ruoloFamiglia.getSelectedItem() != pazienteManager.getMODEL().getRuoloFamiglia() ) )
				return true;
			else if( !UtilitaDate.equalsWithoutTime( dataNascita.getValue(), pazienteManager.getMODEL().getDataNascita() ) )
				return true;
			else if( comuneNascitaModel != pazienteManager.getMODEL().getComuneNascita() )
				return true;
			else if( !UtilitaString.removeNull( pazienteManager.getMODEL().getIndirizzoResidenza() ).equals(
					indirizzoResidenza.getText() ) )
				return true;
			else if( !UtilitaString.removeNull( pazienteManager.getMODEL().getLocalitaResidenza() ).equals(
					localitaResidenza.getText() ) )
				return true;
			else if( comuneResidenzaModel != pazienteManager.getMODEL().getComuneResidenza() )
				return true;
			else if( !UtilitaString.removeNull( pazienteManager.getMODEL().getIndirizzoDomicilio() ).equals(
					indirizzoDomicilio.getText() ) )
				return true;
			else if( !UtilitaString.removeNull( pazienteManager.getMODEL().getLocalitaDomicilio() ).equals(
					localitaDomicilio.getText() ) )
				return true;
			else if( comuneDomicilioModel != pazienteManager.getMODEL().getComuneDomicilio() )
				return true;
			else if( ( cittadinanza.getSelectedItem() != NazioneConstants.ITALIA )
					&& ( cittadinanza.getSelectedItem() != pazienteManager.getMODEL().getCittadinanza() ) )
				return true;
			else if( gruppoSanguigno.getSelectedItem() != pazienteManager.getMODEL().getGruppoSanguigno() )
				return true;
			else if( !UtilitaString.removeNull( pazienteCodiceFiscaleManager.getMODEL().getCodice() ).equals(
					codiceFiscale.getText() ) )
				return true;
			else if( !UtilitaString.removeNull( pazienteManager.getMODEL().getStatoCivile() ).equals(
					( statoCivile.getSelectedItem() == null ? "" : statoCivile.getSelectedItem().toString() ) ) )
				return true;
			else if( consensoPrivacy.isSelected() != pazienteManager.getMODEL().isConsensoPrivacy() )
				return true;
			else if( consensoPrivacyGruppo.isSelected() != pazienteManager.getMODEL().isConsensoPrivacyGruppo() )
				return true;
			else if( consensoPrivacyAsl.isSelected() != pazienteManager.getMODEL().isConsensoPrivacyAsl() )
				return true;
		// Reached when the form is closed or when every comparison found no difference.
		return false;
	}
	
	/**
	 * Copies every control into the TOs, validates, then persists; validation exceptions reach the
	 * caller with their own message, persistence errors are replaced by a generic one.
	 */
	@Override
	protected void save() throws Exception
	{
		// salva i componenti sul TO
		salva.requestFocusInWindow();
		getTO().setAsl( ( Asl ) asl.getSelectedItem() );
		// The doctor is always taken from the current session, not from the form.
		getTO().setMedico( Sessione.getMedicoCorrente().getAnagraficaMedico() );
		getTO().setCodiceSanitario( codiceSanitario.getText() );
		getTO().setCognome( cognome.getText() );
		getTO().setNome( nome.getText() );
		getTO().setSesso( maschio.isSelected() ? Sesso.MASCHIO : Sesso.FEMMINA );
		getTO().setFamiglia( famigliaModel );
		getTO().setRuoloFamiglia( ( RuoloFamiglia ) ruoloFamiglia.getSelectedItem() );
		getTO().setDataNascita( dataNascita.getValue() );
		getTO().setComuneNascita( comuneNascitaModel );
		getTO().setIndirizzoResidenza( indirizzoResidenza.getText() );
		getTO().setLocalitaResidenza( localitaResidenza.getText() );
		getTO().setComuneResidenza( comuneResidenzaModel );
		getTO().setIndirizzoDomicilio( indirizzoDomicilio.getText() );
		getTO().setLocalitaDomicilio( localitaDomicilio.getText() );
		getTO().setComuneDomicilio( comuneDomicilioModel );
		getTO().setCittadinanza( ( Nazione ) cittadinanza.getSelectedItem() );
		// The editable combo may hold typed text or a TipoStatoCivile; either way only its string
		// form is stored, and null stays null.
		getTO().setStatoCivile( statoCivile.getSelectedItem() == null ? null : statoCivile.getSelectedItem().toString() );
		getTO().setGruppoSanguigno( ( GruppoSanguigno ) gruppoSanguigno.getSelectedItem() );
		getTO().setConsensoPrivacy( consensoPrivacy.isSelected() );
		getTO().setConsensoPrivacyGruppo( consensoPrivacyGruppo.isSelected() );
		getTO().setConsensoPrivacyAsl( consensoPrivacyAsl.isSelected() );
		// The fiscal code is trimmed here, so a field of only spaces becomes blank and skips
		// validation and saving of the code.
		getCodiceFiscaleTO().setCodice( codiceFiscale.getText().trim() );
		
		// valida
		pazienteManager.valida();
		// A blank fiscal code is allowed: its manager is neither validated nor saved, while the
		// patient is still validated and saved.
		if( !getCodiceFiscaleTO().getCodice().equals( "" ) )
			pazienteCodiceFiscaleManager.valida();
		
		// salva
		try
		{
			// The patient is saved before its fiscal code, whose manager was built on the patient
			// model.
			pazienteManager.salva();
			if( !getCodiceFiscaleTO().getCodice().equals( "" ) )
				pazienteCodiceFiscaleManager.salva();
		}
		catch( Exception ex )
		{
			// Any persistence failure loses its original message; SalvaActionListener shows this
			// fixed text instead.
			throw new Exception( "Si è verificato un errore nel salvataggio del paziente!" );
		}
	}
	
	/**
	 * Returns the model held by pazienteManager; SalvaActionListener opens the same object after
	 * saving.
	 */
	public Paziente getPaziente()
	{
		return pazienteManager.getMODEL();
	}
	
	/**
	 * Shared TO that the focus listeners update as the user types and that save fills in full.
	 */
	public PazienteTO getTO()
	{
		return pazienteManager.getTO();
	}
	
	public PazienteCodiceFiscaleTO getCodiceFiscaleTO()
	{
		return pazienteCodiceFiscaleManager.getTO();
	}
	
	private FamigliaManager getFamigliaManager()
	{
		// Creates the manager on first use and reuses it for later lookups; the other lookup
		// getters below follow the same pattern.
		famigliaManager = ( famigliaManager == null ) ? new FamigliaManager() : famigliaManager;
		return famigliaManager;
	}
	
	private AslManager getAslManager()
	{
		aslManager = ( aslManager == null ) ? new AslManager() : aslManager;
		return aslManager;
	}
	
	private ComuneManager getComuneManager()
	{
		comuneManager = ( comuneManager == null ) ? new ComuneManager() : comuneManager;
		return comuneManager;
	}
	
	private RuoloFamigliaManager getRuoloFamigliaManager()
	{
		ruoloFamigliaManager = ( ruoloFamigliaManager == null ) ? new RuoloFamigliaManager() : ruoloFamigliaManager;
		return ruoloFamigliaManager;
	}
	
	private NazioneManager getNazioneManager()
	{
		nazioneManager = ( nazioneManager == null ) ? new NazioneManager() : nazioneManager;
		return nazioneManager;
	}
	
	private GruppoSanguignoManager getGruppoSanguignoManager()
	{
		gruppoSanguignoManager = ( gruppoSanguignoManager == null ) ? new GruppoSanguignoManager() : gruppoSanguignoManager;
		return gruppoSanguignoManager;
	}
	
	private TipoStatoCivileManager getTipoStatoCivileManager()
	{
		tipoStatoCivileManager = ( tipoStatoCivileManager == null ) ? new TipoStatoCivileManager() : tipoStatoCivileManager;
		return tipoStatoCivileManager;
	}
	
	/**
	 * Turns typed family text into a family: one match is returned, several open a choice dialog,
	 * none offers to create one; every failed path beeps and returns null.
	 */
	private Famiglia cercaFamiglia( String descrizione )
	{
		List<Famiglia> famiglie = getFamigliaManager().getByDescrizione( descrizione );
		
		if( famiglie != null && famiglie.size() > 0 )
		{
			// Example: text matching exactly one family returns it with no dialog; three matches
			// open FamigliaSelezione.
			if( famiglie.size() == 1 )
				return famiglie.get( 0 );
			else
			{
				// The choice is read after setVisible returns and the dialog is disposed right
				// after; a null choice drops to the beep at the end.
				FamigliaSelezione famigliaSelezione = new FamigliaSelezione( famiglie );
				famigliaSelezione.setVisible( true );
				Famiglia famigliaSelezionata = famigliaSelezione.getFamiglia();
				famigliaSelezione.dispose();
				if( famigliaSelezionata != null )
					return famigliaSelezionata;
			}
		}
		else if( MessageBox.siNo( "La famiglia non è stata trovata.\nSi desidera inserirla?", "Famiglia", 3 ) == 0 )
			try
			{
				// A separate manager is used for the new family so the cached lookup manager's TO
				// is left untouched.
				FamigliaManager nuovaFamigliaManager = new FamigliaManager();
				
				nuovaFamigliaManager.getTO().setDescrizione( descrizione );
				nuovaFamigliaManager.salva();
				return nuovaFamigliaManager.getMODEL();
			}
			catch( Exception ex )
			{
				// A failed save is reported and then falls through to the beep and null result, so
				// the caller keeps its previous family.
				MessageBox.ok( "Si è verificato un errore nel salvataggio della famiglia!", "Famiglia", 0 );
			}
		
		Toolkit.getDefaultToolkit().beep();
		return null;
	}
	
	/**
	 * Same resolution as cercaFamiglia for towns, except that a town with no match is never
	 * created; it just beeps and returns null.
	 */
	private Comune cercaComune( String descrizione )
	{
		List<Comune> comuni = getComuneManager().getByDescrizione( descrizione );
		
		if( comuni != null && comuni.size() > 0 )
		{
			if( comuni.size() == 1 )
				return comuni.get( 0 );
			else
			{
				// Opened only for several matches; closing it without a choice also ends in the
				// beep and null result.
				ComuneSelezione comuneSelezione = new ComuneSelezione( comuni );
				comuneSelezione.setVisible( true );
				Comune comuneSelezionato = comuneSelezione.getComune();
				comuneSelezione.dispose();
				if( comuneSelezionato != null )
					return comuneSelezionato;
			}
		}
		
		Toolkit.getDefaultToolkit().beep();
		return null;
	}
	
	/**
	 * Rebuilds the ASL combo from the manager's list, treating a null list as empty, and then
	 * reselects the previous choice.
	 */
	private void ricaricaAsl()
	{
		// salva il valore selezionato
		Object value = asl.getSelectedItem();
		
		// elenca le ASL
		List<Asl> elencoAsl = getAslManager().getElenco();
		
		// inizializza la combobox
		if( elencoAsl == null )
			elencoAsl = new ArrayList<Asl>();
		// Replacing the model drops the selection, which is why the previous value is captured
		// first and set again after.
		asl.setModel( new DefaultComboBoxModel<>( elencoAsl.toArray() ) );
		
		// reimposta il valore selezionato
		asl.setSelectedItem( value );
	}
	
	/**
	 * Computes fiscal code candidates from the current controls and the resolved birth town, not
	 * from the TO.
	 */
	private void generaCodiceFiscale()
	{
		try
		{
			// The generator returns an array; more than one entry means the user must choose among
			// the candidates.
			String[] codiciFiscali = PazienteManager.generaCodiceFiscale( cognome.getText(), nome.getText(), maschio.isSelected(), dataNascita.getValue(), comuneNascitaModel );
			
			// A null or empty result changes nothing and shows no message.
			if( ( codiciFiscali != null ) && ( codiciFiscali.length > 0 ) )
				if( codiciFiscali.length == 1 )
				{
					codiceFiscale.setText( codiciFiscali[ 0 ] );
					Sessione.fireSessioniPazienteChanged();
				}
				else
				{
					// The user picks one candidate; a null choice leaves the current fiscal code
					// untouched.
					CodiceFiscaleSelezione codiceFiscaleSelezione = new CodiceFiscaleSelezione( codiciFiscali );
					codiceFiscaleSelezione.setVisible( true );
					String sCodiceFiscale = codiceFiscaleSelezione.getCodiceFiscale();
					codiceFiscaleSelezione.dispose();
					if( sCodiceFiscale != null )
					{
						codiceFiscale.setText( sCodiceFiscale );
						Sessione.fireSessioniPazienteChanged();
					}
				}
		}
		catch( Exception e )
		{
			// Generation errors, such as missing input, are shown with their message and the field
			// keeps its old value.
			MessageBox.ok( e.getMessage(), "Codice fiscale", 0 );
		}
	}
	
	/**
	 * Shows the members of the resolved family for this patient; with no family resolved the
	 * button does nothing.
	 */
	private void visualizzaComponentiFamiglia()
	{
		if( famigliaModel != null )
		{
			// Uses famigliaModel, so text typed but not yet resolved by focus loss is not taken
			// into account.
			PazienteFamiglia pazienteFamiglia = new PazienteFamiglia( getPaziente(), famigliaModel );
			pazienteFamiglia.setVisible( true );
			pazienteFamiglia.dispose();
		}
	}
	
	/**
	 * Same reload-and-reselect steps as ricaricaAsl, for family roles.
	 */
	private void ricaricaRuoloFamiglia()
	{
		// salva il valore selezionato
		Object value = ruoloFamiglia.getSelectedItem();
		
		// elenca i ruoli famiglia
		List<RuoloFamiglia> elencoRuoliFamiglia = getRuoloFamigliaManager().getElenco();
		
		// inizializza la combobox
		if( elencoRuoliFamiglia == null )
			elencoRuoliFamiglia = new ArrayList<RuoloFamiglia>();
		ruoloFamiglia.setModel( new DefaultComboBoxModel<>( elencoRuoliFamiglia.toArray() ) );
		
		// reimposta il valore selezionato
		ruoloFamiglia.setSelectedItem( value );
	}
	
	/**
	 * Same reload-and-reselect steps for nations; during construction nothing is selected yet, and
	 * the ITALIA default is applied afterwards.
	 */
	private void ricaricaCittadinanza()
	{
		// salva il valore selezionato
		Object value = cittadinanza.getSelectedItem();
		
		// elenca le nazioni
		List<Nazione> elencoNazioni = getNazioneManager().getElenco();
		
		// inizializza la combobox
		if( elencoNazioni == null )
			elencoNazioni = new ArrayList<Nazione>();
		cittadinanza.setModel( new DefaultComboBoxModel<>( elencoNazioni.toArray() ) );
		
		// reimposta il valore selezionato
		cittadinanza.setSelectedItem( value );
	}
	
	/**
	 * Same reload steps for the editable stato civile combo; its TipoStatoCivile items are later
	 * stored only as strings.
	 */
	private void ricaricaStatoCivile()
	{
		// salva il valore selezionato
		Object value = statoCivile.getSelectedItem();
		
		// elenca i tipi di stato civile
		List<TipoStatoCivile> elencoTipiStatoCivile = getTipoStatoCivileManager().getElenco();
		
		// inizializza la combobox
		if( elencoTipiStatoCivile == null )
			elencoTipiStatoCivile = new ArrayList<TipoStatoCivile>();
		statoCivile.setModel( new DefaultComboBoxModel<>( elencoTipiStatoCivile.toArray() ) );
		
		// reimposta il valore selezionato
		statoCivile.setSelectedItem( value );
	}
	
	/**
	 * Same reload-and-reselect steps for blood groups.
	 */
	private void ricaricaGruppoSanguigno()
	{
		// salva il valore selezionato
		Object value = gruppoSanguigno.getSelectedItem();
		
		// elenca i gruppi sanguigni
		List<GruppoSanguigno> elencoGruppiSanguigni = getGruppoSanguignoManager().getElenco();
		
		// inizializza la combobox
		if( elencoGruppiSanguigni == null )
			elencoGruppiSanguigni = new ArrayList<GruppoSanguigno>();
		gruppoSanguigno.setModel( new DefaultComboBoxModel<>( elencoGruppiSanguigni.toArray() ) );
		
		// reimposta il valore selezionato
		gruppoSanguigno.setSelectedItem( value );
	}
	
	/**
	 * Writes the resolved family's description into the text field, or empties it when no family
	 * is set.
	 */
	private void aggiornaFamiglia()
	{
		famiglia.setText( famigliaModel == null ? "" : famigliaModel.getDescrizione() );
	}
	
	/**
	 * Shows a resolved town in its text field and its province code in the matching disabled
	 * field; a null town empties both.
	 */
	private void aggiornaComune( Comune comune, JTextField textFieldComune, JTextField textFieldProvincia )
	{
		textFieldComune.setText( comune == null ? "" : comune.getDescrizione() );
		// Assumes every non-null town has a province, since its code is read without a null check.
		textFieldProvincia.setText( comune == null ? "" : comune.getProvincia().getCodice() );
	}
}
