/*
 * Holds one patient's registry record: identity, residence and citizenship codes, exemptions, and
 * the assistance and death dates. Every value is fixed by the package-private constructor and read
 * back through final getters. Strings and Dates are kept exactly as passed. Only the exemptions
 * array gets special handling: it is copied on the way in and wrapped read-only on the way out, so
 * no caller can reach or resize the stored array.
 */
package com.calrafen.apss.ampere;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;

public class Patient
{
	private final String regionCode;
	private final String aslCode;
	private final String code;
	private final String surname;
	private final String name;
	private final String sex;
	private final Date birthDate;
	private final String birthCityCode;
	private final String address;
	private final String cityCode;
	private final String citizenshipCode;
	/**
	 * Never handed out directly; the only access is the read-only collection view returned by the
	 * getter.
	 */
	private final Exemption[] exemptions;
	private final Date assistanceBeginDate;
	private final Date assistanceEndDate;
	private final Date deathDate;

	@SuppressWarnings("hiding")
	Patient(String regionCode, String aslCode, String code, String surname, String name, String sex, Date birthDate, String birthCityCode, String address, String cityCode, String citizenshipCode, Exemption[] exemptions, Date assistanceBeginDate, Date assistanceEndDate, Date deathDate)
	{
		this.regionCode = regionCode;
		this.aslCode = aslCode;
		this.code = code;
		this.surname = surname;
		this.name = name;
		this.sex = sex;
		this.birthDate = birthDate;
		this.birthCityCode = birthCityCode;
		this.address = address;
		this.cityCode = cityCode;
		this.citizenshipCode = citizenshipCode;
		// Arrays.asList(...).toArray with a new array of the exact length copies the element
		// references into that fresh array. Later writes to the caller's array therefore do not
		// reach this one, although the Exemption objects themselves stay shared. A null argument
		// stays null, and an empty array stays an empty array, so getExemptions returns an empty
		// view, not null.
		this.exemptions = exemptions == null ? null : Arrays.asList(exemptions).toArray(new Exemption[exemptions.length]);
		this.assistanceBeginDate = assistanceBeginDate;
		this.assistanceEndDate = assistanceEndDate;
		this.deathDate = deathDate;
	}

	public final String getAddress()
	{
		return this.address;
	}

	public final String getAslCode()
	{
		return this.aslCode;
	}

	public final Date getAssistanceBeginDate()
	{
		return this.assistanceBeginDate;
	}

	public final Date getAssistanceEndDate()
	{
		return this.assistanceEndDate;
	}

	public final String getBirthCityCode()
	{
		return this.birthCityCode;
	}

	public final Date getBirthDate()
	{
		return this.birthDate;
	}

	public final String getCitizenshipCode()
	{
		return this.citizenshipCode;
	}

	public final String getCityCode()
	{
		return this.cityCode;
	}

	public final String getCode()
	{
		return this.code;
	}

	public final Date getDeathDate()
	{
		return this.deathDate;
	}

	public final Collection<Exemption> getExemptions()
	{
		// Read-only view over the stored array, not a copy; add or remove on it throws
		// UnsupportedOperationException. A patient built without exemptions gives null.
		return this.exemptions == null ? null : Collections.unmodifiableCollection(Arrays.asList(this.exemptions));
	}

	public final String getName()
	{
		return this.name;
	}

	public final String getRegionCode()
	{
		return this.regionCode;
	}

	public final String getSex()
	{
		return this.sex;
	}

	public final String getSurname()
	{
		return this.surname;
	}
}
