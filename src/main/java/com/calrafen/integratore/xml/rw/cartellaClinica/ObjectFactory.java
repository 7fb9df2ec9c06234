/*
 * Declares which child elements of the clinical record classes in this package travel as
 * JAXBElement, so that each can be absent, present with a value, or present but nil. Each static
 * QName holds an element name. Each factory method pairs one of those names with a declared Java
 * type and a scope class through @XmlElementDecl. Code that fills Problema, Vaccinazione and the
 * other scoped classes calls these methods to build the values for their JAXBElement setters. When
 * a JAXBContext is built, every @XmlElementRef property of a scope class is matched to the
 * declaration that has the same name and that scope.
 */
package com.calrafen.integratore.xml.rw.cartellaClinica;

import com.calrafen.integratore.data.GruppoSanguigno;
import com.calrafen.integratore.data.Occupazione;
import com.calrafen.integratore.data.Scolarita;
import com.calrafen.integratore.data.StatoCivile;
import com.calrafen.integratore.data.TipoFamiglia;
import com.calrafen.integratore.data.TipoProblema;
import com.calrafen.integratore.xml.base.Icd9;
import com.calrafen.integratore.xml.base.Prodotto;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private static final QName _AllergiaData_QNAME = new QName("", "data");

    private static final QName _AllergiaNota_QNAME = new QName("", "nota");

    private static final QName _CartellaClinicaAnamnesiFamiliare_QNAME = new QName("", "anamnesiFamiliare");

    private static final QName _CartellaClinicaGruppoSanguigno_QNAME = new QName("", "gruppoSanguigno");

    private static final QName _CartellaClinicaLocalitaDomicilio_QNAME = new QName("", "localitaDomicilio");

    private static final QName _CartellaClinicaLocalitaResidenza_QNAME = new QName("", "localitaResidenza");

    /**
     * Seven constants in this class hold equal "nota" QNames. That is allowed because the scope
     * class, not the QName, tells the declarations apart.
     */
    private static final QName _CartellaClinicaNota_QNAME = new QName("", "nota");

    private static final QName _CartellaClinicaScolarita_QNAME = new QName("", "scolarita");

    private static final QName _CartellaClinicaSchedaMorte_QNAME = new QName("", "schedaMorte");

    private static final QName _CartellaClinicaOccupazione_QNAME = new QName("", "occupazione");

    private static final QName _CartellaClinicaStatoCivile_QNAME = new QName("", "statoCivile");

    private static final QName _CartellaClinicaTipoFamiglia_QNAME = new QName("", "tipoFamiglia");

    /**
     * "dataInizio", "dataScadenza" and "dataFine" are declared again for other classes further on.
     * Each repeat relies on a different scope class.
     */
    private static final QName _EsenzionePazienteDataInizio_QNAME = new QName("", "dataInizio");

    private static final QName _EsenzionePazienteDataScadenza_QNAME = new QName("", "dataScadenza");

    private static final QName _PatologiaDataFine_QNAME = new QName("", "dataFine");

    private static final QName _PatologiaDataInizio_QNAME = new QName("", "dataInizio");

    private static final QName _PatologiaNota_QNAME = new QName("", "nota");

    private static final QName _PatologiaIcd9_QNAME = new QName("", "icd9");

    private static final QName _PianoTerapeuticoDataFine_QNAME = new QName("", "dataFine");

    private static final QName _PianoTerapeuticoDataInizio_QNAME = new QName("", "dataInizio");

    private static final QName _PianoTerapeuticoDescrizione_QNAME = new QName("", "descrizione");

    private static final QName _PianoTerapeuticoEnteRilascio_QNAME = new QName("", "enteRilascio");

    private static final QName _PianoTerapeuticoRinnovi_QNAME = new QName("", "rinnovi");

    private static final QName _ProblemaDataInsorgenza_QNAME = new QName("", "dataInsorgenza");

    private static final QName _ProblemaDataRisoluzione_QNAME = new QName("", "dataRisoluzione");

    private static final QName _ProblemaTipo_QNAME = new QName("", "tipo");

    private static final QName _ProblemaNota_QNAME = new QName("", "nota");

    private static final QName _ProblemaEvoluzioneNota_QNAME = new QName("", "nota");

    private static final QName _ScreeningDataScadenza_QNAME = new QName("", "dataScadenza");

    private static final QName _ScreeningDataEffettuazione_QNAME = new QName("", "dataEffettuazione");

    private static final QName _ScreeningNota_QNAME = new QName("", "nota");

    private static final QName _VaccinazioneNota_QNAME = new QName("", "nota");

    private static final QName _VaccinazioneProdotto_QNAME = new QName("", "prodotto");

    private static final QName _VaccinazioneSomministrazioneDataSomministrazione_QNAME = new QName("", "dataSomministrazione");

    /**
     * Each factory method wraps a value with its element name, declared type and scope. A null
     * value is allowed: the JAXBElement then reports isNil() and is marshalled as the element with
     * xsi:nil. A null field is omitted instead. Callers choose between absent (null reference) and
     * present but nil (wrapped null).
     */
    @XmlElementDecl(namespace = "", name = "data", scope = Allergia.class)
    public JAXBElement<XMLGregorianCalendar> createAllergiaData(XMLGregorianCalendar value) {
        // Evidenza also has data and nota children, but as plain properties without
        // @XmlElementRef. So this Allergia-scoped declaration and the next one never apply to
        // Evidenza.
        return new JAXBElement<>(ObjectFactory._AllergiaData_QNAME, XMLGregorianCalendar.class, Allergia.class, value);
    }

    @XmlElementDecl(namespace = "", name = "nota", scope = Allergia.class)
    public JAXBElement<String> createAllergiaNota(String value) {
        // A new JAXBElement is returned on every call. JAXBElement can be changed through setValue
        // and setNil, so one instance shared by two owners would carry a change made for one into
        // the other.
        return new JAXBElement<>(ObjectFactory._AllergiaNota_QNAME, String.class, Allergia.class, value);
    }

    @XmlElementDecl(namespace = "", name = "anamnesiFamiliare", scope = CartellaClinica.class)
    public JAXBElement<String> createCartellaClinicaAnamnesiFamiliare(String value) {
        // The next ten methods serve CartellaClinica. An @XmlElementRef there binds only to a
        // declaration with the same name and CartellaClinica as scope.
        return new JAXBElement<>(ObjectFactory._CartellaClinicaAnamnesiFamiliare_QNAME, String.class, CartellaClinica.class, value);
    }

    @XmlElementDecl(namespace = "", name = "gruppoSanguigno", scope = CartellaClinica.class)
    public JAXBElement<GruppoSanguigno> createCartellaClinicaGruppoSanguigno(GruppoSanguigno value) {
        // The value type comes from the data package. The JAXBElement adds only the element name
        // and nil handling; the content is written by that type's own mapping.
        return new JAXBElement<>(ObjectFactory._CartellaClinicaGruppoSanguigno_QNAME, GruppoSanguigno.class, CartellaClinica.class, value);
    }

    @XmlElementDecl(namespace = "", name = "localitaDomicilio", scope = CartellaClinica.class)
    public JAXBElement<String> createCartellaClinicaLocalitaDomicilio(String value) {
        return new JAXBElement<>(ObjectFactory._CartellaClinicaLocalitaDomicilio_QNAME, String.class, CartellaClinica.class, value);
    }

    @XmlElementDecl(namespace = "", name = "localitaResidenza", scope = CartellaClinica.class)
    public JAXBElement<String> createCartellaClinicaLocalitaResidenza(String value) {
        return new JAXBElement<>(ObjectFactory._CartellaClinicaLocalitaResidenza_QNAME, String.class, CartellaClinica.class, value);
    }

    @XmlElementDecl(namespace = "", name = "nota", scope = CartellaClinica.class)
    public JAXBElement<String> createCartellaClinicaNota(String value) {
        return new JAXBElement<>(ObjectFactory._CartellaClinicaNota_QNAME, String.class, CartellaClinica.class, value);
    }

    @XmlElementDecl(namespace = "", name = "scolarita", scope = CartellaClinica.class)
    public JAXBElement<Scolarita> createCartellaClinicaScolarita(Scolarita value) {
        return new JAXBElement<>(ObjectFactory._CartellaClinicaScolarita_QNAME, Scolarita.class, CartellaClinica.class, value);
    }

    /**
     * byte[] maps to xs:base64Binary, so the content is written base64-encoded. An empty array
     * gives an empty element, and a null value gives xsi:nil as above.
     */
    @XmlElementDecl(namespace = "", name = "schedaMorte", scope = CartellaClinica.class)
    public JAXBElement<byte[]> createCartellaClinicaSchedaMorte(byte[] value) {
        // As a worked case, a 3-byte array becomes 4 base64 characters, and a 4-byte array becomes
        // 8, the last two being padding.
        return new JAXBElement<>(ObjectFactory._CartellaClinicaSchedaMorte_QNAME, byte[].class, CartellaClinica.class, value);
    }

    @XmlElementDecl(namespace = "", name = "occupazione", scope = CartellaClinica.class)
    public JAXBElement<Occupazione> createCartellaClinicaOccupazione(Occupazione value) {
        return new JAXBElement<>(ObjectFactory._CartellaClinicaOccupazione_QNAME, Occupazione.class, CartellaClinica.class, value);
    }

    @XmlElementDecl(namespace = "", name = "statoCivile", scope = CartellaClinica.class)
    public JAXBElement<StatoCivile> createCartellaClinicaStatoCivile(StatoCivile value) {
        return new JAXBElement<>(ObjectFactory._CartellaClinicaStatoCivile_QNAME, StatoCivile.class, CartellaClinica.class, value);
    }

    @XmlElementDecl(namespace = "", name = "tipoFamiglia", scope = CartellaClinica.class)
    public JAXBElement<TipoFamiglia> createCartellaClinicaTipoFamiglia(TipoFamiglia value) {
        return new JAXBElement<>(ObjectFactory._CartellaClinicaTipoFamiglia_QNAME, TipoFamiglia.class, CartellaClinica.class, value);
    }

    @XmlElementDecl(namespace = "", name = "dataInizio", scope = EsenzionePaziente.class)
    public JAXBElement<XMLGregorianCalendar> createEsenzionePazienteDataInizio(XMLGregorianCalendar value) {
        // On reading, a nil element arrives as a JAXBElement whose getValue() returns null. Code
        // reading these dates must therefore check both the wrapper and the value it holds.
        return new JAXBElement<>(ObjectFactory._EsenzionePazienteDataInizio_QNAME, XMLGregorianCalendar.class, EsenzionePaziente.class, value);
    }

    @XmlElementDecl(namespace = "", name = "dataScadenza", scope = EsenzionePaziente.class)
    public JAXBElement<XMLGregorianCalendar> createEsenzionePazienteDataScadenza(XMLGregorianCalendar value) {
        return new JAXBElement<>(ObjectFactory._EsenzionePazienteDataScadenza_QNAME, XMLGregorianCalendar.class, EsenzionePaziente.class, value);
    }

    @XmlElementDecl(namespace = "", name = "dataFine", scope = Patologia.class)
    public JAXBElement<XMLGregorianCalendar> createPatologiaDataFine(XMLGregorianCalendar value) {
        return new JAXBElement<>(ObjectFactory._PatologiaDataFine_QNAME, XMLGregorianCalendar.class, Patologia.class, value);
    }

    @XmlElementDecl(namespace = "", name = "dataInizio", scope = Patologia.class)
    public JAXBElement<XMLGregorianCalendar> createPatologiaDataInizio(XMLGregorianCalendar value) {
        // This QName equals the EsenzionePaziente and PianoTerapeutico dataInizio constants. Only
        // the Patologia.class scope decides which class the declaration binds to.
        return new JAXBElement<>(ObjectFactory._PatologiaDataInizio_QNAME, XMLGregorianCalendar.class, Patologia.class, value);
    }

    @XmlElementDecl(namespace = "", name = "nota", scope = Patologia.class)
    public JAXBElement<String> createPatologiaNota(String value) {
        return new JAXBElement<>(ObjectFactory._PatologiaNota_QNAME, String.class, Patologia.class, value);
    }

    /**
     * Icd9 and Prodotto come from the shared base package. This declaration only gives the value
     * the element name "icd9" inside Patologia; its content follows that class's own mapping.
     */
    @XmlElementDecl(namespace = "", name = "icd9", scope = Patologia.class)
    public JAXBElement<Icd9> createPatologiaIcd9(Icd9 value) {
        // For example, createPatologiaIcd9(code) returns an element whose getName() has local part
        // icd9 and whose getDeclaredType() is Icd9.class.
        return new JAXBElement<>(ObjectFactory._PatologiaIcd9_QNAME, Icd9.class, Patologia.class, value);
    }

    @XmlElementDecl(namespace = "", name = "dataFine", scope = PianoTerapeutico.class)
    public JAXBElement<XMLGregorianCalendar> createPianoTerapeuticoDataFine(XMLGregorianCalendar value) {
        return new JAXBElement<>(ObjectFactory._PianoTerapeuticoDataFine_QNAME, XMLGregorianCalendar.class, PianoTerapeutico.class, value);
    }

    @XmlElementDecl(namespace = "", name = "dataInizio", scope = PianoTerapeutico.class)
    public JAXBElement<XMLGregorianCalendar> createPianoTerapeuticoDataInizio(XMLGregorianCalendar value) {
        return new JAXBElement<>(ObjectFactory._PianoTerapeuticoDataInizio_QNAME, XMLGregorianCalendar.class, PianoTerapeutico.class, value);
    }

    @XmlElementDecl(namespace = "", name = "descrizione", scope = PianoTerapeutico.class)
    public JAXBElement<String> createPianoTerapeuticoDescrizione(String value) {
        return new JAXBElement<>(ObjectFactory._PianoTerapeuticoDescrizione_QNAME, String.class, PianoTerapeutico.class, value);
    }

    @XmlElementDecl(namespace = "", name = "enteRilascio", scope = PianoTerapeutico.class)
    public JAXBElement<String> createPianoTerapeuticoEnteRilascio(String value) {
        return new JAXBElement<>(ObjectFactory._PianoTerapeuticoEnteRilascio_QNAME, String.class, PianoTerapeutico.class, value);
    }

    /**
     * BigInteger maps to xs:integer, which has no upper bound. Counts beyond the long range are
     * accepted, and nothing here rejects negative values.
     */
    @XmlElementDecl(namespace = "", name = "rinnovi", scope = PianoTerapeutico.class)
    public JAXBElement<BigInteger> createPianoTerapeuticoRinnovi(BigInteger value) {
        // For example, BigInteger.valueOf(3) is written as the text 3, while
        // createPianoTerapeuticoRinnovi(null) writes an empty rinnovi element marked nil.
        return new JAXBElement<>(ObjectFactory._PianoTerapeuticoRinnovi_QNAME, BigInteger.class, PianoTerapeutico.class, value);
    }

    @XmlElementDecl(namespace = "", name = "dataInsorgenza", scope = Problema.class)
    public JAXBElement<XMLGregorianCalendar> createProblemaDataInsorgenza(XMLGregorianCalendar value) {
        // Problema.getDataInsorgenza carries @XmlElementRef(name = "dataInsorgenza"), which
        // resolves here because the scope is Problema.class, and setDataInsorgenza takes what this
        // method returns. The written form follows the calendar fields that are set: with only
        // year, month and day set, no time part appears.
        return new JAXBElement<>(ObjectFactory._ProblemaDataInsorgenza_QNAME, XMLGregorianCalendar.class, Problema.class, value);
    }

    @XmlElementDecl(namespace = "", name = "dataRisoluzione", scope = Problema.class)
    public JAXBElement<XMLGregorianCalendar> createProblemaDataRisoluzione(XMLGregorianCalendar value) {
        // A Problema with no resolution can leave dataRisoluzione null so the element is omitted.
        // Passing this method's result built from null instead sends the element marked nil.
        return new JAXBElement<>(ObjectFactory._ProblemaDataRisoluzione_QNAME, XMLGregorianCalendar.class, Problema.class, value);
    }

    @XmlElementDecl(namespace = "", name = "tipo", scope = Problema.class)
    public JAXBElement<TipoProblema> createProblemaTipo(TipoProblema value) {
        // Problema maps tipo through this declaration, so its tipo can be nil. Vaccinazione and
        // Contatto keep tipo as a plain property with no declaration here, so theirs is simply
        // omitted when null.
        return new JAXBElement<>(ObjectFactory._ProblemaTipo_QNAME, TipoProblema.class, Problema.class, value);
    }

    @XmlElementDecl(namespace = "", name = "nota", scope = Problema.class)
    public JAXBElement<String> createProblemaNota(String value) {
        // Problema.getNota resolves here. A nota inside a ProblemaEvoluzione held in
        // Problema.Evoluzioni does not, because that element's enclosing class is
        // ProblemaEvoluzione.
        return new JAXBElement<>(ObjectFactory._ProblemaNota_QNAME, String.class, Problema.class, value);
    }

    /**
     * A "nota" reference in ProblemaEvoluzione binds here because the scope names that class
     * exactly, not Problema.
     */
    @XmlElementDecl(namespace = "", name = "nota", scope = ProblemaEvoluzione.class)
    public JAXBElement<String> createProblemaEvoluzioneNota(String value) {
        return new JAXBElement<>(ObjectFactory._ProblemaEvoluzioneNota_QNAME, String.class, ProblemaEvoluzione.class, value);
    }

    @XmlElementDecl(namespace = "", name = "dataScadenza", scope = Screening.class)
    public JAXBElement<XMLGregorianCalendar> createScreeningDataScadenza(XMLGregorianCalendar value) {
        return new JAXBElement<>(ObjectFactory._ScreeningDataScadenza_QNAME, XMLGregorianCalendar.class, Screening.class, value);
    }

    @XmlElementDecl(namespace = "", name = "dataEffettuazione", scope = Screening.class)
    public JAXBElement<XMLGregorianCalendar> createScreeningDataEffettuazione(XMLGregorianCalendar value) {
        // dataEffettuazione and dataScadenza are separate elements. One can therefore be nil while
        // the other is left out.
        return new JAXBElement<>(ObjectFactory._ScreeningDataEffettuazione_QNAME, XMLGregorianCalendar.class, Screening.class, value);
    }

    @XmlElementDecl(namespace = "", name = "nota", scope = Screening.class)
    public JAXBElement<String> createScreeningNota(String value) {
        return new JAXBElement<>(ObjectFactory._ScreeningNota_QNAME, String.class, Screening.class, value);
    }

    @XmlElementDecl(namespace = "", name = "nota", scope = Vaccinazione.class)
    public JAXBElement<String> createVaccinazioneNota(String value) {
        // Vaccinazione.getNota resolves here. Vaccinazione.getTipo has no declaration in this
        // class, so it is written as a plain element and omitted when null.
        return new JAXBElement<>(ObjectFactory._VaccinazioneNota_QNAME, String.class, Vaccinazione.class, value);
    }

    /**
     * Only Vaccinazione gets a declared "prodotto" element. PianoTerapeutico maps its prodotto as
     * an ordinary property with no JAXBElement wrapper.
     */
    @XmlElementDecl(namespace = "", name = "prodotto", scope = Vaccinazione.class)
    public JAXBElement<Prodotto> createVaccinazioneProdotto(Prodotto value) {
        // Vaccinazione.getProdotto carries @XmlElementRef(name = "prodotto"), which resolves here,
        // and its setter expects the element this method builds.
        return new JAXBElement<>(ObjectFactory._VaccinazioneProdotto_QNAME, Prodotto.class, Vaccinazione.class, value);
    }

    /**
     * The scope is VaccinazioneSomministrazione, not Vaccinazione. A "dataSomministrazione"
     * reference in any other class finds no declaration.
     */
    @XmlElementDecl(namespace = "", name = "dataSomministrazione", scope = VaccinazioneSomministrazione.class)
    public JAXBElement<XMLGregorianCalendar> createVaccinazioneSomministrazioneDataSomministrazione(XMLGregorianCalendar value) {
        // Each VaccinazioneSomministrazione sits in the vaccinazioneSomministrazione list of
        // Vaccinazione.Somministrazioni. That list's afterUnmarshal links each entry back to its
        // Vaccinazione after reading, so the link exists only on unmarshalled objects.
        return new JAXBElement<>(ObjectFactory._VaccinazioneSomministrazioneDataSomministrazione_QNAME, XMLGregorianCalendar.class, VaccinazioneSomministrazione.class, value);
    }

}
