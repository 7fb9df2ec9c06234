/*
 * Fixed set of INPS certificate kinds, each a one-letter code plus an Italian description. JAXB
 * maps each constant to its @XmlEnumValue string, so _R is read and written as "R". The code is
 * worked out once per constant in the constructor and then served by code().
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://data.vendor.example/repository/base/tipocertificatoinps")
@XmlEnum
public enum TipoCertificatoInps implements Data, CodedEnum<TipoCertificatoInps> {

    @XmlEnumValue("I")
    _I("Inizio"),
    @XmlEnumValue("C")
    _C("Continuazione"),
    @XmlEnumValue("R")
    _R("Ricaduta"),;

    /**
     * Enum static fields initialize after every constant exists, so values() here already holds
     * _I, _C and _R.
     */
    public static final EnumStringConverter<TipoCertificatoInps> converter = new CodedEnumStringConverter<>(values());
    public static final int maxLengthOfCodice = 1;
    private final String code;
    private final String descrizione;
    private TipoCertificatoInps(String descrizione) {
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
}
