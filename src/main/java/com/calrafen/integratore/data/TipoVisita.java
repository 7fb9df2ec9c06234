/*
 * Enumerates visit kinds (outpatient, home, phone consultation, other) for JAXB mapping, pairing
 * each two-digit XML code with a description and sharing one string converter.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://integratore.calrafen.com/repository/base/tipovisita")
@XmlEnum
public enum TipoVisita implements Data, CodedEnum<TipoVisita> {

	@XmlEnumValue(value = "01")
	_01("Ambulatoriale"),
	@XmlEnumValue(value = "02")
	_02("Domiciliare"),
	@XmlEnumValue(value = "03")
	_03("Consulto telefonico"),
	@XmlEnumValue(value = "04")
	_04("Altro");

	public static final EnumStringConverter<TipoVisita> converter = new CodedEnumStringConverter<>(values());

	/**
	 * Matches the codes 01 to 04, each two characters long; the leading zero is part of the code,
	 * which is why it is kept as a String.
	 */
	public static final int maxLengthOfCodice = 2;

	private final String code = CodedEnumUtils.codeFromXmlEnumValue(this);
	private final String descrizione;

	private TipoVisita(String descrizione) {
		this.descrizione = descrizione;
	}

	@Override
	public String code() {
		return code;
	}

	public String getDescrizione() {
		return descrizione;
	}

	/**
	 * Always true, so all four visit kinds count as active.
	 */
	public Boolean isAttivo() {
		return true;
	}
}
