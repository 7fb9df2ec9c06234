/*
 * Defines the fixed set of sleep-wake rhythm values as a JAXB-mapped enum, each constant pairing
 * an XML code with an Italian description. The shared converter maps between constants and
 * strings, and the code field is filled for each constant when the enum class initializes.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://integratore.calrafen.com/repository/base/tiporitmosonnoveglia")
@XmlEnum
public enum TipoRitmoSonnoVeglia implements Data, CodedEnum<TipoRitmoSonnoVeglia> {

	@XmlEnumValue(value = "INS")
	_INS("Insonnia"),
	@XmlEnumValue(value = "IRR")
	_IRR("Irregolare"),
	@XmlEnumValue(value = "REG")
	_REG("Regolare");

	/**
	 * Built from values() after all three constants exist, because enum constants are initialized
	 * before any later static field.
	 */
	public static final EnumStringConverter<TipoRitmoSonnoVeglia> converter = new CodedEnumStringConverter<>(values());

	public static final int maxLengthOfCodice = 3;

	private final String code = CodedEnumUtils.codeFromXmlEnumValue(this);
	private final String descrizione;

	private TipoRitmoSonnoVeglia(String descrizione) {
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
