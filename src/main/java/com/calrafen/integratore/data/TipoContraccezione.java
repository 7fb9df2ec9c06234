/*
 * Enumerates contraception methods as three-letter codes with Italian descriptions. JAXB reads and
 * writes each constant by its @XmlEnumValue, so _IUD travels as "IUD" while getDescrizione() gives
 * "I.u.d.". Code and description are fixed in the constructor and do not change afterwards.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://data.vendor.example/repository/base/tipocontraccezione")
@XmlEnum
public enum TipoContraccezione implements Data, CodedEnum<TipoContraccezione> {

    @XmlEnumValue("DIA")
    _DIA("Diaframma"),
    @XmlEnumValue("IUD")
    _IUD("I.u.d."),
    @XmlEnumValue("NAT")
    _NAT("Metodi naturali"),
    @XmlEnumValue("ORA")
    _ORA("Orale"),
    @XmlEnumValue("PRO")
    _PRO("Profilattico"),
    @XmlEnumValue("SPE")
    _SPE("Spermicida"),;

    /**
     * Built after all constants exist, since enum static fields initialize after them, so the
     * converter sees all six values.
     */
    public static final EnumStringConverter<TipoContraccezione> converter = new CodedEnumStringConverter<>(values());
    public static final int maxLengthOfCodice = 3;

    private final String code, descrizione;

    private TipoContraccezione(String descrizione) {
    	this.code = CodedEnumUtils.codeFromXmlEnumValue(this);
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
     * Each constant reports itself active; there is no inactive member.
     */
    public Boolean isAttivo() {
        return Boolean.TRUE;
    }
}
