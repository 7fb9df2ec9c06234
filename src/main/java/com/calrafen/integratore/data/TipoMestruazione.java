/*
 * Catalogue of menstrual patterns: eight constants, each with a three-letter code and an Italian
 * label. JAXB reads and writes a constant by its @XmlEnumValue, so _MEM is "MEM" in XML though its
 * label is "Menorragie". Code and label are set once in the constructor, and code() and the static
 * converter expose the code to CodedEnum-based handling.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://data.vendor.example/repository/base/tipomestruazione")
@XmlEnum
public enum TipoMestruazione implements Data, CodedEnum<TipoMestruazione> {

    @XmlEnumValue("ALG")
    _ALG("Algomenorrea"),
    @XmlEnumValue("AME")
    _AME("Amenorrea"),
    @XmlEnumValue("DIS")
    _DIS("Dismenorrea"),
    @XmlEnumValue("IPO")
    _IPO("Ipomenorrea"),
    @XmlEnumValue("MEM")
    _MEM("Menorragie"),
    @XmlEnumValue("OLI")
    _OLI("Oligomenorrea"),
    @XmlEnumValue("POL")
    _POL("Polimenorrea"),
    @XmlEnumValue("REG")
    _REG("Regolare"),;

    /**
     * Static fields initialize after the constants, so values() gives the converter all eight,
     * _ALG through _REG.
     */
    public static final EnumStringConverter<TipoMestruazione> converter = new CodedEnumStringConverter<>(values());
    public static final int maxLengthOfCodice = 3;

    private final String code, descrizione;

    private TipoMestruazione(String descrizione) {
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

    public Boolean isAttivo() {
        return Boolean.TRUE;
    }
}
