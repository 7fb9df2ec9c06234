/*
 * Copies a practice's data between installations as a zip archive of XML entries, with one bean
 * per entry, using Commons Betwixt in both directions. Esportatore walks the visits and patients
 * picked for a date range. Before the record that refers to them, it writes each referenced
 * family, dosage, service, custom product and anamnesis as its own numbered entry, and per-type
 * sets make sure each one is written only once. Importatore first checks the version entry against
 * the running version and reads the exporting doctor. It then reads each type's entries by
 * consecutive index, dependencies first and visits last. Both sides share the entry-name constants
 * and the per-type introspector factories, and both report progress as HTML through a callback.
 */
package com.calrafen.mercurio.sync;

import com.calrafen.mercurio.manager.AnamnesiFisiologicaManager;
import com.calrafen.mercurio.manager.AnamnesiGinecologicaManager;
import com.calrafen.mercurio.manager.FamigliaManager;
import com.calrafen.mercurio.manager.PazienteCodiceFiscaleManager;
import com.calrafen.mercurio.manager.PazienteManager;
import com.calrafen.mercurio.manager.PosologiaManager;
import com.calrafen.mercurio.manager.PrestazioneManager;
import com.calrafen.mercurio.manager.ProdottoAggiuntivoManager;
import com.calrafen.mercurio.manager.VisitaManager;
import com.calrafen.mercurio.model.AnagraficaMedico;
import com.calrafen.mercurio.model.AnamnesiFisiologica;
import com.calrafen.mercurio.model.AnamnesiGinecologica;
import com.calrafen.mercurio.model.Famiglia;
import com.calrafen.mercurio.model.MacroAccertamento;
import com.calrafen.mercurio.model.MedicoUtente;
import com.calrafen.mercurio.model.Paziente;
import com.calrafen.mercurio.model.PazienteCodiceFiscale;
import com.calrafen.mercurio.model.PianoTerapeutico;
import com.calrafen.mercurio.model.Posologia;
import com.calrafen.mercurio.model.Prestazione;
import com.calrafen.mercurio.model.PrestazioneErogata;
import com.calrafen.mercurio.model.ProblemaPaziente;
import com.calrafen.mercurio.model.Prodotto;
import com.calrafen.mercurio.model.ProdottoAggiuntivo;
import com.calrafen.mercurio.model.ProdottoContinuativo;
import com.calrafen.mercurio.model.ProdottoPrescritto;
import com.calrafen.mercurio.model.Visita;
import com.calrafen.mercurio.service.Services;
import com.calrafen.mercurio.sync.propertySuppression.GeneralPropertySuppressionStrategy;
import com.calrafen.mercurio.util.UtilitaParametri;

import java.beans.IntrospectionException;
import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.betwixt.BindingConfiguration;
import org.apache.commons.betwixt.XMLIntrospector;
import org.apache.commons.betwixt.io.BeanReader;
import org.apache.commons.betwixt.io.BeanWriter;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds only static members and nested types. The entry names and introspector factories declared
 * here are the format that Esportatore and Importatore must agree on.
 */
public class Synchronize {
	/**
	 * Carries a message meant for the user; importaTutto throws it when the archive has no version
	 * entry or its number differs from the running one.
	 */
	public static class SynchronizeException extends Exception {
		public SynchronizeException(String message) {
			super(message);
		}
	}

	protected final static Log logger = LogFactory.getLog(Synchronize.class);

	/**
	 * Called once for every reader and writer, so no binding configuration is shared between
	 * entries. The custom converter decides how values become strings, and the id mapping strategy
	 * is reset before the configuration is used.
	 */
	protected static BindingConfiguration createBindingConfiguration() {
		BindingConfiguration result;

		result = new BindingConfiguration();
		result.setObjectStringConverter(new EumedObjectStringConverter());
		result.getIdMappingStrategy().reset();

		return result;
	}

	/**
	 * Each strategy receives a list of model classes and a null second argument; what the list
	 * means is decided inside EumedTypeBindingStrategy. The version list and the exporting-doctor
	 * list hold all twelve classes, while each per-entity list leaves out its own entity's class.
	 */
	private static final EumedTypeBindingStrategy versioneTypeBindingStrategy = new EumedTypeBindingStrategy(new Class[] {
		AnamnesiFisiologica.class, AnamnesiGinecologica.class, Famiglia.class, MacroAccertamento.class, AnagraficaMedico.class, MedicoUtente.class, Paziente.class, Posologia.class, Prestazione.class, ProblemaPaziente.class, ProdottoAggiuntivo.class, Visita.class}, null );

	/**
	 * Same twelve classes as the version list; its introspector differs from the version one only
	 * in the suppression strategy.
	 */
	private static final EumedTypeBindingStrategy medicoEsportatoreTypeBindingStrategy = new EumedTypeBindingStrategy(new Class[] {
		AnamnesiFisiologica.class, AnamnesiGinecologica.class, Famiglia.class, MacroAccertamento.class, AnagraficaMedico.class, MedicoUtente.class, Paziente.class, Posologia.class, Prestazione.class, ProblemaPaziente.class, ProdottoAggiuntivo.class, Visita.class}, null );

	private static final EumedTypeBindingStrategy famigliaTypeBindingStrategy = new EumedTypeBindingStrategy(new Class[] {
		AnamnesiFisiologica.class, AnamnesiGinecologica.class, MacroAccertamento.class, AnagraficaMedico.class, MedicoUtente.class, Paziente.class, Posologia.class, Prestazione.class, ProblemaPaziente.class, ProdottoAggiuntivo.class, Visita.class}, null );

	private static final EumedTypeBindingStrategy posologiaTypeBindingStrategy = new EumedTypeBindingStrategy(new Class[] {
		AnamnesiFisiologica.class, AnamnesiGinecologica.class, Famiglia.class, MacroAccertamento.class, AnagraficaMedico.class, MedicoUtente.class, Paziente.class, Prestazione.class, ProblemaPaziente.class, ProdottoAggiuntivo.class, Visita.class}, null );

	private static final EumedTypeBindingStrategy prestazioneTypeBindingStrategy = new EumedTypeBindingStrategy(new Class[] {
		AnamnesiFisiologica.class, AnamnesiGinecologica.class, Famiglia.class, MacroAccertamento.class, AnagraficaMedico.class, MedicoUtente.class, Paziente.class, Posologia.class, ProblemaPaziente.class, ProdottoAggiuntivo.class, Visita.class}, null );

	/**
	 * Besides Paziente, this list also leaves out ProblemaPaziente, so ten classes remain. The
	 * root it serves is PazienteCodiceFiscale, a class that appears in none of the lists.
	 */
	private static final EumedTypeBindingStrategy pazienteTypeBindingStrategy = new EumedTypeBindingStrategy(new Class[] {
		AnamnesiFisiologica.class, AnamnesiGinecologica.class, Famiglia.class, MacroAccertamento.class, AnagraficaMedico.class, MedicoUtente.class, Posologia.class, Prestazione.class, ProdottoAggiuntivo.class, Visita.class}, null );

	private static final EumedTypeBindingStrategy anamnesiFisiologicaTypeBindingStrategy = new EumedTypeBindingStrategy(new Class[] {
		AnamnesiGinecologica.class, Famiglia.class, MacroAccertamento.class, AnagraficaMedico.class, MedicoUtente.class, Paziente.class, Posologia.class, Prestazione.class, ProblemaPaziente.class, ProdottoAggiuntivo.class, Visita.class}, null );

	/**
	 * Besides its own class, this list also leaves out ProdottoAggiuntivo, which leaves ten
	 * classes.
	 */
	private static final EumedTypeBindingStrategy anamnesiGinecologicaTypeBindingStrategy = new EumedTypeBindingStrategy(new Class[] {
		AnamnesiFisiologica.class, Famiglia.class, MacroAccertamento.class, AnagraficaMedico.class, MedicoUtente.class, Paziente.class, Posologia.class, Prestazione.class, ProblemaPaziente.class, Visita.class}, null );

	private static final EumedTypeBindingStrategy prodottoAggiuntivoTypeBindingStrategy = new EumedTypeBindingStrategy(new Class[] {
		AnamnesiFisiologica.class, AnamnesiGinecologica.class, Famiglia.class, MacroAccertamento.class, AnagraficaMedico.class, MedicoUtente.class, Paziente.class, Posologia.class, Prestazione.class, ProblemaPaziente.class, Visita.class}, null );

	private static final EumedTypeBindingStrategy visitaTypeBindingStrategy = new EumedTypeBindingStrategy(new Class[] {
		AnamnesiFisiologica.class, AnamnesiGinecologica.class, Famiglia.class, MacroAccertamento.class, AnagraficaMedico.class, MedicoUtente.class, Paziente.class, Posologia.class, Prestazione.class, ProblemaPaziente.class, ProdottoAggiuntivo.class}, null );

	/**
	 * Every introspector factory follows this shape: a new introspector with the type's binding
	 * strategy, the matching suppression strategy from GeneralPropertySuppressionStrategy and the
	 * shared plural stemmer. The same factory serves both writing and reading an entry type, so
	 * that type's XML shape is defined in one place and a change here affects both directions.
	 */
	protected static XMLIntrospector createVersioneIntrospector() {
		XMLIntrospector result;

		result = new XMLIntrospector();
		result.getConfiguration().setTypeBindingStrategy(versioneTypeBindingStrategy);
		result.getConfiguration().setPropertySuppressionStrategy(GeneralPropertySuppressionStrategy.getInstance().versionePropertySuppressionStrategy());
		result.getConfiguration().setPluralStemmer(EumedPluralStemmer.DEFAULT);

		return result;
	}

	protected static XMLIntrospector createMedicoEsportatoreIntrospector() {
		XMLIntrospector result;

		result = new XMLIntrospector();
		result.getConfiguration().setTypeBindingStrategy(medicoEsportatoreTypeBindingStrategy);
		result.getConfiguration().setPropertySuppressionStrategy(GeneralPropertySuppressionStrategy.getInstance().medicoEsportatorePropertySuppressionStrategy());
		result.getConfiguration().setPluralStemmer(EumedPluralStemmer.DEFAULT);

		return result;
	}

	protected static XMLIntrospector createFamigliaIntrospector() {
		XMLIntrospector result;

		result = new XMLIntrospector();
		result.getConfiguration().setTypeBindingStrategy(famigliaTypeBindingStrategy);
		result.getConfiguration().setPropertySuppressionStrategy(GeneralPropertySuppressionStrategy.getInstance().famigliaPropertySuppressionStrategy());
		result.getConfiguration().setPluralStemmer(EumedPluralStemmer.DEFAULT);

		return result;
	}

	protected static XMLIntrospector createPazienteIntrospector() {
		XMLIntrospector result;

		result = new XMLIntrospector();
		result.getConfiguration().setTypeBindingStrategy(pazienteTypeBindingStrategy);
		result.getConfiguration().setPropertySuppressionStrategy(GeneralPropertySuppressionStrategy.getInstance().pazientePropertySuppressionStrategy());
		result.getConfiguration().setPluralStemmer(EumedPluralStemmer.DEFAULT);

		return result;
	}

	protected static XMLIntrospector createAnamnesiFisiologicaIntrospector() {
		XMLIntrospector result;

		result = new XMLIntrospector();
		result.getConfiguration().setTypeBindingStrategy(anamnesiFisiologicaTypeBindingStrategy);
		result.getConfiguration().setPropertySuppressionStrategy(GeneralPropertySuppressionStrategy.getInstance().anamnesiFisiologicaPropertySuppressionStrategy());
		result.getConfiguration().setPluralStemmer(EumedPluralStemmer.DEFAULT);

		return result;
	}

	protected static XMLIntrospector createAnamnesiGinecologicaIntrospector() {
		XMLIntrospector result;

		result = new XMLIntrospector();
		result.getConfiguration().setTypeBindingStrategy(anamnesiGinecologicaTypeBindingStrategy);
		result.getConfiguration().setPropertySuppressionStrategy(GeneralPropertySuppressionStrategy.getInstance().anamnesiGinecologicaPropertySuppressionStrategy());
		result.getConfiguration().setPluralStemmer(EumedPluralStemmer.DEFAULT);

		return result;
	}

	protected static XMLIntrospector createVisitaIntrospector() {
		XMLIntrospector result;

		result = new XMLIntrospector();
		result.getConfiguration().setTypeBindingStrategy(visitaTypeBindingStrategy);
		result.getConfiguration().setPropertySuppressionStrategy(GeneralPropertySuppressionStrategy.getInstance().visitaPropertySuppressionStrategy());
		result.getConfiguration().setPluralStemmer(EumedPluralStemmer.DEFAULT);

		return result;
	}

	protected static XMLIntrospector createPosologiaIntrospector() {
		XMLIntrospector result;

		result = new XMLIntrospector();
		result.getConfiguration().setTypeBindingStrategy(posologiaTypeBindingStrategy);
		result.getConfiguration().setPropertySuppressionStrategy(GeneralPropertySuppressionStrategy.getInstance().posologiaPropertySuppressionStrategy());
		result.getConfiguration().setPluralStemmer(EumedPluralStemmer.DEFAULT);

		return result;
	}

	protected static XMLIntrospector createPrestazioniIntrospector() {
		XMLIntrospector result;

		result = new XMLIntrospector();
		result.getConfiguration().setTypeBindingStrategy(prestazioneTypeBindingStrategy);
		result.getConfiguration().setPropertySuppressionStrategy(GeneralPropertySuppressionStrategy.getInstance().prestazionePropertySuppressionStrategy());
		result.getConfiguration().setPluralStemmer(EumedPluralStemmer.DEFAULT);

		return result;
	}

	protected static XMLIntrospector createProdottoAggiuntivoIntrospector() {
		XMLIntrospector result;

		result = new XMLIntrospector();
		result.getConfiguration().setTypeBindingStrategy(prodottoAggiuntivoTypeBindingStrategy);
		result.getConfiguration().setPropertySuppressionStrategy(GeneralPropertySuppressionStrategy.getInstance().prodottoAggiuntivoPropertySuppressionStrategy());
		result.getConfiguration().setPluralStemmer(EumedPluralStemmer.DEFAULT);

		return result;
	}

	/**
	 * Keeps one zip stream open for the whole run. The writer osw encodes UTF-8 text into zos, so
	 * every entry is written through osw. esportaTutto closes both streams, so an instance serves
	 * a single export.
	 */
	public static class Esportatore {
		/**
		 * Buffers encoded output. Anything still buffered when putNextEntry runs would be written
		 * into the following entry, so every helper flushes osw before opening a new entry.
		 */
		private final java.io.Writer osw;
		private final ZipOutputStream zos;
		/**
		 * Patients selected by the date range in the constructor. Never null, because a null
		 * selection is replaced by an empty set.
		 */
		private final Collection<PazienteCodiceFiscale> pazienti;
		/**
		 * Patients written only because a visit referred to them. They are checked together with
		 * pazienti, so a visit does not write a patient that the later loop in esportaTutto
		 * writes.
		 */
		private final HashSet<PazienteCodiceFiscale> pazientiDiVisiteUlteriori;
		/**
		 * Counts the patient entries actually opened, and also serves as the index in the next
		 * patient entry's name, so names run pazienti0.xml, pazienti1.xml and so on.
		 */
		private int pazientiProcessati;
		private final List<Visita> visite;
		private int visiteProcessate;
		/**
		 * Each dependency set works both as a guard against duplicates and as an entry counter. An
		 * entry is named with the set's size before the object is added, so the first dosage goes
		 * to posologie0.xml and the second to posologie1.xml. Membership depends on the model
		 * classes' equals and hashCode.
		 */
		private final HashSet<Posologia> posologie;
		private final HashSet<Prestazione> prestazioni;
		private final HashSet<AnamnesiFisiologica> anamnesiFisiologiche;
		private final HashSet<AnamnesiGinecologica> anamnesiGinecologiche;
		private final HashSet<Famiglia> famiglie;
		private final HashSet<ProdottoAggiuntivo> prodottiAggiuntivi;
		private final MedicoUtente medicoCorrente;
		private final ExportOutput output;

		/**
		 * Writes versione.xml with the running version number, which importaTutto compares with
		 * its own. Errors are logged, not thrown, so esportaTutto still closes the archive.
		 */
		private void generateVersioneXml() {
			try {
				// Pushes any text still buffered in osw into the entry written so far, because
				// putNextEntry closes that entry.
				osw.flush();
				zos.flush();
				zos.putNextEntry(new ZipEntry(versioneFileNamePrefix + Synchronize.fileNameSuffix));
				Versione versione = new Versione();
				versione.setProgressivo(UtilitaParametri.getVersionNumber());
				// Each entry gets its own BeanWriter over the shared osw. All writers are set up
				// the same way except for the introspector: empty elements are written and the
				// output is indented.
				BeanWriter beanWriter = new BeanWriter(osw);
				beanWriter.setBindingConfiguration(createBindingConfiguration());
				beanWriter.setXMLIntrospector(createVersioneIntrospector());
				beanWriter.setWriteEmptyElements(true);
				beanWriter.enablePrettyPrint();
				beanWriter.write(versione);
			} catch (Exception ecc) {
				logger.error("generateVersioneXml()", ecc);
			}
		}

		/**
		 * Wraps the doctor in ElencoMediciEsportatori, which medicoEsportatoreFromXml registers as
		 * the root class and then unwraps.
		 */
		private void generateMedicoEsportatoreXml(MedicoUtente medicoEsportatore) {
			try {
				osw.flush();
				zos.flush();
				zos.putNextEntry(new ZipEntry(medicoEsportatoreFileNamePrefix + Synchronize.fileNameSuffix));
				ElencoMediciEsportatori elencoMediciEsportatori = new ElencoMediciEsportatori();
				elencoMediciEsportatori.setMedicoEsportatore(medicoEsportatore);
				BeanWriter beanWriter = new BeanWriter(osw);
				beanWriter.setBindingConfiguration(createBindingConfiguration());
				beanWriter.setXMLIntrospector(createMedicoEsportatoreIntrospector());
				beanWriter.setWriteEmptyElements(true);
				beanWriter.enablePrettyPrint();
				beanWriter.write(elencoMediciEsportatori);
			} catch (Exception ecc) {
				logger.error("generateMedicoEsportatoreXml(MedicoUtente)", ecc);
			}
		}

		/**
		 * Names the entry by the family set's size before the caller adds the family. For example,
		 * with two families already written this becomes famiglie2.xml. The caller adds the family
		 * right after this call, so the next family gets the next index.
		 */
		private void generateFamigliaXml(Famiglia famiglia) {
			try {
				osw.flush();
				zos.flush();
				zos.putNextEntry(new ZipEntry(famiglieFileNamePrefix + this.famiglie.size() + Synchronize.fileNameSuffix));
				BeanWriter beanWriter = new BeanWriter(osw);
				beanWriter.setBindingConfiguration(createBindingConfiguration());
				beanWriter.setXMLIntrospector(createFamigliaIntrospector());
				beanWriter.setWriteEmptyElements(true);
				beanWriter.enablePrettyPrint();
				beanWriter.write(famiglia);
			} catch (Exception ecc) {
				logger.error("generateFamigliaXml(Famiglia)", ecc);
			}
		}

		/**
		 * Writes each dependency of the patient that has not been written yet as its own entry,
		 * then the patient entry. The order matters because putNextEntry closes the entry in
		 * progress, so a dependency cannot be written inside the patient's entry. On import, those
		 * entry types are read before the patients.
		 */
		private void generatePazienteXml(PazienteCodiceFiscale pazienteCodiceFiscale) {
			// Set only after the patient entry is opened. The finally block counts the patient
			// only in that case, so a failure before that point does not use up an index.
			boolean entryAperta = false;
			try {
				// A patient without a family skips this step; a family shared by several patients
				// is written only for the first of them.
				if (pazienteCodiceFiscale.getPaziente().getFamiglia() != null && !this.famiglie.contains(pazienteCodiceFiscale.getPaziente().getFamiglia())) {
					generateFamigliaXml(pazienteCodiceFiscale.getPaziente().getFamiglia());
					this.famiglie.add(pazienteCodiceFiscale.getPaziente().getFamiglia());
				}
				if (pazienteCodiceFiscale.getPaziente().getProdottiContinuativi() != null) for (ProdottoContinuativo prodottoContinuativo : pazienteCodiceFiscale.getPaziente().getProdottiContinuativi()) {
					// Blocked dosages are never exported; generateVisitaXml applies the same rule
					// to prescribed products.
					if (prodottoContinuativo.getPosologia() != null && !prodottoContinuativo.getPosologia().isBloccata() && !this.posologie.contains(prodottoContinuativo.getPosologia())) {
						generatePosolgiaXml(prodottoContinuativo.getPosologia());
						this.posologie.add(prodottoContinuativo.getPosologia());
					}
					// Only ProdottoAggiuntivo products get an entry. Other Prodotto subtypes are
					// skipped, and so is null, because instanceof is false for null.
					if (prodottoContinuativo.getProdotto() instanceof ProdottoAggiuntivo && !this.prodottiAggiuntivi.contains(prodottoContinuativo.getProdotto())) {
						ProdottoAggiuntivo prodottoAggiuntivo = (ProdottoAggiuntivo) prodottoContinuativo.getProdotto();
						generateProdottoAggiuntivoXml(prodottoAggiuntivo);
						this.prodottiAggiuntivi.add(prodottoAggiuntivo);
					}
				}
				// Therapy plans contribute only custom products; the plans themselves travel
				// inside the patient entry, if at all.
				if (pazienteCodiceFiscale.getPaziente().getPianiTerapeutici() != null) for (PianoTerapeutico pianoTerapeutico : pazienteCodiceFiscale.getPaziente().getPianiTerapeutici()) {
					if (pianoTerapeutico.getProdotto() instanceof ProdottoAggiuntivo && !this.prodottiAggiuntivi.contains(pianoTerapeutico.getProdotto())) {
						ProdottoAggiuntivo prodottoAggiuntivo = (ProdottoAggiuntivo) pianoTerapeutico.getProdotto();
						generateProdottoAggiuntivoXml(prodottoAggiuntivo);
						this.prodottiAggiuntivi.add(prodottoAggiuntivo);
					}
				}
				// Anamnesis records come from the services rather than from the patient object; a
				// null result means the patient has none.
				AnamnesiFisiologica anamnesiFisiologica = Services.anamnesiFisiologicaService.loadByPaziente(pazienteCodiceFiscale.getPaziente());
				if (anamnesiFisiologica != null && !this.anamnesiFisiologiche.contains(anamnesiFisiologica)) {
					generateAnamnesiFisiologicaXml(anamnesiFisiologica);
					this.anamnesiFisiologiche.add(anamnesiFisiologica);
				}
				AnamnesiGinecologica anamnesiGinecologica = Services.anamnesiGinecologicaService.loadByPaziente(pazienteCodiceFiscale.getPaziente());
				if (anamnesiGinecologica != null && !this.anamnesiGinecologiche.contains(anamnesiGinecologica)) {
					generateAnamnesiGinecologicaXml(anamnesiGinecologica);
					this.anamnesiGinecologiche.add(anamnesiGinecologica);
				}
				osw.flush();
				zos.flush();
				// Worked example: after three patient entries pazientiProcessati is 3, so this
				// entry becomes pazienti3.xml, and the finally block then raises the count to 4.
				zos.putNextEntry(new ZipEntry(pazientiFileNamePrefix + this.pazientiProcessati + Synchronize.fileNameSuffix));
				entryAperta = true;
				BeanWriter beanWriter = new BeanWriter(osw);
				beanWriter.setBindingConfiguration(createBindingConfiguration());
				beanWriter.setXMLIntrospector(createPazienteIntrospector());
				beanWriter.setWriteEmptyElements(true);
				beanWriter.enablePrettyPrint();
				beanWriter.write(pazienteCodiceFiscale);
			} catch (Exception ecc) {
				logger.error("generatePazienteXml(Paziente)", ecc);
			} finally {
				if (entryAperta) this.pazientiProcessati++;
				// Sends the status on every tenth patient. The check also runs when no entry was
				// opened, so a failure while the count sits on a multiple of ten, including 0,
				// sends the same status again.
				if ((this.pazientiProcessati % 10) == 0) output.setExportOutput(status());
			}
		}

		private void generateAnamnesiFisiologicaXml(AnamnesiFisiologica anamnesiFisiologica) {
			try {
				osw.flush();
				zos.flush();
				zos.putNextEntry(new ZipEntry(anamnesiFisiologicheFileNamePrefix + this.anamnesiFisiologiche.size() + Synchronize.fileNameSuffix));
				BeanWriter beanWriter = new BeanWriter(osw);
				beanWriter.setBindingConfiguration(createBindingConfiguration());
				beanWriter.setXMLIntrospector(createAnamnesiFisiologicaIntrospector());
				beanWriter.setWriteEmptyElements(true);
				beanWriter.enablePrettyPrint();
				beanWriter.write(anamnesiFisiologica);
			} catch (Exception ecc) {
				logger.error("generateAnamnesiFisiologicaXml(AnamnesiFisiologica)", ecc);
			}
		}

		private void generateAnamnesiGinecologicaXml(AnamnesiGinecologica anamnesiGinecologica) {
			try {
				osw.flush();
				zos.flush();
				zos.putNextEntry(new ZipEntry(anamnesiGinecologicheFileNamePrefix + this.anamnesiGinecologiche.size() + Synchronize.fileNameSuffix));
				BeanWriter beanWriter = new BeanWriter(osw);
				beanWriter.setBindingConfiguration(createBindingConfiguration());
				beanWriter.setXMLIntrospector(createAnamnesiGinecologicaIntrospector());
				beanWriter.setWriteEmptyElements(true);
				beanWriter.enablePrettyPrint();
				beanWriter.write(anamnesiGinecologica);
			} catch (Exception ecc) {
				logger.error("generateAnamnesiGinecologicaXml(AnamnesiGinecologica)", ecc);
			}
		}

		/**
		 * Follows the same pattern as generatePazienteXml. It writes the visit's patient when
		 * needed, then the dosages, custom products and services of the visit, and finally the
		 * visit entry named by visiteProcessate.
		 */
		private void generateVisitaXml(Visita visita) {
			boolean entryAperta = false;
			try {
				PazienteCodiceFiscale pazienteCodiceFiscale = PazienteManager.getCodiceFiscale(visita.getPaziente());
				// A patient in pazienti is left to the loop in esportaTutto. A patient outside it
				// is written here once and remembered in pazientiDiVisiteUlteriori.
				if (!this.pazienti.contains(pazienteCodiceFiscale) && !this.pazientiDiVisiteUlteriori.contains(pazienteCodiceFiscale)) {
					generatePazienteXml(pazienteCodiceFiscale);
					this.pazientiDiVisiteUlteriori.add(pazienteCodiceFiscale);
				}
				Collection<ProdottoPrescritto> prodottiPrescritti = visita.getProdottiPrescritti();
				if (prodottiPrescritti != null) for (ProdottoPrescritto prodottoPrescritto : prodottiPrescritti) {
					Posologia posologia = prodottoPrescritto.getPosologia();
					// Same conditions as for continuing products: a dosage is written when
					// present, not already written and not blocked.
					if (posologia != null && !this.posologie.contains(posologia) && !posologia.isBloccata()) {
						generatePosolgiaXml(posologia);
						this.posologie.add(posologia);
					}
					Prodotto prodotto = prodottoPrescritto.getProdotto();
					if (prodotto instanceof ProdottoAggiuntivo && !this.prodottiAggiuntivi.contains(prodotto)) {
						ProdottoAggiuntivo prodottoAggiuntivo = (ProdottoAggiuntivo) prodotto;
						generateProdottoAggiuntivoXml(prodottoAggiuntivo);
						this.prodottiAggiuntivi.add(prodottoAggiuntivo);
					}
				}
				Collection<PrestazioneErogata> prestazioniErogate = visita.getPrestazioniErogate();
				if (prestazioniErogate != null) for (PrestazioneErogata prestazioneErogata : prestazioniErogate) {
					Prestazione prestazione = prestazioneErogata.getPrestazione();
					// Blocked services are skipped. A null service throws here; the catch logs it,
					// no visit entry is opened, and visiteProcessate stays unchanged.
					if (!prestazione.isBloccato() && !this.prestazioni.contains(prestazione)) {
						generatePrestazioneXml(prestazione);
						this.prestazioni.add(prestazione);
					}
				}
				osw.flush();
				zos.flush();
				// The visit index counts only visit entries, so the visits that were written are
				// numbered visite0.xml, visite1.xml and so on.
				zos.putNextEntry(new ZipEntry(visiteFileNamePrefix + this.visiteProcessate + Synchronize.fileNameSuffix));
				entryAperta = true;
				BeanWriter beanWriter = new BeanWriter(osw);
				beanWriter.setBindingConfiguration(createBindingConfiguration());
				beanWriter.setXMLIntrospector(createVisitaIntrospector());
				beanWriter.setWriteEmptyElements(true);
				beanWriter.enablePrettyPrint();
				beanWriter.write(visita);
			} catch (Exception ecc) {
				logger.error("generateVisitaXml(Visita)", ecc);
			} finally {
				if (entryAperta) this.visiteProcessate++;
				if ((this.visiteProcessate % 10) == 0) output.setExportOutput(status());
			}
		}

		private void generatePosolgiaXml(Posologia posologia) {
			try {
				osw.flush();
				zos.flush();
				// posologie.size() is the index because the caller adds the dosage to the set only
				// after this returns.
				zos.putNextEntry(new ZipEntry(posologieFileNamePrefix + this.posologie.size() + Synchronize.fileNameSuffix));
				BeanWriter beanWriter = new BeanWriter(osw);
				beanWriter.setBindingConfiguration(createBindingConfiguration());
				beanWriter.setXMLIntrospector(createPosologiaIntrospector());
				beanWriter.setWriteEmptyElements(true);
				beanWriter.enablePrettyPrint();
				beanWriter.write(posologia);
			} catch (Exception ecc) {
				logger.error("generatePosolgiaXml(Posologia)", ecc);
			}
		}

		private void generatePrestazioneXml(Prestazione prestazione) {
			try {
				osw.flush();
				zos.flush();
				zos.putNextEntry(new ZipEntry(prestazioniFileNamePrefix + this.prestazioni.size() + Synchronize.fileNameSuffix));
				BeanWriter beanWriter = new BeanWriter(osw);
				beanWriter.setBindingConfiguration(createBindingConfiguration());
				beanWriter.setXMLIntrospector(createPrestazioniIntrospector());
				beanWriter.setWriteEmptyElements(true);
				beanWriter.enablePrettyPrint();
				beanWriter.write(prestazione);
			} catch (Exception ecc) {
				logger.error("generatePrestazioneXml(Prestazione)", ecc);
			}
		}

		private void generateProdottoAggiuntivoXml(ProdottoAggiuntivo prodottoAggiuntivo) {
			try {
				osw.flush();
				zos.flush();
				zos.putNextEntry(new ZipEntry(prodottoAggiuntivoFileNamePrefix + this.prodottiAggiuntivi.size() + Synchronize.fileNameSuffix));
				BeanWriter beanWriter = new BeanWriter(osw);
				beanWriter.setBindingConfiguration(createBindingConfiguration());
				beanWriter.setXMLIntrospector(createProdottoAggiuntivoIntrospector());
				beanWriter.setWriteEmptyElements(true);
				beanWriter.enablePrettyPrint();
				beanWriter.write(prodottoAggiuntivo);
			} catch (Exception ecc) {
				logger.error("generateProdottoAggiuntivoXml(ProdottoAggiuntivo)", ecc);
			}
		}

		/**
		 * Opens the target file as a zip at once and queries both date-range selections up front.
		 * The dependency sets start empty and fill up during esportaTutto.
		 */
		public Esportatore(ExportOutput output, File file, Date daData, Date aData, MedicoUtente medicoCorrente) throws Exception {
			super();
			this.output = output;
			this.zos = new ZipOutputStream( new java.io.FileOutputStream(file));
			// Every entry is encoded as UTF-8, which matches the InputStreamReader charset used in
			// Importatore.
			this.osw = new java.io.OutputStreamWriter(this.zos, "UTF-8");
			this.medicoCorrente = medicoCorrente;
			Collection<PazienteCodiceFiscale> pazientiToExport = PazienteCodiceFiscaleManager.getToExport(daData, aData);
			this.pazienti = (pazientiToExport == null) ? new HashSet<PazienteCodiceFiscale>() : pazientiToExport;
			this.pazientiDiVisiteUlteriori = new HashSet<PazienteCodiceFiscale>();
			this.pazientiProcessati = 0;
			// Visits are kept as a list and processed in the order the manager returns them, which
			// sets their entry indices.
			this.visite = VisitaManager.staticManager.getToExport(daData, aData);
			this.visiteProcessate = 0;
			this.posologie = new HashSet<Posologia>();
			this.prestazioni = new HashSet<Prestazione>();
			this.anamnesiFisiologiche = new HashSet<AnamnesiFisiologica>();
			this.anamnesiGinecologiche = new HashSet<AnamnesiGinecologica>();
			this.famiglie = new HashSet<Famiglia>();
			this.prodottiAggiuntivi = new HashSet<ProdottoAggiuntivo>();
		}

		/**
		 * Entries are written in this order: exporting doctor, visits (each preceded by its
		 * dependencies and, when needed, its patient), the selected patients, then the version.
		 * Importatore looks entries up by name, so the position of the version entry does not
		 * matter to it. Per-entry errors are caught inside the helpers. The catch here handles
		 * failures outside them: it closes both streams and rethrows.
		 */
		public void esportaTutto() throws Exception {
			// Requests a garbage collection before the run; the JVM is free to ignore the request.
			System.gc();
			try {
				generateMedicoEsportatoreXml(medicoCorrente);
				for (Visita visita : this.visite) generateVisitaXml(visita);
				for (PazienteCodiceFiscale paziente : this.pazienti) generatePazienteXml(paziente);
				generateVersioneXml();
				// Flushing osw first pushes the last entry's text into zos. osw.close then closes
				// zos as well, so the following zos.close has nothing left to do.
				this.osw.flush();
				this.zos.flush();
				this.osw.close();
				this.zos.close();
				// Final status, sent only after the archive has been closed successfully.
				output.setExportOutput(status());
			} catch (Exception ecc) {
				logger.error("esportaTutto()", ecc);
				try {
					this.osw.close();
				} catch (IOException eccChiusura) {
					logger.error("esportaTutto()", eccChiusura);
				}
				try {
					this.zos.close();
				} catch (IOException eccChiusura) {
					logger.error("esportaTutto()", eccChiusura);
				}
				throw ecc;
			}
		}

		/**
		 * Builds the HTML snippet for the ExportOutput callback. The visits-to-process figure is
		 * the size of the selection. The patients figure counts opened patient entries, whether
		 * they came from the selection or from visits.
		 */
		private String status() {
			String result;

			result = "<html><body>";
			result += "\nVisite da elaborare: " + this.visite.size();
			result += "\n<br>";
			result += "\n<br>Farmaci personalizzati: " + this.prodottiAggiuntivi.size();
			result += "\n<br>Famiglie elaborate: " + this.famiglie.size();
			result += "\n<br>Posologie elaborate: " + this.posologie.size();
			result += "\n<br>Prestazioni elaborate: " + this.prestazioni.size();
			result += "\n<br>Visite elaborate: " + this.visiteProcessate;
			result += "\n<br>Pazienti elaborati: " + this.pazientiProcessati;
			result += "\n<br>Anamnesi fisiologiche elaborate: " + this.anamnesiFisiologiche.size();
			result += "\n<br>Anamnesi ginecologiche elaborate: " + this.anamnesiGinecologiche.size();
			result += "\n</body></html>";

			return result;
		}
	}

	/**
	 * Reads an archive written by Esportatore. Each type has two counters. The processed counter
	 * counts entries read, failures included, and is also the index of the next entry name to look
	 * up. The imported counter counts entries that were parsed and passed to a manager without
	 * error. Their difference is the number of failed entries of that type.
	 */
	public static class Importatore {
		private final ZipFile zipFile;
		private final boolean isImportaTuttiPazienti;
		private int famiglieProcessate;
		private int prodottiAggiuntiviProcessati;
		private int posologieProcessate;
		private int prestazioniProcessate;
		private int pazientiProcessati;
		private int anamnesiFisiologicheProcessate;
		private int anamnesiGinecologicheProcessate;
		private int visiteProcessate;
		private int famiglieImportate;
		private int prodottiAggiuntiviImportati;
		private int posologieImportate;
		private int prestazioniImportate;
		private int pazientiImportati;
		private int anamnesiFisiologicheImportate;
		private int anamnesiGinecologicheImportate;
		private int visiteImportate;
		private final ImportOutput output;

		public Importatore(ImportOutput output, File file, boolean isImportaTuttiPazienti) throws ZipException, IOException {
			super();
			this.output = output;
			// ZipFile allows random access by entry name, so the import order does not depend on
			// the order in which entries were written.
			this.zipFile = new ZipFile(file);
			this.isImportaTuttiPazienti = isImportaTuttiPazienti;
			this.famiglieProcessate = 0;
			this.prodottiAggiuntiviProcessati = 0;
			this.posologieProcessate = 0;
			this.prestazioniProcessate = 0;
			this.pazientiProcessati = 0;
			this.anamnesiFisiologicheProcessate = 0;
			this.anamnesiGinecologicheProcessate = 0;
			this.visiteProcessate = 0;
			this.famiglieImportate = 0;
			this.prodottiAggiuntiviImportati = 0;
			this.posologieImportate = 0;
			this.prestazioniImportate = 0;
			this.pazientiImportati = 0;
			this.anamnesiFisiologicheImportate = 0;
			this.anamnesiGinecologicheImportate = 0;
			this.visiteImportate = 0;
		}

		/**
		 * Closes the zip on both paths. After a failure it logs the error, closes the file and
		 * rethrows, so the caller sees the original exception.
		 */
		public void importaTutto() throws Exception {
			try {
				System.gc();
				// versione.xml carries no index. A missing entry is treated the same as a
				// mismatched number.
				ZipEntry versioneZipEntry = zipFile.getEntry(versioneFileNamePrefix + fileNameSuffix);
				Integer versione;
				if (versioneZipEntry == null) {
					versione = null;
				} else {
					java.io.Reader reader = new java.io.InputStreamReader(zipFile.getInputStream(versioneZipEntry), "UTF-8");
					Versione ver = versioneFromXml(reader);
					reader.close();
					versione = ((ver == null) ? null : ver.getProgressivo());
				}
				// Any archive whose stored number differs from UtilitaParametri.getVersionNumber()
				// is rejected here. No manager has been called yet at this point, so nothing has
				// been imported.
				if ((versione == null) || (versione.intValue() != UtilitaParametri.getVersionNumber())) throw new SynchronizeException("La versione di EUMED usata durante l'esportazione\n" + "\u00e8 incompatibile con quella attuale.\n" + "\u00c8 necessario eseguire importazioni ed esportazioni\n" + "tra EUMED della stessa versione.");
				ZipEntry medicoEsportatoreZipEntry = zipFile.getEntry(medicoEsportatoreFileNamePrefix + fileNameSuffix);
				MedicoUtente medicoEsportatore;
				if (medicoEsportatoreZipEntry == null) {
					medicoEsportatore = null;
				} else {
					java.io.Reader reader = new java.io.InputStreamReader(zipFile.getInputStream(medicoEsportatoreZipEntry), "UTF-8");
					medicoEsportatore = medicoEsportatoreFromXml(reader);
					reader.close();
				}
				// Without a doctor entry nothing is imported, yet the status is still reported
				// with every counter at zero. Families, custom products, dosages and services are
				// imported before the patients, anamnesis records and visits, which are the
				// entries that reference them on export.
				if (medicoEsportatore != null) {
					importaFamiglie();
					importaProdottiAggiuntivi();
					importaPosologie();
					importaPrestazioni();
					importaPazienti(medicoEsportatore);
					importaAnamnesiFisiologiche(medicoEsportatore);
					importaAnamnesiGinecologiche(medicoEsportatore);
					importaVisite();
				}
				this.zipFile.close();
				output.setImportOutput(status());
			} catch (Exception ecc) {
				logger.error("importaTutto()", ecc);
				try {
					this.zipFile.close();
				} catch (IOException eccChiusura) {
					logger.error("importaTutto()", eccChiusura);
				}
				throw ecc;
			}
		}

		/**
		 * Reads famiglie0.xml, famiglie1.xml and so on until the first missing index. A gap ends
		 * the loop, so entries after it are never read. A failing entry is logged and skipped,
		 * because the finally block still moves on to the next index.
		 */
		private void importaFamiglie() {
			ZipEntry zipEntry = zipFile.getEntry(famiglieFileNamePrefix + this.famiglieProcessate + fileNameSuffix);
			while (zipEntry != null) {
				try {
					java.io.Reader reader = new java.io.InputStreamReader(zipFile.getInputStream(zipEntry), "UTF-8");
					Famiglia famiglia = famigliaFromXml(reader);
					reader.close();
					(new FamigliaManager()).importaFamiglia(famiglia);
					this.famiglieImportate++;
				} catch (Exception ecc) {
					logger.error("importaFamiglie()", ecc);
				} finally {
					this.famiglieProcessate++;
					// Reports every tenth entry. For example, after famiglie9.xml the count
					// reaches 10 and the status is sent.
					if ((this.famiglieProcessate % 10) == 0) output.setImportOutput(status());
					zipEntry = zipFile.getEntry(famiglieFileNamePrefix + this.famiglieProcessate + fileNameSuffix);
				}
			}
		}

		private void importaProdottiAggiuntivi() {
			ZipEntry zipEntry = zipFile.getEntry(prodottoAggiuntivoFileNamePrefix + this.prodottiAggiuntiviProcessati + fileNameSuffix);
			while (zipEntry != null) {
				try {
					java.io.Reader reader = new java.io.InputStreamReader(zipFile.getInputStream(zipEntry), "UTF-8");
					ProdottoAggiuntivo prodottoAggiuntivo = prodottoAggiuntivoFromXml(reader);
					reader.close();
					ProdottoAggiuntivoManager.staticManager.importaProdottoAggiuntivo(prodottoAggiuntivo);
					this.prodottiAggiuntiviImportati++;
				} catch (Exception ecc) {
					logger.error("importaProdottiAggiuntivi()", ecc);
				} finally {
					this.prodottiAggiuntiviProcessati++;
					if ((this.prodottiAggiuntiviProcessati % 10) == 0) output.setImportOutput(status());
					zipEntry = zipFile.getEntry(prodottoAggiuntivoFileNamePrefix + this.prodottiAggiuntiviProcessati + fileNameSuffix);
				}
			}
		}

		private void importaPosologie() {
			ZipEntry zipEntry = zipFile.getEntry(posologieFileNamePrefix + this.posologieProcessate + fileNameSuffix);
			while (zipEntry != null) {
				try {
					java.io.Reader reader = new java.io.InputStreamReader(zipFile.getInputStream(zipEntry), "UTF-8");
					Posologia posologia = posologiaFromXml(reader);
					reader.close();
					(new PosologiaManager()).importaPosologia(posologia);
					this.posologieImportate++;
				} catch (Exception ecc) {
					logger.error("importaPosologie()", ecc);
				} finally {
					this.posologieProcessate++;
					if ((this.posologieProcessate % 10) == 0) output.setImportOutput(status());
					zipEntry = zipFile.getEntry(posologieFileNamePrefix + this.posologieProcessate + fileNameSuffix);
				}
			}
		}

		private void importaPrestazioni() {
			ZipEntry zipEntry = zipFile.getEntry(prestazioniFileNamePrefix + this.prestazioniProcessate + fileNameSuffix);
			while (zipEntry != null) {
				try {
					java.io.Reader reader = new java.io.InputStreamReader(zipFile.getInputStream(zipEntry), "UTF-8");
					Prestazione prestazione = prestazioneFromXml(reader);
					reader.close();
					(new PrestazioneManager()).importaPrestazione(prestazione);
					this.prestazioniImportate++;
				} catch (Exception ecc) {
					logger.error("importaPrestazioni()", ecc);
				} finally {
					this.prestazioniProcessate++;
					if ((this.prestazioniProcessate % 10) == 0) output.setImportOutput(status());
					zipEntry = zipFile.getEntry(prestazioniFileNamePrefix + this.prestazioniProcessate + fileNameSuffix);
				}
			}
		}

		/**
		 * For every patient, passes the exporting doctor's AnagraficaMedico and the
		 * isImportaTuttiPazienti flag to the manager. The anamnesis imports pass the same pair.
		 */
		private void importaPazienti(MedicoUtente medicoEsportatore) {
			ZipEntry zipEntry = zipFile.getEntry(pazientiFileNamePrefix + this.pazientiProcessati + fileNameSuffix);
			while (zipEntry != null) {
				try {
					java.io.Reader reader = new java.io.InputStreamReader(zipFile.getInputStream(zipEntry), "UTF-8");
					PazienteCodiceFiscale pazienteCodiceFiscale = pazienteFromXml(reader);
					reader.close();
					// A null exporting doctor cannot reach this point, because importaTutto calls
					// this method only when the doctor entry was read.
					PazienteCodiceFiscaleManager.importaPazienteCodiceFiscale(pazienteCodiceFiscale, medicoEsportatore.getAnagraficaMedico(), this.isImportaTuttiPazienti);
					this.pazientiImportati++;
				} catch (Exception ecc) {
					logger.error("importaPazienti(Medico)", ecc);
				} finally {
					this.pazientiProcessati++;
					if ((this.pazientiProcessati % 10) == 0) output.setImportOutput(status());
					zipEntry = zipFile.getEntry(pazientiFileNamePrefix + this.pazientiProcessati + fileNameSuffix);
				}
			}
		}

		/**
		 * Same loop as importaFamiglie over anamnesiFisiologiche entries; a failure skips only the
		 * entry that failed.
		 */
		private void importaAnamnesiFisiologiche(MedicoUtente medicoEsportatore) {
			ZipEntry zipEntry = zipFile.getEntry(anamnesiFisiologicheFileNamePrefix + this.anamnesiFisiologicheProcessate + fileNameSuffix);
			while (zipEntry != null) {
				try {
					java.io.Reader reader = new java.io.InputStreamReader(zipFile.getInputStream(zipEntry), "UTF-8");
					AnamnesiFisiologica anamnesiFisiologica = anamnesiFisiologicaFromXml(reader);
					reader.close();
					AnamnesiFisiologicaManager.importaAnamnesiFisiologica(anamnesiFisiologica, medicoEsportatore.getAnagraficaMedico(), this.isImportaTuttiPazienti);
					this.anamnesiFisiologicheImportate++;
				} catch (Exception ecc) {
					logger.error("importaAnamnesiFisiologiche(MedicoUtente,Impostazione)", ecc);
				} finally {
					this.anamnesiFisiologicheProcessate++;
					if ((this.anamnesiFisiologicheProcessate % 10) == 0) output.setImportOutput(status());
					zipEntry = zipFile.getEntry(anamnesiFisiologicheFileNamePrefix + this.anamnesiFisiologicheProcessate + fileNameSuffix);
				}
			}
		}

		/**
		 * Same loop over anamnesiGinecologiche entries, with the same doctor and flag passed as
		 * for patients.
		 */
		private void importaAnamnesiGinecologiche(MedicoUtente medicoEsportatore) {
			ZipEntry zipEntry = zipFile.getEntry(anamnesiGinecologicheFileNamePrefix + this.anamnesiGinecologicheProcessate + fileNameSuffix);
			while (zipEntry != null) {
				try {
					java.io.Reader reader = new java.io.InputStreamReader(zipFile.getInputStream(zipEntry), "UTF-8");
					AnamnesiGinecologica anamnesiGinecologica = anamnesiGinecologicaFromXml(reader);
					reader.close();
					AnamnesiGinecologicaManager.importaAnamnesiGinecologica(anamnesiGinecologica, medicoEsportatore.getAnagraficaMedico(), this.isImportaTuttiPazienti);
					this.anamnesiGinecologicheImportate++;
				} catch (Exception ecc) {
					logger.error("importaAnamnesiGinecologiche(MedicoUtente,Impostazione)", ecc);
				} finally {
					this.anamnesiGinecologicheProcessate++;
					if ((this.anamnesiGinecologicheProcessate % 10) == 0) output.setImportOutput(status());
					zipEntry = zipFile.getEntry(anamnesiGinecologicheFileNamePrefix + this.anamnesiGinecologicheProcessate + fileNameSuffix);
				}
			}
		}

		/**
		 * Visits come last, after every other entity type in the archive has been imported. The
		 * loop stops at the first missing visite index.
		 */
		private void importaVisite() {
			ZipEntry zipEntry = zipFile.getEntry(visiteFileNamePrefix + this.visiteProcessate + fileNameSuffix);
			while (zipEntry != null) {
				try {
					java.io.Reader reader = new java.io.InputStreamReader(zipFile.getInputStream(zipEntry), "UTF-8");
					Visita visita = visitaFromXml(reader);
					reader.close();
					VisitaManager.staticManager.importaVisita(visita);
					this.visiteImportate++;
				} catch (Exception ecc) {
					logger.error("importaVisite()", ecc);
				} finally {
					this.visiteProcessate++;
					if ((this.visiteProcessate % 10) == 0) output.setImportOutput(status());
					zipEntry = zipFile.getEntry(visiteFileNamePrefix + this.visiteProcessate + fileNameSuffix);
				}
			}
		}

		/**
		 * Disables external general and parameter entities and external DTD loading in the
		 * underlying SAX parser before any entry is parsed. A parser that rejects one of these
		 * features raises a SAXException. For the version and doctor entries that exception ends
		 * the whole import; for other entries it only skips the entry.
		 */
		private static BeanReader createBeanReader() throws org.xml.sax.SAXException {
			BeanReader beanReader = new BeanReader();
			try {
				beanReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				beanReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				beanReader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (javax.xml.parsers.ParserConfigurationException ecc) {
				throw new org.xml.sax.SAXException(ecc);
			}
			return beanReader;
		}

		/**
		 * Each FromXml method pairs a new reader with the same introspector and binding
		 * configuration used to write that entry type, and registers the root class. A change to
		 * one side's factory applies to both sides.
		 */
		private Versione versioneFromXml(java.io.Reader reader) throws IntrospectionException, java.io.IOException, org.xml.sax.SAXException {
			BeanReader beanReader;

			beanReader = createBeanReader();
			beanReader.setBindingConfiguration(createBindingConfiguration());
			beanReader.setXMLIntrospector(createVersioneIntrospector());
			beanReader.registerBeanClass(Versione.class);

			return (Versione) beanReader.parse(reader);
		}

		private AnamnesiFisiologica anamnesiFisiologicaFromXml(java.io.Reader reader) throws IntrospectionException, java.io.IOException, org.xml.sax.SAXException {
			BeanReader beanReader;

			beanReader = createBeanReader();
			beanReader.setBindingConfiguration(createBindingConfiguration());
			beanReader.setXMLIntrospector(createAnamnesiFisiologicaIntrospector());
			beanReader.registerBeanClass(AnamnesiFisiologica.class);

			return (AnamnesiFisiologica) beanReader.parse(reader);
		}

		private AnamnesiGinecologica anamnesiGinecologicaFromXml(java.io.Reader reader) throws IntrospectionException, java.io.IOException, org.xml.sax.SAXException {
			BeanReader beanReader;

			beanReader = createBeanReader();
			beanReader.setBindingConfiguration(createBindingConfiguration());
			beanReader.setXMLIntrospector(createAnamnesiGinecologicaIntrospector());
			beanReader.registerBeanClass(AnamnesiGinecologica.class);

			return (AnamnesiGinecologica) beanReader.parse(reader);
		}

		/**
		 * The root registered is PazienteCodiceFiscale, matching the object generatePazienteXml
		 * writes, not Paziente.
		 */
		private PazienteCodiceFiscale pazienteFromXml(java.io.Reader reader) throws IntrospectionException, java.io.IOException, org.xml.sax.SAXException {
			BeanReader beanReader;

			beanReader = createBeanReader();
			beanReader.setBindingConfiguration(createBindingConfiguration());
			beanReader.setXMLIntrospector(createPazienteIntrospector());
			beanReader.registerBeanClass(PazienteCodiceFiscale.class);

			return (PazienteCodiceFiscale) beanReader.parse(reader);
		}

		private Visita visitaFromXml(java.io.Reader reader) throws IntrospectionException, java.io.IOException, org.xml.sax.SAXException {
			BeanReader beanReader;

			beanReader = createBeanReader();
			beanReader.setBindingConfiguration(createBindingConfiguration());
			beanReader.setXMLIntrospector(createVisitaIntrospector());
			beanReader.registerBeanClass(Visita.class);

			return (Visita) beanReader.parse(reader);
		}

		private ProdottoAggiuntivo prodottoAggiuntivoFromXml(java.io.Reader reader) throws IntrospectionException, java.io.IOException, org.xml.sax.SAXException {
			BeanReader beanReader;

			beanReader = createBeanReader();
			beanReader.setBindingConfiguration(createBindingConfiguration());
			beanReader.setXMLIntrospector(createProdottoAggiuntivoIntrospector());
			beanReader.registerBeanClass(ProdottoAggiuntivo.class);

			return (ProdottoAggiuntivo) beanReader.parse(reader);
		}

		private Posologia posologiaFromXml(java.io.Reader reader) throws IntrospectionException, java.io.IOException, org.xml.sax.SAXException {
			BeanReader beanReader;

			beanReader = createBeanReader();
			beanReader.setBindingConfiguration(createBindingConfiguration());
			beanReader.setXMLIntrospector(createPosologiaIntrospector());
			beanReader.registerBeanClass(Posologia.class);

			return (Posologia) beanReader.parse(reader);
		}

		private Prestazione prestazioneFromXml(java.io.Reader reader) throws IntrospectionException, java.io.IOException, org.xml.sax.SAXException {
			BeanReader beanReader;

			beanReader = createBeanReader();
			beanReader.setBindingConfiguration(createBindingConfiguration());
			beanReader.setXMLIntrospector(createPrestazioniIntrospector());
			beanReader.registerBeanClass(Prestazione.class);

			return (Prestazione) beanReader.parse(reader);
		}

		private Famiglia famigliaFromXml(java.io.Reader reader) throws IntrospectionException, java.io.IOException, org.xml.sax.SAXException {
			BeanReader beanReader;

			beanReader = createBeanReader();
			beanReader.setBindingConfiguration(createBindingConfiguration());
			beanReader.setXMLIntrospector(createFamigliaIntrospector());
			beanReader.registerBeanClass(Famiglia.class);

			return (Famiglia) beanReader.parse(reader);
		}

		/**
		 * Parses the ElencoMediciEsportatori wrapper written by generateMedicoEsportatoreXml and
		 * returns the doctor it holds.
		 */
		private MedicoUtente medicoEsportatoreFromXml(java.io.Reader reader) throws IntrospectionException, java.io.IOException, org.xml.sax.SAXException {
			BeanReader beanReader;

			beanReader = createBeanReader();
			beanReader.setBindingConfiguration(createBindingConfiguration());
			beanReader.setXMLIntrospector(createMedicoEsportatoreIntrospector());
			beanReader.registerBeanClass(ElencoMediciEsportatori.class);

			return ((ElencoMediciEsportatori) beanReader.parse(reader)).getMedicoEsportatore();
		}

		/**
		 * Builds the HTML snippet for ImportOutput, showing for each type how many entries were
		 * processed and how many were imported.
		 */
		private String status() {
			String result;

			result = "<html><body>";
			result += "\nFamiglie: elaborate " + this.famiglieProcessate + ", importate " + this.famiglieImportate;
			result += "\n<br>Farmaci personalizzati: elaborati " + this.prodottiAggiuntiviProcessati + ", importati " + this.prodottiAggiuntiviImportati;
			result += "\n<br>Posologie: elaborate " + this.posologieProcessate + ", importate " + this.posologieImportate;
			result += "\n<br>Prestazioni: elaborate " + this.prestazioniProcessate + ", importate " + this.prestazioniImportate;
			result += "\n<br>Pazienti: elaborati " + this.pazientiProcessati + ", importati " + this.pazientiImportati;
			result += "\n<br>Anamnesi fisiologiche: elaborate " + this.anamnesiFisiologicheProcessate + ", importate " + this.anamnesiFisiologicheImportate;
			result += "\n<br>Anamnesi ginecologiche: elaborate " + this.anamnesiGinecologicheProcessate + ", importate " + this.anamnesiGinecologicheImportate;
			result += "\n<br>Visite: elaborate " + this.visiteProcessate + ", importate " + this.visiteImportate;
			result += "\n</body></html>";

			return result;
		}
	}

	/**
	 * Per-object entries are named prefix + index + suffix, for example visite0.xml. The single
	 * version and doctor entries are prefix + suffix. Both classes build entry names from these
	 * constants, so renaming one makes archives written before the change unreadable.
	 */
	private final static String fileNameSuffix = ".xml";
	private final static String versioneFileNamePrefix = "versione";
	private final static String medicoEsportatoreFileNamePrefix = "medico";
	private final static String famiglieFileNamePrefix = "famiglie";
	private final static String pazientiFileNamePrefix = "pazienti";
	private final static String anamnesiFisiologicheFileNamePrefix = "anamnesiFisiologiche";
	private final static String anamnesiGinecologicheFileNamePrefix = "anamnesiGinecologiche";
	private final static String posologieFileNamePrefix = "posologie";
	private final static String prestazioniFileNamePrefix = "prestazioni";
	private final static String prodottoAggiuntivoFileNamePrefix = "prodottiAggiuntivi";
	private final static String visiteFileNamePrefix = "visite";

	/**
	 * Receives the import status as HTML on every tenth entry of each type, and once more after a
	 * successful run.
	 */
	public interface ImportOutput {
		public void setImportOutput(String message);
	}

	/**
	 * Receives the export status as HTML during the run, and once after the archive is closed.
	 */
	public interface ExportOutput {
		public void setExportOutput(String message);
	}
}
