/*
 * Lists six civil-status values as an enum that JAXB reads and writes by their two-digit codes.
 * Each constant holds a code taken from CodedEnumUtils at construction and an Italian description.
 * The static converter is built from all constants, and maxLengthOfCodice gives the code width.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://data.vendor.example/repository/base/statocivile")
@XmlEnum
public enum StatoCivile implements Data, CodedEnum<StatoCivile> {

    /**
     * Java names can't begin with a digit, so the constants carry a leading underscore; XML uses
     * the annotated string, e.g. "01" for _01.
     */
    @XmlEnumValue("01")
    _01("celibe/nubile"),
    @XmlEnumValue("02")
    _02("coniugato/a"),
    @XmlEnumValue("03")
    _03("vedovo/a"),
    @XmlEnumValue("04")
    _04("separato/a"),
    @XmlEnumValue("05")
    _05("divorziato/a"),
    @XmlEnumValue("06")
    _06("non dichiarato"),;

    /**
     * Enum static fields initialize after every constant exists, so values() here holds all six,
     * in declaration order.
     */
    public static final EnumStringConverter<StatoCivile> converter = new CodedEnumStringConverter<>(values());
    public static final int maxLengthOfCodice = 2;

    private final String code, descrizione;

    private StatoCivile(String descrizione) {
    	this.code = CodedEnumUtils.codeFromXmlEnumValue(this);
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
     * Returns a boxed TRUE for every constant, never null.
     */
    public Boolean isAttivo() {
        return Boolean.TRUE;
    }
}
