/*
 * Lists ten household types as an enum that JAXB maps by the code in each @XmlEnumValue. Every
 * constant keeps a code obtained from CodedEnumUtils in its constructor and a description, both
 * exposed through accessors. The static converter is built from all constants.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://data.vendor.example/repository/base/tipofamiglia")
@XmlEnum
public enum TipoFamiglia implements Data, CodedEnum<TipoFamiglia> {

    /**
     * Codes run from "01" to "10", all two characters, so maxLengthOfCodice is 2; zero padding
     * keeps the single-digit codes at that width.
     */
    @XmlEnumValue("01")
    _01("Solo"),
    @XmlEnumValue("02")
    _02("Coppia con figli"),
    @XmlEnumValue("03")
    _03("Coppia senza figli"),
    @XmlEnumValue("04")
    _04("Solo/a con figli"),
    @XmlEnumValue("05")
    _05("Famiglia complessa"),
    @XmlEnumValue("06")
    _06("In famiglia senza struttura con parenti"),
    @XmlEnumValue("07")
    _07("Con altre persone non parenti"),
    @XmlEnumValue("08")
    _08("Presso altra famiglia"),
    @XmlEnumValue("09")
    _09("In Istituto, Comunit\u00e0,res. protetta"),
    /**
     * Code "10" is the only one that fills both digits without padding; unmarshalling "10" yields
     * _10, described as "Altro".
     */
    @XmlEnumValue("10")
    _10("Altro"),;

    /**
     * Enum static initialization runs after all ten constants, so values() is complete.
     */
    public static final EnumStringConverter<TipoFamiglia> converter = new CodedEnumStringConverter<>(values());
    public static final int maxLengthOfCodice = 2;

    /**
     * Both fields are set once in the constructor, so code() returns a stored value rather than
     * recomputing it.
     */
    private final String code, descrizione;

    private TipoFamiglia(String descrizione) {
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
     * Always returns a boxed TRUE; no constant is marked inactive.
     */
    public Boolean isAttivo() {
        return Boolean.TRUE;
    }
}
