/*
 * Three-way scale of dyspareunia frequency, coded as three letters with Italian labels. JAXB uses
 * each @XmlEnumValue as the XML text, so _SAL is "SAL". The constructor caches the code per
 * constant, and code() returns it to CodedEnum users such as the static converter.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://data.vendor.example/repository/base/tipodispareunia")
@XmlEnum
public enum TipoDispareunia implements Data, CodedEnum<TipoDispareunia> {

    @XmlEnumValue("ASS")
    _ASS("Assente"),
    @XmlEnumValue("COS")
    _COS("Costante"),
    @XmlEnumValue("SAL")
    _SAL("Saltuaria"),;

    public static final EnumStringConverter<TipoDispareunia> converter = new CodedEnumStringConverter<>(values());
    /**
     * Matches the code width: "ASS", "COS" and "SAL" each have 3 characters.
     */
    public static final int maxLengthOfCodice = 3;

    private final String code, descrizione;

    private TipoDispareunia(String descrizione) {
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
