/*
 * Declares the optional elements of AnamnesiGinecologica, Contraccezione and Gravidanza and builds
 * JAXBElement wrappers for them. Each create method pairs a fixed QName with a value type and a
 * scope class, so a property mapped through @XmlElementRef finds the declaration that matches both
 * its element name and its owner. Names such as dataFine, dataInizio and nota occur in more than
 * one scope, which is why every declaration carries one. Callers set the returned wrapper on the
 * owning object, and the factory keeps no state of its own.
 */
package com.calrafen.integratore.xml.rw.anamnesiGinecologica;

import com.calrafen.integratore.data.EsitoGravidanza;
import com.calrafen.integratore.data.Sesso;
import com.calrafen.integratore.data.TipoDispareunia;
import com.calrafen.integratore.data.TipoMenopausa;
import com.calrafen.integratore.data.TipoMestruazione;

import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

/**
 * Registry JAXB scans for the element declarations that AnamnesiGinecologica, Contraccezione and
 * Gravidanza point to through JAXBElement properties. Each create method wraps a value, so a nil
 * element can be told apart from one that is absent.
 */
@XmlRegistry
public class ObjectFactory {

    private final static QName _AnamnesiGinecologicaDispareunia_QNAME = new QName("", "dispareunia");
    private final static QName _AnamnesiGinecologicaEtaMenarca_QNAME = new QName("", "etaMenarca");
    private final static QName _AnamnesiGinecologicaEtaMenopausa_QNAME = new QName("", "etaMenopausa");
    private final static QName _AnamnesiGinecologicaMenopausa_QNAME = new QName("", "menopausa");
    private final static QName _AnamnesiGinecologicaMestruazione_QNAME = new QName("", "mestruazione");
    private final static QName _AnamnesiGinecologicaTipoDispareunia_QNAME = new QName("", "tipoDispareunia");
    private final static QName _AnamnesiGinecologicaTipoMenopausa_QNAME = new QName("", "tipoMenopausa");
    private final static QName _AnamnesiGinecologicaTipoMestruazione_QNAME = new QName("", "tipoMestruazione");
    /**
     * dataFine, dataInizio and nota are declared twice, once for each scope. The QNames are equal,
     * but each one is kept next to the scope class it pairs with.
     */
    private final static QName _ContraccezioneDataFine_QNAME = new QName("", "dataFine");
    private final static QName _ContraccezioneDataInizio_QNAME = new QName("", "dataInizio");
    private final static QName _ContraccezioneNota_QNAME = new QName("", "nota");
    private final static QName _GravidanzaDataFine_QNAME = new QName("", "dataFine");
    private final static QName _GravidanzaDataInizio_QNAME = new QName("", "dataInizio");
    /**
     * esito, mesiAllattamento and sessoNeonato exist only in the Gravidanza scope and have no
     * Contraccezione counterpart.
     */
    private final static QName _GravidanzaEsito_QNAME = new QName("", "esito");
    private final static QName _GravidanzaMesiAllattamento_QNAME = new QName("", "mesiAllattamento");
    private final static QName _GravidanzaNota_QNAME = new QName("", "nota");
    /**
     * The constants are private and used only by the create methods below, one constant per
     * declaration.
     */
    private final static QName _GravidanzaSessoNeonato_QNAME = new QName("", "sessoNeonato");

    /**
     * The factory holds no fields beyond the static QNames, so every instance builds identical
     * wrappers.
     */
    public ObjectFactory() {
    }

    /**
     * The scope ties this declaration to AnamnesiGinecologica properties only. That is what lets
     * the same element name belong to a different owner elsewhere in this factory.
     */
    @XmlElementDecl(namespace = "", name = "dispareunia", scope = AnamnesiGinecologica.class)
    public JAXBElement<String> createAnamnesiGinecologicaDispareunia(String value) {
        // A wrapper holding null is written by JAXB as a nil element, whereas a null property
        // leaves the element out entirely.
        return new JAXBElement<String>(_AnamnesiGinecologicaDispareunia_QNAME, String.class, AnamnesiGinecologica.class, value);
    }

    @XmlElementDecl(namespace = "", name = "etaMenarca", scope = AnamnesiGinecologica.class)
    public JAXBElement<BigInteger> createAnamnesiGinecologicaEtaMenarca(BigInteger value) {
        // Ages are unbounded BigInteger values, and no range is checked here.
        return new JAXBElement<BigInteger>(_AnamnesiGinecologicaEtaMenarca_QNAME, BigInteger.class, AnamnesiGinecologica.class, value);
    }

    /**
     * Same shape as etaMenarca: the BigInteger is passed through unchanged, so a call with zero
     * yields an etaMenopausa element holding 0.
     */
    @XmlElementDecl(namespace = "", name = "etaMenopausa", scope = AnamnesiGinecologica.class)
    public JAXBElement<BigInteger> createAnamnesiGinecologicaEtaMenopausa(BigInteger value) {
        return new JAXBElement<BigInteger>(_AnamnesiGinecologicaEtaMenopausa_QNAME, BigInteger.class, AnamnesiGinecologica.class, value);
    }

    /**
     * menopausa and mestruazione hold free-text String values, while their classified counterparts
     * are the tipoMenopausa and tipoMestruazione declarations further down.
     */
    @XmlElementDecl(namespace = "", name = "menopausa", scope = AnamnesiGinecologica.class)
    public JAXBElement<String> createAnamnesiGinecologicaMenopausa(String value) {
        return new JAXBElement<String>(_AnamnesiGinecologicaMenopausa_QNAME, String.class, AnamnesiGinecologica.class, value);
    }

    @XmlElementDecl(namespace = "", name = "mestruazione", scope = AnamnesiGinecologica.class)
    public JAXBElement<String> createAnamnesiGinecologicaMestruazione(String value) {
        return new JAXBElement<String>(_AnamnesiGinecologicaMestruazione_QNAME, String.class, AnamnesiGinecologica.class, value);
    }

    /**
     * The wrapper records TipoDispareunia.class as its declared type, so the value is written
     * through that type's own mapping.
     */
    @XmlElementDecl(namespace = "", name = "tipoDispareunia", scope = AnamnesiGinecologica.class)
    public JAXBElement<TipoDispareunia> createAnamnesiGinecologicaTipoDispareunia(TipoDispareunia value) {
        return new JAXBElement<TipoDispareunia>(_AnamnesiGinecologicaTipoDispareunia_QNAME, TipoDispareunia.class, AnamnesiGinecologica.class, value);
    }

    /**
     * A null argument gives a nil tipoMenopausa element rather than an omitted one. Leaving the
     * element out is done by not calling this method and leaving the property null.
     */
    @XmlElementDecl(namespace = "", name = "tipoMenopausa", scope = AnamnesiGinecologica.class)
    public JAXBElement<TipoMenopausa> createAnamnesiGinecologicaTipoMenopausa(TipoMenopausa value) {
        return new JAXBElement<TipoMenopausa>(_AnamnesiGinecologicaTipoMenopausa_QNAME, TipoMenopausa.class, AnamnesiGinecologica.class, value);
    }

    @XmlElementDecl(namespace = "", name = "tipoMestruazione", scope = AnamnesiGinecologica.class)
    public JAXBElement<TipoMestruazione> createAnamnesiGinecologicaTipoMestruazione(TipoMestruazione value) {
        return new JAXBElement<TipoMestruazione>(_AnamnesiGinecologicaTipoMestruazione_QNAME, TipoMestruazione.class, AnamnesiGinecologica.class, value);
    }

    /**
     * The calendar is wrapped as given, with no check that dataInizio comes before dataFine.
     */
    @XmlElementDecl(namespace = "", name = "dataFine", scope = Contraccezione.class)
    public JAXBElement<XMLGregorianCalendar> createContraccezioneDataFine(XMLGregorianCalendar value) {
        // Passing Contraccezione.class as the scope keeps the wrapper consistent with the
        // declaration above, while the Gravidanza variant passes Gravidanza.class.
        return new JAXBElement<XMLGregorianCalendar>(_ContraccezioneDataFine_QNAME, XMLGregorianCalendar.class, Contraccezione.class, value);
    }

    @XmlElementDecl(namespace = "", name = "dataInizio", scope = Contraccezione.class)
    public JAXBElement<XMLGregorianCalendar> createContraccezioneDataInizio(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_ContraccezioneDataInizio_QNAME, XMLGregorianCalendar.class, Contraccezione.class, value);
    }

    /**
     * For example, createContraccezioneNota(null) gives a nota wrapper that marshals as a nil
     * element inside Contraccezione.
     */
    @XmlElementDecl(namespace = "", name = "nota", scope = Contraccezione.class)
    public JAXBElement<String> createContraccezioneNota(String value) {
        return new JAXBElement<String>(_ContraccezioneNota_QNAME, String.class, Contraccezione.class, value);
    }

    /**
     * These have the same names as the Contraccezione declarations above, and only the scope class
     * tells them apart. Changing the scope would make the two declarations collide.
     */
    @XmlElementDecl(namespace = "", name = "dataFine", scope = Gravidanza.class)
    public JAXBElement<XMLGregorianCalendar> createGravidanzaDataFine(XMLGregorianCalendar value) {
        // Gravidanza dates use the same XMLGregorianCalendar type as Contraccezione dates, so one
        // calendar can be wrapped for either scope. Only the method chosen decides which owner the
        // element belongs to.
        return new JAXBElement<XMLGregorianCalendar>(_GravidanzaDataFine_QNAME, XMLGregorianCalendar.class, Gravidanza.class, value);
    }

    @XmlElementDecl(namespace = "", name = "dataInizio", scope = Gravidanza.class)
    public JAXBElement<XMLGregorianCalendar> createGravidanzaDataInizio(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_GravidanzaDataInizio_QNAME, XMLGregorianCalendar.class, Gravidanza.class, value);
    }

    /**
     * The outcome is a typed EsitoGravidanza value, not free text.
     */
    @XmlElementDecl(namespace = "", name = "esito", scope = Gravidanza.class)
    public JAXBElement<EsitoGravidanza> createGravidanzaEsito(EsitoGravidanza value) {
        return new JAXBElement<EsitoGravidanza>(_GravidanzaEsito_QNAME, EsitoGravidanza.class, Gravidanza.class, value);
    }

    /**
     * Any BigInteger is wrapped as given. Zero months, for instance, gives a mesiAllattamento
     * element holding 0.
     */
    @XmlElementDecl(namespace = "", name = "mesiAllattamento", scope = Gravidanza.class)
    public JAXBElement<BigInteger> createGravidanzaMesiAllattamento(BigInteger value) {
        return new JAXBElement<BigInteger>(_GravidanzaMesiAllattamento_QNAME, BigInteger.class, Gravidanza.class, value);
    }

    @XmlElementDecl(namespace = "", name = "nota", scope = Gravidanza.class)
    public JAXBElement<String> createGravidanzaNota(String value) {
        // Same element name as the Contraccezione nota, but wrapped with Gravidanza.class as its
        // scope.
        return new JAXBElement<String>(_GravidanzaNota_QNAME, String.class, Gravidanza.class, value);
    }

    /**
     * Uses the shared Sesso type from the data package for the newborn's sex.
     */
    @XmlElementDecl(namespace = "", name = "sessoNeonato", scope = Gravidanza.class)
    public JAXBElement<Sesso> createGravidanzaSessoNeonato(Sesso value) {
        return new JAXBElement<Sesso>(_GravidanzaSessoNeonato_QNAME, Sesso.class, Gravidanza.class, value);
    }
}
