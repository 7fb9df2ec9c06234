/*
 * JAXB-bound holder that maps one XML element onto fields and exposes them through the generic
 * data interface. Optional nillable values are kept as JAXBElement, so an absent element and an
 * explicitly nil one stay distinct. Child elements are read and written in propOrder order. After
 * unmarshalling, the nested list wrapper walks its items and points each one back at the enclosing
 * object, so that child-to-parent link exists only once the parent has been unmarshalled. The link
 * to the owning Visita is not part of the XML and stays null until code sets it.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.data.PrioritaAccertamento;
import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.XmlList;
import com.calrafen.integratore.xml.base.Icpc;
import com.calrafen.integratore.xml.base.Ricovero;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Output element order follows this list, and each name must match a bound property, including
 * icpcsRicoveroPrescritto, which is bound through its unannotated getter/setter pair.
 */
@XmlType(propOrder = {
        "guid",
        "ricovero",
        "descrizioneAggiuntiva",
        "data",
        "motivazione",
        "motivazioneIcpc",
        "priorita",
        "icpcsRicoveroPrescritto"
})
public class RicoveroPrescritto implements com.calrafen.integratore.data.RicoveroPrescritto<JAXBElement<String>, XMLGregorianCalendar, JAXBElement<String>, JAXBElement<Icpc>, JAXBElement<PrioritaAccertamento>>, Xml {

    private String                   guid;
    private Ricovero                 ricovero;
    private JAXBElement<String>      descrizioneAggiuntiva;
    private XMLGregorianCalendar     data;
    private JAXBElement<String>      motivazione;
    private JAXBElement<Icpc>        motivazioneIcpc;
    private JAXBElement<PrioritaAccertamento> priorita;
    private IcpcsRicoveroPrescritto  icpcsRicoveroPrescritto;
    private Visita visita;

    // Identity is the guid, so two instances with the same guid report the same id; it returns
    // null if the guid was never set.
    @Override
    public String id() {
        return getGuid();
    }

    @XmlElement(required = true)
    @Override
    public String getGuid() {
        return guid;
    }

    public void setGuid(final String guid) {
        this.guid = guid;
    }

    @Override
    public Ricovero getRicovero() {
        return ricovero;
    }

    public void setRicovero(final Ricovero ricovero) {
        this.ricovero = ricovero;
    }

    @Override
    public XMLGregorianCalendar getData() {
        return data;
    }

    public void setData(final XMLGregorianCalendar data) {
        this.data = data;
    }

    // The value is wrapped in JAXBElement so that a missing element (null field) differs from one
    // that is present with xsi:nil (a non-null wrapper with nil set); the same holds for priorita,
    // motivazione and motivazioneIcpc.
    @XmlElementRef(name = "descrizioneAggiuntiva", type = JAXBElement.class)
    @Override
    public JAXBElement<String> getDescrizioneAggiuntiva() {
        return descrizioneAggiuntiva;
    }

    public void setDescrizioneAggiuntiva(final JAXBElement<String> descrizioneAggiuntiva) {
        this.descrizioneAggiuntiva = descrizioneAggiuntiva;
    }

    @XmlElementRef(name = "priorita", type = JAXBElement.class)
    @Override
    public JAXBElement<PrioritaAccertamento> getPriorita() {
        return priorita;
    }

    public void setPriorita(final JAXBElement<PrioritaAccertamento> priorita) {
        this.priorita = priorita;
    }

    @XmlElementRef(name = "motivazione", type = JAXBElement.class)
    @Override
    public JAXBElement<String> getMotivazione() {
        return motivazione;
    }

    public void setMotivazione(final JAXBElement<String> motivazione) {
        this.motivazione = motivazione;
    }

    @XmlElementRef(name = "motivazioneIcpc", type = JAXBElement.class)
    @Override
    public JAXBElement<Icpc> getMotivazioneIcpc() {
        return motivazioneIcpc;
    }

    public void setMotivazioneIcpc(final JAXBElement<Icpc> motivazioneIcpc) {
        this.motivazioneIcpc = motivazioneIcpc;
    }

    public IcpcsRicoveroPrescritto getIcpcsRicoveroPrescritto() {
        return icpcsRicoveroPrescritto;
    }

    public void setIcpcsRicoveroPrescritto(final IcpcsRicoveroPrescritto icpcsRicoveroPrescritto) {
        this.icpcsRicoveroPrescritto = icpcsRicoveroPrescritto;
    }

    // This back-reference to the owning visit is excluded from the XML, so it starts null and
    // never comes from unmarshalling.
    @XmlTransient
    public Visita getVisita() {
        return visita;
    }

    public void setVisita(final Visita visita) {
        this.visita = visita;
    }

    public static class IcpcsRicoveroPrescritto implements XmlList<IcpcRicoveroPrescritto> {

        /**
         * JAXB calls this after filling the list. The parent must be the enclosing
         * RicoveroPrescritto or the cast throws ClassCastException, and an empty list sets
         * nothing.
         */
        @Override
        public void afterUnmarshal(final Unmarshaller u, final Object parent) {
            for (final IcpcRicoveroPrescritto icpcRicoveroPrescritto : list()) {
                icpcRicoveroPrescritto.setRicoveroPrescritto((RicoveroPrescritto) parent);
            }
        }

        /**
         * JAXB binds this public field as repeated child elements. list() returns this same live
         * list, so a caller who adds to it changes what gets marshalled.
         */
        public final List<IcpcRicoveroPrescritto> icpcRicoveroPrescritto = new ArrayList<>();

        @Override
        public List<IcpcRicoveroPrescritto> list() {
            return icpcRicoveroPrescritto;
        }

    }
}
