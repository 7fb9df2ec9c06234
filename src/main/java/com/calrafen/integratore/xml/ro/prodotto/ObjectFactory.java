package com.calrafen.integratore.xml.ro.prodotto;

import com.calrafen.integratore.data.ClasseProdotto;
import com.calrafen.integratore.data.NotaAifa;
import com.calrafen.integratore.data.Prescrivibilita;
import com.calrafen.integratore.xml.base.Atc;
import com.calrafen.integratore.xml.base.Ditta;
import com.calrafen.integratore.xml.base.FormaFarmaceutica;
import com.calrafen.integratore.xml.base.PrincipioAttivo;

import java.math.BigDecimal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.namespace.QName;

/**
 * This object contains factory methods for each Java content interface and Java element interface generated in the com.calrafen.integratore.xml.ro.prodotto package.
 * <p>An ObjectFactory allows you to programatically construct new instances of the Java representation for XML content. The Java content interface is the Java type, which is a Java
 * class that implements an XML Schema type.
 */
public class ObjectFactory {

    //<editor-fold defaultstate="collapsed" desc="static variables">
    private final static QName _ProdottoDitta_QNAME = new QName("", "ditta");
    /**
     * Every QName here uses the empty namespace because these are unqualified local children of
     * prodotto. Each name must equal the XmlElementRef name on the matching Prodotto getter, or
     * that property has no declaration to bind to.
     */
    private final static QName _ProdottoAtc_QNAME = new QName("", "atc");
    private final static QName _ProdottoClasse_QNAME = new QName("", "classe");
    private final static QName _ProdottoFormaFarmaceutica_QNAME = new QName("", "formaFarmaceutica");
    private final static QName _ProdottoNotaAifa_QNAME = new QName("", "notaAifa");
    private final static QName _ProdottoPrescrivibilita_QNAME = new QName("", "prescrivibilita");
    private final static QName _ProdottoPrezzo_QNAME = new QName("", "prezzo");
    private final static QName _ProdottoPrincipioAttivo_QNAME = new QName("", "principioAttivo");
    //</editor-fold>

    /**
     * Crea un nuovo oggetto JAXBElement per l'oggetto Prodotto.
     *
     * @param value .
     * @return .
     */
    @XmlElementDecl(namespace = "", name = "ditta", scope = Prodotto.class)
    public JAXBElement<Ditta> createProdottoDitta(Ditta value) {
        // The scope is Prodotto, so these declarations resolve only for children of Prodotto.
        // Adding a JAXBElement property to Prodotto needs both a QName and a create method here.
        return new JAXBElement<>(_ProdottoDitta_QNAME, Ditta.class, Prodotto.class, value);
    }

    /**
     * Crea un nuovo oggetto JAXBElement per l'oggetto Prodotto.
     *
     * @param value .
     * @return .
     */
    @XmlElementDecl(namespace = "", name = "atc", scope = Prodotto.class)
    public JAXBElement<Atc> createProdottoAtc(Atc value) {
        return new JAXBElement<>(_ProdottoAtc_QNAME, Atc.class, Prodotto.class, value);
    }

    /**
     * Crea un nuovo oggetto JAXBElement per l'oggetto Prodotto.
     *
     * @param value .
     * @return .
     */
    @XmlElementDecl(namespace = "", name = "classe", scope = Prodotto.class)
    public JAXBElement<ClasseProdotto> createProdottoClasse(ClasseProdotto value) {
        // The declared type passed here must match the generic type of the Prodotto field, or
        // unmarshalling yields a wrapper of the wrong content.
        return new JAXBElement<>(_ProdottoClasse_QNAME, ClasseProdotto.class, Prodotto.class, value);
    }

    /**
     * Crea un nuovo oggetto JAXBElement per l'oggetto Prodotto.
     *
     * @param value .
     * @return .
     */
    @XmlElementDecl(namespace = "", name = "formaFarmaceutica", scope = Prodotto.class)
    public JAXBElement<FormaFarmaceutica> createProdottoFormaFarmaceutica(FormaFarmaceutica value) {
        return new JAXBElement<>(_ProdottoFormaFarmaceutica_QNAME, FormaFarmaceutica.class, Prodotto.class, value);
    }

    /**
     * Crea un nuovo oggetto JAXBElement per l'oggetto Prodotto.
     *
     * @param value .
     * @return .
     */
    @XmlElementDecl(namespace = "", name = "notaAifa", scope = Prodotto.class)
    public JAXBElement<NotaAifa> createProdottoNotaAifa(NotaAifa value) {
        return new JAXBElement<>(_ProdottoNotaAifa_QNAME, NotaAifa.class, Prodotto.class, value);
    }

    /**
     * Crea un nuovo oggetto JAXBElement per l'oggetto Prodotto.
     *
     * @param value .
     * @return .
     */
    @XmlElementDecl(namespace = "", name = "prescrivibilita", scope = Prodotto.class)
    public JAXBElement<Prescrivibilita> createProdottoPrescrivibilita(Prescrivibilita value) {
        return new JAXBElement<>(_ProdottoPrescrivibilita_QNAME, Prescrivibilita.class, Prodotto.class, value);
    }

    /**
     * Crea un nuovo oggetto JAXBElement per l'oggetto Prodotto.
     *
     * @param value .
     * @return .
     */
    @XmlElementDecl(namespace = "", name = "prezzo", scope = Prodotto.class)
    public JAXBElement<BigDecimal> createProdottoPrezzo(BigDecimal value) {
        // Wrapping lets an explicit nil differ from an absent element. A null field omits prezzo,
        // while a wrapper holding null marshals as a nil element.
        return new JAXBElement<>(_ProdottoPrezzo_QNAME, BigDecimal.class, Prodotto.class, value);
    }

    /**
     * Crea un nuovo oggetto JAXBElement per l'oggetto Prodotto.
     *
     * @param value .
     * @return .
     */
    @XmlElementDecl(namespace = "", name = "principioAttivo", scope = Prodotto.class)
    public JAXBElement<PrincipioAttivo> createProdottoPrincipioAttivo(PrincipioAttivo value) {
        return new JAXBElement<>(_ProdottoPrincipioAttivo_QNAME, PrincipioAttivo.class, Prodotto.class, value);
    }

}
