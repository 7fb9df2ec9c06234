package com.calrafen.mercurio.model;

/**
 * Meant for text shown to people, separate from the technical representation given by toString.
 */
public interface ModelWithDescrizione {

	/**
	 * E' un metodo equivalente al classico toString ma non ha come scopo il generare una rappresentazione testuale
	 * "programmatica" dell'oggetto quanto a fornire una descrizione leggibile dalle persone non esperte di informatica.<br>
	 * In pratica su di una combo potrò trovare "Aspiral Pro" che è ... ma se voglio un descrizione più lunga come
	 * "Aspiral Pro 200 mg/10ml" di cui la precedente era ad esempio il nome commerciale posso usare questo metodo.
	 * 
	 * @return la descrizione completa dell'oggetto.
	 */
	String getDescrizione();
}
