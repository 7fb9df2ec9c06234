/*
 * Enumerates four problem kinds, each bound to a three-character XML code and an Italian
 * description, with a static converter over all constants. The code is fixed at construction and
 * returned unchanged by code(), so XML marshalling and code lookups see the same string.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://data.vendor.example/repository/base/tipoproblema")
@XmlEnum
public enum TipoProblema implements Data, CodedEnum<TipoProblema> {

    @XmlEnumValue("ACU")
    _ACU("Acuto"),
    @XmlEnumValue("CRO")
    _CRO("Cronico"),
    @XmlEnumValue("EVO")
    _EVO("Evolutivo"),
    @XmlEnumValue("RIC")
    _RIC("Ricorrente"),;

    /**
     * The constants are listed in declaration order (ACU, CRO, EVO, RIC) because static fields
     * initialize after the constants.
     */
    public static final EnumStringConverter<TipoProblema> converter = new CodedEnumStringConverter<>(values());
    /**
     * Three is the length of every code here, for example "RIC".
     */
    public static final int maxLengthOfCodice = 3;

    private final String code, descrizione;

    private TipoProblema(String descrizione) {
    	// The code comes from CodedEnumUtils, not from a constructor argument.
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
     * Every problem type is active; the result is never null.
     */
    public Boolean isAttivo() {
        return Boolean.TRUE;
    }
}
