/*
 * Classifies eaters as strong, medium or modest, using three-letter codes and Italian labels. In
 * XML each constant appears as its @XmlEnumValue, e.g. _MED as "MED". Values are immutable after
 * construction, and isAttivo() returns TRUE for every constant.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://data.vendor.example/repository/base/tipomangiatore")
@XmlEnum
public enum TipoMangiatore implements Data, CodedEnum<TipoMangiatore> {

    @XmlEnumValue("FOR")
    _FOR("Forte"),
    @XmlEnumValue("MED")
    _MED("Medio"),
    @XmlEnumValue("MOD")
    _MOD("Modico"),;

    /**
     * values() is complete here because enum static initializers run after the constants, giving
     * the converter all three.
     */
    public static final EnumStringConverter<TipoMangiatore> converter = new CodedEnumStringConverter<>(values());
    public static final int maxLengthOfCodice = 3;

    private final String code, descrizione;

    private TipoMangiatore(String descrizione) {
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
