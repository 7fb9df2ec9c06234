/*
 * Builds the JAXBElement wrappers for the optional Assunzione elements and registers their names
 * for JAXB. Each create method pairs one fixed QName, the declared value type and the scope
 * Assunzione.class, matching one @XmlElementRef getter in Assunzione. The factory holds no
 * instance state, so one instance can be reused for every call.
 */
package com.calrafen.integratore.xml.rw.assunzione;

import com.calrafen.integratore.data.TipoSostanza;

import java.math.BigDecimal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;

public class ObjectFactory {

    /**
     * Each name has an empty namespace URI, so these elements are unqualified local names. The
     * constants are shared by every call instead of being rebuilt each time.
     */
    private final static QName _AssunzioneDataInizio_QNAME = new QName("", "dataInizio");
    private final static QName _AssunzioneDataFine_QNAME = new QName("", "dataFine");
    private final static QName _AssunzioneQuantita_QNAME = new QName("", "quantita");
    private final static QName _AssunzioneNota_QNAME = new QName("", "nota");
    private final static QName _AssunzioneSostanza_QNAME = new QName("", "sostanza");
    private final static QName _AssunzioneTipoSostanza_QNAME = new QName("", "tipoSostanza");

    public ObjectFactory() {
    }

    /**
     * The scope limits this declaration to dataInizio elements inside Assunzione, so a dataInizio
     * element elsewhere does not match it.
     */
    @XmlElementDecl(namespace = "", name = "dataInizio", scope = Assunzione.class)
    public JAXBElement<XMLGregorianCalendar> createAssunzioneDataInizio(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_AssunzioneDataInizio_QNAME, XMLGregorianCalendar.class, Assunzione.class, value);
    }

    @XmlElementDecl(namespace = "", name = "dataFine", scope = Assunzione.class)
    public JAXBElement<XMLGregorianCalendar> createAssunzioneDataFine(XMLGregorianCalendar value) {
        return new JAXBElement<XMLGregorianCalendar>(_AssunzioneDataFine_QNAME, XMLGregorianCalendar.class, Assunzione.class, value);
    }

    @XmlElementDecl(namespace = "", name = "quantita", scope = Assunzione.class)
    public JAXBElement<BigDecimal> createAssunzioneQuantita(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_AssunzioneQuantita_QNAME, BigDecimal.class, Assunzione.class, value);
    }

    @XmlElementDecl(namespace = "", name = "nota", scope = Assunzione.class)
    public JAXBElement<String> createAssunzioneNota(String value) {
        // For example, createAssunzioneNota("x") gives an element named nota holding x; passing
        // null gives an element whose isNil() is true instead of an absent element.
        return new JAXBElement<String>(_AssunzioneNota_QNAME, String.class, Assunzione.class, value);
    }

    @XmlElementDecl(namespace = "", name = "sostanza", scope = Assunzione.class)
    public JAXBElement<String> createAssunzioneSostanza(String value) {
        return new JAXBElement<String>(_AssunzioneSostanza_QNAME, String.class, Assunzione.class, value);
    }

    @XmlElementDecl(namespace = "", name = "tipoSostanza", scope = Assunzione.class)
    public JAXBElement<TipoSostanza> createAssunzioneTipoSostanza(TipoSostanza value) {
        // The value type is the TipoSostanza class itself, so how it is written to XML depends on
        // how that type is mapped.
        return new JAXBElement<TipoSostanza>(_AssunzioneTipoSostanza_QNAME, TipoSostanza.class, Assunzione.class, value);
    }
}
