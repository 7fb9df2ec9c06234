/*
 * Lists substance types as a JAXB-mapped enum, grouped by code prefix into alcohol (A01–A05),
 * drugs (D01–D14) and tobacco (F01–F04), each with an Italian description. The static converter
 * translates between constants and strings, and every constant reports itself as active.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://integratore.calrafen.com/repository/base/tiposostanza")
@XmlEnum
public enum TipoSostanza implements Data, CodedEnum<TipoSostanza> {

	// ALCOL
	@XmlEnumValue(value = "A01")
	_A01("Birra (330 ml)"),
	@XmlEnumValue(value = "A02")
	_A02("Vino (125 ml)"),
	@XmlEnumValue(value = "A03")
	_A03("Aperitivo (80 ml)"),
	@XmlEnumValue(value = "A04")
	_A04("Superalcolico (40 ml)"),
	@XmlEnumValue(value = "A05")
	_A05("Altro alcolico"),

	// DROGA
	@XmlEnumValue(value = "D01")
	_D01("Eroina"),
	@XmlEnumValue(value = "D02")
	_D02("Metadone"),
	@XmlEnumValue(value = "D03")
	_D03("Morfina"),
	@XmlEnumValue(value = "D04")
	_D04("Altro oppiaceo"),
	@XmlEnumValue(value = "D05")
	_D05("Cocaina"),
	@XmlEnumValue(value = "D06")
	_D06("Crack"),
	@XmlEnumValue(value = "D07")
	_D07("Amfetamina"),
	@XmlEnumValue(value = "D08")
	_D08("Ecstasy o analogo"),
	@XmlEnumValue(value = "D09")
	_D09("Barbiturico"),
	@XmlEnumValue(value = "D10")
	_D10("Benzodiazepina"),
	@XmlEnumValue(value = "D11")
	_D11("Allucinogeno"),
	@XmlEnumValue(value = "D12")
	_D12("Inalante volatile"),
	@XmlEnumValue(value = "D13")
	_D13("Cannabinoide"),
	@XmlEnumValue(value = "D14")
	_D14("Altro stupefacente"),

	// FUMO
	@XmlEnumValue(value = "F01")
	_F01("Sigaretta"),
	@XmlEnumValue(value = "F02")
	_F02("Sigaro"),
	@XmlEnumValue(value = "F03")
	_F03("Pipa"),
	@XmlEnumValue(value = "F04")
	_F04("Altro tabacco");

	/**
	 * Receives all 23 constants from values(), so a constant added above is picked up without
	 * changing this line.
	 */
	public static final EnumStringConverter<TipoSostanza> converter = new CodedEnumStringConverter<>(values());

	/**
	 * Every XML code here is three characters, a letter plus two digits, so a longer new code
	 * would exceed this limit.
	 */
	public static final int maxLengthOfCodice = 3;

	/**
	 * Computed for each constant by passing the constant itself to CodedEnumUtils; as a field
	 * initializer it runs before the constructor body.
	 */
	private final String code = CodedEnumUtils.codeFromXmlEnumValue(this);
	private final String descrizione;

	private TipoSostanza(String descrizione) {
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
	 * Returns true for every constant, so no substance type is reported as inactive.
	 */
	public Boolean isAttivo() {
		return true;
	}
}
