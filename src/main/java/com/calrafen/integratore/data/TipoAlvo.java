/*
 * Lists five coded values, each with a description, bound to XML by their three-letter
 * @XmlEnumValue codes. The constructor takes each code from the constant through CodedEnumUtils,
 * code() returns it, and converter maps between strings and constants.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://data.vendor.example/repository/base/tipoalvo")
@XmlEnum
public enum TipoAlvo implements Data, CodedEnum<TipoAlvo> {

    @XmlEnumValue("ALT")
    _ALT("Alternato"),
    @XmlEnumValue("DIA")
    _DIA("Diarroico"),
    @XmlEnumValue("IRR")
    _IRR("Irregolare"),
    @XmlEnumValue("REG")
    _REG("Regolare"),
    @XmlEnumValue("STI")
    _STI("Stitico"),;

    /**
     * converter is built from values() after all constants exist, so it covers all five in
     * declaration order.
     */
    public static final EnumStringConverter<TipoAlvo> converter = new CodedEnumStringConverter<>(values());
    public static final int maxLengthOfCodice = 3;

    private final String code, descrizione;

    private TipoAlvo(String descrizione) {
    	// CodedEnumUtils derives the code from the constant itself rather than from a constructor
    	// argument.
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
        // Every value counts as active.
        return Boolean.TRUE;
    }
}
