/*
 * Maps a nation record to and from an XML root element with JAXB, holding code, description,
 * citizenship and an active flag as plain bean properties. The propOrder list fixes the order of
 * the child elements when marshalling. The class also implements the data interface, so other code
 * reads it through the same getters, and its identity comes from the code.
 */
package com.calrafen.integratore.xml.ro.nazione;

import com.calrafen.integratore.xml.XmlNode;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Nazione <br/>
 * <p>
 * Implementazione xml di {@link com.calrafen.integratore.data.Nazione}
 */
@XmlRootElement
@XmlType(propOrder = {
        "codice",
        "descrizione",
        "cittadinanza",
        "attivo",
})
public class Nazione implements com.calrafen.integratore.data.Nazione, XmlNode {

    private String codice;
    private String descrizione;
    private String cittadinanza;
    // Boolean wrapper rather than primitive, so it stays null when the attivo element is absent
    // from the input.
    private Boolean attivo;

    @Override
    public String id() {
        // Identity is the code, the only property marked required; two records with equal codes
        // share the same id.
        return getCodice();
    }

    @Override
    public String getCittadinanza() {
        return cittadinanza;
    }

    public void setCittadinanza(String cittadinanza) {
        this.cittadinanza = cittadinanza;
    }

    /**
     * Codice<br/>
     *
     * @return .
     */
    @XmlElement(required = true)
    @Override
    public String getCodice() {
        return codice;
    }

    public void setCodice(String codice) {
        this.codice = codice;
    }

    @Override
    public String getDescrizione() {
        return descrizione;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    /**
     * Attivo: indicare se la nazione è utilizzabile all'intenro dei flussi<br/>
     *
     * @return .
     */
    @Override
    public Boolean isAttivo() {
        return attivo;
    }

    public void setAttivo(Boolean attivo) {
        this.attivo = attivo;
    }

}
