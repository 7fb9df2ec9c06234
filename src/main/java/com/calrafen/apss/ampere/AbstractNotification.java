/*
 * Base for the notification kinds: it holds the seven values every subclass shares. All of them
 * are set once by the package-private constructor and exposed through final getters, so subclasses
 * can add fields but cannot override these accessors. Both Date fields are stored and returned as
 * the same objects the caller passed in.
 */
package com.calrafen.apss.ampere;

import java.util.Date;

public abstract class AbstractNotification implements INotification
{
	private final String id;
	private final Date dateTime;
	private final NotificationStatus status;
	private final String code;
	private final String surname;
	private final String name;
	private final Date birthDate;

	AbstractNotification(String id, Date dateTime, NotificationStatus status, String code, String surname, String name, Date birthDate)
	{
		this.id = id;
		this.dateTime = dateTime;
		this.status = status;
		this.code = code;
		this.surname = surname;
		this.name = name;
		this.birthDate = birthDate;
	}

	public final String getId()
	{
		return this.id;
	}

	public final Date getDateTime()
	{
		return this.dateTime;
	}

	public final NotificationStatus getStatus()
	{
		return this.status;
	}

	public final String getCode()
	{
		return this.code;
	}

	public final String getSurname()
	{
		return this.surname;
	}

	public final String getName()
	{
		return this.name;
	}

	public final Date getBirthDate()
	{
		return this.birthDate;
	}
}
