/*
 * Two-member enum for menopause type, surgical or physiological, coded "CHI" and "FIS". JAXB maps
 * each constant to that code in XML, and the constructor stores it once for code() and the
 * converter to use. Descriptions are Italian labels, and both constants report active.
 */
package com.calrafen.integratore.data;

import com.calrafen.integratore.data.util.CodedEnum;
import com.calrafen.integratore.data.util.CodedEnumStringConverter;
import com.calrafen.integratore.data.util.CodedEnumUtils;
import com.calrafen.integratore.data.util.EnumStringConverter;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://data.vendor.example/repository/base/tipomenopausa")
@XmlEnum
public enum TipoMenopausa implements Data, CodedEnum<TipoMenopausa> {

    @XmlEnumValue("CHI")
    _CHI("Chirurgica"),
    @XmlEnumValue("FIS")
    _FIS("Fisiologica"),;

    public static final EnumStringConverter<TipoMenopausa> converter = new CodedEnumStringConverter<>(values());
    public static final int maxLengthOfCodice = 3;

    private final String code, descrizione;

    /**
     * Runs once per constant while the enum class initializes, so code and descrizione are fixed
     * before any caller sees the constant.
     */
    private TipoMenopausa(String descrizione) {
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

    public Boolean isAttivo() {
        return Boolean.TRUE;
    }
}
