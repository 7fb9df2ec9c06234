/*
 * Pairs an exemption code with its end date; the package-private constructor means only code in
 * this package creates instances.
 */
package com.calrafen.apss.ampere;

import java.util.Date;

public class Exemption
{
	private final String code;
	private final Date endDate;

	Exemption(String code, Date endDate)
	{
		this.code = code;
		this.endDate = endDate;
	}

	public final String getCode()
	{
		return this.code;
	}

	public final Date getEndDate()
	{
		return this.endDate;
	}
}
