/*
 * Lists a patient's occupation status under two-digit codes "01" to "11", each with an Italian
 * description. It follows the same pattern as the other coded enums here: the constructor derives
 * each code, and a string converter is built from all the constants.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe enum relativa al tipo di occupazione del paziente
 */
@XmlType(namespace = "http://integratore.calrafen.com/repository/base/occupazione")
@XmlEnum
public enum Occupazione implements Data, CodedEnum<Occupazione> {

    /**
     * The codes run without gaps from "01" to "11", and all are two characters, which matches
     * maxLengthOfCodice.
     */
    @XmlEnumValue("01")
    _01("Occupato, stagionale"),
    @XmlEnumValue("02")
    _02("Occupato, a termine"),
    @XmlEnumValue("03")
    _03("Occupato, tempo indeterminato"),
    @XmlEnumValue("04")
    _04("Occupato, non in regola"),
    @XmlEnumValue("05")
    _05("Disoccupato"),
    @XmlEnumValue("06")
    _06("In cerca di prima occupazione"),
    @XmlEnumValue("07")
    _07("Casalinga"),
    @XmlEnumValue("08")
    _08("Ritirato dal lavoro (pensionato)"),
    @XmlEnumValue("09")
    _09("Non intende lavorare"),
    @XmlEnumValue("10")
    _10("Inabile al lavoro"),
    @XmlEnumValue("11")
    _11("Studente"),
    ;

    public static final EnumStringConverter<Occupazione> converter = new CodedEnumStringConverter<>(Occupazione.values());

    public final static int maxLengthOfCodice = 2;

    private final String code;
    private final String descrizione;

    /**
     * Runs once per constant, before converter is assigned; Java also forbids this constructor
     * from reading that static field.
     */
    private Occupazione(final String descrizione) {
        this.code = CodedEnumUtils.codeFromXmlEnumValue(this);
        this.descrizione = descrizione;
    }

    @Override
    public String code() {

        return this.code;
    }

    public String getDescrizione() {

        return this.descrizione;
    }

    /**
     * Always TRUE, so a filter on active status keeps every occupation.
     */
    public Boolean isAttivo() {

        return Boolean.TRUE;
    }
}
