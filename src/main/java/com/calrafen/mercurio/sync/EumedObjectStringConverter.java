/*
 * Converts model objects to and from the single strings that Apache Commons Betwixt writes into
 * XML, by overriding DefaultObjectStringConverter. Both directions dispatch on the requested type.
 * Byte arrays become Base64, enums their constant name, and many reference entities their codice
 * or a string id issued by a service. A few composite entities become pipe-joined keys, which the
 * reading side splits and resolves again through the static Services registry and the managers.
 * The public overloads only set a flavour flag and forward to a five-argument worker, and
 * unmatched types fall back to the superclass, so the two branch chains must stay in step for a
 * written key to be loadable.
 */
package com.calrafen.mercurio.sync;

import com.calrafen.mercurio.manager.MedicoUtenteManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.model.Accertamento;
import com.calrafen.mercurio.model.AccertamentoDettaglio;
import com.calrafen.mercurio.model.AccertamentoStrutturaErogante;
import com.calrafen.mercurio.model.Aliquota;
import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.ArgomentoCounselling;
import com.calrafen.mercurio.model.Asl;
import com.calrafen.mercurio.model.Atc;
import com.calrafen.mercurio.model.AziendaFarmaceutica;
import com.calrafen.mercurio.model.Banca;
import com.calrafen.mercurio.model.CategoriaBmi;
import com.calrafen.mercurio.model.CategoriaCertificatoLibero;
import com.calrafen.mercurio.model.CategoriaNosologica;
import com.calrafen.mercurio.model.CategoriaPatologia;
import com.calrafen.mercurio.model.CategoriaProblema;
import com.calrafen.mercurio.model.CertificatoLibero;
import com.calrafen.mercurio.model.CertificatoLiberoMedico;
import com.calrafen.mercurio.model.CertificatoSsn;
import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.model.CondizioneEvolutiva;
import com.calrafen.mercurio.model.Controindicazione;
import com.calrafen.mercurio.model.ElementoPatologia;
import com.calrafen.mercurio.model.ElementoProblema;
import com.calrafen.mercurio.model.Esenzione;
import com.calrafen.mercurio.model.EsenzioneAccertamento;
import com.calrafen.mercurio.model.EsenzioneProdottoBase;
import com.calrafen.mercurio.model.Famiglia;
import com.calrafen.mercurio.model.FasciaGravidanza;
import com.calrafen.mercurio.model.FormaFarmaceutica;
import com.calrafen.mercurio.model.GruppoSanguigno;
import com.calrafen.mercurio.model.InterazionePrincipioAttivo;
import com.calrafen.mercurio.model.Laboratorio;
import com.calrafen.mercurio.model.MacroAccertamento;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.ModalitaPagamento;
import com.calrafen.mercurio.model.ModelRO;
import com.calrafen.mercurio.model.Monografia;
import com.calrafen.mercurio.model.Nazione;
import com.calrafen.mercurio.model.Nosologia;
import com.calrafen.mercurio.model.NotaAifa;
import com.calrafen.mercurio.model.Patologia;
import com.calrafen.mercurio.model.PatologiaAlias;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteCodiceFiscale;
import com.calrafen.mercurio.model.Posologia;
import com.calrafen.mercurio.model.PosologiaMedia;
import com.calrafen.mercurio.model.Prescrivibilita;
import com.calrafen.mercurio.model.Prestazione;
import com.calrafen.mercurio.model.PrincipioAttivo;
import com.calrafen.mercurio.model.PrioritaAccertamento;
import com.calrafen.mercurio.model.Problema;
import com.calrafen.mercurio.model.ProblemaAccertamento;
import com.calrafen.mercurio.model.ProblemaPaziente;
import com.calrafen.mercurio.model.ProblemaProdottoBase;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.model.Professione;
import com.calrafen.mercurio.model.Provincia;
import com.calrafen.mercurio.model.Regione;
import com.calrafen.mercurio.model.Registro;
import com.calrafen.mercurio.model.RuoloFamiglia;
import com.calrafen.mercurio.model.SchedaAccertamento;
import com.calrafen.mercurio.model.SchedaGravidanza;
import com.calrafen.mercurio.model.SchedaProdottoBase;
import com.calrafen.mercurio.model.Scolarita;
import com.calrafen.mercurio.model.StrutturaErogante;
import com.calrafen.mercurio.model.Test;
import com.calrafen.mercurio.model.TestDomanda;
import com.calrafen.mercurio.model.TestEsito;
import com.calrafen.mercurio.model.TestRisposta;
import com.calrafen.mercurio.model.TipoAlvo;
import com.calrafen.mercurio.model.TipoAttivitaMotoria;
import com.calrafen.mercurio.model.TipoContatto;
import com.calrafen.mercurio.model.TipoContraccezione;
import com.calrafen.mercurio.model.TipoDispareunia;
import com.calrafen.mercurio.model.TipoDiuresi;
import com.calrafen.mercurio.model.TipoEsenzione;
import com.calrafen.mercurio.model.TipoEsitoGravidanza;
import com.calrafen.mercurio.model.TipoGravidanza;
import com.calrafen.mercurio.model.TipoMangiatore;
import com.calrafen.mercurio.model.TipoMenopausa;
import com.calrafen.mercurio.model.TipoMestruazione;
import com.calrafen.mercurio.model.TipoParto;
import com.calrafen.mercurio.model.TipoProblema;
import com.calrafen.mercurio.model.TipoRitmoCardiaco;
import com.calrafen.mercurio.model.TipoRitmoSonnoVeglia;
import com.calrafen.mercurio.model.TipoStatoCivile;
import com.calrafen.mercurio.model.TipoStupefacente;
import com.calrafen.mercurio.model.TipoVaccinazione;
import com.calrafen.mercurio.model.UnitaMisura;
import com.calrafen.mercurio.model.UnitaSomministrazione;
import com.calrafen.mercurio.model.VariabileCertificatoLibero;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.util.UtilitaDate;
import com.calrafen.mercurio.util.UtilitaString;
import org.apache.xerces.impl.dv.util.Base64;

import java.util.Collection;
import java.util.List;

import org.apache.commons.betwixt.expression.Context;
import org.apache.commons.betwixt.strategy.DefaultObjectStringConverter;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Betwixt converter that swaps the default string form of model references for lookup keys; it
 * keeps no instance fields of its own, reaching services and managers through static access.
 */
public class EumedObjectStringConverter extends DefaultObjectStringConverter {

	/**
	 * Unchecked marker thrown for model types that both directions list but do not convert; as a
	 * RuntimeException it passes through the outer catch blocks, which log it and rethrow it
	 * unchanged.
	 */
	@SuppressWarnings("serial")
	public static class NotYetImplementedException extends RuntimeException {

		public NotYetImplementedException() {
		}

		public NotYetImplementedException(String message) {
			super(message);
		}

	}

	/**
	 * Shared by both directions; each message names the five-argument worker it came from, so
	 * reading and writing errors can be told apart in the log.
	 */
	private static final Log logger = LogFactory.getLog(EumedObjectStringConverter.class);

	/**
	 * Worker behind both Betwixt objectToString overloads; hasFlavour selects which superclass
	 * overload handles unmatched types, and flavour is read only when it is true. Branches test
	 * the type argument rather than the object's own class, and most use equals, so a subclass of
	 * a listed type matches only through the Enum, Prodotto or ModelRO checks, which use
	 * isAssignableFrom.
	 */
	@SuppressWarnings({ "unchecked", "removal" })
	public String objectToString(Object object, Class<?> type, Context context, boolean hasFlavour, String flavour) {
		// The try also covers the superclass fallback, so a RuntimeException from any branch or
		// from Betwixt's default conversion is logged before it propagates.
		try {
			// Null bypasses every branch, so branch bodies can cast and call methods on object
			// without a null check; null itself is left to the superclass.
			if (object != null) {
				// Exact match on byte[]: binary data is written as Base64 text so it can sit in
				// XML, and stringToObject decodes it with the same Base64 class.
				if (byte[].class.equals(type)) {
					return Base64.encode((byte[]) object);
				} else if (Enum.class.isAssignableFrom(type)) {
					// Enum.class.isAssignableFrom matches every enum type, so any enum is written
					// by constant name, which Enum.valueOf reverses on reading; being tested
					// before the model checks, an enum returns here and never reaches the ModelRO
					// catch-all.
					return ((Enum<?>) object).name();
				} else if (AccertamentoDettaglio.class.equals(type)) {
					try {
						// Types keyed by a service-issued id rather than a codice use getStringId.
						// Any failure, checked or not, is caught here, logged and turned into an
						// empty string, so the record is still written with a blank reference,
						// which stringToObject reads back as null.
						return UtilitaString.removeNull(Services.accertamentoDettaglioService.getStringId((AccertamentoDettaglio) object));
					} catch (Exception e) {
						// The message names the record by its description, read from the same
						// object whose id lookup failed.
						logger.error("objectToString(Object,Class,Context,boolean,String): Problema recupero id per AccertamentoDettaglio \"" + ((AccertamentoDettaglio) object).getDescrizione() + "\"");
						return "";
					}
				} else if (Accertamento.class.equals(type)) {
					// Codice-keyed types return the codice through UtilitaString.removeNull; the
					// matching stringToObject branch loads the same type back with loadByCodice on
					// that text.
					return UtilitaString.removeNull(((Accertamento) object).getCodice());
				} else if (AccertamentoStrutturaErogante.class.equals(type)) {
					// Each type that throws here throws in stringToObject too, so a property of
					// such a type stops the conversion in both directions once the outer catch has
					// logged the exception.
					throw new NotYetImplementedException("Gestione tipo AccertamentoStrutturaErogante non ancora implementato!");
				} else if (Aliquota.class.equals(type)) {
					return UtilitaString.removeNull(((Aliquota) object).getCodice());
				} else if (ArgomentoCounselling.class.equals(type)) {
					return UtilitaString.removeNull(((ArgomentoCounselling) object).getCodice());
				} else if (Asl.class.equals(type)) {
					try {
						return UtilitaString.removeNull(Services.aslService.getStringId((Asl) object));
					} catch (Exception e) {
						logger.error("objectToString(Object,Class,Context,boolean,String): Problema recupero id per Asl \"" + ((Asl) object).getDescrizione() + "\"");
						return "";
					}
				} else if (Atc.class.equals(type)) {
					return UtilitaString.removeNull(((Atc) object).getCodice());
				} else if (AziendaFarmaceutica.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo AziendaFarmaceutica non ancora implementato!");
				} else if (Banca.class.equals(type)) {
					return UtilitaString.removeNull(((Banca) object).getCodice());
				} else if (CategoriaBmi.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo CategoriaBmi non ancora implementato!");
				} else if (CategoriaCertificatoLibero.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo CategoriaCertificatoLibero non ancora implementato!");
				} else if (CategoriaNosologica.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo CategoriaNosologica non ancora implementato!");
				} else if (CategoriaPatologia.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo CategoriaPatologia non ancora implementato!");
				} else if (CategoriaProblema.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo CategoriaProblema non ancora implementato!");
				} else if (CertificatoLibero.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo CertificatoLibero non ancora implementato!");
				} else if (CertificatoLiberoMedico.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo CertificatoLiberoMedico non ancora implementato!");
				} else if (CertificatoSsn.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo CertificatoSsn non ancora implementato!");
				} else if (Comune.class.equals(type)) {
					return UtilitaString.removeNull(((Comune) object).getCodice());
				} else if (CondizioneEvolutiva.class.equals(type)) {
					return UtilitaString.removeNull(((CondizioneEvolutiva) object).getCodice());
				} else if (Controindicazione.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo Controindicazione non ancora implementato!");
				} else if (ElementoPatologia.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo ElementoPatologia non ancora implementato!");
				} else if (ElementoProblema.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo ElementoProblema non ancora implementato!");
				} else if (EsenzioneAccertamento.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo EsenzioneAccertamento non ancora implementato!");
				} else if (Esenzione.class.equals(type)) {
					return UtilitaString.removeNull(((Esenzione) object).getCodice());
				} else if (EsenzioneProdottoBase.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo EsenzioneProdottoBase non ancora implementato!");
				} else if (FasciaGravidanza.class.equals(type)) {
					return UtilitaString.removeNull(((FasciaGravidanza) object).getCodice());
				} else if (FormaFarmaceutica.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo FormaFarmaceutica non ancora implementato!");
				} else if (GruppoSanguigno.class.equals(type)) {
					return UtilitaString.removeNull(((GruppoSanguigno) object).getCodice());
				} else if (InterazionePrincipioAttivo.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo InterazionePrincipioAttivo non ancora implementato!");
				} else if (Laboratorio.class.equals(type)) {
					return UtilitaString.removeNull(((Laboratorio) object).getCodice());
				} else if (ModalitaPagamento.class.equals(type)) {
					return UtilitaString.removeNull(((ModalitaPagamento) object).getCodice());
				} else if (Monografia.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo Monografia non ancora implementato!");
				} else if (Nosologia.class.equals(type)) {
					return UtilitaString.removeNull(((Nosologia) object).getCodice());
				} else if (Nazione.class.equals(type)) {
					return UtilitaString.removeNull(((Nazione) object).getCodice());
				} else if (NotaAifa.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo NotaAifa non ancora implementato!");
				} else if (Patologia.class.equals(type)) {
					return UtilitaString.removeNull(((Patologia) object).getCodice());
				} else if (PatologiaAlias.class.equals(type)) {
					return UtilitaString.removeNull(((PatologiaAlias) object).getCodice());
				} else if (PosologiaMedia.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo PosologiaMedia non ancora implementato!");
				} else if (Prescrivibilita.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo Prescrivibilita non ancora implementato!");
				} else if (Prestazione.class.equals(type)) {
					return UtilitaString.removeNull(((Prestazione) object).getCodice());
				} else if (PrincipioAttivo.class.equals(type)) {
					return UtilitaString.removeNull(((PrincipioAttivo) object).getCodice());
				} else if (PrioritaAccertamento.class.equals(type)) {
					return UtilitaString.removeNull(((PrioritaAccertamento) object).getCodice());
				} else if (ProblemaAccertamento.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo ProblemaAccertamento non ancora implementato!");
				} else if (Problema.class.equals(type)) {
					// The branch accepts either a Problema or its code already as a String:
					// instanceof picks getCodice for the former and casts the latter, and any
					// other object class fails the cast with ClassCastException, which the outer
					// catch logs and rethrows.
					return UtilitaString.removeNull(object instanceof Problema ? ((Problema) object).getCodice() : (String) object);
				} else if (ProblemaProdottoBase.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo ProblemaProdottoBase non ancora implementato!");
				} else if (Prodotto.class.isAssignableFrom(type)) {
					// isAssignableFrom rather than equals, so every subtype of Prodotto is written
					// by its codice and, on reading, loaded through the one
					// prodottoService.loadByCodice call.
					return UtilitaString.removeNull(((Prodotto) object).getCodice());
				} else if (Professione.class.equals(type)) {
					return UtilitaString.removeNull(((Professione) object).getCodice());
				} else if (Provincia.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo Provincia non ancora implementato!");
				} else if (Regione.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo Regione non ancora implementato!");
				} else if (Registro.class.equals(type)) {
					return UtilitaString.removeNull(((Registro) object).getCodice());
				} else if (RuoloFamiglia.class.equals(type)) {
					return UtilitaString.removeNull(((RuoloFamiglia) object).getCodice());
				} else if (SchedaAccertamento.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo SchedaAccertamento non ancora implementato!");
				} else if (SchedaGravidanza.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo SchedaGravidanza non ancora implementato!");
				} else if (SchedaProdottoBase.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo SchedaProdottoBase non ancora implementato!");
				} else if (Scolarita.class.equals(type)) {
					return UtilitaString.removeNull(((Scolarita) object).getCodice());
				} else if (StrutturaErogante.class.equals(type)) {
					return UtilitaString.removeNull(((StrutturaErogante) object).getCodice());
				} else if (TestDomanda.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TestDomanda non ancora implementato!");
				} else if (TestEsito.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TestEsito non ancora implementato!");
				} else if (Test.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo Transfer non ancora implementato!");
				} else if (TestRisposta.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TestRisposta non ancora implementato!");
				} else if (TipoAlvo.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoAlvo non ancora implementato!");
				} else if (TipoAttivitaMotoria.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoAttivitaMotoria non ancora implementato!");
				} else if (TipoContatto.class.equals(type)) {
					return UtilitaString.removeNull(((TipoContatto) object).getCodice());
				} else if (TipoContraccezione.class.equals(type)) {
					return UtilitaString.removeNull(((TipoContraccezione) object).getCodice());
				} else if (TipoDispareunia.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoDispareunia non ancora implementato!");
				} else if (TipoDiuresi.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoDiuresi non ancora implementato!");
				} else if (TipoEsenzione.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoEsenzione non ancora implementato!");
				} else if (TipoEsitoGravidanza.class.equals(type)) {
					return UtilitaString.removeNull(((TipoEsitoGravidanza) object).getCodice());
				} else if (TipoGravidanza.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoGravidanza non ancora implementato!");
				} else if (TipoMangiatore.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoMangiatore non ancora implementato!");
				} else if (TipoMenopausa.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoMenopausa non ancora implementato!");
				} else if (TipoMestruazione.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoMestruazione non ancora implementato!");
				} else if (TipoParto.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoParto non ancora implementato!");
				} else if (TipoProblema.class.equals(type)) {
					return UtilitaString.removeNull(((TipoProblema) object).getCodice());
				} else if (TipoRitmoCardiaco.class.equals(type)) {
					return UtilitaString.removeNull(((TipoRitmoCardiaco) object).getCodice());
				} else if (TipoRitmoSonnoVeglia.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoRitmoSonnoVeglia non ancora implementato!");
				} else if (TipoStatoCivile.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoStatoCivile non ancora implementato!");
				} else if (TipoStupefacente.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoStupefacente non ancora implementato!");
				} else if (TipoVaccinazione.class.equals(type)) {
					return UtilitaString.removeNull(((TipoVaccinazione) object).getCodice());
				} else if (UnitaMisura.class.equals(type)) {
					return UtilitaString.removeNull(((UnitaMisura) object).getCodice());
				} else if (UnitaSomministrazione.class.equals(type)) {
					return UtilitaString.removeNull(((UnitaSomministrazione) object).getCodice());
				} else if (VariabileCertificatoLibero.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo VariabileCertificatoLibero non ancora implementato!");
				} else if (AnagraficaMedico.class.equals(type)) {
					try {
						// Doctors are keyed by the anagraficaMedicoService string id; on failure
						// the log names the doctor by surname and first name instead of a
						// description.
						return UtilitaString.removeNull(Services.anagraficaMedicoService.getStringId((AnagraficaMedico) object));
					} catch (Exception e) {
						logger.error("objectToString(Object,Class,Context,boolean,String): Problema recupero id per medico \"" + ((AnagraficaMedico) object).getCognome() + " " + ((AnagraficaMedico) object).getNome() + "\"");
						return "";
					}
				} else if (MedicoUtente.class.equals(type)) {
					try {
						// A MedicoUtente is written with the string id of its AnagraficaMedico,
						// not an id of its own, and stringToObject rebuilds it from that id
						// through MedicoUtenteManager.getByAnagraficaMedico.
						return UtilitaString.removeNull(Services.anagraficaMedicoService.getStringId(((MedicoUtente) object).getAnagraficaMedico()));
					} catch (Exception e) {
						logger.error("objectToString(Object,Class,Context,boolean,String): Problema recupero id per medico \"" + ((MedicoUtente) object).getAnagraficaMedico().getCognome() + " " + ((MedicoUtente) object).getAnagraficaMedico().getNome() + "\"");
						return "";
					}
				} else if (Paziente.class.equals(type)) {
					// Patients are written as the codice of the record
					// PazienteManager.getCodiceFiscale returns, and read back with
					// pazienteCodiceFiscaleService.loadByCodiceFiscale.
					return UtilitaString.removeNull(PazienteManager.getCodiceFiscale((Paziente) object).getCodice());
				} else if (ProblemaPaziente.class.equals(type)) {
					// Written in the "codiceFiscale|codiceProblema|dataApertura" form that
					// stringToObject reads back with UtilitaDate.parseSqlDateTime.
					return PazienteManager.getCodiceFiscale(((ProblemaPaziente) object).getPaziente()).getCodice() + "|" + ((ProblemaPaziente) object).getProblema().getCodice() + "|"
							+ UtilitaDate.formatSqlDate(((ProblemaPaziente) object).getDataApertura());
				} else if (Posologia.class.equals(type)) {
					// Posologia is keyed by the administration-unit codice and the description
					// joined by a pipe, with an empty unit part when the unit is null. For
					// example, unit code A1 and description "one daily" give "A1|one daily", and
					// no unit gives "|one daily".
					return UtilitaString.removeNull(((Posologia) object).getUnitaSomministrazione() == null ? "" : ((Posologia) object).getUnitaSomministrazione().getCodice()) + "|" + UtilitaString.removeNull(((Posologia) object).getDescrizione());
				} else if (MacroAccertamento.class.equals(type)) {
					// MacroAccertamento and Famiglia are keyed by description alone;
					// stringToObject accepts the key only if an exact-description lookup finds
					// exactly one record.
					return UtilitaString.removeNull(((MacroAccertamento) object).getDescrizione());
				} else if (Famiglia.class.equals(type)) {
					// Famiglia descriptions are also trimmed, so the written key carries no
					// surrounding spaces.
					return UtilitaString.removeNull(((Famiglia) object).getDescrizione()).trim();
				} else if (ModelRO.class.isAssignableFrom(type)) {
					// Catch-all placed last so the specific branches win: any other ModelRO type
					// fails here instead of falling through to the superclass's default
					// conversion.
					throw new NotYetImplementedException("Gestione tipo " + type.getSimpleName() + " non ancora implementato!");
				}
			}
			// Reached for null objects and for types no branch matched; the flag picks the
			// superclass overload that matches the public entry point originally called.
			if (hasFlavour) {
				return super.objectToString(object, type, flavour, context);
			} else {
				return super.objectToString(object, type, context);
			}
		} catch (RuntimeException e) {
			// Logs and rethrows the same instance, so callers still see the original exception
			// type, including NotYetImplementedException.
			logger.error("objectToString(Object,Class,Context,boolean,String)", e);
			throw e;
		}
	}

	/**
	 * Betwixt's flavoured entry point; forwards with hasFlavour true, moving flavour from third to
	 * last position because the worker takes context first.
	 */
	@Override
	public String objectToString(Object object, Class type, String flavour, Context context) {
		return objectToString(object, type, context, true, flavour);
	}

	/**
	 * Unflavoured entry point; forwards hasFlavour false with a null flavour, which the worker
	 * never reads on that path.
	 */
	@Override
	public String objectToString(Object object, Class type, Context context) {
		return objectToString(object, type, context, false, null);
	}

	/**
	 * Reverse of objectToString, rebuilding a model object from its key, mostly by a service
	 * lookup. Composite keys that resolve to nothing are logged and yield null, while codice keys
	 * yield whatever loadByCodice returns.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes", "removal" })
	public Object stringToObject(String value, Class<?> type, Context context, boolean hasFlavour, String flavour) {
		// Null, empty and whitespace-only values skip both the dispatch and the superclass and
		// return null; this is how blank references written by objectToString, such as the empty
		// string from a failed getStringId, come back as null.
		if (value != null && !"".equals(value.trim())) {
			// Only the dispatch sits in the try; the superclass fallback after it is outside, so
			// its exceptions are not logged here.
			try {
				if (byte[].class.equals(type)) {
					// Decodes the Base64 text produced by objectToString; only the blank test
					// above trims, and the value is used as given.
					return Base64.decode(value);
				} else if (Enum.class.isAssignableFrom(type)) {
					// The raw Class cast lets Enum.valueOf accept a Class<?>, hence the rawtypes
					// and unchecked suppressions. valueOf needs the exact constant name, so an
					// unknown name or one with surrounding spaces throws IllegalArgumentException,
					// which is logged and rethrown.
					return Enum.valueOf((Class) type, value);
				} else if (AccertamentoDettaglio.class.equals(type)) {
					// Keys written with getStringId are read back with loadByStringId on the same
					// service.
					return Services.accertamentoDettaglioService.loadByStringId(value);
				} else if (Accertamento.class.equals(type)) {
					// Codice-keyed types resolve through the service matching the type, using the
					// same text objectToString produced.
					return Services.accertamentoService.loadByCodice(value);
				} else if (AccertamentoStrutturaErogante.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo AccertamentoStrutturaErogante non ancora implementato!");
				} else if (Aliquota.class.equals(type)) {
					return Services.aliquotaService.loadByCodice(value);
				} else if (ArgomentoCounselling.class.equals(type)) {
					return Services.argomentoCounsellingService.loadByCodice(value);
				} else if (Asl.class.equals(type)) {
					return Services.aslService.loadByStringId(value);
				} else if (Atc.class.equals(type)) {
					return Services.atcService.loadByCodice(value);
				} else if (AziendaFarmaceutica.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo AziendaFarmaceutica non ancora implementato!");
				} else if (Banca.class.equals(type)) {
					return Services.bancaService.loadByCodice(value);
				} else if (CategoriaBmi.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo CategoriaBmi non ancora implementato!");
				} else if (CategoriaCertificatoLibero.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo CategoriaCertificatoLibero non ancora implementato!");
				} else if (CategoriaNosologica.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo CategoriaNosologica non ancora implementato!");
				} else if (CategoriaPatologia.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo CategoriaPatologia non ancora implementato!");
				} else if (CategoriaProblema.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo CategoriaProblema non ancora implementato!");
				} else if (CertificatoLibero.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo CertificatoLibero non ancora implementato!");
				} else if (CertificatoLiberoMedico.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo CertificatoLiberoMedico non ancora implementato!");
				} else if (CertificatoSsn.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo CertificatoSsn non ancora implementato!");
				} else if (Comune.class.equals(type)) {
					return Services.comuneService.loadByCodice(value);
				} else if (CondizioneEvolutiva.class.equals(type)) {
					return Services.condizioneEvolutivaService.loadByCodice(value);
				} else if (Controindicazione.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo Controindicazione non ancora implementato!");
				} else if (ElementoPatologia.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo ElementoPatologia non ancora implementato!");
				} else if (ElementoProblema.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo ElementoProblema non ancora implementato!");
				} else if (EsenzioneAccertamento.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo EsenzioneAccertamento non ancora implementato!");
				} else if (Esenzione.class.equals(type)) {
					return Services.esenzioneService.loadByCodice(value);
				} else if (EsenzioneProdottoBase.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo EsenzioneProdottoBase non ancora implementato!");
				} else if (FasciaGravidanza.class.equals(type)) {
					return Services.fasciaGravidanzaService.loadByCodice(value);
				} else if (FormaFarmaceutica.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo FormaFarmaceutica non ancora implementato!");

				} else if (GruppoSanguigno.class.equals(type)) {
					return Services.gruppoSanguignoService.loadByCodice(value);
				} else if (InterazionePrincipioAttivo.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo InterazionePrincipioAttivo non ancora implementato!");
				} else if (Laboratorio.class.equals(type)) {
					return Services.laboratorioService.loadByCodice(value);
				} else if (ModalitaPagamento.class.equals(type)) {
					return Services.modalitaPagamentoService.loadByCodice(value);
				} else if (Monografia.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo Monografia non ancora implementato!");
				} else if (Nazione.class.equals(type)) {
					return Services.nazioneService.loadByCodice(value);
				} else if (Nosologia.class.equals(type)) {
					return Services.nosologiaService.loadByCodice(value);
				} else if (NotaAifa.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo NotaAifa non ancora implementato!");
				} else if (Patologia.class.equals(type)) {
					return Services.patologiaService.loadByCodice(value);
				} else if (PatologiaAlias.class.equals(type)) {
					return Services.patologiaAliasService.loadByCodice(value);
				} else if (PosologiaMedia.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo PosologiaMedia non ancora implementato!");
				} else if (Prescrivibilita.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo Prescrivibilita non ancora implementato!");
				} else if (Prestazione.class.equals(type)) {
					return Services.prestazioneService.loadByCodice(value);
				} else if (PrincipioAttivo.class.equals(type)) {
					return Services.principioAttivoService.loadByCodice(value);
				} else if (PrioritaAccertamento.class.equals(type)) {
					return Services.prioritaAccertamentoService.loadByCodice(value);
				} else if (ProblemaAccertamento.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo ProblemaAccertamento non ancora implementato!");
				} else if (Problema.class.equals(type)) {
					return Services.problemaService.loadByCodice(value);
				} else if (ProblemaProdottoBase.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo ProblemaProdottoBase non ancora implementato!");
				} else if (Prodotto.class.isAssignableFrom(type)) {
					// Any Prodotto subtype is loaded through the single prodottoService, mirroring
					// the isAssignableFrom check on the writing side.
					return Services.prodottoService.loadByCodice(value);
				} else if (Professione.class.equals(type)) {
					return Services.professioneService.loadByCodice(value);
				} else if (Provincia.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo Provincia non ancora implementato!");
				} else if (Regione.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo Regione non ancora implementato!");
				} else if (Registro.class.equals(type)) {
					return Services.registroService.loadByCodice(value);
				} else if (RuoloFamiglia.class.equals(type)) {
					return Services.ruoloFamigliaService.loadByCodice(value);
				} else if (SchedaAccertamento.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo SchedaAccertamento non ancora implementato!");
				} else if (SchedaGravidanza.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo SchedaGravidanza non ancora implementato!");
				} else if (SchedaProdottoBase.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo SchedaProdottoBase non ancora implementato!");
				} else if (Scolarita.class.equals(type)) {
					return Services.scolaritaService.loadByCodice(value);
				} else if (StrutturaErogante.class.equals(type)) {
					return Services.strutturaEroganteService.loadByCodice(value);
				} else if (TestDomanda.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TestDomanda non ancora implementato!");
				} else if (TestEsito.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TestEsito non ancora implementato!");
				} else if (Test.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo Transfer non ancora implementato!");
				} else if (TestRisposta.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TestRisposta non ancora implementato!");
				} else if (TipoAlvo.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoAlvo non ancora implementato!");
				} else if (TipoAttivitaMotoria.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoAttivitaMotoria non ancora implementato!");
				} else if (TipoContatto.class.equals(type)) {
					return Services.tipoContattoService.loadByCodice(value);
				} else if (TipoContraccezione.class.equals(type)) {
					return Services.tipoContraccezioneService.loadByCodice(value);
				} else if (TipoDispareunia.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoDispareunia non ancora implementato!");
				} else if (TipoDiuresi.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoDiuresi non ancora implementato!");
				} else if (TipoEsenzione.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoEsenzione non ancora implementato!");
				} else if (TipoEsitoGravidanza.class.equals(type)) {
					return Services.tipoEsitoGravidanzaService.loadByCodice(value);
				} else if (TipoGravidanza.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoGravidanza non ancora implementato!");
				} else if (TipoMangiatore.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoMangiatore non ancora implementato!");
				} else if (TipoMenopausa.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoMenopausa non ancora implementato!");
				} else if (TipoMestruazione.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoMestruazione non ancora implementato!");
				} else if (TipoParto.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoParto non ancora implementato!");
				} else if (TipoProblema.class.equals(type)) {
					return Services.tipoProblemaService.loadByCodice(value);
				} else if (TipoRitmoCardiaco.class.equals(type)) {
					return Services.tipoRitmoCardiacoService.loadByCodice(value);
				} else if (TipoRitmoSonnoVeglia.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoRitmoSonnoVeglia non ancora implementato!");
				} else if (TipoStatoCivile.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoStatoCivile non ancora implementato!");
				} else if (TipoStupefacente.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo TipoStupefacente non ancora implementato!");
				} else if (TipoVaccinazione.class.equals(type)) {
					return Services.tipoVaccinazioneService.loadByCodice(value);
				} else if (UnitaMisura.class.equals(type)) {
					return Services.unitaMisuraService.loadByCodice(value);
				} else if (UnitaSomministrazione.class.equals(type)) {
					return Services.unitaSomministrazioneService.loadByCodice(value);
				} else if (VariabileCertificatoLibero.class.equals(type)) {
					throw new NotYetImplementedException("Gestione tipo VariabileCertificatoLibero non ancora implementato!");
				} else if (AnagraficaMedico.class.equals(type)) {
					// Mirrors the doctor write path: the value is the string id that
					// anagraficaMedicoService.getStringId produced.
					return Services.anagraficaMedicoService.loadByStringId(value);
				} else if (MedicoUtente.class.equals(type)) {
					AnagraficaMedico anagraficaMedico = Services.anagraficaMedicoService.loadByStringId(value);
					// An unknown id returns null here instead of passing null to
					// MedicoUtenteManager.
					return anagraficaMedico == null ? null : MedicoUtenteManager.getByAnagraficaMedico(anagraficaMedico);
				} else if (Paziente.class.equals(type)) {
					// The patient is reached through its PazienteCodiceFiscale record; an unknown
					// code is logged and yields null rather than an exception.
					PazienteCodiceFiscale pazienteCodiceFiscale = Services.pazienteCodiceFiscaleService.loadByCodiceFiscale(value);
					if (pazienteCodiceFiscale == null) {
						logger.error("stringToObject(String,Class,Context,boolean,String): Problema con recupero codice fiscale \"" + value + "\"");
						return null;
					} else {
						return pazienteCodiceFiscale.getPaziente();
					}
				} else if (ProblemaPaziente.class.equals(type)) {
					// formato atteso: codiceFiscale|codiceProblema|dataApertura
					String[] tokens = value.split("\\|");
					// The pipe is escaped because split takes a regex. split also drops trailing
					// empty strings, so "CF|P1|" yields two tokens and is rejected, as is any key
					// with a pipe inside a part, while "CF|P1|D" yields three and passes.
					if (tokens.length != 3) {
						logger.error("stringToObject(String,Class,Context,boolean,String): Problema con recupero ProblemaPaziente \"" + value + "\"");
						return null;
					}
					// Each step stops at the first piece that cannot be found and logs the whole
					// original value, so the failing key can be traced.
					PazienteCodiceFiscale pazienteCodiceFiscale = Services.pazienteCodiceFiscaleService.loadByCodiceFiscale(tokens[0]);
					if (pazienteCodiceFiscale == null) {
						logger.error("stringToObject(String,Class,Context,boolean,String): Problema con recupero codice fiscale \"" + value + "\"");
						return null;
					}
					// The problem code is resolved on its own before the combined query, so an
					// unknown problem is reported separately from an unknown patient.
					Problema problema = Services.problemaService.loadByCodice(tokens[1]);
					if (problema == null) {
						logger.error("stringToObject(String,Class,Context,boolean,String): Problema con recupero problema \"" + value + "\"");
						return null;
					}
					// Patient, problem and opening date together form the whole key, so all three
					// go into the single combined lookup.
					Collection<ProblemaPaziente> problemiPaziente = Services.problemaPazienteService.loadByPazienteProblemaDataApertura(
							pazienteCodiceFiscale.getPaziente(), problema, UtilitaDate.parseSqlDateTime(tokens[2]));
					// Zero matches and more than one match both count as failure, so records
					// sharing patient, problem and opening date cannot be resolved from this key.
					if (problemiPaziente == null || problemiPaziente.size() != 1) {
						logger.error("stringToObject(String,Class,Context,boolean,String): Problema con recupero ProblemaPaziente \"" + value + "\"");
						return null;
					} else {
						return problemiPaziente.iterator().next();
					}
				} else if (Posologia.class.equals(type)) {
					// formato atteso: codiceUnitaSomministrazione|descrizione
					String codiceUnitaSomministrazione = value.substring(0, value.indexOf("|"));
					// Only the first pipe splits the value, since indexOf finds it for both
					// substrings, so a description may itself contain pipes: "A1|x|y" gives unit
					// "A1" and description "x|y". A value with no pipe makes substring(0, -1)
					// throw StringIndexOutOfBoundsException, which the outer catch logs and
					// rethrows.
					String descrizione = value.substring(value.indexOf("|") + 1);
					// Goes through the three-argument overload and back into this dispatch. An
					// empty unit part, as written for a Posologia without a unit, is blank and
					// comes back as null, so the lookup below runs with a null unit.
					UnitaSomministrazione unitaSomministrazione = (UnitaSomministrazione) stringToObject(codiceUnitaSomministrazione,
							UnitaSomministrazione.class, context);
					Posologia posologia = Services.posologiaService.loadByDescrizioneUnitaSomministrazione(descrizione, unitaSomministrazione);
					// Unlike the other composite branches, both arms return the lookup result: a
					// missing match is only logged, and the null returned is the lookup's own.
					if (posologia == null) {
						logger.error("stringToObject(String,Class,Context,boolean,String): Problema con recupero posologia \"" + value + "\"");
						return posologia;
					} else {
						return posologia;
					}
				} else if (MacroAccertamento.class.equals(type)) {
					// The list from the exact-description lookup must hold exactly one element;
					// otherwise the value is logged and null is returned.
					List<MacroAccertamento> macroAccertamenti = Services.macroAccertamentoService.loadByDescrizioneEsatta(value);
					if (macroAccertamenti == null || macroAccertamenti.size() != 1) {
						logger.error("stringToObject(String,Class,Context,boolean,String): Problema con recupero gruppo di accertamenti \"" + value + "\"");
						return null;
					} else {
						return macroAccertamenti.get(0);
					}
				} else if (Famiglia.class.equals(type)) {
					// Same exactly-one rule as MacroAccertamento, applied to a Collection and read
					// through its iterator.
					Collection<Famiglia> famiglie = Services.famigliaService.loadByDescrizioneEsatta(value);
					if (famiglie == null || famiglie.size() != 1) {
						logger.error("stringToObject(String,Class,Context,boolean,String): Problema con recupero famiglia \"" + value + "\"");
						return null;
					} else {
						return famiglie.iterator().next();
					}
				} else if (ModelRO.class.isAssignableFrom(type)) {
					// Catch-all matching the one on the writing side, so a ModelRO type listed in
					// neither chain fails instead of being handed to the superclass.
					throw new NotYetImplementedException("Gestione tipo " + type.getSimpleName() + " non ancora implementato!");
				}
			} catch (RuntimeException e) {
				// RuntimeExceptions, including NotYetImplementedException, are logged and rethrown
				// as they are.
				logger.error("stringToObject(String,Class,Context,boolean,String)", e);
				throw e;
			} catch (Exception e) {
				// Checked exceptions from the service lookups are wrapped in RuntimeException
				// because this method declares no checked exceptions.
				logger.error("stringToObject(String,Class,Context,boolean,String)", e);
				throw new RuntimeException(e);
			}
			// Reached only for types no branch matched; the flag picks the superclass overload
			// matching the entry point originally called.
			if (hasFlavour) {
				return super.stringToObject(value, type, flavour, context);
			} else {
				return super.stringToObject(value, type, context);
			}
		}
		// Null, empty and whitespace-only input all end here.
		return null;
	}

	/**
	 * Unflavoured Betwixt entry point; the Posologia branch also calls it to resolve its unit
	 * code.
	 */
	@Override
	public Object stringToObject(String value, Class type, Context context) {
		return stringToObject(value, type, context, false, null);
	}

	/**
	 * Flavoured entry point; flavour moves from third to last position when forwarded to the
	 * worker.
	 */
	@Override
	public Object stringToObject(String value, Class type, String flavour, Context context) {
		return stringToObject(value, type, context, true, flavour);
	}

}
