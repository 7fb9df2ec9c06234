/*
 * Defines five constants, each binding a three-letter XML code through JAXB to an Italian
 * description string. The public converter is built from all constants for string conversion.
 * code() returns the value CodedEnumUtils derives for each constant when its field initializer
 * runs, and isAttivo reports every constant as active.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://schemas.vendor.example/repository/base/condizioneevolutiva")
@XmlEnum
public enum CondizioneEvolutiva implements Data, CodedEnum<CondizioneEvolutiva> {
    @XmlEnumValue("ATT") _ATT("Attivo"),
    @XmlEnumValue("AUC") _AUC("In acuzie"),
    @XmlEnumValue("DEC") _DEC("Causa di decesso"),
    @XmlEnumValue("EVO") _EVO("In evoluzione"),
    @XmlEnumValue("STA") _STA("Stabilizzato");

    /**
     * Built from values(), so every constant is converted, including any added later.
     */
    public static final EnumStringConverter<CondizioneEvolutiva> converter = new CodedEnumStringConverter<>(values());

    /**
     * Matches the length of every XML code here, since each is three letters, for example "ATT" or
     * "STA".
     */
    public static final int maxLengthOfCodice = 3;

    /**
     * Derived from this constant by CodedEnumUtils.
     */
    private final String code = CodedEnumUtils.codeFromXmlEnumValue(this);
    private final String descrizione;

    private CondizioneEvolutiva(String descrizione) {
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
