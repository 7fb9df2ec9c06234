/*
 * Maps four urination patterns to three-character codes used as the XML enumeration values, and
 * serves them through a shared converter built from all constants. Each constant's code is
 * computed once in the constructor through CodedEnumUtils and is only read afterwards through
 * code().
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://data.vendor.example/repository/base/tipodiuresi")
@XmlEnum
public enum TipoDiuresi implements Data, CodedEnum<TipoDiuresi> {

    @XmlEnumValue("DIS")
    _DIS("Disuria"),
    @XmlEnumValue("IRR")
    _IRR("Irregolare"),
    @XmlEnumValue("POL")
    _POL("Poliuria"),
    @XmlEnumValue("REG")
    _REG("Regolare"),;

    /**
     * values() is complete here because enum static fields initialize after the constants.
     */
    public static final EnumStringConverter<TipoDiuresi> converter = new CodedEnumStringConverter<>(values());
    /**
     * Each of the four codes, such as "DIS" or "REG", uses the full three characters.
     */
    public static final int maxLengthOfCodice = 3;

    private final String code, descrizione;

    private TipoDiuresi(String descrizione) {
    	// This is assigned before descrizione, so the constant handed to CodedEnumUtils has no
    	// description yet.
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
     * All four constants count as active.
     */
    public Boolean isAttivo() {
        return Boolean.TRUE;
    }
}
