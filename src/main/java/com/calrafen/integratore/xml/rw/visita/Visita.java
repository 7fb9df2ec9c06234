/*
 * Binds one visit record to and from XML through JAXB, holding scalar details, patient and doctor
 * records and a set of list wrappers for everything recorded during the visit. Each wrapper nests
 * its repeated items under one container element. After unmarshalling, each wrapper's
 * afterUnmarshal callback points every item back at the enclosing Visita, so items parsed
 * separately end up sharing that one parent. Accessors marked @Override also serve the generic
 * data interface, whose type arguments fix the date, type, duration, ICPC reason and note to
 * XML-specific types. Accessors without @Override exist only for XML binding.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.data.TipoVisita;
import com.calrafen.integratore.xml.XmlList;
import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.integratore.xml.base.AnagraficaMedico;
import com.calrafen.integratore.xml.base.AnagraficaPaziente;
import com.calrafen.integratore.xml.base.Icpc;
import com.calrafen.integratore.xml.rw.Applicazioni;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The root element name comes from the decapitalised class name. Marshalling writes children in
 * the propOrder sequence rather than field order. Each entry is a bean property name, so "esiti"
 * comes from getEsiti and not from the capitalised field. JAXB refuses to build the context if a
 * bound property is missing from this list or an unknown one is named, so a new property must be
 * added here as well.
 */
@XmlRootElement
@XmlType(propOrder = { "guid", "anagraficaPaziente", "anagraficaMedico", "data", "tipo", "durata", "motivazioneIcpc", "accertamenti", "esiti", "ricoveri", "dimissioni", "prodotti", "certificatiLiberi", "certificatiInps", "prestazioni",
        "diete", "bmis", "circonferenzeAddominali", "retinopatie", "diapasons", "polsiPeriferici", "pressioni", "rischiCardiovascolari", "counsellings",
        "ricetteSsnAccertamenti", "ricetteSsnProdotti", "ricetteSsnRicoveri", "consensoPrivacyAsl",
        "consensoPrivacyGruppo", "nota", "applicazioni", "attivo" })
public class Visita implements com.calrafen.integratore.data.Visita<XMLGregorianCalendar, JAXBElement<TipoVisita>, JAXBElement<BigInteger>, JAXBElement<Icpc>, JAXBElement<String>>, XmlNode {

    // Identity of the visit; id() and getGuid() both expose it.
    private String guid;
    private XMLGregorianCalendar data;
    private AnagraficaMedico anagraficaMedico;
    private AnagraficaPaziente anagraficaPaziente;
    // Optional values are wrapped in JAXBElement so they carry their element name and nil state. A
    // null field means the element is left out when marshalling.
    private JAXBElement<TipoVisita> tipo;
    private JAXBElement<BigInteger> durata;
    // Each list-valued part is held through its wrapper. A null wrapper means the container
    // element was absent, while a wrapper with an empty list still writes an empty container.
    private Accertamenti accertamenti;
    // The field has the same name as the nested Esiti class. In getEsiti and setEsiti the bare
    // name Esiti resolves to this field.
    private Esiti Esiti;
    private Ricoveri ricoveri;
    private Dimissioni dimissioni;
    private Prodotti prodotti;
    private CertificatiLiberi certificatiLiberi;
    private CertificatiInps certificatiInps;
    private Prestazioni prestazioni;
    private Bmis bmis;
    private CirconferenzeAddominali circonferenzeAddominali;
    private Counsellings counsellings;
    private Diete diete;
    private PolsiPeriferici polsiPeriferici;
    private Pressioni pressioni;
    private Diapasons diapasons;
    private Retinopatie retinopatie;
    private RischiCardiovascolari rischiCardiovascolari;
    private JAXBElement<Icpc> motivazioneIcpc;
    private RicetteSsnAccertamenti ricetteSsnAccertamenti;
    private RicetteSsnProdotti ricetteSsnProdotti;
    private RicetteSsnRicoveri ricetteSsnRicoveri;
    private JAXBElement<String> nota;
    // Boolean wrappers keep three states: a null value is simply not written, unlike an explicit
    // false.
    private Boolean consensoPrivacyGruppo;
    private Boolean consensoPrivacyAsl;
    private Applicazioni applicazioni;
    private Boolean attivo;

    // Returns the same value as getGuid, so the identity is null until a guid is set or
    // unmarshalled.
    @Override
    public String id() {
        return getGuid();
    }

    // Wraps the repeated prescribed-examination items in one container element. The item element
    // name follows from the public field name.
    public static class Accertamenti implements XmlList<AccertamentoPrescritto> {

        /**
         * Created eagerly and final, so list() never returns null. JAXB adds each parsed item into
         * this instance.
         */
        public final List<AccertamentoPrescritto> accertamentoPrescritto = new ArrayList<>();

        /**
         * JAXB calls this once the container's content is read, passing the object that holds the
         * container. The cast assumes that holder is a Visita and throws ClassCastException if the
         * wrapper is unmarshalled under anything else. Visita's later properties are not filled
         * yet at this point; the link is to the same instance, so they appear once unmarshalling
         * ends.
         */
        @Override
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            for (AccertamentoPrescritto accertamentoPrescritto : list()) {
                accertamentoPrescritto.setVisita((Visita) parent);
            }
        }

        /**
         * Returns the live list, so adding or removing items changes what is marshalled. Items
         * added by code do not get their back-reference set here.
         */
        @Override
        public List<AccertamentoPrescritto> list() {
            return accertamentoPrescritto;
        }

    }

    // Null when the visit had no container element; callers must check before calling list().
    public Accertamenti getAccertamenti() {
        return accertamenti;
    }

    public void setAccertamenti(Accertamenti accertamenti) {
        this.accertamenti = accertamenti;
    }

    public Applicazioni getApplicazioni() {
        return applicazioni;
    }

    public void setApplicazioni(Applicazioni applicazioni) {
        this.applicazioni = applicazioni;
    }

    // Same pattern for BMI readings: an eager list plus a back-link to the visit after
    // unmarshalling.
    public static class Bmis implements XmlList<Bmi> {

        public final List<Bmi> bmi = new ArrayList<>();

        /**
         * Each Bmi gets the enclosing visit; with an empty container the loop does nothing.
         */
        @Override
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            for (Bmi bmi : list()) {
                bmi.setVisita((Visita) parent);
            }
        }

        @Override
        public List<Bmi> list() {
            return bmi;
        }

    }

    public Bmis getBmis() {
        return bmis;
    }

    public void setBmis(Bmis bmis) {
        this.bmis = bmis;
    }

    // Container for abdominal circumference items, linked back to the visit like the other
    // wrappers.
    public static class CirconferenzeAddominali implements XmlList<CirconferenzaAddominale> {

        public final List<CirconferenzaAddominale> circonferenzaAddominale = new ArrayList<>();

        @Override
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            for (CirconferenzaAddominale circonferenzaAddominale : list()) {
                circonferenzaAddominale.setVisita((Visita) parent);
            }
        }

        @Override
        public List<CirconferenzaAddominale> list() {
            return circonferenzaAddominale;
        }

    }

    public CirconferenzeAddominali getCirconferenzeAddominali() {
        return circonferenzeAddominali;
    }

    public void setCirconferenzeAddominali(CirconferenzeAddominali circonferenzeAddominali) {
        this.circonferenzeAddominali = circonferenzeAddominali;
    }

    // Container for INPS certificate items; the item element name comes from the field
    // certificatoInps.
    public static class CertificatiInps implements XmlList<CertificatoInps> {

        public final List<CertificatoInps> certificatoInps = new ArrayList<>();

        @Override
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            for (CertificatoInps certificatoInps : list()) {
                certificatoInps.setVisita((Visita) parent);
            }
        }

        @Override
        public List<CertificatoInps> list() {
            return certificatoInps;
        }

    }

    public CertificatiInps getCertificatiInps() {
        return certificatiInps;
    }

    public void setCertificatiInps(CertificatiInps certificatiInps) {
        this.certificatiInps = certificatiInps;
    }

    // Container for free-form certificate items, with the same eager list and parent back-link.
    public static class CertificatiLiberi implements XmlList<CertificatoLibero> {

        public final List<CertificatoLibero> certificatoLibero = new ArrayList<>();

        @Override
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            for (CertificatoLibero certificatoLibero : list()) {
                certificatoLibero.setVisita((Visita) parent);
            }
        }

        @Override
        public List<CertificatoLibero> list() {
            return certificatoLibero;
        }

    }

    public CertificatiLiberi getCertificatiLiberi() {
        return certificatiLiberi;
    }

    public void setCertificatiLiberi(CertificatiLiberi certificatiLiberi) {
        this.certificatiLiberi = certificatiLiberi;
    }

    // Container for counselling items; after unmarshalling each one points to the enclosing visit.
    public static class Counsellings implements XmlList<Counselling> {

        public final List<Counselling> counselling = new ArrayList<>();

        @Override
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            for (Counselling counselling : list()) {
                counselling.setVisita((Visita) parent);
            }
        }

        @Override
        public List<Counselling> list() {
            return counselling;
        }

    }

    public Counsellings getCounsellings() {
        return counsellings;
    }

    public void setCounsellings(Counsellings counsellings) {
        this.counsellings = counsellings;
    }

    // Part of the data interface. Null means the XML did not state the consent.
    @Override
    public Boolean isConsensoPrivacyAsl() {
        return consensoPrivacyAsl;
    }

    public void setConsensoPrivacyAsl(Boolean consensoPrivacyAsl) {
        this.consensoPrivacyAsl = consensoPrivacyAsl;
    }

    @Override
    public Boolean isConsensoPrivacyGruppo() {
        return consensoPrivacyGruppo;
    }

    public void setConsensoPrivacyGruppo(Boolean consensoPrivacyGruppo) {
        this.consensoPrivacyGruppo = consensoPrivacyGruppo;
    }

    // Visit date as an XML calendar, which keeps the timezone and precision exactly as they
    // appeared in the document.
    @Override
    public XMLGregorianCalendar getData() {
        return data;
    }

    public void setData(XMLGregorianCalendar data) {
        this.data = data;
    }

    // Container for diet items, linked back to the visit after unmarshalling.
    public static class Diete implements XmlList<Dieta> {

        public final List<Dieta> dieta = new ArrayList<>();

        @Override
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            for (Dieta dieta : list()) {
                dieta.setVisita((Visita) parent);
            }
        }

        @Override
        public List<Dieta> list() {
            return dieta;
        }

    }

    public Diete getDiete() {
        return diete;
    }

    public void setDiete(Diete diete) {
        this.diete = diete;
    }

    // Container for hospital discharge items; a separate wrapper from Ricoveri, so discharges and
    // admissions stay in distinct elements.
    public static class Dimissioni implements XmlList<RicoveroPrescrittoDimissione> {

        public final List<RicoveroPrescrittoDimissione> ricoveroPrescrittoDimissione = new ArrayList<>();

        @Override
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            for (RicoveroPrescrittoDimissione ricoveroPrescrittoDimissione : list()) {
                ricoveroPrescrittoDimissione.setVisita((Visita) parent);
            }
        }

        @Override
        public List<RicoveroPrescrittoDimissione> list() {
            return ricoveroPrescrittoDimissione;
        }

    }

    public Dimissioni getDimissioni() {
        return dimissioni;
    }

    public void setDimissioni(Dimissioni dimissioni) {
        this.dimissioni = dimissioni;
    }

    // Container for examination result items, kept apart from the Accertamenti prescriptions.
    public static class Esiti implements XmlList<AccertamentoPrescrittoEsito> {

        public final List<AccertamentoPrescrittoEsito> accertamentoPrescrittoEsito = new ArrayList<>();

        @Override
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            for (AccertamentoPrescrittoEsito accertamentoPrescrittoEsito : list()) {
                accertamentoPrescrittoEsito.setVisita((Visita) parent);
            }
        }

        @Override
        public List<AccertamentoPrescrittoEsito> list() {
            return accertamentoPrescrittoEsito;
        }

    }

    // Reads the field Esiti, not the nested type of the same name.
    public Esiti getEsiti() {
        return Esiti;
    }

    public void setEsiti(Esiti esiti) {
        Esiti = esiti;
    }

    // required = true marks the guid as mandatory in a schema generated from these classes.
    // Marshalling does not check it at runtime.
    @Override
    @XmlElement(required = true)
    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    // Doctor record, written after the patient record as propOrder specifies.
    @Override
    public AnagraficaMedico getAnagraficaMedico() {
        return anagraficaMedico;
    }

    public void setAnagraficaMedico(AnagraficaMedico anagraficaMedico) {
        this.anagraficaMedico = anagraficaMedico;
    }

    // Resolved by element name against a registered element declaration of type Icpc, which lets
    // the reason be written as nil or left out.
    @SuppressWarnings("cast")
    @Override
    @XmlElementRef(name = "motivazioneIcpc", type = JAXBElement.class)
    public JAXBElement<Icpc> getMotivazioneIcpc() {
        return motivazioneIcpc;
    }

    public void setMotivazioneIcpc(JAXBElement<Icpc> motivazioneIcpc) {
        this.motivazioneIcpc = motivazioneIcpc;
    }

    // Free-text note, handled through an element declaration like the ICPC reason.
    @SuppressWarnings("cast")
    @Override
    @XmlElementRef(name = "nota", type = JAXBElement.class)
    public JAXBElement<String> getNota() {
        return nota;
    }

    public void setNota(JAXBElement<String> nota) {
        this.nota = nota;
    }

    // Patient record; a null value omits the element on marshal.
    @Override
    public AnagraficaPaziente getAnagraficaPaziente() {
        return anagraficaPaziente;
    }

    public void setAnagraficaPaziente(AnagraficaPaziente anagraficaPaziente) {
        this.anagraficaPaziente = anagraficaPaziente;
    }

    // Present only for XML binding, outside the data interface.
    public Pressioni getPressioni() {
        return pressioni;
    }

    public void setPressioni(Pressioni pressioni) {
        this.pressioni = pressioni;
    }

    // Container for peripheral pulse items; each parsed item receives the enclosing visit.
    public static class PolsiPeriferici implements XmlList<PolsoPeriferico> {

        public final List<PolsoPeriferico> polsoPeriferico = new ArrayList<>();

        @Override
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            for (PolsoPeriferico polsoPeriferico : list()) {
                polsoPeriferico.setVisita((Visita) parent);
            }
        }

        @Override
        public List<PolsoPeriferico> list() {
            return polsoPeriferico;
        }

    }

    public PolsiPeriferici getPolsiPeriferici() {
        return polsiPeriferici;
    }

    public void setPolsiPeriferici(PolsiPeriferici polsiPeriferici) {
        this.polsiPeriferici = polsiPeriferici;
    }

    // Container for tuning-fork test items, following the same back-link rule.
    public static class Diapasons implements XmlList<Diapason> {

        public final List<Diapason> diapason = new ArrayList<>();

        @Override
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            for (Diapason diapason : list()) {
                diapason.setVisita((Visita) parent);
            }
        }

        @Override
        public List<Diapason> list() {
            return diapason;
        }

    }

    public Diapasons getDiapasons() {
        return diapasons;
    }

    public void setDiapasons(Diapasons diapasons) {
        this.diapasons = diapasons;
    }

    // Container for retinopathy items; the cast in afterUnmarshal ties it to Visita as its only
    // expected parent.
    public static class Retinopatie implements XmlList<Retinopatia> {

        public final List<Retinopatia> retinopatia = new ArrayList<>();

        @Override
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            for (Retinopatia retinopatia : list()) {
                retinopatia.setVisita((Visita) parent);
            }
        }

        @Override
        public List<Retinopatia> list() {
            return retinopatia;
        }

    }

    public Retinopatie getRetinopatie() {
        return retinopatie;
    }

    public void setRetinopatie(Retinopatie retinopatie) {
        this.retinopatie = retinopatie;
    }

    // Performed services are exposed only for XML binding, not through the data interface.
    public Prestazioni getPrestazioni() {
        return prestazioni;
    }

    public void setPrestazioni(Prestazioni prestazioni) {
        this.prestazioni = prestazioni;
    }

    // Container for performed service items, linked back to the visit after unmarshalling.
    public static class Prestazioni implements XmlList<PrestazioneErogata> {

        public final List<PrestazioneErogata> prestazioneErogata = new ArrayList<>();

        @Override
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            for (PrestazioneErogata prestazioneErogata : list()) {
                prestazioneErogata.setVisita((Visita) parent);
            }
        }

        @Override
        public List<PrestazioneErogata> list() {
            return prestazioneErogata;
        }

    }

    // Container for blood pressure items; the eager list means an empty container gives an empty
    // list, not null.
    public static class Pressioni implements XmlList<Pressione> {

        public final List<Pressione> pressione = new ArrayList<>();

        @Override
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            for (Pressione pressione : list()) {
                pressione.setVisita((Visita) parent);
            }
        }

        @Override
        public List<Pressione> list() {
            return pressione;
        }

    }

    // Container for prescribed product items, each pointed back at the visit.
    public static class Prodotti implements XmlList<ProdottoPrescritto> {

        public final List<ProdottoPrescritto> prodottoPrescritto = new ArrayList<>();

        @Override
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            for (ProdottoPrescritto prodottoPrescritto : list()) {
                prodottoPrescritto.setVisita((Visita) parent);
            }
        }

        @Override
        public List<ProdottoPrescritto> list() {
            return prodottoPrescritto;
        }

    }

    public Prodotti getProdotti() {
        return prodotti;
    }

    public void setProdotti(Prodotti prodotti) {
        this.prodotti = prodotti;
    }

    // Admission prescriptions, separate from the discharge list held by dimissioni.
    public Ricoveri getRicoveri() {
        return ricoveri;
    }

    public void setRicoveri(Ricoveri ricoveri) {
        this.ricoveri = ricoveri;
    }

    // Container for prescribed admission items, following the common afterUnmarshal pattern.
    public static class Ricoveri implements XmlList<RicoveroPrescritto> {

        public final List<RicoveroPrescritto> ricoveroPrescritto = new ArrayList<>();

        @Override
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            for (RicoveroPrescritto ricoveroPrescritto : list()) {
                ricoveroPrescritto.setVisita((Visita) parent);
            }
        }

        @Override
        public List<RicoveroPrescritto> list() {
            return ricoveroPrescritto;
        }

    }

    // Container for cardiovascular risk items; each item is linked to the enclosing visit.
    public static class RischiCardiovascolari implements XmlList<RischioCardiovascolare> {

        public final List<RischioCardiovascolare> rischioCardiovascolare = new ArrayList<>();

        @Override
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            for (RischioCardiovascolare rischioCardiovascolare : list()) {
                rischioCardiovascolare.setVisita((Visita) parent);
            }
        }

        @Override
        public List<RischioCardiovascolare> list() {
            return rischioCardiovascolare;
        }

    }

    public RischiCardiovascolari getRischiCardiovascolari() {
        return rischiCardiovascolari;
    }

    public void setRischiCardiovascolari(RischiCardiovascolari rischiCardiovascolari) {
        this.rischiCardiovascolari = rischiCardiovascolari;
    }

    // Visit type resolved as an element reference, so it can be nil, absent or a TipoVisita value.
    @XmlElementRef(name = "tipo", type = JAXBElement.class)
    public JAXBElement<TipoVisita> getTipo() {
        return tipo;
    }

    public void setTipo(JAXBElement<TipoVisita> tipo) {
        this.tipo = tipo;
    }

    // Duration as an unbounded integer inside a JAXBElement, so no overflow on large values and
    // nil can still be told apart.
    @XmlElementRef(name = "durata", type = JAXBElement.class)
    public JAXBElement<BigInteger> getDurata() {
        return durata;
    }

    public void setDurata(JAXBElement<BigInteger> durata) {
        this.durata = durata;
    }

    // The three prescription-form lists appear only in XML binding; none of their accessors
    // implement the data interface.
    public RicetteSsnAccertamenti getRicetteSsnAccertamenti() {
        return ricetteSsnAccertamenti;
    }

    public void setRicetteSsnAccertamenti(RicetteSsnAccertamenti ricetteSsnAccertamenti) {
        this.ricetteSsnAccertamenti = ricetteSsnAccertamenti;
    }

    public RicetteSsnProdotti getRicetteSsnProdotti() {
        return ricetteSsnProdotti;
    }

    public void setRicetteSsnProdotti(RicetteSsnProdotti ricetteSsnProdotti) {
        this.ricetteSsnProdotti = ricetteSsnProdotti;
    }

    public RicetteSsnRicoveri getRicetteSsnRicoveri() {
        return ricetteSsnRicoveri;
    }

    public void setRicetteSsnRicoveri(RicetteSsnRicoveri ricetteSsnRicoveri) {
        this.ricetteSsnRicoveri = ricetteSsnRicoveri;
    }

    // Active flag from the data interface; it stays null when the element is absent.
    @Override
    public Boolean isAttivo() {
        return attivo;
    }

    public void setAttivo(Boolean attivo) {
        this.attivo = attivo;
    }

    // Container for examination prescription forms; after unmarshalling each form points back to
    // the visit.
    public static class RicetteSsnAccertamenti implements XmlList<RicettaSsnAccertamenti> {

        public final List<RicettaSsnAccertamenti> ricettaSsnAccertamenti = new ArrayList<>();

        @Override
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            for (RicettaSsnAccertamenti ricettaSsnAccertamenti : list()) {
                ricettaSsnAccertamenti.setVisita((Visita) parent);
            }
        }

        @Override
        public List<RicettaSsnAccertamenti> list() {
            return ricettaSsnAccertamenti;
        }

    }

    // Container for product prescription forms, using the same parent back-link.
    public static class RicetteSsnProdotti implements XmlList<RicettaSsnProdotti> {

        public final List<RicettaSsnProdotti> ricettaSsnProdotti = new ArrayList<>();

        @Override
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            for (RicettaSsnProdotti ricettaSsnProdotti : list()) {
                ricettaSsnProdotti.setVisita((Visita) parent);
            }
        }

        @Override
        public List<RicettaSsnProdotti> list() {
            return ricettaSsnProdotti;
        }

    }

    // Container for admission prescription forms; it is the last wrapper, and it too casts its
    // parent to Visita.
    public static class RicetteSsnRicoveri implements XmlList<RicettaSsnRicoveri> {

        public final List<RicettaSsnRicoveri> ricettaSsnRicoveri = new ArrayList<>();

        @Override
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            for (RicettaSsnRicoveri ricettaSsnRicoveri : list()) {
                ricettaSsnRicoveri.setVisita((Visita) parent);
            }
        }

        @Override
        public List<RicettaSsnRicoveri> list() {
            return ricettaSsnRicoveri;
        }

    }

}
