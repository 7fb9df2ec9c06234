package com.calrafen.mercurio.util;

import com.calrafen.mercurio.model.Comune;
import com.calrafen.mercurio.model.Provincia;

/**
 * 
 * Utilità per l'oggetto {@link Comune}
 *
 */
public class UtilitaComune {
	
	/**
	 * Restituisce {@code CAP+descrizione_comune+provincia}
	 * 
	 * @param comune
	 * @return la descrizione completa, <b>null</b> se il comune o la sua descrizione sono nulli
	 */
	public static String descrizioneCompleta(Comune comune) {
		String result;
		
		// Without a description there is nothing to build on, so null is returned even if a CAP or
		// province is present.
		if (comune == null || (result = comune.getDescrizione()) == null)
			return null;
		
		String cap = comune.getCap();
		if (cap != null)
			result = cap + " " + result;

		Provincia provincia = comune.getProvincia();
		String codiceProvincia;
		// e.g. "30100 Venezia – VE"; the separator is an en dash, and a missing CAP or province
		// code simply drops that part.
		if (provincia != null && (codiceProvincia = provincia.getCodice()) != null)
			result += " – " + codiceProvincia;
		
		return result;
	} // descrizioneCompleta
	
	
	/**
	 * Restituisce {@code descrizione_comune (provincia)}
	 * @param comune
	 * @return la descrizione con la provincia, <b>null</b> se il comune o la sua descrizione sono nulli
	 */
	public static String comuneProvincia(Comune comune) {
		String result;
		
		if (comune == null || (result = comune.getDescrizione()) == null)
			return null;
		
		Provincia provincia = comune.getProvincia();
		String codiceProvincia;
		// e.g. "Venezia (VE)"; without a province code only the description is returned.
		if (provincia != null && (codiceProvincia = provincia.getCodice()) != null)
			result += " (" + codiceProvincia + ")";
		
		return result;
	} // comuneProvincia
}
