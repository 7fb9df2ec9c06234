/*
 * Enumerates eight blood-group constants whose code is set through
 * CodedEnumUtils.codeFromXmlEnumValue, with a converter built from values() for code lookups.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://schemas.vendor.example/repository/base/grupposanguigno")
@XmlEnum
public enum GruppoSanguigno implements Data, CodedEnum<GruppoSanguigno> {
    /**
     * Java identifiers cannot contain + or -, so the constant names spell them P and N while the
     * XmlEnumValue keeps the symbols; for example, _ABN maps to "AB-".
     */
    @XmlEnumValue("0+") _0P,
    @XmlEnumValue("0-") _0N,
    @XmlEnumValue("A+") _AP,
    @XmlEnumValue("A-") _AN,
    @XmlEnumValue("AB+") _ABP,
    @XmlEnumValue("AB-") _ABN,
    @XmlEnumValue("B+") _BP,
    @XmlEnumValue("B-") _BN;

    public static final EnumStringConverter<GruppoSanguigno> converter = new CodedEnumStringConverter<>(values());

    /**
     * Three characters fit the longest codes, "AB+" and "AB-".
     */
    public static final int maxLengthOfCodice = 3;

    private final String code = CodedEnumUtils.codeFromXmlEnumValue(this);

    private GruppoSanguigno() {
    }

    @Override
    public String code() {
        return code;
    }

    /**
     * Every constant reports true, since this enum keeps no per-constant active field.
     */
    public Boolean isAttivo() {
        return Boolean.TRUE;
    }
}
