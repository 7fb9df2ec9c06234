/*
 * Six coded schooling levels, 0 through 5, each with an Italian description. JAXB maps each
 * constant to its digit code, and each constant stores that code and its description when
 * constructed.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://integratore.calrafen.com/repository/base/scolarita")
@XmlEnum
public enum Scolarita implements Data, CodedEnum<Scolarita> {

    /**
     * Constant names start with an underscore because a Java identifier cannot begin with a digit
     * such as 0.
     */
    @XmlEnumValue("0") _0("Analfabeta"),

    @XmlEnumValue("1") _1("Primaria"),

    @XmlEnumValue("2") _2("Secondaria"),

    @XmlEnumValue("3") _3("Professionale"),

    @XmlEnumValue("4") _4("Superiore"),

    @XmlEnumValue("5") _5("Universitaria");

    /**
     * All six constants exist when this runs, so the converter sees the full set.
     */
    public static final EnumStringConverter<Scolarita> converter = new CodedEnumStringConverter<>(Scolarita.values());
    public static final int maxLengthOfCodice = 1;

    private final String code = CodedEnumUtils.codeFromXmlEnumValue(this);
    private final String descrizione;

    private Scolarita(String descrizione) {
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
     * Every level reports itself active.
     */
    public Boolean isAttivo() {
        return Boolean.TRUE;
    }

}
