/*
 * Fills the placeholders in the HTML text of a free-form medical certificate with data from a
 * visit, its patient and the current doctor, and it is also the read/write manager for stored
 * CertificatoLibero records. sostituisciSegnaposto builds one Contesto from the visit and the
 * doctor, then passes the text through every CertificatoLiberoSegnaposto constant in declaration
 * order. Each constant's Sostitutore computes a value from the Contesto and replaces each
 * HTML-encoded occurrence of its placeholder. The manager part creates a CertificatoLiberoService,
 * loads certificates by category and checks that code and description are filled before saving.
 */
package com.calrafen.mercurio.manager;

import com.calrafen.eumed.commons.enums.Sesso;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoPrescritto;
import com.calrafen.mercurio.model.Ambulatorio;
import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.Asl;
import com.calrafen.mercurio.model.CategoriaCertificatoLibero;
import com.calrafen.mercurio.model.CertificatoLibero;
import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteCodiceFiscale;
import com.calrafen.mercurio.model.ProdottoPrescritto;
import com.calrafen.mercurio.model.Professione;
import com.calrafen.mercurio.model.Provincia;
import com.calrafen.mercurio.model.Regione;
import com.calrafen.mercurio.model.Scolarita;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.model.util.Decrypt;
import com.calrafen.mercurio.service.CertificatoLiberoService;
import com.calrafen.mercurio.to.CertificatoLiberoTO;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaRisorse;
import com.calrafen.mercurio.util.UtilitaString;
import com.lowagie.text.html.HtmlEncoder;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Persistence goes through the inherited ManagerRW machinery, with CertificatoLiberoTO as the
 * transfer object that validate() reads from.
 */
public class CertificatoLiberoManager extends ManagerRW<CertificatoLibero, CertificatoLiberoTO> {

	/**
	 * Each constant is one placeholder: its name with '_' turned into '.' is the name written in
	 * the template, and its SostitutoreStandard decides the value and whether that value is
	 * HTML-encoded before insertion. Constants whose value carries markup (<BR> or an img tag)
	 * pass false so the markup stays live.
	 */
	public static enum CertificatoLiberoSegnaposto {
		/**
		 * A null visit date reaches UtilitaDate.formatDataNormale here; a null or blank result
		 * leaves the placeholder unreplaced.
		 */
		visita_data(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return UtilitaDate.formatDataNormale(contesto.visita_data);
			}
		}),
		/**
		 * Reads the time part of the same visit date that visita_data formats, so both come from
		 * one Date in Contesto.
		 */
		visita_ora(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return UtilitaDate.formatOra(contesto.visita_data);
			}
		}),
		visita_nota(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.visita == null ? null : contesto.visita.getNota();
			}
		}),
		/**
		 * No encoding, because the value is built with <BR> tags; it yields a header followed by
		 * one line per product.
		 */
		visita_prodotti(new SostitutoreStandard(false) {
			@Override
			public String valore(Contesto contesto) {
				String prodotti;
				// All three checks are needed: a null visit, a null collection or an empty
				// collection all fall to the else branch.
				if (contesto.visita != null && contesto.visita.getProdottiPrescritti() != null
						&& !contesto.visita.getProdottiPrescritti().isEmpty()) {
					prodotti = "Terapia proposta:";
					for (ProdottoPrescritto prodottoPrescritto : contesto.visita.getProdottiPrescritti()) {
						// Products without a product or without a description are skipped
						// silently; if every entry is skipped the result is only the header
						// "Terapia proposta:".
						if (prodottoPrescritto != null && prodottoPrescritto.getProdotto() != null
								&& prodottoPrescritto.getProdotto().getDescrizione() != null) {
							prodotti += "\n<BR>" + prodottoPrescritto.getProdotto().getDescrizione();
							if (prodottoPrescritto.getPosologia() != null
									&& prodottoPrescritto.getPosologia().getDescrizione() != null) {
								prodotti += " \u2013 " + prodottoPrescritto.getPosologia().getDescrizione();
							}
						}
					}
				} else {
					// With nothing to list the value is a bare line break rather than null, so the
					// placeholder is still consumed and the template loses it instead of showing
					// it raw.
					prodotti = "\n<BR>";
				}
				return prodotti;
			}
		}),
		/**
		 * Same shape as visita_prodotti: a header plus one <BR> line per described test, unescaped
		 * so the tags survive.
		 */
		visita_accertamenti(new SostitutoreStandard(false) {
			@Override
			public String valore(Contesto contesto) {
				String accertamenti;
				final Collection<AccertamentoPrescritto> accertamentiPrescritti;
				// The assignment inside the condition keeps the collection in a local so
				// getAccertamentiPrescritti() is called only once.
				if (contesto.visita != null && (accertamentiPrescritti = contesto.visita.getAccertamentiPrescritti()) != null
						&& !accertamentiPrescritti.isEmpty()) {
					accertamenti = "Consigliati i seguenti accertamenti:";
					for (AccertamentoPrescritto accertamentoPrescritto : accertamentiPrescritti) {
						final Accertamento accertamento;
						final String descrizione;
						// Entries with no test or no description are skipped; the header remains
						// even if all are skipped.
						if (accertamentoPrescritto != null && (accertamento = accertamentoPrescritto.getAccertamento()) != null
								&& (descrizione = accertamento.getDescrizione()) != null) {
							accertamenti += "\n<BR>" + descrizione;
						}
					}
				} else {
					// Empty or missing list gives a bare line break, which trim() does not reduce
					// to empty, so the placeholder is replaced.
					accertamenti = "\n<BR>";
				}
				return accertamenti;
			}
		}),
		paziente_cognome(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente == null ? null : contesto.paziente.getCognome();
			}
		}),
		paziente_nome(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente == null ? null : contesto.paziente.getNome();
			}
		}),
		paziente_sesso(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				// Emits the sex code from Sesso.codice(); null patient or null sex leaves the
				// placeholder unreplaced.
				return contesto.paziente == null || contesto.paziente.getSesso() == null ? null : contesto.paziente.getSesso().codice();
			}
		}),
		paziente_eta(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				// Age is computed at the visit date, not today, so both the patient and the visit
				// must be present.
				if (contesto.paziente == null || contesto.visita == null) {
					return null;
				} else {
					// UtilitaDate.eta may return null, for example when a date is missing; that
					// case also leaves the placeholder as it is.
					Integer eta = UtilitaDate.eta(contesto.paziente.getDataNascita(), contesto.visita.getData());
					return eta == null ? null : eta.toString();
				}
			}
		}),
		paziente_cittadinanza(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente == null || contesto.paziente.getCittadinanza() == null ? null : contesto.paziente
						.getCittadinanza().getCittadinanza();
			}
		}),
		paziente_gradoparentela(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente == null || contesto.paziente.getRuoloFamiglia() == null ? null : contesto.paziente
						.getRuoloFamiglia().getDescrizione();
			}
		}),
		paziente_asl_numero(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente == null || contesto.paziente.getAsl() == null ? null : contesto.paziente.getAsl().getNumero();
			}
		}),
		paziente_asl_descrizione(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente == null || contesto.paziente.getAsl() == null ? null : contesto.paziente.getAsl()
						.getDescrizione();
			}
		}),
		paziente_asl_provincia(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				// Three levels are guarded because any of patient, ASL or province may be missing.
				return contesto.paziente == null || contesto.paziente.getAsl() == null || contesto.paziente.getAsl().getProvincia() == null
						? null
						: contesto.paziente.getAsl().getProvincia().getCodice();
			}
		}),
		paziente_codicesanitario(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente == null ? null : contesto.paziente.getCodiceSanitario();
			}
		}),
		paziente_codicefiscale(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				// The patient is passed even when null; the null handling is left to
				// PazienteManager.getCodiceFiscale.
				final PazienteCodiceFiscale pazienteCodiceFiscale = PazienteManager.getCodiceFiscale(contesto.paziente);
				return pazienteCodiceFiscale == null ? null : pazienteCodiceFiscale.getCodice();
			}
		}),
		paziente_nascita_data(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente == null ? null : UtilitaDate.formatDataNormale(contesto.paziente.getDataNascita());
			}
		}),
		paziente_nascita_comune(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				// Birth place comes from the Comune object, so a patient without a birth
				// municipality yields null for both name and province.
				final Comune comuneNascita = contesto.paziente == null ? null : contesto.paziente.getComuneNascita();
				return comuneNascita == null ? null : comuneNascita.getDescrizione();
			}
		}),
		paziente_nascita_provincia(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				final Comune comuneNascita = contesto.paziente == null ? null : contesto.paziente.getComuneNascita();
				final Provincia provinciaNascita = comuneNascita == null ? null : comuneNascita.getProvincia();
				return provinciaNascita == null ? null : provinciaNascita.getCodice();
			}
		}),
		paziente_residenza_indirizzo(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente == null ? null : contesto.paziente.getIndirizzoResidenza();
			}
		}),
		paziente_residenza_localita(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente == null ? null : contesto.paziente.getLocalitaResidenza();
			}
		}),
		paziente_residenza_cap(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				// CAP is read from the residence municipality, not stored on the patient, while
				// address and locality above are patient fields.
				final Comune comuneResidenza = contesto.paziente == null ? null : contesto.paziente.getComuneResidenza();
				return comuneResidenza == null ? null : comuneResidenza.getCap();
			}
		}),
		paziente_residenza_comune(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				final Comune comuneResidenza = contesto.paziente == null ? null : contesto.paziente.getComuneResidenza();
				return comuneResidenza == null ? null : comuneResidenza.getDescrizione();
			}
		}),
		paziente_residenza_provincia(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				final Comune comuneResidenza = contesto.paziente == null ? null : contesto.paziente.getComuneResidenza();
				final Provincia provinciaResidenza = comuneResidenza == null ? null : comuneResidenza.getProvincia();
				return provinciaResidenza == null ? null : provinciaResidenza.getCodice();
			}
		}),
		paziente_domicilio_indirizzo(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente == null ? null : contesto.paziente.getIndirizzoDomicilio();
			}
		}),
		paziente_domicilio_localita(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente == null ? null : contesto.paziente.getLocalitaDomicilio();
			}
		}),
		paziente_domicilio_cap(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				// Domicile fields mirror the residence ones but read getComuneDomicilio().
				final Comune comuneDomicilio = contesto.paziente == null ? null : contesto.paziente.getComuneDomicilio();
				return comuneDomicilio == null ? null : comuneDomicilio.getCap();
			}
		}),
		paziente_domicilio_comune(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				final Comune comuneDomicilio = contesto.paziente == null ? null : contesto.paziente.getComuneDomicilio();
				return comuneDomicilio == null ? null : comuneDomicilio.getDescrizione();
			}
		}),
		paziente_domicilio_provincia(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				final Comune comuneDomicilio = contesto.paziente == null ? null : contesto.paziente.getComuneDomicilio();
				final Provincia provinciaDomicilio = comuneDomicilio == null ? null : comuneDomicilio.getProvincia();
				return provinciaDomicilio == null ? null : provinciaDomicilio.getCodice();
			}
		}),
		paziente_cancellazione_motivo(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente == null ? null : contesto.paziente.getMotivoCancellazione();
			}
		}),
		paziente_cancellazione_data(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente == null ? null : UtilitaDate.formatDataNormale(contesto.paziente.getDataCancellazione());
			}
		}),
		paziente_assistenza_datainizio(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente == null ? null : UtilitaDate.formatDataNormale(contesto.paziente.getDataInizioAssistenza());
			}
		}),
		paziente_assistenza_datafine(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente == null ? null : UtilitaDate.formatDataNormale(contesto.paziente.getDataFineAssistenza());
			}
		}),
		paziente_statocivile(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente == null ? null : contesto.paziente.getStatoCivile();
			}
		}),
		paziente_professione(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				final Professione professione = contesto.paziente == null ? null : contesto.paziente.getProfessione();
				return professione == null ? null : professione.getDescrizione();
			}
		}),
		paziente_scolarita(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				final Scolarita scolarita = contesto.paziente == null ? null : contesto.paziente.getScolarita();
				return scolarita == null ? null : scolarita.getDescrizione();
			}
		}),
		/**
		 * The title and article placeholders below all read paziente_maschio from Contesto: null
		 * only when there is no patient, otherwise male or female form. A patient whose sex is
		 * null gets the female form, because the flag is computed as an equality test against
		 * Sesso.MASCHIO.
		 */
		paziente_sig(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente_maschio == null ? null : contesto.paziente_maschio ? "sig." : "sig.ra";
			}
		}),
		/**
		 * Differs from paziente_sig only in case; the match is case-sensitive, so "paziente.Sig"
		 * and "paziente.sig" are distinct placeholders.
		 */
		paziente_Sig(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente_maschio == null ? null : contesto.paziente_maschio ? "Sig." : "Sig.ra";
			}
		}),
		/**
		 * Gender ending for words in the template, for example "nat" followed by this placeholder
		 * gives "nato" or "nata".
		 */
		paziente_oa(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente_maschio == null ? null : contesto.paziente_maschio ? "o" : "a";
			}
		}),
		paziente_OA(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente_maschio == null ? null : contesto.paziente_maschio ? "O" : "A";
			}
		}),
		paziente_illa(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente_maschio == null ? null : contesto.paziente_maschio ? "il" : "la";
			}
		}),
		paziente_IlLa(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.paziente_maschio == null ? null : contesto.paziente_maschio ? "Il" : "La";
			}
		}),
		/**
		 * Returns an img tag built from the decrypted stamp image, sized 125 by 50, so it must not
		 * be HTML-encoded.
		 */
		medico_timbro(new SostitutoreStandard(false) {
			@Override
			public String valore(Contesto contesto) throws SostitutoreException {
				if (contesto.medicoCorrente == null) {
					return null;
				} else {
					try {
						// getTimbro() is passed as the second argument alongside the image bytes;
						// the tag is produced by UtilitaRisorse.htmlImgTagFromBytes.
						return UtilitaRisorse.htmlImgTagFromBytes(contesto.medicoCorrente.provideImmagineTimbroBytes(),
								contesto.medicoCorrente.getTimbro(), 125, 50);
					} catch (Decrypt.CryptException e) {
						// A decryption failure is wrapped and propagated, which aborts the whole
						// sostituisciSegnaposto run rather than skipping this placeholder.
						throw new SostitutoreException(e);
					}
				}
			}
		}),
		/**
		 * Doctor article and ending placeholders use medicoCorrente_maschio, which is false for
		 * any sex other than MASCHIO, including null.
		 */
		medico_IlLa(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.medicoCorrente_maschio == null ? null : contesto.medicoCorrente_maschio ? "Il" : "La";
			}
		}),
		medico_illa(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.medicoCorrente_maschio == null ? null : contesto.medicoCorrente_maschio ? "il" : "la";
			}
		}),
		medico_daldalla(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.medicoCorrente_maschio == null ? null : contesto.medicoCorrente_maschio ? "dal" : "dalla";
			}
		}),
		medico_oa(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.medicoCorrente_maschio == null ? null : contesto.medicoCorrente_maschio ? "o" : "a";
			}
		}),
		medico_dott(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.medicoCorrente == null ? null : contesto.medicoCorrente.getTitolo();
			}
		}),
		medico_cognome(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				// Name parts come from the doctor's AnagraficaMedico, so a doctor without one
				// yields null and the placeholder stays.
				AnagraficaMedico anagraficaMedico = contesto.medicoCorrente == null ? null : contesto.medicoCorrente.getAnagraficaMedico();
				return anagraficaMedico == null ? null : anagraficaMedico.getCognome();
			}
		}),
		medico_nome(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				AnagraficaMedico anagraficaMedico = contesto.medicoCorrente == null ? null : contesto.medicoCorrente.getAnagraficaMedico();
				return anagraficaMedico == null ? null : anagraficaMedico.getNome();
			}
		}),
		medico_codicefiscale(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.medicoCorrente == null ? null : contesto.medicoCorrente.getCodiceFiscale();
			}
		}),
		/**
		 * The doctor's ASL is read once in Contesto; these three placeholders only check that
		 * cached value.
		 */
		medico_asl_numero(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.medicoCorrente_asl == null ? null : contesto.medicoCorrente_asl.getNumero();
			}
		}),
		medico_asl_descrizione(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.medicoCorrente_asl == null ? null : contesto.medicoCorrente_asl.getDescrizione();
			}
		}),
		medico_asl_provincia(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				Provincia provincia = contesto.medicoCorrente_asl == null ? null : contesto.medicoCorrente_asl.getProvincia();
				return provincia == null ? null : provincia.getCodice();
			}
		}),
		/**
		 * The surgery is the current doctor's, not the visit's, so these fields depend only on
		 * medicoCorrente.
		 */
		ambulatorio_indirizzo(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.ambulatorio == null ? null : contesto.ambulatorio.getIndirizzo();
			}
		}),
		ambulatorio_localita(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.ambulatorio == null ? null : contesto.ambulatorio.getLocalita();
			}
		}),
		ambulatorio_cap(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				final Comune comune = contesto.ambulatorio == null ? null : contesto.ambulatorio.getComune();
				return comune == null ? null : comune.getCap();
			}
		}),
		ambulatorio_comune(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				final Comune comune = contesto.ambulatorio == null ? null : contesto.ambulatorio.getComune();
				return comune == null ? null : comune.getDescrizione();
			}
		}),
		ambulatorio_provincia(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				final Comune comune = contesto.ambulatorio == null ? null : contesto.ambulatorio.getComune();
				final Provincia provincia = comune == null ? null : comune.getProvincia();
				return provincia == null ? null : provincia.getCodice();
			}
		}),
		ambulatorio_regione(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				// Region is reached through municipality and province; a break anywhere in that
				// chain yields null.
				final Comune comune = contesto.ambulatorio == null ? null : contesto.ambulatorio.getComune();
				final Provincia provincia = comune == null ? null : comune.getProvincia();
				final Regione regione = provincia == null ? null : provincia.getRegione();
				return regione == null ? null : regione.getDescrizione();
			}
		}),
		/**
		 * Uses the surgery's own ASL, which Contesto keeps apart from the doctor's ASL.
		 */
		ambulatorio_asl_numero(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.ambulatorio_asl == null ? null : contesto.ambulatorio_asl.getNumero();
			}
		}),
		ambulatorio_asl_descrizione(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				return contesto.ambulatorio_asl == null ? null : contesto.ambulatorio_asl.getDescrizione();
			}
		}),
		ambulatorio_asl_provincia(new SostitutoreStandard(true) {
			@Override
			public String valore(Contesto contesto) {
				Provincia provincia = contesto.ambulatorio_asl == null ? null : contesto.ambulatorio_asl.getProvincia();
				return provincia == null ? null : provincia.getCodice();
			}
		});

		/**
		 * Never null, enforced by the constructor.
		 */
		private final Sostitutore sostitutore;

		/**
		 * Each constant is given an anonymous SostitutoreStandard; the null check fails fast
		 * during enum initialisation.
		 */
		private CertificatoLiberoSegnaposto(Sostitutore sostitutore) {
			if (sostitutore == null) {
				throw new NullPointerException("sostitutore == null");
			}
			this.sostitutore = sostitutore;
		}

		/**
		 * @return nome per l'utilizzo nei certificati
		 */
		public String nomeSegnaposto() {
			// Example: paziente_asl_numero becomes "paziente.asl.numero"; the result is inserted
			// into the regex unchanged.
			return this.name().replace('_', '.');
		}

		/**
		 * Takes the placeholder name, the shared context and the current text, and returns the
		 * text with that placeholder replaced.
		 */
		private interface Sostitutore {
			public String sostituisci(String nomeSegnaposto, Contesto contesto, String input) throws SostitutoreException;
		}

		@SuppressWarnings("serial")
		private static class SostitutoreException extends Exception {

			private SostitutoreException(Throwable cause) {
				super(cause);
			}

		}

		private static abstract class SostitutoreStandard implements Sostitutore {

			/**
			 * True encodes the value with HtmlEncoder before insertion; false inserts it as
			 * markup.
			 */
			private final boolean htmlEscape;

			public SostitutoreStandard(boolean htmlEscape) {
				this.htmlEscape = htmlEscape;
			}

			/**
			 * Returns the raw value for this placeholder; null means "no data" and leaves the text
			 * unchanged.
			 */
			abstract String valore(Contesto contesto) throws SostitutoreException;

			@Override
			public String sostituisci(String nomeSegnaposto, Contesto contesto, String input) throws SostitutoreException {
				// A null or whitespace-only value returns input unchanged, so the placeholder
				// stays visible in the output.
				String valore = valore(contesto);
				if (valore == null || "".equals(valore.trim())) {
					// Non sostituisco
					return input;
				}
				// The placeholder is matched in its HTML-encoded form, because the template text
				// holds the delimiters as entities rather than raw characters. For example,
				// "&lt;:paziente.nome:&gt;" and "&#60;&#58;paziente.nome&#58;&#x3E;" both match.
				// The name is taken from nomeSegnaposto() and inserted into the pattern as it is.
				Pattern regex = Pattern.compile("" + minoreRegEx + duepuntiRegEx + nomeSegnaposto + duepuntiRegEx + maggioreRegEx);
				// quoteReplacement keeps '$' and '\' in the value literal, so replaceAll does not
				// read them as group references. Every occurrence is replaced, not just the first.
				return regex.matcher(input).replaceAll(Matcher.quoteReplacement(htmlEscape ? HtmlEncoder.encode(valore) : valore));
			}

		}
	}

	/**
	 * Holds everything the placeholders read, derived once per substitution run from the visit and
	 * the current doctor. Every field may be null, and each placeholder checks the ones it uses.
	 */
	public static class Contesto {

		final Visita visita;
		final Date visita_data;
		final Paziente paziente;
		/**
		 * Boolean rather than boolean so that "no patient" (null) can be told apart from "not
		 * male" (false).
		 */
		final Boolean paziente_maschio;
		final MedicoUtente medicoCorrente;
		final Boolean medicoCorrente_maschio;
		final Asl medicoCorrente_asl;
		final Ambulatorio ambulatorio;
		final Asl ambulatorio_asl;

		/**
		 * Either argument may be null; nulls propagate to all derived fields instead of throwing.
		 */
		public Contesto(Visita visita, MedicoUtente medicoCorrente) {
			this.visita = visita;
			visita_data = visita == null ? null : visita.getData();

			paziente = visita == null ? null : visita.getPaziente();
			// Compares by identity with Sesso.MASCHIO, so a null or any other sex gives false.
			paziente_maschio = paziente == null ? null : paziente.getSesso() == Sesso.MASCHIO;

			this.medicoCorrente = medicoCorrente;
			medicoCorrente_maschio = this.medicoCorrente == null ? null : this.medicoCorrente.getSesso() == Sesso.MASCHIO;
			medicoCorrente_asl = this.medicoCorrente == null ? null : this.medicoCorrente.getAsl();
			// The surgery and its ASL are reached through the doctor, not the visit.
			ambulatorio = medicoCorrente == null ? null : medicoCorrente.getAmbulatorio();
			ambulatorio_asl = ambulatorio == null ? null : ambulatorio.getAsl();
		}

	}

	/**
	 * Shared instance built with the no-argument constructor.
	 */
	public static final CertificatoLiberoManager staticManager = new CertificatoLiberoManager();
	/**
	 * Raw delimiters of a placeholder, as in "<:paziente.nome:>"; the matching in sostituisci
	 * looks for their HTML-encoded forms, defined by the regex constants below.
	 */
	public static final String prima = "<:";
	public static final String dopo = ":>";
	/**
	 * Matches "&lt;", or a decimal or hex numeric entity for '<' with any leading zeros: "&#60;",
	 * "&#060;", "&#x3C;", "&#X3c;". The named form is matched in lower case only.
	 */
	private static final String minoreRegEx = "&((lt)|(#((0*60)|([xX]0*3[cC]))));";
	/**
	 * Same rule as minoreRegEx, for '>': "&gt;", "&#62;", "&#x3E;".
	 */
	private static final String maggioreRegEx = "&((gt)|(#((0*62)|([xX]0*3[eE]))));";
	/**
	 * The colon may appear literally, as "&colon;", or as a numeric entity: "&#58;", "&#x3A;".
	 */
	private static final String duepuntiRegEx = "(:|(&((colon)|(#((0*58)|([xX]0*3[aA]))));))";

	/**
	 * Template text goes through every constant once, in declaration order, with each output fed
	 * to the next. Later constants see values inserted by earlier ones, so an encoded placeholder
	 * inside an inserted value can itself be replaced later. A SostitutoreException from any
	 * constant stops the run and no partial result is returned.
	 */
	public static String sostituisciSegnaposto(final String inputString, final Visita visita, final MedicoUtente medicoCorrente)
			throws CertificatoLiberoSegnaposto.SostitutoreException {
		// One context for all placeholders, so visit, patient and doctor lookups are done once
		// rather than per placeholder.
		Contesto contesto = new Contesto(visita, medicoCorrente);
		String outputString = inputString;
		for (CertificatoLiberoSegnaposto segnaposto : CertificatoLiberoSegnaposto.values()) {
			outputString = segnaposto.sostitutore.sostituisci(segnaposto.nomeSegnaposto(), contesto, outputString);
		}
		return outputString;
	}

	/**
	 * Builds a manager with no entity attached, used for the shared staticManager.
	 */
	public CertificatoLiberoManager() {
		super(CertificatoLibero.class, CertificatoLiberoTO.class);
	}

	/**
	 * Binds the manager to an existing certificate, passed on to the ManagerRW constructor.
	 */
	public CertificatoLiberoManager(CertificatoLibero certificatoLibero) {
		super(CertificatoLibero.class, CertificatoLiberoTO.class, certificatoLibero);
	}

	@Override
	protected void createService() {
		// Sets the inherited service field; getService() casts it back, so it must hold a
		// CertificatoLiberoService.
		service = new CertificatoLiberoService();
	}

	@Override
	protected CertificatoLiberoService getService() {
		return (CertificatoLiberoService) service;
	}

	/**
	 * Any exception from the service, checked or not, is swallowed and turned into null, so
	 * callers must handle null separately from an empty list.
	 */
	public List<CertificatoLibero> getByCategoria(CategoriaCertificatoLibero cat) {
		try {
			return getService().loadByCategoria(cat);
		} catch (final Exception e) {
			return null;
		}
	}

	@Override
	protected void validate() throws Exception {
		// Code is checked first, so when both fields are missing only "Codice obbligatorio" is
		// reported.
		if (UtilitaString.valorizeOrNull(getTO().getCodice()) == null) {
			throw new Exception("Codice obbligatorio");
		}
		// Description is required too; the thrown Exception carries the message for the caller to
		// show.
		if (UtilitaString.valorizeOrNull(getTO().getDescrizione()) == null) {
			throw new Exception("Descrizione obbligatoria");
		}
	}

}
