/*
 * Lists the fixed screening topics as a JAXB-mapped enum. Each constant carries a three-character
 * code, taken from its XmlEnumValue, and an Italian description. The code is exposed through
 * code() and used by the shared converter to map between strings and constants. Every constant
 * reports itself active, so it can stand alongside the other lookup types that have isAttivo.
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
 * JAXB writes and reads each constant as its XmlEnumValue string, not as the Java constant name.
 */
@XmlType(namespace = "http://integration.example/repository/base/argomentoscreening")
@XmlEnum
public enum ArgomentoScreening
        implements Data, CodedEnum<ArgomentoScreening> {

    /**
     * The annotation value is the external code, and the constructor derives code() from this
     * constant through CodedEnumUtils. Renaming a constant leaves its XML form unchanged, but
     * editing the annotation changes both.
     */
    @XmlEnumValue("A01")
    _A01("Screening per la cardiopatia ischemica asintomatica"),

    @XmlEnumValue("A02")
    _A02("Screening per l'ipercolesterolemia e altre dislipidemie"),

    @XmlEnumValue("A03")
    _A03("Screening per l'ipertensione"),

    @XmlEnumValue("A04")
    _A04("Screening per la stenosi carotidea asintomatica"),

    @XmlEnumValue("A05")
    _A05("Screening per l'arteriopatia periferica"),

    @XmlEnumValue("A06")
    _A06("Screening per l'aneurisma dell'aorta addominale"),

    @XmlEnumValue("B01")
    _B01("Screening per il carcinoma della mammella"),

    @XmlEnumValue("B02")
    _B02("Screening per il carcinoma del colon-retto"),

    @XmlEnumValue("B03")
    _B03("Screening per il carcinoma della cervice uterina"),

    @XmlEnumValue("B04")
    _B04("Screening per il carcinoma della prostata"),

    @XmlEnumValue("B05")
    _B05("Screening per il carcinoma del polmone"),

    @XmlEnumValue("B06")
    _B06("Screening per le neoplasie della cute e consulenza per la prevenzione delle stesse"),

    @XmlEnumValue("B07")
    _B07("Screening per le neoplasie del testicolo"),

    @XmlEnumValue("B08")
    _B08("Screening per il carcinoma dell'ovaio"),

    @XmlEnumValue("B09")
    _B09("Screening per il carcinoma del pancreas"),

    @XmlEnumValue("B10")
    _B10("Screening per i tumori del cavo orale"),

    @XmlEnumValue("B11")
    _B11("Screening per il carcinoma della vescica"),

    @XmlEnumValue("B12")
    _B12("Screening per il carcinoma della tiroide"),

    @XmlEnumValue("C01")
    _C01("Screening per il diabete mellito"),

    @XmlEnumValue("C02")
    _C02("Screening per le patologie della tiroide"),

    @XmlEnumValue("C03")
    _C03("Screening per l'obesità"),

    @XmlEnumValue("C04")
    _C04("Screening per l'anemia sideropenica e profilassi marziale"),

    @XmlEnumValue("C05")
    _C05("Screening per i livelli elevati di piombo nell'infanzia e in gravidanza"),

    @XmlEnumValue("D01")
    _D01("Screening per l'infezione da virus dell'epatite B"),

    @XmlEnumValue("D02")
    _D02("Screening per la tubercolosi e vaccinazione con il bacillo di Calmette-Guérin"),

    @XmlEnumValue("D03")
    _D03("Screening per la sifilide"),

    @XmlEnumValue("D04")
    _D04("Screening per la gonorrea e profilassi oculare nei neonati"),

    @XmlEnumValue("D05")
    _D05("Screening per il virus dell'immunodeficienza umana"),

    @XmlEnumValue("D06")
    _D06("Screening per l'infezione da chlamydia e profilassi oculare nei neonati"),

    @XmlEnumValue("D07")
    _D07("Screening per l'Herpes simplex genitale"),

    @XmlEnumValue("D08")
    _D08("Screening per la batteriuria asintomatica"),

    @XmlEnumValue("D09")
    _D09("Screening per la rosolia e l'immunizzazione di adolescenti e adulti"),

    @XmlEnumValue("E01")
    _E01("Screening per le alterazioni della vista"),

    @XmlEnumValue("E02")
    _E02("Screening per il glaucoma"),

    @XmlEnumValue("E03")
    _E03("Screening per le compromissioni dell'udito"),

    @XmlEnumValue("F01")
    _F01("Screening ecografico in gravidanza"),

    @XmlEnumValue("F02")
    _F02("Screening per la preeclampsia "),

    @XmlEnumValue("F03")
    _F03("Screening per l'incompatibilità da Rh (D)"),

    @XmlEnumValue("F04")
    _F04("Monitoraggio elettronico fetale intrapartum"),

    @XmlEnumValue("F05")
    _F05("Monitoraggio domiciliare della contrattilità uterina"),

    @XmlEnumValue("G01")
    _G01("Screening per la sindrome di Down"),

    @XmlEnumValue("G02")
    _G02("Screening per difetti del tubo neurale e profilassi con folati"),

    @XmlEnumValue("G03")
    _G03("Screening per le emoglobinopatie"),

    @XmlEnumValue("G04")
    _G04("Screening per la fenilchetonuria"),

    @XmlEnumValue("G05")
    _G05("Screening per l'ipotiroidismo congenito"),

    @XmlEnumValue("H01")
    _H01("Screening per l'osteoporosi nel periodo postmenopausa"),

    @XmlEnumValue("H02")
    _H02("Screening per la scoliosi idiopatica nell'adolescente"),

    @XmlEnumValue("I01")
    _I01("Screening per la demenza"),

    @XmlEnumValue("I02")
    _I02("Screening per la depressione"),

    @XmlEnumValue("I03")
    _I03("Screening per il rischio di suicidio"),

    @XmlEnumValue("I04")
    _I04("Screening per la violenza in ambito familiare"),

    @XmlEnumValue("I05")
    _I05("Screening per l'alcolismo"),

    @XmlEnumValue("I06")
    _I06("Screening per la tossicodipendenza da droghe");

    /**
     * Static fields of an enum are initialised only after all constants are constructed. values()
     * therefore already holds every constant here, while inside the constructor this converter
     * would still be null.
     */
    public static final EnumStringConverter<ArgomentoScreening> converter = new CodedEnumStringConverter<>(values());

    /**
     * Every code has exactly three characters, one letter and two digits, so 3 fits all constants.
     */
    public static final int maxLengthOfCodice = 3;

    private final String code;

    private final String descrizione;

    /**
     * The Enum superclass constructor runs first, so name() and ordinal() are already set when
     * this is passed on, while this.code is still unassigned. Only the description is listed per
     * constant, and the code is never a constructor argument.
     */
    private ArgomentoScreening(String descrizione) {
        this.code = CodedEnumUtils.codeFromXmlEnumValue(this);
        this.descrizione = descrizione;
    }

    /**
     * Returns the code fixed at construction, for CodedEnum.
     */
    @Override
    public String code() {
        return code;
    }

    public String getDescrizione() {
        return descrizione;
    }

    /**
     * Always TRUE, so no screening topic can be marked inactive.
     */
    public Boolean isAttivo() {
        return Boolean.TRUE;
    }

}
