/*
 * Closed set of four priority codes, B, D, P and U, each with an Italian description. JAXB maps
 * each constant to its single-letter XML value. Each constant stores its code and description when
 * it is built, and a static converter made from all constants is shared by callers.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://integratore.calrafen.com/repository/base/prioritaaccertamento")
@XmlEnum
public enum PrioritaAccertamento implements Data, CodedEnum<PrioritaAccertamento> {

    @XmlEnumValue("B") _B("Breve (10gg)"),

    @XmlEnumValue("D") _D("Differita (30gg / sp.60gg)"),

    @XmlEnumValue("P") _P("Programmata (180gg)"),

    @XmlEnumValue("U") _U("Urgente");

    /**
     * Enum constants are created before this static field is initialized, so values() here already
     * returns all four constants.
     */
    public static final EnumStringConverter<PrioritaAccertamento> converter = new CodedEnumStringConverter<>(PrioritaAccertamento.values());
    public static final int maxLengthOfCodice = 1;

    /**
     * Evaluated once per constant during its construction, so code() returns a stored string
     * instead of recomputing it.
     */
    private final String code = CodedEnumUtils.codeFromXmlEnumValue(this);
    private final String descrizione;

    private PrioritaAccertamento(String descrizione) {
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
     * Every constant reports itself active, so no priority is ever inactive.
     */
    public Boolean isAttivo() {
        return Boolean.TRUE;
    }

}
