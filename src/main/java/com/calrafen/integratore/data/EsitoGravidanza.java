/*
 * Defines five constants, each binding a three-letter XML code through JAXB to a description
 * string. The public converter is built from all constants for string conversion. code() returns
 * the value CodedEnumUtils derives for each constant when its field initializer runs, and isAttivo
 * reports every constant as active.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://schemas.vendor.example/repository/base/esitogravidanza")
@XmlEnum
public enum EsitoGravidanza implements Data, CodedEnum<EsitoGravidanza> {
    @XmlEnumValue("ABO") _ABO("Aborto"),
    @XmlEnumValue("CES") _CES("Parto cesareo"),
    @XmlEnumValue("DIS") _DIS("Parto distocico"),
    @XmlEnumValue("EUT") _EUT("Parto eutocico"),
    @XmlEnumValue("IVG") _IVG("I.v.g.");

    /**
     * Built from values(), so every constant is converted, including any added later.
     */
    public static final EnumStringConverter<EsitoGravidanza> converter = new CodedEnumStringConverter<>(values());

    /**
     * Matches the length of every XML code here, since each is three letters, for example "ABO" or
     * "IVG".
     */
    public static final int maxLengthOfCodice = 3;

    /**
     * Derived from this constant by CodedEnumUtils.
     */
    private final String code = CodedEnumUtils.codeFromXmlEnumValue(this);
    private final String descrizione;

    private EsitoGravidanza(String descrizione) {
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
     * No per-constant flag is stored, so every constant reads as active.
     */
    public Boolean isAttivo() {
        return Boolean.TRUE;
    }
}
