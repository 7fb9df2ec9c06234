/*
 * Lists the kinds of contact channel, each with a one-digit code and an Italian description. JAXB
 * serializes a constant as its @XmlEnumValue, for example _3 as "3". The constructor stores the
 * code from CodedEnumUtils once, and code(), the static converter and isAttivo() serve the
 * CodedEnum and Data views.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://data.vendor.example/repository/base/tipocontatto")
@XmlEnum
public enum TipoContatto implements Data, CodedEnum<TipoContatto> {

    @XmlEnumValue("1")
    _1("Telefono"),
    @XmlEnumValue("2")
    _2("Cellulare"),
    @XmlEnumValue("3")
    _3("E-mail"),
    @XmlEnumValue("4")
    _4("Fax"),
    @XmlEnumValue("5")
    _5("Web"),;

    public static final EnumStringConverter<TipoContatto> converter = new CodedEnumStringConverter<>(values());
    /**
     * Every code here is a single digit, e.g. "5" has 1 character, so 1 is the length bound.
     */
    public static final int maxLengthOfCodice = 1;

    private final String code, descrizione;

    private TipoContatto(String descrizione) {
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
