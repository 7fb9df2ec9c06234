/*
 * Two coded sex values, M and F, with Italian descriptions. JAXB maps each to its one-letter XML
 * value, and a static converter covers both constants.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://integratore.calrafen.com/repository/base/sesso")
@XmlEnum
public enum Sesso implements Data, CodedEnum<Sesso> {

    @XmlEnumValue("M") _M("Maschio"),

    @XmlEnumValue("F") _F("Femmina");

    public static final EnumStringConverter<Sesso> converter = new CodedEnumStringConverter<>(Sesso.values());
    /**
     * One character is enough for both codes, M and F.
     */
    public static final int maxLengthOfCodice = 1;

    /**
     * Computed per constant at construction from the constant itself; code() only returns the
     * stored string.
     */
    private final String code = CodedEnumUtils.codeFromXmlEnumValue(this);
    private final String descrizione;

    private Sesso(String descrizione) {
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
