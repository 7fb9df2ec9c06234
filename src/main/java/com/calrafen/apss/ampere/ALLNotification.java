/*
 * Extends the updates-carrying notification with a new doctor code. The eight inherited values go
 * up the constructor chain first, and only then is the ninth stored here.
 */
package com.calrafen.apss.ampere;

import java.util.Date;

public class ALLNotification extends AGGNotification
{
	private final String newDoctorCode;

	@SuppressWarnings("hiding")
	ALLNotification(String id, Date dateTime, NotificationStatus status, String code, String surname, String name, Date birthDate, String updates, String newDoctorCode)
	{
		super(id, dateTime, status, code, surname, name, birthDate, updates);
		this.newDoctorCode = newDoctorCode;
	}

	public final String getNewDoctorCode()
	{
		return this.newDoctorCode;
	}
}
