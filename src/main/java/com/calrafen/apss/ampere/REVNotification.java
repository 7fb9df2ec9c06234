/*
 * Notification kind with no fields of its own; it only forwards the seven common values to its
 * parent.
 */
package com.calrafen.apss.ampere;

import java.util.Date;

public class REVNotification extends AbstractNotification
{
	@SuppressWarnings("hiding")
	REVNotification(String id, Date dateTime, NotificationStatus status, String code, String surname, String name, Date birthDate)
	{
		super(id, dateTime, status, code, surname, name, birthDate);
	}
}
