/*
 * Two delivery types, dystocic and eutocic, coded "DIS" and "EUT" with Italian labels. JAXB uses
 * those codes as the XML values. Each constant fixes its code and label in the constructor, and
 * isAttivo() returns TRUE for both.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://data.vendor.example/repository/base/tipoparto")
@XmlEnum
public enum TipoParto implements Data, CodedEnum<TipoParto> {

    @XmlEnumValue("DIS")
    _DIS("Distocico"),
    @XmlEnumValue("EUT")
    _EUT("Eutocico"),;

    public static final EnumStringConverter<TipoParto> converter = new CodedEnumStringConverter<>(values());
    /**
     * Both codes, "DIS" and "EUT", have 3 characters, which this constant records as the bound.
     */
    public static final int maxLengthOfCodice = 3;

    private final String code, descrizione;

    private TipoParto(String descrizione) {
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
