package com.calrafen.apss.ampere;

import java.io.Serializable;

/**
 * Classe in cui sono rappresentati i tipi di notifica supportati.
 * 
 */
public enum NotificationType implements Serializable {
	/** Aggiornamento di dati del paziente. */
	AGGIORNAMENTOANAGRAFICA("AGG", AGGNotification.class),
	/** Aggiornamento di dati del paziente (nuovo medico). */
	AGGIORNAMENTOANAGRAFICANUOVOMEDICO("ALL", ALLNotification.class),
	/** Avvenuta refertazione. */
	AVVENUTAREFERTAZIONE("REF", REFNotification.class),
	/** Scelta di un nuovo medico. */
	NUOVOMEDICO("SNM", SNMNotification.class),
	/** Revoca dal medico. */
	REVOCAMEDICO("REV", REVNotification.class),
	/** Revoca dal medico con decesso. */
	REVOCAMEDICODECESSO("RV2", RV2Notification.class);

	/**
	 * Restituisce {@code true} se il tipo specificato è valido, {@code false} altrimenti.
	 * 
	 * @param type
	 *          il tipo di notifica
	 * @return {@code true} se il tipo di notifica è valido
	 */
	static boolean isValidType(final String type) {
		// Validity is tested by catching the exception from valueOfType, so a null or unknown code
		// returns false.
		try {
			valueOfType(type);
			return true;
		} catch (final IllegalArgumentException ex) {
			return false;
		}
	}

	/**
	 * Restituisce l'enumerato corrispondente al tipo specificato.
	 * 
	 * @param type
	 *          il tipo di notifica
	 * @return l'enumerato corrispondente al tipo specificato
	 * @throws IllegalArgumentException
	 *           se il tipo specificato non è un tipo valido
	 */
	static NotificationType valueOfType(final String type) {
		// This is a linear, case-sensitive scan where the first match wins, so type codes must
		// stay unique across constants.
		for (final NotificationType t : values()) {
			if (t.type.equals(type))
				return t;
		}

		throw new IllegalArgumentException();
	}

	/**
	 * Il tipo del messaggio.
	 */
	final String type;

	/**
	 * This is the class that implements notifications of this type. The mapping is fixed per
	 * constant.
	 */
	private final Class<? extends INotification> notificationClass;

	private NotificationType(final String type, final Class<? extends INotification> notificationClass) {
		this.type = type;
		this.notificationClass = notificationClass;
	}

	/** @return Restituisce la classe di notifica associata a questo tipo di notifica. */
	public Class<? extends INotification> getNotificationClass() {
		return this.notificationClass;
	}
}
