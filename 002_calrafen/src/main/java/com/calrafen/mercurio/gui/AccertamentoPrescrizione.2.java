package com.calrafen.mercurio.gui;

import com.calrafen.mercurio.manager.AccertamentoGravidanzaManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoEsitoManager;
import com.calrafen.mercurio.manager.AccertamentoPrescrittoManager;
import com.calrafen.mercurio.manager.MacroAccertamentoPrescrittoManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.AccertamentoPrescrittoEsito;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JTable;

/**
 * Prescribed-tests form. Each action works on the rows selected in tabellaAccertamenti, where
 * column 0 holds a RigaPrescritta. Failures on single items are gathered into one message, and the
 * table is reloaded once at the end.
 */
public class AccertamentoPrescrizione extends Form {

	private PazienteManager pazienteManager;

	private JButton elimina;

	private JTable tabellaAccertamenti;

	private JButton salva;

	/**
	 * Applies the date and result from the outcome dialog to every selected prescription. A
	 * collapsed macro row applies them to each of its accertamenti.
	 */
	protected class EsitoActionListener implements ActionListener {

		@Override public void actionPerformed( ActionEvent e ) {
			if ( tabellaAccertamenti.getSelectedRowCount() > 0 ) {
				final AccertamentoPrescrizioneEsito result = new AccertamentoPrescrizioneEsito();
				result.setVisible( true );
				if ( result.isConfermato() ) {
					// Each failure adds one "\n - description" line. An empty string means every
					// item went through.
					String sErrore = "";
					for ( final int riga : tabellaAccertamenti.getSelectedRows() ) {
						// A row that resolves to a single prescription is handled here. Any other
						// non-null row value is treated as a macro group.
						if ( getAccertamentoPrescritto( ( RigaPrescritta ) tabellaAccertamenti.getValueAt( riga, 0 ) ) != null ) {
							final AccertamentoPrescritto accertamentoPrescritto = getAccertamentoPrescritto( ( RigaPrescritta ) tabellaAccertamenti.getValueAt(
									riga, 0 ) );
							final AccertamentoPrescrittoEsito esito = AccertamentoPrescrittoEsitoManager.staticManager
									.getByAccertamentoPrescritto( accertamentoPrescritto );
							// Reuses the stored outcome if there is one. Otherwise a new outcome
							// is created and bound to the current visit.
							final AccertamentoPrescrittoEsitoManager accertamentoPrescrittoEsitoManager = esito == null
									? new AccertamentoPrescrittoEsitoManager( getVisita(), accertamentoPrescritto )
									: new AccertamentoPrescrittoEsitoManager( esito );
							// The check uses the outcome's visit, not the prescription's. An
							// existing outcome from a visit that can no longer be changed blocks
							// the update.
							if ( !VisitaManager.staticManager.modificabile( accertamentoPrescrittoEsitoManager.getTO().getVisita() ) ) {
								sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " -- già trasferito all'integratore";
								continue;
							}
							accertamentoPrescrittoEsitoManager.getTO().setData( result.getData() );
							accertamentoPrescrittoEsitoManager.getTO().setRisultato( result.getRisultato() );
							try {
								accertamentoPrescrittoEsitoManager.valida();
							} catch ( final Exception ex ) {
								sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " (\"" + ex.getMessage() + "\")";
								continue;
							}
							try {
								accertamentoPrescrittoEsitoManager.salva();
							} catch ( final Exception ex ) {
								// A failed save is reported without the exception text. It does
								// not skip the print-flag step below.
								sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione();
							}
							// Reference comparison. Only a prescription belonging to the visit
							// open in this form gets daStampare cleared.
							if ( getVisita( ( RigaPrescritta ) tabellaAccertamenti.getValueAt( riga, 0 ) ) == getVisita() ) {
								final AccertamentoPrescrittoManager accertamentoPrescrittoManager = new AccertamentoPrescrittoManager( accertamentoPrescritto );
								accertamentoPrescrittoManager.getTO().setDaStampare( false );
								try {
									accertamentoPrescrittoManager.salva();
								} catch ( final Exception ex ) {}
							}
						} else if ( tabellaAccertamenti.getValueAt( riga, 0 ) != null ) {
							final RigaPrescritta rigaPrescritta = ( RigaPrescritta ) tabellaAccertamenti.getValueAt( riga, 0 );
							// Expanded macro rows are skipped. Only a collapsed row applies the
							// result to all of its accertamenti.
							if ( rigaPrescritta.espanso == false ) {
								if ( rigaPrescritta.macroAccertamentoPrescritto.getAccertamenti() != null ) {
									for ( final AccertamentoPrescritto accertamentoPrescritto : rigaPrescritta.macroAccertamentoPrescritto.getAccertamenti() ) {
										final AccertamentoPrescrittoEsito esito = AccertamentoPrescrittoEsitoManager.staticManager
												.getByAccertamentoPrescritto( accertamentoPrescritto );
										final AccertamentoPrescrittoEsitoManager accertamentoPrescrittoEsitoManager = esito == null
												? new AccertamentoPrescrittoEsitoManager( getVisita(), accertamentoPrescritto )
												: new AccertamentoPrescrittoEsitoManager( esito );
										if ( !VisitaManager.staticManager.modificabile( accertamentoPrescrittoEsitoManager.getTO().getVisita() ) ) {
											sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " -- già trasferito all'integratore";
											continue;
										}
										accertamentoPrescrittoEsitoManager.getTO().setData( result.getData() );
										accertamentoPrescrittoEsitoManager.getTO().setRisultato( result.getRisultato() );
										try {
											accertamentoPrescrittoEsitoManager.valida();
										} catch ( final Exception ex ) {
											sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " (\"" + ex.getMessage() + "\")";
											continue;
										}
										try {
											accertamentoPrescrittoEsitoManager.salva();
										} catch ( final Exception ex ) {
											sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione();
										}
										// Here the prescription's own visit is compared, by
										// reference, with the current one.
										if ( accertamentoPrescritto.getVisita() == getVisita() ) {
											final AccertamentoPrescrittoManager accertamentoPrescrittoManager = new AccertamentoPrescrittoManager( accertamentoPrescritto );
											accertamentoPrescrittoManager.getTO().setDaStampare( false );
											try {
												accertamentoPrescrittoManager.salva();
											} catch ( final Exception ex ) {}
										}
									}
								}
							}
						}
					}
					// Reloaded even when every item failed, so the table shows what was actually
					// saved.
					aggiornaAccertamentiPrescritti();
					if ( !sErrore.equals( "" ) )
						MessageBox.ok( "Si sono verificati i seguenti errori:\n" + sErrore, "Accertamenti", 0 );
				}
				// Runs whether or not the dialog was confirmed.
				result.dispose();
			}
		}

	}

	/**
	 * Sets a new prescription date on the selected prescriptions, or on all accertamenti of a
	 * collapsed macro row. The same error-collection pattern as the outcome action is used.
	 */
	protected class DataActionListener implements ActionListener {

		@Override public void actionPerformed( ActionEvent actionEvent ) {
			if ( tabellaAccertamenti.getSelectedRowCount() > 0 ) {
				final AccertamentoPrescrizioneData result = new AccertamentoPrescrizioneData();
				result.setVisible( true );
				if ( result.isConfermato() ) {
					String sErrore = "";
					for ( final int riga : tabellaAccertamenti.getSelectedRows() ) {
						if ( getAccertamentoPrescritto( ( RigaPrescritta ) tabellaAccertamenti.getValueAt( riga, 0 ) ) != null ) {
							AccertamentoPrescritto accertamentoPrescritto = getAccertamentoPrescritto( ( RigaPrescritta ) tabellaAccertamenti.getValueAt( riga, 0 ) );
							// Here the check uses the prescription's own visit, because no outcome
							// is involved.
							if ( !VisitaManager.staticManager.modificabile( accertamentoPrescritto.getVisita() ) ) {
								sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " -- già trasferito all'integratore";
								continue;
							}
							AccertamentoPrescrittoManager manager = new AccertamentoPrescrittoManager( accertamentoPrescritto );
							manager.getTO().setDataPrescrizione( result.getData() );
							try {
								manager.valida();
							} catch ( final Exception ex ) {
								sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " (\"" + ex.getMessage() + "\")";
								continue;
							}
							try {
								manager.salva();
							} catch ( final Exception ex ) {
								sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione();
							}
						} else if ( tabellaAccertamenti.getValueAt( riga, 0 ) != null ) {
							final RigaPrescritta rigaPrescritta = ( RigaPrescritta ) tabellaAccertamenti.getValueAt( riga, 0 );
							if ( rigaPrescritta.espanso == false ) {
								if ( rigaPrescritta.macroAccertamentoPrescritto.getAccertamenti() != null ) {
									for ( final AccertamentoPrescritto accertamentoPrescritto : rigaPrescritta.macroAccertamentoPrescritto.getAccertamenti() ) {
										if ( !VisitaManager.staticManager.modificabile( accertamentoPrescritto.getVisita() ) ) {
											sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " -- già trasferito all'integratore";
											continue;
										}
										AccertamentoPrescrittoManager manager = new AccertamentoPrescrittoManager( accertamentoPrescritto );
										manager.getTO().setDataPrescrizione( result.getData() );
										try {
											manager.valida();
										} catch ( final Exception ex ) {
											sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " (\"" + ex.getMessage() + "\")";
											continue;
										}
										try {
											manager.salva();
										} catch ( final Exception ex ) {
											sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione();
										}
									}
								}
							}
						}
					}
					aggiornaAccertamentiPrescritti();
					if ( !sErrore.equals( "" ) )
						MessageBox.ok( "Si sono verificati i seguenti errori:\n" + sErrore, "Accertamenti", 0 );
				}
				result.dispose();
			}
		}
	}

	/**
	 * Opens the chart of all of the patient's outcomes for one accertamento. It needs exactly one
	 * selected row, and that row must not be row 0.
	 */
	protected class GraficoActionListener implements ActionListener {

		@Override public void actionPerformed( ActionEvent e ) {
			final int riga;
			// riga is assigned inside the condition. Selecting row 0 shows the selection warning,
			// not a chart.
			if ( tabellaAccertamenti.getSelectedRowCount() == 1 && ( riga = tabellaAccertamenti.getSelectedRow() ) != 0 ) {
				final RigaPrescritta prescritto = ( RigaPrescritta ) tabellaAccertamenti.getValueAt( riga, 0 );
				if ( prescritto != null && prescritto.accertamentoPrescritto != null ) {
					final Accertamento accertamento = prescritto.accertamentoPrescritto.getAccertamento();
					if ( accertamento != null ) {
						final Collection<AccertamentoPrescrittoEsito> esiti = pazienteManager.getEsiti( accertamento );
						final AccertamentoPrescrizioneGrafico grafico = new AccertamentoPrescrizioneGrafico( accertamento, esiti );
						grafico.visualizza();
						grafico.dispose();
						return;
					}
				}
				// Reached when the row has no single prescription or no accertamento, for example
				// a macro row.
				MessageBox.ok( "Errore interno nel recupero dell'accertamento: rivolgersi all'assistenza!", getTitle(), 0 );
			} else {
				MessageBox.ok( "Selezionare esattamente un accertamento prescritto!", getTitle(), 0 );
			}
		}
	}

	/**
	 * Deletes the selected prescriptions or macro groups after confirmation. For a prescription
	 * with an esenzione, it also clears the fatto flag on the related pregnancy record.
	 */
	protected class EliminaActionListener implements ActionListener {

		@Override public void actionPerformed( ActionEvent e ) {
			// Proceeds only when the dialog returns 0.
			if ( MessageBox.siNo( "Eliminare le righe selezionate?", "Accertamenti", 3 ) == 0 ) {
				String sErrore = "";
				for ( int riga : tabellaAccertamenti.getSelectedRows() )
					if ( tabellaAccertamenti.getValueAt( riga, 0 ) != null ) {
						RigaPrescritta rigaPrescritta = ( RigaPrescritta ) tabellaAccertamenti.getValueAt( riga, 0 );
						if ( rigaPrescritta.accertamentoPrescritto != null ) {
							if ( !VisitaManager.staticManager.modificabile( rigaPrescritta.accertamentoPrescritto.getVisita() ) ) {
								sErrore += "\n - " + rigaPrescritta.accertamentoPrescritto.getAccertamento().getDescrizione() + " -- già trasferito all'integratore";
								continue;
							}
							// The pregnancy record is looked up before deleting, while the
							// prescription is still present. If deletion fails, continue leaves
							// that record untouched.
							AccertamentoGravidanzaManager accertamentoGravidanzaManagerTogliere = null;
							if ( rigaPrescritta.accertamentoPrescritto.getEsenzione() != null )
								accertamentoGravidanzaManagerTogliere = getAccertamentoGravidanzaManager( rigaPrescritta.accertamentoPrescritto.getAccertamento(),
										rigaPrescritta.accertamentoPrescritto.getEsenzione() );
							try {
								new AccertamentoPrescrittoManager( rigaPrescritta.accertamentoPrescritto ).elimina();
							} catch ( Exception ex ) {
								sErrore += "\n - " + rigaPrescritta.accertamentoPrescritto.getAccertamento().getDescrizione() + " (\"Eliminazione accertamento\")";
								continue;
							}
							if ( accertamentoGravidanzaManagerTogliere != null ) {
								accertamentoGravidanzaManagerTogliere.getTO().setFatto( false );
								try {
									accertamentoGravidanzaManagerTogliere.valida();
									accertamentoGravidanzaManagerTogliere.salva();
								} catch ( Exception ex ) {
									sErrore += "\n - " + rigaPrescritta.accertamentoPrescritto.getAccertamento().getDescrizione()
											+ " (\"Aggiornamento accertamento gravidanza\")";
								}
							}
						} else {
							// Only the macro's visit is checked. Its accertamenti are not checked
							// one by one before deletion.
							if ( !VisitaManager.staticManager.modificabile( rigaPrescritta.macroAccertamentoPrescritto.getVisita() ) ) {
								sErrore += "\n - " + rigaPrescritta.macroAccertamentoPrescritto.getMacroAccertamento().getDescrizione() + " -- già trasferito all'integratore";
								continue;
							}
							// For an expanded macro row the children are not deleted here. Only
							// the macro record below is removed.
							if ( rigaPrescritta.espanso == false )
								if ( rigaPrescritta.macroAccertamentoPrescritto.getAccertamenti() != null ) {
									// The loop runs over a separate copy. Deletions cannot then
									// change the collection that is being iterated.
									List<AccertamentoPrescritto> accertamentiPrescrittiDaEliminare = new ArrayList<>();
									for ( AccertamentoPrescritto accertamentoPrescritto : rigaPrescritta.macroAccertamentoPrescritto.getAccertamenti() )
										accertamentiPrescrittiDaEliminare.add( accertamentoPrescritto );
									for ( AccertamentoPrescritto accertamentoPrescritto : accertamentiPrescrittiDaEliminare ) {
										AccertamentoGravidanzaManager accertamentoGravidanzaManagerTogliere = null;
										if ( accertamentoPrescritto.getEsenzione() != null )
											accertamentoGravidanzaManagerTogliere = getAccertamentoGravidanzaManager( accertamentoPrescritto.getAccertamento(),
													accertamentoPrescritto.getEsenzione() );
										try {
											new AccertamentoPrescrittoManager( accertamentoPrescritto ).elimina();
										} catch ( Exception ex ) {
											sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione() + " (\"Eliminazione accertamento\")";
											continue;
										}
										if ( accertamentoGravidanzaManagerTogliere != null ) {
											accertamentoGravidanzaManagerTogliere.getTO().setFatto( false );
											try {
												accertamentoGravidanzaManagerTogliere.valida();
												accertamentoGravidanzaManagerTogliere.salva();
											} catch ( Exception ex ) {
												sErrore += "\n - " + accertamentoPrescritto.getAccertamento().getDescrizione()
														+ " (\"Aggiornamento accertamento gravidanza\")";
											}
										}
									}
									accertamentiPrescrittiDaEliminare.clear();
								}
							// Runs even when some child deletions failed, which are already
							// reported above.
							try {
								new MacroAccertamentoPrescrittoManager( rigaPrescritta.macroAccertamentoPrescritto ).elimina();
							} catch ( Exception ex ) {
								sErrore += "\n - " + rigaPrescritta.macroAccertamentoPrescritto.getMacroAccertamento().getDescrizione() + " (\"Eliminazione gruppo accertamenti\")";
							}
						}
					}
				aggiornaAccertamentiPrescritti();
				if ( !sErrore.equals( "" ) )
					MessageBox.ok( "Si sono verificati i seguenti errori:\n" + sErrore, "Accertamenti", 0 );
			}
		}

	}
}
