/*
 * Lists three pregnancy-term types as an enum that JAXB maps through three-letter codes. Each
 * constant holds a code set through CodedEnumUtils and a description. The static converter is
 * built from all constants for string conversion.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://data.vendor.example/repository/base/tipogravidanza")
@XmlEnum
public enum TipoGravidanza implements Data, CodedEnum<TipoGravidanza> {

    /**
     * The codes appear alphabetically (POS, PRE, TER), which sets the order of values() and of the
     * converter's input; reordering them changes the ordinals.
     */
    @XmlEnumValue("POS")
    _POS("Post-termine"),
    @XmlEnumValue("PRE")
    _PRE("Pre-termine"),
    @XmlEnumValue("TER")
    _TER("A termine"),;

    public static final EnumStringConverter<TipoGravidanza> converter = new CodedEnumStringConverter<>(values());
    /**
     * Every code here is exactly three letters.
     */
    public static final int maxLengthOfCodice = 3;

    private final String code, descrizione;

    private TipoGravidanza(String descrizione) {
    	// Only the description is passed in; CodedEnumUtils supplies the code from the constant.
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
     * Every pregnancy type is active.
     */
    public Boolean isAttivo() {
        return Boolean.TRUE;
    }
}
