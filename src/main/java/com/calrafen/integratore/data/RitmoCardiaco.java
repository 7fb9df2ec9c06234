/*
 * Closed set of nine coded heart-rhythm values with Italian descriptions, from ARIT to TACSIN,
 * which JAXB maps to the codes in the XmlEnumValue annotations. Each constant stores its code and
 * description when constructed, and a static converter built from all constants is shared by
 * callers.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://integratore.calrafen.com/repository/base/ritmocardiaco")
@XmlEnum
public enum RitmoCardiaco implements Data, CodedEnum<RitmoCardiaco> {

    @XmlEnumValue("ARIT") _ARIT("Aritmico"),

    @XmlEnumValue("BRASIN") _BRASIN("Bradicardia sinusale"),

    @XmlEnumValue("EXT") _EXT("Extrasistoli"),

    @XmlEnumValue("FIBATR") _FIBATR("Fibrillazione atriale"),

    @XmlEnumValue("IRR") _IRR("Irregolare"),

    @XmlEnumValue("REG") _REG("Regolare"),

    @XmlEnumValue("RIT") _RIT("Ritmico"),

    @XmlEnumValue("SIN") _SIN("Sinusale"),

    @XmlEnumValue("TACSIN") _TACSIN("Tachicardia sinusale");

    /**
     * Built after all nine constants exist, because enum constants are initialized ahead of other
     * static fields.
     */
    public static final EnumStringConverter<RitmoCardiaco> converter = new CodedEnumStringConverter<>(RitmoCardiaco.values());
    /**
     * Matches the longest codes, six characters each: BRASIN, FIBATR and TACSIN.
     */
    public static final int maxLengthOfCodice = 6;

    /**
     * Computed once per constant at construction, so code() only returns the stored string.
     */
    private final String code = CodedEnumUtils.codeFromXmlEnumValue(this);
    private final String descrizione;

    private RitmoCardiaco(String descrizione) {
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
     * Always TRUE, so no rhythm code is ever reported inactive.
     */
    public Boolean isAttivo() {
        return Boolean.TRUE;
    }

}
