/*
 * Maps each two-character note code to a fixed description, for use in XML binding and in string
 * conversion. Each constant supplies only its description; the constructor obtains the code
 * through CodedEnumUtils, and the static converter is built from values() once every constant
 * exists. The codes are not note numbers. From "89" on, and in the codes that start with a letter,
 * the description names a different note, a "bis" variant or a pair of notes. Go by the code,
 * never by the number in the text.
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
 * Classe enum relativa alle note che interessano all'Aifa
 */
@XmlType(namespace = "http://integratore.calrafen.com/repository/base/notaaifa")
@XmlEnum
public enum NotaAifa implements Data, CodedEnum<NotaAifa> {

    /**
     * The codes skip numbers ("06", "07" and "16" to "18", among others, do not appear), so you
     * cannot work out the list of constants by counting.
     */
    @XmlEnumValue("01")
    _01("NOTA 1: CLASSE A PER PATOL."),
    @XmlEnumValue("02")
    _02("NOTA 2: CLASSE A PER PATOL."),
    @XmlEnumValue("03")
    _03("NOTA 3: CLASSE B PER PATOL."),
    @XmlEnumValue("04")
    _04("NOTA 4: CLASSE A"),
    @XmlEnumValue("05")
    _05("NOTA 5: CLASSE A PER PATOL."),
    @XmlEnumValue("08")
    _08("NOTA 8: CLASSE A PER PATOL."),
    @XmlEnumValue("09")
    _09("NOTA 9: CLASSE A PER PATOL."),
    @XmlEnumValue("10")
    _10("NOTA 10: CLASSE A PER PATOL."),
    @XmlEnumValue("11")
    _11("NOTA 11: CLASSE A PER PATOL."),
    @XmlEnumValue("12")
    _12("NOTA 12: CLASSE A PER PATOL."),
    @XmlEnumValue("13")
    _13("NOTA 13: CLASSE A PER PATOL."),
    @XmlEnumValue("14")
    _14("NOTA 14: CLASSE A PER PATOL."),
    @XmlEnumValue("15")
    _15("NOTA 15: CLASSE A PER PATOL."),
    @XmlEnumValue("19")
    _19("NOTA 19: CLASSE A PER PATOL."),
    @XmlEnumValue("21")
    _21("NOTA 21: CLASSE A PER PATOL."),
    @XmlEnumValue("23")
    _23("NOTA 23: CLASSE A PER PATOL."),
    @XmlEnumValue("24")
    _24("NOTA 24"),
    @XmlEnumValue("26")
    _26("NOTA 26: CLASSE A PER PATOL."),
    @XmlEnumValue("28")
    _28("NOTA 28: CLASSE A PER PATOL."),
    @XmlEnumValue("30")
    _30("NOTA 30: CLASSE A PER PATOL."),
    @XmlEnumValue("31")
    _31("NOTA 31: CLASSE A PER PATOL."),
    @XmlEnumValue("32")
    _32("NOTA 32: CLASSE A PER PATOL."),
    @XmlEnumValue("33")
    _33("NOTA 33: CLASSE A PER PATOL."),
    @XmlEnumValue("34")
    _34("NOTA 34: CLASSE A PER PATOL."),
    @XmlEnumValue("36")
    _36("NOTA 36: CLASSE A PER PATOL."),
    @XmlEnumValue("37")
    _37("NOTA 37"),
    @XmlEnumValue("39")
    _39("NOTA 39: CLASSE A PER PATOL."),
    @XmlEnumValue("40")
    _40("NOTA 40: CLASSE A PER PATOL."),
    @XmlEnumValue("41")
    _41("NOTA 41: CLASSE A PER PATOL."),
    @XmlEnumValue("42")
    _42("NOTA 42: CLASSE A PER PATOL."),
    @XmlEnumValue("48")
    _48("NOTA 48: CLASSE A PER PATOL."),
    @XmlEnumValue("49")
    _49("NOTA 49: CLASSE A PER PATOL."),
    @XmlEnumValue("50")
    _50("NOTA 50"),
    @XmlEnumValue("51")
    _51("NOTA 51: CLASSE A PER PATOL."),
    @XmlEnumValue("52")
    _52("NOTA 52: CLASSE A PER PATOL."),
    @XmlEnumValue("53")
    _53("NOTA 53: CLASSE A PER PATOL."),
    @XmlEnumValue("54")
    _54("NOTA 54: CLASSE A PER PATOL."),
    @XmlEnumValue("55")
    _55("NOTA 55: CLASSE A PER PATOL."),
    @XmlEnumValue("56")
    _56("NOTA 56: CLASSE A PER PATOL."),
    @XmlEnumValue("57")
    _57("NOTA 57: CLASSE A PER PATOL."),
    @XmlEnumValue("58")
    _58("NOTA 58"),
    @XmlEnumValue("59")
    _59("NOTA 59: CLASSE A PER PATOL."),
    @XmlEnumValue("61")
    _61("NOTA 61: CLASSE A PER PATOL."),
    @XmlEnumValue("63")
    _63("NOTA 63: CLASSE A PER PATOL."),
    @XmlEnumValue("64")
    _64("NOTA 64: CLASSE A PER PATOL."),
    @XmlEnumValue("65")
    _65("NOTA 65: PRESC.-DISP.DA CENTRI"),
    @XmlEnumValue("66")
    _66("NOTA 66: CLASSE A PER PATOL."),
    @XmlEnumValue("67")
    _67("NOTA 67: CLASSE A PER PATOL."),
    @XmlEnumValue("68")
    _68("NOTA 68: CLASSE A PER PATOL."),
    @XmlEnumValue("69")
    _69("NOTA 69: CLASSE A PER PATOL."),
    @XmlEnumValue("70")
    _70("NOTA 70: CLASSE A PER PATOL."),
    @XmlEnumValue("71")
    _71("NOTA 71: CLASSE A PER PATOL."),
    @XmlEnumValue("72")
    _72("NOTA 72: CLASSE A PER PATOL."),
    @XmlEnumValue("73")
    _73("NOTA 73: CLASSE A PER PATOL."),
    @XmlEnumValue("74")
    _74("NOTA 74: CLASSE A PER PATOL."),
    @XmlEnumValue("75")
    _75("NOTA 75: CLASSE A PER PATOL."),
    @XmlEnumValue("76")
    _76("NOTA 76: CLASSE A PER PATOL."),
    @XmlEnumValue("77")
    _77("NOTA 77: CLASSE A PER PATOL."),
    @XmlEnumValue("78")
    _78("NOTA 78: CLASSE A PER PATOL."),
    @XmlEnumValue("79")
    _79("NOTA 79: CLASSE A PER PATOL."),
    @XmlEnumValue("80")
    _80("NOTA 80: CLASSE A PER PATOL."),
    @XmlEnumValue("81")
    _81("NOTA 81: CLASSE A PER PATOL."),
    @XmlEnumValue("85")
    _85("NOTA 85: CLASSE A PER PATOL."),
    @XmlEnumValue("87")
    _87("NOTA 87: CLASSE A PER PATOL."),
    @XmlEnumValue("88")
    _88("NOTA 88: CLASSE A PER PATOL."),
    /**
     * From here on, the code and the note number in the description no longer match: code "89"
     * describes notes 39 and 37 together, and "90" covers note 2 or 2bis.
     */
    @XmlEnumValue("89")
    _89("NOTA 39 + NOTA 37"),
    @XmlEnumValue("90")
    _90("NOTA 2 / NOTA 2bis"),
    @XmlEnumValue("91")
    _91("NOTA 71bis + NOTA 37"),
    @XmlEnumValue("92")
    _92("NOTA 71 + NOTA 37"),
    @XmlEnumValue("93")
    _93("NOTA 55bis: CLASSE A PER PAT."),
    @XmlEnumValue("94")
    _94("NOTA 2bis: CLASSE B PER PATOL"),
    @XmlEnumValue("95")
    _95("NOTA 71bis: CLASSE A PER PATOL"),
    @XmlEnumValue("96")
    _96("NOTA 65bis: CLASSE A PER PATOL"),
    @XmlEnumValue("97")
    _97("NOTA 72 + NOTA 37"),
    @XmlEnumValue("98")
    _98("NOTA 51bis: CLASSE A PER PATOL"),
    @XmlEnumValue("99")
    _99("NOTA 1bis: CLASSE B PER PATOL"),
    /**
     * Codes that start with a letter follow "99" and keep the same two-character width; "A1"
     * describes note 82, not note 1, and "A2" describes note 1 or note 48.
     */
    @XmlEnumValue("A1")
    _A1("NOTA 82: CLASSE A PER PATOL."),
    @XmlEnumValue("A2")
    _A2("NOTA 1 / NOTA 48"),
    @XmlEnumValue("A3")
    _A3("NOTA 83: CLASSE A PER PATOL."),
    @XmlEnumValue("A4")
    _A4("NOTA 84: CLASSE A PER PATOL."),
    @XmlEnumValue("A5")
    _A5("NOTA 32bis: CLASSE A PER PATOL"),
    @XmlEnumValue("A6")
    _A6("NOTA 48bis: CLASSE A PER PATOL"),
    @XmlEnumValue("A7")
    _A7("DISTR.DIR.ANCHE DA STRUT.PUBBL"),
    @XmlEnumValue("A8")
    _A8("DISTR.STRUT.PUBBL.E PIANO TER."),
    @XmlEnumValue("A9")
    _A9("LIMIT.A PATOL.GRAVI E CRONICHE"),
    @XmlEnumValue("B1")
    _B1("LIMIT.PREVEN.EVENTI ATEROTROMB"),
    @XmlEnumValue("B2")
    _B2("NOTA 89: CLASSE A PER PATOL."),
    @XmlEnumValue("B3")
    _B3("NOTA 79bis: CLASSE A PER PATOL"),
    @XmlEnumValue("B4")
    _B4("NOTA 9bis: CLASSE A PER PATOL."),
    /**
     * Code "B5" and code "03" both describe note 3, but with different classes (A here, B there),
     * so the description text alone does not identify a constant.
     */
    @XmlEnumValue("B5")
    _B5("NOTA 3: CLASSE A PER PATOL."),
    @XmlEnumValue("B6")
    _B6("LIMIT.A DOLORE MODER. O GRAVE"),
    @XmlEnumValue("B7")
    _B7("NOTA 30bis: CLASSE A PER PATOL"),
    ;

    /**
     * In an enum, static fields are set only after all constants are built, so values() here
     * returns every constant with its code already set. A new constant is picked up without any
     * change to this line.
     */
    public static final EnumStringConverter<NotaAifa> converter = new CodedEnumStringConverter<>(NotaAifa.values());

    /**
     * Every code above is exactly two characters, from "01" to "B7"; a new constant with a longer
     * code would exceed this limit.
     */
    public final static int maxLengthOfCodice = 2;

    /**
     * Final and assigned once per constant during class initialisation; code() returns it
     * unchanged.
     */
    private final String code;
    private final String descrizione;

    /**
     * The JVM calls this once per constant, in declaration order, before the static converter
     * exists. Enum's own constructor has already set name() and ordinal() when this body runs, so
     * the helper can use them, even though code and descrizione are still unassigned at that
     * moment.
     */
    private NotaAifa(final String descrizione) {
        this.code = CodedEnumUtils.codeFromXmlEnumValue(this);
        this.descrizione = descrizione;
    }

    /**
     * Overrides the interface accessor with the value fixed at construction, so repeated calls do
     * no further work.
     */
    @Override
    public String code() {

        return this.code;
    }

    public String getDescrizione() {

        return this.descrizione;
    }

    /**
     * Returns the same boxed TRUE for every constant; nothing stored per constant affects the
     * result.
     */
    public Boolean isAttivo() {

        return Boolean.TRUE;
    }
}
