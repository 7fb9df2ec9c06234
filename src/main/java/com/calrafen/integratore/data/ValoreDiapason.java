/*
 * Maps a negative or positive result to a JAXB enum of two constants, each carrying its XML code
 * and description, with one shared string converter.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://integratore.calrafen.com/repository/base/valorediapason")
@XmlEnum
public enum ValoreDiapason implements Data, CodedEnum<ValoreDiapason> {

	@XmlEnumValue(value = "NEG")
	_NEGATIVO("Negativo"),
	@XmlEnumValue(value = "POS")
	_POSITIVO("Positivo");

	public static final EnumStringConverter<ValoreDiapason> converter = new CodedEnumStringConverter<>(values());

	/**
	 * Both codes, NEG and POS, are three characters long, which is the limit stated here.
	 */
	public static final int maxLengthOfCodice = 3;

	/**
	 * Derived for each constant from the constant itself, before the constructor stores the
	 * description.
	 */
	private final String code = CodedEnumUtils.codeFromXmlEnumValue(this);
	private final String descrizione;

	private ValoreDiapason(String descrizione) {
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
