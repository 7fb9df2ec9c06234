/*
 * Maps four physical-activity levels to three-character codes for JAXB. Each constant pairs its
 * XmlEnumValue code with an Italian description. The constructor stores the code that
 * CodedEnumUtils computes from the constant, and code(), getDescrizione() and isAttivo() only
 * report fixed per-constant values.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://data.vendor.example/repository/base/tipoattivitamotoria")
@XmlEnum
public enum TipoAttivitaMotoria implements Data, CodedEnum<TipoAttivitaMotoria> {

    @XmlEnumValue("AGO")
    _AGO("Agonistica"),
    @XmlEnumValue("ASS")
    _ASS("Assente"),
    @XmlEnumValue("COS")
    _COS("Costante"),
    @XmlEnumValue("SPO")
    _SPO("Sporadica"),;

    /**
     * Enum static fields initialize after all constants, so values() already lists all four, in
     * declaration order.
     */
    public static final EnumStringConverter<TipoAttivitaMotoria> converter = new CodedEnumStringConverter<>(values());
    /**
     * This matches the codes above, each exactly three characters, for example "AGO". A longer
     * code added here would exceed it.
     */
    public static final int maxLengthOfCodice = 3;

    private final String code, descrizione;

    private TipoAttivitaMotoria(String descrizione) {
    	// This runs before descrizione is assigned, so the constant passed in still has a null
    	// description at that point.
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
     * Every value is active, and the result is never null.
     */
    public Boolean isAttivo() {
        return Boolean.TRUE;
    }
}
