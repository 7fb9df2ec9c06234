/*
 * Supplies the JAXB element declarations that the @XmlElementRef properties of
 * AnamnesiFisiologicaStatica resolve against, with one declaration for each wrapped property. Each
 * create method pairs a fixed QName with the value's declared type and with the owning class as
 * scope. Callers use these methods to build the JAXBElement values they pass to that class's
 * setters. A QName's local name must match the name in its @XmlElementDecl and in the bean's
 * @XmlElementRef, or the reference no longer resolves.
 */
package com.calrafen.integratore.xml.rw.anamnesiFisiologicaStatica;

import com.calrafen.integratore.data.TipoGravidanza;
import com.calrafen.integratore.data.TipoParto;

import java.math.BigDecimal;
import java.math.BigInteger;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.namespace.QName;

public class ObjectFactory {

    /**
     * Built once and shared: QName is immutable, so every element from the matching create method
     * reuses this instance. The empty namespace URI agrees with namespace = "" in the declarations
     * below.
     */
    private final static QName _AnamnesiFisiologicaStaticaGravidanza_QNAME = new QName("", "gravidanza");
    private final static QName _AnamnesiFisiologicaStaticaMesiAllattamento_QNAME = new QName("", "mesiAllattamento");
    private final static QName _AnamnesiFisiologicaStaticaNotaNascita_QNAME = new QName("", "notaNascita");
    private final static QName _AnamnesiFisiologicaStaticaParto_QNAME = new QName("", "parto");
    private final static QName _AnamnesiFisiologicaStaticaPesoNascita_QNAME = new QName("", "pesoNascita");
    private final static QName _AnamnesiFisiologicaStaticaTipoGravidanza_QNAME = new QName("", "tipoGravidanza");
    private final static QName _AnamnesiFisiologicaStaticaTipoParto_QNAME = new QName("", "tipoParto");

	/**
	 * JAXB instantiates the factory reflectively, which needs this public no-argument constructor.
	 */
	public ObjectFactory() { }

    /**
     * A null value is allowed: the resulting JAXBElement reports isNil() as true and is written as
     * a nil element, not omitted. To omit gravidanza, set the property itself to null instead.
     */
    @XmlElementDecl(namespace = "", name = "gravidanza", scope = AnamnesiFisiologicaStatica.class)
    public JAXBElement<String> createAnamnesiFisiologicaStaticaGravidanza(String value) {
        return new JAXBElement<String>(_AnamnesiFisiologicaStaticaGravidanza_QNAME, String.class, AnamnesiFisiologicaStatica.class, value);
    }

    /**
     * The scope limits this declaration to elements inside AnamnesiFisiologicaStatica, so the same
     * local name inside Gravidanza is not bound by it.
     */
    @XmlElementDecl(namespace = "", name = "mesiAllattamento", scope = AnamnesiFisiologicaStatica.class)
    public JAXBElement<BigInteger> createAnamnesiFisiologicaStaticaMesiAllattamento(BigInteger value) {
        return new JAXBElement<BigInteger>(_AnamnesiFisiologicaStaticaMesiAllattamento_QNAME, BigInteger.class, AnamnesiFisiologicaStatica.class, value);
    }

    @XmlElementDecl(namespace = "", name = "notaNascita", scope = AnamnesiFisiologicaStatica.class)
    public JAXBElement<String> createAnamnesiFisiologicaStaticaNotaNascita(String value) {
        return new JAXBElement<String>(_AnamnesiFisiologicaStaticaNotaNascita_QNAME, String.class, AnamnesiFisiologicaStatica.class, value);
    }

    @XmlElementDecl(namespace = "", name = "parto", scope = AnamnesiFisiologicaStatica.class)
    public JAXBElement<String> createAnamnesiFisiologicaStaticaParto(String value) {
        return new JAXBElement<String>(_AnamnesiFisiologicaStaticaParto_QNAME, String.class, AnamnesiFisiologicaStatica.class, value);
    }

    /**
     * Example: createAnamnesiFisiologicaStaticaPesoNascita(new BigDecimal("3.25")) yields a
     * pesoNascita element with content 3.25, ready for setPesoNascita.
     */
    @XmlElementDecl(namespace = "", name = "pesoNascita", scope = AnamnesiFisiologicaStatica.class)
    public JAXBElement<BigDecimal> createAnamnesiFisiologicaStaticaPesoNascita(BigDecimal value) {
        return new JAXBElement<BigDecimal>(_AnamnesiFisiologicaStaticaPesoNascita_QNAME, BigDecimal.class, AnamnesiFisiologicaStatica.class, value);
    }

    @XmlElementDecl(namespace = "", name = "tipoGravidanza", scope = AnamnesiFisiologicaStatica.class)
    public JAXBElement<TipoGravidanza> createAnamnesiFisiologicaStaticaTipoGravidanza(TipoGravidanza value) {
        return new JAXBElement<TipoGravidanza>(_AnamnesiFisiologicaStaticaTipoGravidanza_QNAME, TipoGravidanza.class, AnamnesiFisiologicaStatica.class, value);
    }

    @XmlElementDecl(namespace = "", name = "tipoParto", scope = AnamnesiFisiologicaStatica.class)
    public JAXBElement<TipoParto> createAnamnesiFisiologicaStaticaTipoParto(TipoParto value) {
        return new JAXBElement<TipoParto>(_AnamnesiFisiologicaStaticaTipoParto_QNAME, TipoParto.class, AnamnesiFisiologicaStatica.class, value);
    }

}
