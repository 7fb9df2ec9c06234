/*
 * Notification kind that adds a prescriber doctor code and a report id to the seven common values.
 * The parent stores those first, then the constructor sets the two extra fields once.
 */
package com.calrafen.apss.ampere;

import java.util.Date;

public class REFNotification extends AbstractNotification
{
	private final String prescriberDoctorCode;
	private final String reportId;

	@SuppressWarnings("hiding")
	REFNotification(String id, Date dateTime, NotificationStatus status, String code, String surname, String name, Date birthDate, String prescriberDoctorCode, String reportId)
	{
		super(id, dateTime, status, code, surname, name, birthDate);
		this.prescriberDoctorCode = prescriberDoctorCode;
		this.reportId = reportId;
	}

	public final String getPrescriberDoctorCode()
	{
		return this.prescriberDoctorCode;
	}

	public final String getReportId()
	{
		return this.reportId;
	}
}
