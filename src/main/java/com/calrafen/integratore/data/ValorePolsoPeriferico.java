/*
 * Enumerates peripheral pulse findings (normal, absent, Ipo, Soffio) as a JAXB enum whose XML
 * codes are the single digits 1 to 4, with a shared string converter and a description for each
 * constant.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://integratore.calrafen.com/repository/base/valorepolsoperiferico")
@XmlEnum
public enum ValorePolsoPeriferico implements Data, CodedEnum<ValorePolsoPeriferico> {

	/**
	 * Constant names differ from the XML codes: _NORMALE is written as 1, so the code string, not
	 * name(), is what appears in XML.
	 */
	@XmlEnumValue(value = "1")
	_NORMALE("Normale"),
	@XmlEnumValue(value = "2")
	_ASSENTE("Assente"),
	@XmlEnumValue(value = "3")
	_IPO("Ipo"),
	@XmlEnumValue(value = "4")
	_SOFFIO("Soffio");

	public static final EnumStringConverter<ValorePolsoPeriferico> converter = new CodedEnumStringConverter<>(values());

	/**
	 * One character is enough because every code is a single digit.
	 */
	public static final int maxLengthOfCodice = 1;

	private final String code = CodedEnumUtils.codeFromXmlEnumValue(this);
	private final String descrizione;

	private ValorePolsoPeriferico(String descrizione) {
		this.descrizione = descrizione;
	}

	@Override
	public String code() {
		return code;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public Boolean isAttivo() {
		return true;
	}
}
