package com.calrafen.apss.ampere;

import java.io.Serializable;

/**
 * Each constant ties a wire code to its notification class. Codes must stay unique because
 * valueOfType returns the first match.
 */
public enum NotificationType implements Serializable
{
	/* 1 */AGGIORNAMENTOANAGRAFICA("AGG", AGGNotification.class),
	/* 2 */AGGIORNAMENTOANAGRAFICANUOVOMEDICO("ALL", ALLNotification.class),
	/* 3 */AVVENUTAREFERTAZIONE("REF", REFNotification.class),
	/* 4 */NUOVOMEDICO("SNM", SNMNotification.class),
	/* 5 */REVOCAMEDICO("REV", REVNotification.class),
	/* 6 */REVOCAMEDICODECESSO("RV2", RV2Notification.class);

	/**
	 * Maps a wire code such as RV2 to its constant; null and unknown codes throw
	 * IllegalArgumentException.
	 */
	static NotificationType valueOfType(String type)
	{
		for (NotificationType value : NotificationType.values())
		{
			if (value.type.equals(type))
			{
				return value;
			}
		}
		throw new IllegalArgumentException();
	}

	private final Class<? extends INotification> notificationClass;
	final String type;

	@SuppressWarnings("hiding")
	private NotificationType(String type, Class<? extends INotification> notificationClass)
	{
		this.type = type;
		this.notificationClass = notificationClass;
	}

	/** @return Restituisce la classe di notifica associata a questo tipo di notifica. */
	public Class<? extends INotification> getNotificationClass()
	{
		return this.notificationClass;
	}
}
