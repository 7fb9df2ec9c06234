/*
 * Grades retinopathy as a JAXB enum, from none (0) through non-proliferative and pre-proliferative
 * to proliferative (3), each constant holding its single-digit code and a description.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://integratore.calrafen.com/repository/base/valoreretinopatia")
@XmlEnum
public enum ValoreRetinopatia implements Data, CodedEnum<ValoreRetinopatia> {

	/**
	 * Each annotation applies to the constant that follows it despite sharing a line with the
	 * previous comma: 0 belongs to _NO, 1 to _NONPROLIFERANTE, 2 to _PREPROLIFERANTE, 3 to
	 * _PROLIFERANTE.
	 */
	@XmlEnumValue(value = "0")
	_NO("No"), @XmlEnumValue(value = "1")
	_NONPROLIFERANTE("Non proliferante"), @XmlEnumValue(value = "2")
	_PREPROLIFERANTE("Pre-proliferante"), @XmlEnumValue(value = "3")
	_PROLIFERANTE("Proliferante");

	/**
	 * Converter covering all four grades, in declaration order.
	 */
	public static final EnumStringConverter<ValoreRetinopatia> converter = new CodedEnumStringConverter<>(values());

	public static final int maxLengthOfCodice = 1;

	private final String code = CodedEnumUtils.codeFromXmlEnumValue(this);
	private final String descrizione;

	private ValoreRetinopatia(String descrizione) {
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
