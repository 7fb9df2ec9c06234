/*
 * Notification kind that adds one updates string, set once in the constructor, to the seven common
 * values its parent stores.
 */
package com.calrafen.apss.ampere;

import java.util.Date;

public class AGGNotification extends AbstractNotification
{
	private final String updates;

	@SuppressWarnings("hiding")
	AGGNotification(String id, Date dateTime, NotificationStatus status, String code, String surname, String name, Date birthDate, String updates)
	{
		super(id, dateTime, status, code, surname, name, birthDate);
		this.updates = updates;
	}

	public final String getUpdates()
	{
		return this.updates;
	}
}
