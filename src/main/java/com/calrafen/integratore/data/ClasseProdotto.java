/*
 * Enumerates coded constants whose code is set through CodedEnumUtils.codeFromXmlEnumValue, each
 * carrying a description and an active flag. The static converter is built from values() to map
 * codes back to constants.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://schemas.vendor.example/repository/base/classeprodotto")
@XmlEnum
public enum ClasseProdotto implements Data, CodedEnum<ClasseProdotto> {
    @XmlEnumValue("A") _A("A", true),
    @XmlEnumValue("C") _C("C", true),
    @XmlEnumValue("H") _H("H", true);

    /**
     * Static initializers run only after every constant exists, so values() here returns all three
     * constants.
     */
    public static final EnumStringConverter<ClasseProdotto> converter = new CodedEnumStringConverter<>(values());

    public static final int maxLengthOfCodice = 1;

    /**
     * Instance field initializers run at the start of the constructor, before descrizione and
     * attivo are assigned, so the helper call cannot rely on those two fields.
     */
    private final String code = CodedEnumUtils.codeFromXmlEnumValue(this);
    private final String descrizione;
    private final Boolean attivo;

    /**
     * Each constant passes its XmlEnumValue text as the description, so _A gets "A", and every
     * constant passes true for attivo.
     */
    private ClasseProdotto(String descrizione, Boolean attivo) {
        this.descrizione = descrizione;
        this.attivo = attivo;
    }

    @Override
    public String code() {
        return code;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public Boolean isAttivo() {
        return attivo;
    }
}
