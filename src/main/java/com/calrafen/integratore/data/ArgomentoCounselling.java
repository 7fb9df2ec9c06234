/*
 * Lists eleven counselling topics, each with a two-digit code and an Italian description. The
 * constructor takes only the description, and CodedEnumUtils derives each constant's code from the
 * constant itself. The constructor stores that code in a field that code() returns. A static
 * converter is built over all constants once they exist, and every constant reports itself active.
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
 * JAXB writes each constant as its XmlEnumValue string, so changing a code changes the XML.
 */
@XmlType(namespace = "http://integration.example/repository/base/argomentocounselling")
@XmlEnum
public enum ArgomentoCounselling
        implements Data, CodedEnum<ArgomentoCounselling> {
    
    /**
     * Codes run from 01 to 11 in declaration order, and each is zero-padded to two digits.
     */
    @XmlEnumValue("01")
    _01("Prevenzione del tabagismo"),

    @XmlEnumValue("02")
    _02("Promozione dell’attività fisica"),

    @XmlEnumValue("03")
    _03("Promozione di una sana alimentazione"),

    @XmlEnumValue("04")
    _04("Prevenzione di lesioni da incidenti stradali"),

    @XmlEnumValue("05")
    _05("Prevenzione degli infortuni domestici e durante le attività ricreative"),

    @XmlEnumValue("06")
    _06("Prevenzione della violenza giovanile"),

    @XmlEnumValue("07")
    _07("Prevenzione della lombalgia"),

    @XmlEnumValue("08")
    _08("Prevenzione delle patologie dentarie e periodontali"),

    @XmlEnumValue("09")
    _09("Prevenzione dell’infezione da HIV e di altre malattie sessualmente trasmesse"),

    @XmlEnumValue("10")
    _10("Prevenzione delle gravidanze indesiderate"),
    
    @XmlEnumValue("11")
    _11("Prevenzione dei tumori ginecologici");

    /**
     * Static fields initialize after every constant exists, so values() here lists all codes.
     */
    public static final EnumStringConverter<ArgomentoCounselling> converter = new CodedEnumStringConverter<>(values());

    /**
     * Two characters fit every code from 01 to 11, but a three-digit code such as 100 would exceed
     * this limit.
     */
    public static final int maxLengthOfCodice = 2;

    private final String code;

    private final String descrizione;

    private ArgomentoCounselling(String descrizione) {
        // Static fields, the converter included, are still unset while this runs.
        this.code = CodedEnumUtils.codeFromXmlEnumValue(this);
        this.descrizione = descrizione;
    }

    @Override
    public String code() {
        // Returns the value the constructor computed once, so no lookup happens per call.
        return code;
    }

    public String getDescrizione() {
        return descrizione;
    }

    /**
     * Returns Boolean.TRUE for every constant, so none of the eleven topics can be inactive.
     */
    public Boolean isAttivo() {
        return Boolean.TRUE;
    }

}
