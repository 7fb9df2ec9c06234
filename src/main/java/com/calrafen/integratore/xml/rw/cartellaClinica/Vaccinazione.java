/*
 * Maps one vaccination to and from XML, in propOrder sequence: its type, optional product, the
 * list of administrations and a note. The product and note are JAXBElement values bound by element
 * reference, while tipo is a plain object. Administrations live in the nested Somministrazioni
 * wrapper. Once reading ends, its unmarshal callback sets each VaccinazioneSomministrazione's
 * back-link to this Vaccinazione, just as Problema.Evoluzioni does for evolutions. The owning
 * CartellaClinica link is transient and is never read from XML.
 */
package com.calrafen.integratore.xml.rw.cartellaClinica;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.XmlList;
import com.calrafen.integratore.xml.base.Prodotto;
import com.calrafen.integratore.xml.base.TipoVaccinazione;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(propOrder = { "guid", "tipo", "prodotto", "somministrazioni", "nota" })
public class Vaccinazione implements com.calrafen.integratore.data.Vaccinazione<JAXBElement<String>, JAXBElement<Prodotto>>, Xml {

    private String guid;
    private TipoVaccinazione tipo;
    private JAXBElement<Prodotto> prodotto;
    private JAXBElement<String> nota;

    // Null when the somministrazioni element is absent; when the element is present, its list may
    // still be empty.
    private Somministrazioni somministrazioni;

    private CartellaClinica cartellaClinica;

    @Override
    public String id() {
        return getGuid();
    }

    @XmlElement(required = true)
    @Override
    public String getGuid() {
        return this.guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    @XmlElementRef(name = "nota", type = JAXBElement.class)
    @Override
    public JAXBElement<String> getNota() {
        return this.nota;
    }

    public void setNota(JAXBElement<String> nota) {
        this.nota = nota;
    }

    @XmlElementRef(name = "prodotto", type = JAXBElement.class)
    @Override
    public JAXBElement<Prodotto> getProdotto() {
        return this.prodotto;
    }

    public void setProdotto(JAXBElement<Prodotto> prodotto) {
        this.prodotto = prodotto;
    }

    @Override
    public TipoVaccinazione getTipo() {
        return this.tipo;
    }

    public void setTipo(TipoVaccinazione tipo) {
        this.tipo = tipo;
    }

    public Somministrazioni getSomministrazioni() {
        return this.somministrazioni;
    }

    public void setSomministrazioni(Somministrazioni somministrazioni) {
        this.somministrazioni = somministrazioni;
    }

    @XmlTransient
    @Override
    public CartellaClinica getCartellaClinica() {
        return cartellaClinica;
    }

    public void setCartellaClinica(CartellaClinica cartellaClinica) {
        this.cartellaClinica = cartellaClinica;
    }

    // Its public final field maps to repeated vaccinazioneSomministrazione elements inside the
    // somministrazioni wrapper element, and list() exposes that field for the XmlList contract.
    public static class Somministrazioni implements XmlList<VaccinazioneSomministrazione> {

        public final List<VaccinazioneSomministrazione> vaccinazioneSomministrazione = new ArrayList<>();

        /**
         * Runs after the children are read, and casts the holding object to Vaccinazione, so
         * placing Somministrazioni under any other type throws ClassCastException. For example, if
         * the XML has two administrations, both return this Vaccinazione from getVaccinazione()
         * afterwards.
         */
        @Override
        public void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
            for (VaccinazioneSomministrazione i : list()) {
                i.setVaccinazione((Vaccinazione) parent);
            }
        }

        @Override
        public List<VaccinazioneSomministrazione> list() {
            return vaccinazioneSomministrazione;
        }

    }

}
