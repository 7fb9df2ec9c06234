package com.calrafen.apss.ampere;

/**
 * Classe in cui sono rappresentati i <i>message structure</i> supportati.
 * 
 */
enum MessageStructure {
	/** Messaggio per l'invio delle notifiche */
	MDM_T02("MDM", "T02", "MDM_T02"),
	/** Messaggio per richiedere informazioni sui pazienti */
	QRY_A19("QRY", "A19", "QRY_A19"),
	QRY_T12("QRY", "T12", "QRY_T12");

	/**
	 * Il tipo del messaggio.
	 */
	final String type;

	/**
	 * Il tipo dell'evento.
	 */
	final String event;

	/**
	 * Il tipo della struttura.
	 */
	final String structure;

	/**
	 * Each structure is type and event joined by an underscore, e.g. "QRY" and "T12" give
	 * "QRY_T12".
	 */
	private MessageStructure(final String type, final String event, final String structure) {
		this.type = type;
		this.event = event;
		this.structure = structure;
	}
}
