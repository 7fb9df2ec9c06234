/*
 * Tells the Betwixt XML binding library which element descriptor holds the items of a collection
 * property whose plural is irregular. A static table maps each singular property name to the
 * element name used for its plural. findPluralDescriptor consults that table first and defers to
 * the inherited DefaultPluralStemmer lookup only for names missing from it. The table is filled
 * once in the static initializer and used through the single DEFAULT instance.
 */
package com.calrafen.mercurio.sync;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.betwixt.ElementDescriptor;
import org.apache.commons.betwixt.strategy.DefaultPluralStemmer;

/**
 * Contiene la lista dei plurali nei casi di nomi "irregolari" (accertamento -> accertamenti, mime -> mime).
 */
public class EumedPluralStemmer extends DefaultPluralStemmer {
	
	/**
	 * Sole instance: the constructor is private, so code in the package reuses this object instead
	 * of building its own.
	 */
	static EumedPluralStemmer DEFAULT = new EumedPluralStemmer();
	
	/**
	 * Keys are singular property names and values are the names searched in the descriptor map.
	 * Some values equal their keys, e.g. "mime" -> "mime", for words whose plural doesn't change.
	 * Keys are matched by exact, case-sensitive name.
	 */
	public static final Map<String, String> plurali = new HashMap<>();
	static {
		plurali.put("accertamento", "accertamenti");
		plurali.put("accertamentoPrescritto", "accertamentiPrescritti");
		plurali.put("accertamentoPrescrittoEsito", "accertamentiPrescrittiEsiti");
		plurali.put("alias", "alias");
		plurali.put("allegato", "allegati");
		plurali.put("allergia", "allergie");
		plurali.put("autorizzazionePrestazione", "autorizzazioniPrestazioni");
		plurali.put("bmi", "bmi");
		plurali.put("certificatoInps", "certificatiInps");
		plurali.put("certificatoLibero", "certificatiLiberi");
		plurali.put("certificatoSsn", "certificatiSsn");
		plurali.put("circonferenzaAddominale", "circonferenzeAddominali");		
		plurali.put("contatto", "contatti");
		plurali.put("contraccezione", "contraccezioni");
		plurali.put("counselling", "counselling");
		plurali.put("dettaglio", "dettagli");
		plurali.put("dettaglioNotaAifa", "dettaglio");
		plurali.put("documento", "documenti");
		plurali.put("diapason", "diapason");
		plurali.put("domanda", "domande");
		plurali.put("elemento", "elementi");
		plurali.put("esenzione", "esenzioni");
		plurali.put("esito", "esiti");
		plurali.put("evidenza", "evidenze");
		plurali.put("evoluzione", "evoluzioni");
		plurali.put("famiglia", "famiglie");
		plurali.put("figlio", "figli");
		plurali.put("gravidanza", "gravidanze");
		plurali.put("macroAccertamento", "macroAccertamenti");
		plurali.put("macroAccertamentoPrescritto", "macroAccertamentiPrescritti");
		plurali.put("mime", "mime");		
		plurali.put("molecola", "molecole");
		plurali.put("motivazioneAccertamento", "motivazioniAccertamento");
		plurali.put("nosologia", "nosologie");		
		plurali.put("parametroStampa", "parametriStampa");
		plurali.put("patologia", "patologie");
		plurali.put("paziente", "pazienti");
		plurali.put("pianoTerapeutico", "pianiTerapeutici");
		plurali.put("polsoPeriferico", "polsiPeriferici");
		plurali.put("pressione", "pressioni");		
		plurali.put("prestazioneErogata", "prestazioniErogate");
		plurali.put("problema", "problemi");
		plurali.put("prodotto", "prodotti");		
		plurali.put("prodottoAggiuntivo", "prodottiAggiuntivi");
		plurali.put("prodottoBase", "prodottiBase");
		plurali.put("prodottoContinuativo", "prodottiContinuativi");
		plurali.put("prodottoPrescritto", "prodottiPrescritti");
		plurali.put("pressione", "pressioni");
		plurali.put("retinopatia", "retinopatie");
		plurali.put("ricettaBiancaAccertamento", "ricetteBiancheAccertamento");
		plurali.put("ricettaBiancaProdotto", "ricetteBiancheProdotto");
		plurali.put("ricettaSsnAccertamento", "ricetteSsnAccertamento");
		plurali.put("ricettaSsnCertificato", "ricetteSsnCertificato");
		plurali.put("ricettaSsnProdotto", "ricetteSsnProdotto");
		plurali.put("riga", "righe");
		plurali.put("rischioCardiovascolare", "rischiCardiovascolari");
		plurali.put("risposta", "risposte");
		plurali.put("settimana", "settimane");
		plurali.put("somministrazione", "somministrazioni");
		plurali.put("strutturaErogante", "struttureEroganti");
		plurali.put("unitaSomministrazione", "unitaSomministrazione");
		plurali.put("vaccinazione", "vaccinazioni");
		plurali.put("valore", "valori");
		plurali.put("valoreNormale", "valoriNormali");
		plurali.put("valoreNormaleDettaglio", "valoriNormaliDettaglio");
		plurali.put("visita", "visite");				
	}
	
	private EumedPluralStemmer() {
		// NOP
	}

	@Override
	public ElementDescriptor findPluralDescriptor(String propertyName, Map map) {
		// Lookup is by exact property name. Example: "allegato" maps to "allegati", so the
		// descriptor stored under "allegati" is returned. When a listed plural has no entry in
		// map, the result is null and the default stemmer is not tried.
		String plurale = plurali.get(propertyName);
		if (plurale != null) {
			return (ElementDescriptor) map.get(plurale);
		}
		// Names absent from the table fall through to the inherited default matching.
		return super.findPluralDescriptor(propertyName, map);
	}
	
	
}
