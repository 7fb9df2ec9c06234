/*
 * Maps a product to and from an XML root element with JAXB: a required code, a description, eight
 * optional properties held as JAXBElement wrappers, a nested list of molecules and an active flag.
 * Each wrapped property uses @XmlElementRef to point at an element declared with scope Prodotto in
 * this package's ObjectFactory, whose create methods build the wrappers. The propOrder list fixes
 * the order of the child elements. After unmarshalling, the nested Molecole callback sets each
 * ProdottoMolecola's back-reference to this product. The class implements the generic data
 * interface, typed on the same wrapper types, so callers see the wrappers and not the bare values.
 */
package com.calrafen.integratore.xml.ro.prodotto;

import com.calrafen.integratore.data.ClasseProdotto;
import com.calrafen.integratore.data.NotaAifa;
import com.calrafen.integratore.data.Prescrivibilita;
import com.calrafen.integratore.xml.XmlList;
import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.integratore.xml.base.Atc;
import com.calrafen.integratore.xml.base.Ditta;
import com.calrafen.integratore.xml.base.FormaFarmaceutica;
import com.calrafen.integratore.xml.base.PrincipioAttivo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Prodotto <br/>
 * <p>
 * Implementazione xml di {@link com.calrafen.integratore.data.Prodotto}
 */
@XmlRootElement
@XmlType(propOrder = {
        "codice",
        "descrizione",
        "ditta",
        "atc",
        "classe",
        "formaFarmaceutica",
        "notaAifa",
        "prescrivibilita",
        "prezzo",
        "principioAttivo",
        "molecole",
        "attivo",
})
public class Prodotto implements com.calrafen.integratore.data.Prodotto<JAXBElement<Ditta>, JAXBElement<Atc>, JAXBElement<ClasseProdotto>, JAXBElement<FormaFarmaceutica>, JAXBElement<NotaAifa>, JAXBElement<Prescrivibilita>, JAXBElement<BigDecimal>, JAXBElement<PrincipioAttivo>>, XmlNode {

    //<editor-fold defaultstate="collapsed" desc="variables">
    private String codice;
    private String descrizione;
    // Each optional property is a JAXBElement wrapper: a null field leaves the element out when
    // marshalling, while a wrapper whose value is null is written as a nil element.
    private JAXBElement<Ditta> ditta;
    private JAXBElement<Atc> atc;
    private JAXBElement<ClasseProdotto> classe;
    private JAXBElement<FormaFarmaceutica> formaFarmaceutica;
    private JAXBElement<NotaAifa> notaAifa;
    private JAXBElement<Prescrivibilita> prescrivibilita;
    private JAXBElement<BigDecimal> prezzo;
    private JAXBElement<PrincipioAttivo> principioAttivo;
    // Container element around the repeated prodottoMolecola entries; null means no molecole
    // element is present or written.
    private Molecole molecole;
    private Boolean attivo;
    //</editor-fold>

    @Override
    public String id() {
        // Identity is the code, the only property marked required, so it matches how the data
        // interface identifies a product.
        return getCodice();
    }

    /**
     * ATC: identificativo.<br/>
     *
     * @return .
     */
    @XmlElementRef(name = "atc", type = JAXBElement.class)
    @Override
    public JAXBElement<Atc> getAtc() {
        return atc;
    }

    // Build the argument with ObjectFactory.createProdottoAtc so its element name and scope agree
    // with the @XmlElementRef on the getter; the other wrapped setters follow the same pattern.
    public void setAtc(JAXBElement<Atc> atc) {
        this.atc = atc;
    }

    /**
     * Classi farmaceutiche.<br/>
     *
     * @return .
     */
    @XmlElementRef(name = "classe", type = JAXBElement.class)
    @Override
    public JAXBElement<ClasseProdotto> getClasse() {
        return classe;
    }

    public void setClasse(JAXBElement<ClasseProdotto> classe) {
        this.classe = classe;
    }

    /**
     * Codice<br/>
     *
     * @return .
     */
    @XmlElement(required = true)
    @Override
    public String getCodice() {
        // @XmlElement(required = true) makes codice mandatory in a generated schema; the getter
        // itself returns whatever was set, null included.
        return codice;
    }

    public void setCodice(String codice) {
        this.codice = codice;
    }

    /**
     * Descrizione prodotto.<br/>
     *
     * @return .
     */
    @Override
    public String getDescrizione() {
        // No annotation, so JAXB maps this getter and setter pair by default to an element named
        // descrizione.
        return descrizione;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    /**
     * Ditta produttrice del prodotto<br/>
     *
     * @return .
     */
    @XmlElementRef(name = "ditta", type = JAXBElement.class)
    @Override
    public JAXBElement<Ditta> getDitta() {
        return ditta;
    }

    public void setDitta(JAXBElement<Ditta> ditta) {
        this.ditta = ditta;
    }

    /**
     * Forma farmaceutica.<br/>
     *
     * @return .
     */
    @XmlElementRef(name = "formaFarmaceutica", type = JAXBElement.class)
    @Override
    public JAXBElement<FormaFarmaceutica> getFormaFarmaceutica() {
        return formaFarmaceutica;
    }

    public void setFormaFarmaceutica(JAXBElement<FormaFarmaceutica> formaFarmaceutica) {
        this.formaFarmaceutica = formaFarmaceutica;
    }

    /**
     * Note AIFA<br/>
     *
     * @return .
     */
    @XmlElementRef(name = "notaAifa", type = JAXBElement.class)
    @Override
    public JAXBElement<NotaAifa> getNotaAifa() {
        return notaAifa;
    }

    public void setNotaAifa(JAXBElement<NotaAifa> notaAifa) {
        this.notaAifa = notaAifa;
    }

    /**
     * Prescrivibilità.<br/>
     *
     * @return .
     */
    @XmlElementRef(name = "prescrivibilita", type = JAXBElement.class)
    @Override
    public JAXBElement<Prescrivibilita> getPrescrivibilita() {
        return prescrivibilita;
    }

    public void setPrescrivibilita(JAXBElement<Prescrivibilita> prescrivibilita) {
        this.prescrivibilita = prescrivibilita;
    }

    /**
     * Prezzo al pubblico
     *
     * @return .
     */
    @XmlElementRef(name = "prezzo", type = JAXBElement.class)
    @Override
    public JAXBElement<BigDecimal> getPrezzo() {
        return prezzo;
    }

    // BigDecimal keeps the price's decimal digits as read: a value like 12.50 keeps scale 2 rather
    // than becoming a binary fraction.
    public void setPrezzo(JAXBElement<BigDecimal> prezzo) {
        this.prezzo = prezzo;
    }

    /**
     * Principio Attivo<br/>
     *
     * @return .
     */
    @XmlElementRef(name = "principioAttivo", type = JAXBElement.class)
    @Override
    public JAXBElement<PrincipioAttivo> getPrincipioAttivo() {
        return principioAttivo;
    }

    public void setPrincipioAttivo(JAXBElement<PrincipioAttivo> principioAttivo) {
        this.principioAttivo = principioAttivo;
    }

    /**
     * Molecole.<br/>
     *
     * @return .
     */
    public Molecole getMolecole() {
        // No annotation, so the pair maps by default to an element named molecole, as listed in
        // propOrder.
        return molecole;
    }

    public void setMolecole(Molecole molecole) {
        this.molecole = molecole;
    }

    // Wrapper type for the molecole element: its public list holds the repeated entries, and its
    // unmarshal callback links each entry back to the enclosing product.
    public static class Molecole implements XmlList<ProdottoMolecola> {

        /**
         * Created with the object and final, so code filling it adds to this instance rather than
         * replacing it.
         */
        public final List<ProdottoMolecola> prodottoMolecola = new ArrayList<>();

        /**
         * Collega ogni molecola al prodotto che la contiene.
         */
        @Override
        public void afterUnmarshal(Unmarshaller u, Object parent) {
            // JAXB passes the object that contains this Molecole as parent, here the Prodotto; an
            // empty list sets nothing, and the cast throws ClassCastException if Molecole is ever
            // nested under another type.
            for (ProdottoMolecola molecola : list()) {
                molecola.setProdotto((Prodotto) parent);
            }
        }

        @Override
        public List<ProdottoMolecola> list() {
            // Returns the live field, so callers that add or remove entries change the product's
            // molecules directly.
            return prodottoMolecola;
        }
    }

    // Boolean wrapper, null when the attivo element is absent; unlike the other getters it carries
    // no @Override.
    public Boolean isAttivo() {
        return attivo;
    }

    public void setAttivo(Boolean attivo) {
        this.attivo = attivo;
    }

}
