/*
 * Lists the prescribing rules that can apply to a product, each under a code of one or two
 * characters with a free-text Italian description of the rule. As in the other coded enums, a
 * constant supplies only its description, the constructor obtains the code through CodedEnumUtils,
 * and the static converter is built from values() after every constant exists. The codes fall into
 * three families: "0" followed by a lowercase letter, "1" followed by an uppercase letter, and a
 * bare digit from "1" to "9".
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
 * Classe enum relativa alle regole della prescrivibilità dei prodotti.
 */
@XmlType(namespace = "http://integratore.calrafen.com/repository/base/prescrivibilita")
@XmlEnum
public enum Prescrivibilita implements Data, CodedEnum<Prescrivibilita> {

    /**
     * The "0" family uses the lowercase letters a to w with no gaps, 23 constants. Case is part of
     * the code, so "0a" and a hypothetical "0A" would be different strings.
     */
    @XmlEnumValue("0a")
    _0a("Massimo 2 pezzi per ricetta e massimo 16 unita' posologiche"),
    @XmlEnumValue("0b")
    _0b("Su prescrizione specialistica (neurologo)"),
    @XmlEnumValue("0c")
    _0c("Su ricetta rilasciata da centri ospedalieri. dm28/7/2000 gu235/2000"),
    @XmlEnumValue("0d")
    _0d("Per esclusivo uso di enti ospedalieri e case di cura e, a dimissione avvenuta, su indicazione ospedaliera"),
    @XmlEnumValue("0e")
    _0e("Su ricetta da ospedale o indicaz.osped.(interf.alfa e beta);massimo 6pezzi xricetta xsoggetti affetti da epatite cronica"),
    @XmlEnumValue("0f")
    _0f("Su prescr.specialistica (cardiologo,diabetol.,endocrinol.,med.interna,scienza aliment.) c/scheda informativa al paziente"),
    @XmlEnumValue("0g")
    _0g("Multiprescrivibile (massimo 6 pezzi per ricetta) nel trattamento della talassemia"),
    @XmlEnumValue("0h")
    _0h("Multiprescrivibile (max 6 pezzi x ric.) x i farmaci ricompresi nei protocolli di terapia immunosoppressiva x trapiantati"),
    @XmlEnumValue("0i")
    _0i("Prescrivibile esente ticket in toscana (dgr n.1048 20/10/03) e friuli v.g. (dgr n.525 5/3/04) nella terapia del dolore"),
    @XmlEnumValue("0j")
    _0j("Prescr.esente ticket ad assistiti veneti affetti da dolore severo in patol.neoplastica o degenerativa(dgr 4030 19/12/03)"),
    @XmlEnumValue("0k")
    _0k("Prescrivibile esente ticket agli assistiti veneti affetti da patologie allergiche di tipo cronico(dgr n.4030 19/12/2003)"),
    @XmlEnumValue("0l")
    _0l("Dispensabile dalle farmacie solo se utilizzato nella terapia del dolore (dgr n.37-13371 13/9/2004)"),
    @XmlEnumValue("0m")
    _0m("Concedibile dal ssr lombardia in terapia del dolore severo in patologia neoplastica o degenerat. (dgrvii/19885 16/12/04)"),
    @XmlEnumValue("0n")
    _0n("Concedibile dal ssr lombardia in pazienti affetti da morbo di parkinson c/indic.codice patologia (d.r.vii/20954 16/2/05)"),
    @XmlEnumValue("0o")
    _0o("Concedibile dal ssr per il trattam.della disfunz.erettile nei pazienti medullolesi della regione veneto (dgr 343 11/2/05"),
    @XmlEnumValue("0p")
    _0p("1a conf.gratuita su prescr.specialisti di centri neurol.asl;successive prescr.da mmg su piano terap.di centri neurol.asl"),
    @XmlEnumValue("0q")
    _0q("Rimborsato su ricetta ministeriale a ricalco"),
    @XmlEnumValue("0r")
    _0r("Con programma prevenzione rischio teratogeno e consenso informato firmato su apposito modulo"),
    @XmlEnumValue("0s")
    _0s("Solo via ev, per grave anemia;diagnosi, valori ematochimici, posologia, via ev, durata terapia (nota e.r.39878-25.11.05)"),
    @XmlEnumValue("0t")
    _0t("Utilizzabile nella terapia del dolore l.12/01"),
    @XmlEnumValue("0u")
    _0u("Utilizzabile nella terapia del dolore l.12/01 non a carico ssn"),
    @XmlEnumValue("0v")
    _0v("La prescrizione per l'indicazione profilassi dell'emicrania e'su piano terapeutico"),
    @XmlEnumValue("0w")
    _0w("Su ricetta del neurologo o del medico curante o SSN accompagnata da copia prescrizione specialistica valida 6 mesi"),
    /**
     * Code "1" is one character long and is also the first character of "1A" to "1Z". Codes are
     * therefore distinct only as whole strings: cutting "1A" down to one character gives the code
     * of a different constant.
     */
    @XmlEnumValue("1")
    _1("Su ricetta ospedaliera o specialistica (oncologo, ematologo)"),
    /**
     * The "1" family uses the uppercase letters A to Z with none skipped, 26 constants, plus the
     * bare "1" above.
     */
    @XmlEnumValue("1A")
    _1A("Quota fissa l. 3.000 per ricetta (morfina fiale e ossigeno)"),
    @XmlEnumValue("1B")
    _1B("Su prescrizione di specialista in neurologia, neurochirurgia, medicina interna, diabetologia, ortopedia, traumatologia"),
    @XmlEnumValue("1C")
    _1C("Su ricetta ospedaliera o specialistica (diabetologo, endocrinologo, internista, neurologo, geriatra)"),
    @XmlEnumValue("1D")
    _1D("Piano gen.di trattam.del paziente da spec.:scienza aliment.,endocrinol.,diabetol.,internista. dalla 2a spediz.: max.1 pz"),
    @XmlEnumValue("1E")
    _1E("Fleboclisi monodose multiprescrivibile; indicazione diagnosi e rapporto usl-minsan"),
    @XmlEnumValue("1F")
    _1F("Fleboclisi monodose multiprescrivibile"),
    @XmlEnumValue("1G")
    _1G("Su ricetta accompagnata da prescrizione semestrale del centro ipostaturalismi"),
    @XmlEnumValue("1H")
    _1H("Su ricetta rilasciata dallo specialista esperto nella gestione della demenza di alzheimer"),
    @XmlEnumValue("1I")
    _1I("Multiprescrivibile; indicazione diagnosi su matrice"),
    @XmlEnumValue("1J")
    _1J("Su prescrizione di struttura pubblica abilitata (dm 17/5/96 gu119/96)"),
    @XmlEnumValue("1K")
    _1K("Su prescrizione specialistica (oncologo)"),
    @XmlEnumValue("1L")
    _1L("Fleboclisi monodose multiprescrivibile; indicazione diagnosisu matrice"),
    @XmlEnumValue("1M")
    _1M("Multiprescrivibile (massimo 6 pezzi per ricetta)"),
    @XmlEnumValue("1N")
    _1N("Su prescrizione specialistica (diabetologo, neurologo)"),
    @XmlEnumValue("1O")
    _1O("Su ricetta proveniente da un centro ospedaliero o accompagn ata da prescriz.di quest'ultimo (interferone alfa e beta)"),
    @XmlEnumValue("1P")
    _1P("Contenente sostanze stupefacenti e psicotrope"),
    @XmlEnumValue("1Q")
    _1Q("Non piu' di un pezzo per ricetta; psicotropo"),
    @XmlEnumValue("1R")
    _1R("Indicazione diagnosi su matrice"),
    @XmlEnumValue("1S")
    _1S("Indicazione diagnosi e rapporto usl-minsan"),
    @XmlEnumValue("1T")
    _1T("Secondo normativa recupero tossicodipendenti"),
    @XmlEnumValue("1U")
    _1U("Non piu' di un pezzo per ricetta"),
    @XmlEnumValue("1V")
    _1V("Indicazione diagnosi su matrice; su prescrizione specialistica (diabetologo, neurologo)"),
    @XmlEnumValue("1W")
    _1W("Contiene sostanze stupefacenti o psicotrope; prescrivibile secondo normativa recupero tossicodipendenti"),
    @XmlEnumValue("1X")
    _1X("Su ricetta di un centro ospedaliero (interferone alfa, interferone beta); indicazione diagnosi e rapporto usl-minsan."),
    @XmlEnumValue("1Y")
    _1Y("Multiprescrivibile; indicazione diagnosi e rapporto usl-minsan."),
    @XmlEnumValue("1Z")
    _1Z("Non piu' di due pezzi per ricetta (dm 4/5/87) se non impiegato nella terapia del dolore (l.8/2/2001 n.12); psicotropo"),
    /**
     * Single digits "2" to "9" come after "1Z" because the declaration order matches the string
     * order of the codes: "0w" < "1" < "1A" < "1Z" < "2". Enum compareTo uses ordinal, so as
     * listed the constants sort the same way as their codes.
     */
    @XmlEnumValue("2")
    _2("Su prescrizione specialistica (nefrologo, internista, ematologo, oncologo, chirurgo, anestesiologo, emotrasfusionista)"),
    @XmlEnumValue("3")
    _3("Prescr.special.(psichiatra, neuropsic.) in centri osp. e dipart.salute ment.,c/attestaz.di conta e formula leucocitaria"),
    @XmlEnumValue("4")
    _4("Il medico deve dichiarare di aver fornito al paziente tutte le inform.su dosi,effetti collat.,modal.tecniche per utiliz."),
    @XmlEnumValue("5")
    _5("Su ricetta specialistica (oncologo, ematologo, infettivologo) o di un centro ospedaliero"),
    @XmlEnumValue("6")
    _6("Su prescrizione di strutture pubbliche autorizzate ex dm n.470 e n.471 14/6/93"),
    @XmlEnumValue("7")
    _7("Su prescrizione specialistica (nefrologo, ematologo, internista, chirurgo, anestesiologo, emotrasfusionista)"),
    @XmlEnumValue("8")
    _8("Su prescrizione di centri specialistici (pediatrici, neurologici, neuropsichiatrici) e di centri ospedalieri"),
    @XmlEnumValue("9")
    _9("Su prescr.osped.o spec.(nefrologo, internista, ematologo, oncologo, anestesiologo, emotrasfusionista, pediatra,chirurgo)"),
    ;

    /**
     * In an enum, static fields are set only after all constants are built, so this sees all 58
     * constants, including the single-digit codes.
     */
    public static final EnumStringConverter<Prescrivibilita> converter = new CodedEnumStringConverter<>(Prescrivibilita.values());

    /**
     * Two characters fits codes such as "0w" and "1Z"; the codes "1" to "9" are shorter, so this
     * is a maximum, not a fixed width.
     */
    public final static int maxLengthOfCodice = 2;

    /**
     * Holds the constant's code of one or two characters; it is assigned once and never changed
     * afterwards.
     */
    private final String code;
    /**
     * Many descriptions here are over a hundred characters, and nothing in this enum limits their
     * length, unlike the code.
     */
    private final String descrizione;

    /**
     * Runs once per constant during class initialisation. Enum's constructor has already set
     * name() and ordinal() at this point, so the helper can use them, even though code and
     * descrizione are still unassigned.
     */
    private Prescrivibilita(final String descrizione) {
        this.code = CodedEnumUtils.codeFromXmlEnumValue(this);
        this.descrizione = descrizione;
    }

    /**
     * Overrides the interface accessor with the stored field, so the code stays fixed from class
     * initialisation onwards.
     */
    @Override
    public String code() {

        return this.code;
    }

    public String getDescrizione() {

        return this.descrizione;
    }

    /**
     * Returns TRUE for all 58 constants, including those whose description ties the rule to one
     * region; activity is not tracked per constant.
     */
    public Boolean isAttivo() {

        return Boolean.TRUE;
    }
}
