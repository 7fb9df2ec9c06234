/*
 * Builds JAXBElement wrappers for the child elements of AnamnesiFisiologicaDinamica, so JAXB can
 * read and write them by name. Each create method pairs one cached QName with a declared Java type
 * and returns a new element that holds the given value. Six elements carry plain strings and five
 * carry the data-layer Tipo types; digestione has only the string form. Every declaration is
 * scoped to AnamnesiFisiologicaDinamica, so these names resolve only inside that element's
 * content.
 */
package com.calrafen.integratore.xml.rw.anamnesiFisiologicaDinamica;

import com.calrafen.integratore.data.TipoAlvo;
import com.calrafen.integratore.data.TipoAttivitaMotoria;
import com.calrafen.integratore.data.TipoDiuresi;
import com.calrafen.integratore.data.TipoMangiatore;
import com.calrafen.integratore.data.TipoRitmoSonnoVeglia;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.namespace.QName;

public class ObjectFactory {
	
	/**
	 * These names use the empty namespace URI, so the child elements are unqualified and do not
	 * take the package's default schema namespace.
	 */
	private final static QName _AnamnesiFisiologicaDinamicaAlvo_QNAME = new QName("", "alvo");
	private final static QName _AnamnesiFisiologicaDinamicaAttivitaMotoria_QNAME = new QName("", "attivitaMotoria");
	private final static QName _AnamnesiFisiologicaDinamicaDigestione_QNAME = new QName("", "digestione");
	private final static QName _AnamnesiFisiologicaDinamicaDiuresi_QNAME = new QName("", "diuresi");
	private final static QName _AnamnesiFisiologicaDinamicaMangiatore_QNAME = new QName("", "mangiatore");
	private final static QName _AnamnesiFisiologicaDinamicaRitmoSonnoVeglia_QNAME = new QName("", "ritmoSonnoVeglia");
	/**
	 * Each tipo* name is its own element, separate from its plain string counterpart, and is bound
	 * to its own data-layer type below.
	 */
	private final static QName _AnamnesiFisiologicaDinamicaTipoAlvo_QNAME = new QName("", "tipoAlvo");
	private final static QName _AnamnesiFisiologicaDinamicaTipoAttivitaMotoria_QNAME = new QName("", "tipoAttivitaMotoria");
	private final static QName _AnamnesiFisiologicaDinamicaTipoDiuresi_QNAME = new QName("", "tipoDiuresi");
	private final static QName _AnamnesiFisiologicaDinamicaTipoMangiatore_QNAME = new QName("", "tipoMangiatore");
	private final static QName _AnamnesiFisiologicaDinamicaTipoRitmoSonnoVeglia_QNAME = new QName("", "tipoRitmoSonnoVeglia");
	
	/**
	 * The factory keeps no state, so any instance produces the same elements.
	 */
	public ObjectFactory() {
	}
	
	/**
	 * For example, passing "x" yields an element named alvo with no namespace, declared type
	 * String, scope AnamnesiFisiologicaDinamica and value "x". A null value is kept as it is, and
	 * JAXBElement.isNil() then reports true.
	 */
	@XmlElementDecl(namespace = "", name = "alvo", scope = AnamnesiFisiologicaDinamica.class)
	public JAXBElement<String> createAnamnesiFisiologicaDinamicaAlvo(String value) {
		// Each call builds a new JAXBElement, while the QName constant is shared across calls.
		return new JAXBElement<>(_AnamnesiFisiologicaDinamicaAlvo_QNAME, String.class, AnamnesiFisiologicaDinamica.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "attivitaMotoria", scope = AnamnesiFisiologicaDinamica.class)
	public JAXBElement<String> createAnamnesiFisiologicaDinamicaAttivitaMotoria(String value) {
		return new JAXBElement<>(_AnamnesiFisiologicaDinamicaAttivitaMotoria_QNAME, String.class, AnamnesiFisiologicaDinamica.class, value);
	}
	
	/**
	 * Unlike the other string elements, digestione has no typed tipo counterpart in this factory.
	 */
	@XmlElementDecl(namespace = "", name = "digestione", scope = AnamnesiFisiologicaDinamica.class)
	public JAXBElement<String> createAnamnesiFisiologicaDinamicaDigestione(String value) {
		return new JAXBElement<>(_AnamnesiFisiologicaDinamicaDigestione_QNAME, String.class, AnamnesiFisiologicaDinamica.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "diuresi", scope = AnamnesiFisiologicaDinamica.class)
	public JAXBElement<String> createAnamnesiFisiologicaDinamicaDiuresi(String value) {
		return new JAXBElement<>(_AnamnesiFisiologicaDinamicaDiuresi_QNAME, String.class, AnamnesiFisiologicaDinamica.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "mangiatore", scope = AnamnesiFisiologicaDinamica.class)
	public JAXBElement<String> createAnamnesiFisiologicaDinamicaMangiatore(String value) {
		return new JAXBElement<>(_AnamnesiFisiologicaDinamicaMangiatore_QNAME, String.class, AnamnesiFisiologicaDinamica.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "ritmoSonnoVeglia", scope = AnamnesiFisiologicaDinamica.class)
	public JAXBElement<String> createAnamnesiFisiologicaDinamicaRitmoSonnoVeglia(String value) {
		return new JAXBElement<>(_AnamnesiFisiologicaDinamicaRitmoSonnoVeglia_QNAME, String.class, AnamnesiFisiologicaDinamica.class, value);
	}
	
	/**
	 * In this typed variant, the declared type TipoAlvo tells JAXB how to marshal the value, and
	 * the element is distinct from the string-valued alvo.
	 */
	@XmlElementDecl(namespace = "", name = "tipoAlvo", scope = AnamnesiFisiologicaDinamica.class)
	public JAXBElement<TipoAlvo> createAnamnesiFisiologicaDinamicaTipoAlvo(TipoAlvo value) {
		return new JAXBElement<>(_AnamnesiFisiologicaDinamicaTipoAlvo_QNAME, TipoAlvo.class, AnamnesiFisiologicaDinamica.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "tipoAttivitaMotoria", scope = AnamnesiFisiologicaDinamica.class)
	public JAXBElement<TipoAttivitaMotoria> createAnamnesiFisiologicaDinamicaTipoAttivitaMotoria(TipoAttivitaMotoria value) {
		return new JAXBElement<>(_AnamnesiFisiologicaDinamicaTipoAttivitaMotoria_QNAME, TipoAttivitaMotoria.class, AnamnesiFisiologicaDinamica.class, value);
	}
	
	/**
	 * Follows the same pattern as tipoAlvo, with TipoDiuresi as the declared type.
	 */
	@XmlElementDecl(namespace = "", name = "tipoDiuresi", scope = AnamnesiFisiologicaDinamica.class)
	public JAXBElement<TipoDiuresi> createAnamnesiFisiologicaDinamicaTipoDiuresi(TipoDiuresi value) {
		return new JAXBElement<>(_AnamnesiFisiologicaDinamicaTipoDiuresi_QNAME, TipoDiuresi.class, AnamnesiFisiologicaDinamica.class, value);
	}
	
	@XmlElementDecl(namespace = "", name = "tipoMangiatore", scope = AnamnesiFisiologicaDinamica.class)
	public JAXBElement<TipoMangiatore> createAnamnesiFisiologicaDinamicaTipoMangiatore(TipoMangiatore value) {
		return new JAXBElement<>(_AnamnesiFisiologicaDinamicaTipoMangiatore_QNAME, TipoMangiatore.class, AnamnesiFisiologicaDinamica.class, value);
	}
	
	/**
	 * Like the other declarations, this one is scoped to the content of
	 * AnamnesiFisiologicaDinamica.
	 */
	@XmlElementDecl(namespace = "", name = "tipoRitmoSonnoVeglia", scope = AnamnesiFisiologicaDinamica.class)
	public JAXBElement<TipoRitmoSonnoVeglia> createAnamnesiFisiologicaDinamicaTipoRitmoSonnoVeglia(TipoRitmoSonnoVeglia value) {
		return new JAXBElement<>(_AnamnesiFisiologicaDinamicaTipoRitmoSonnoVeglia_QNAME, TipoRitmoSonnoVeglia.class, AnamnesiFisiologicaDinamica.class, value);
	}
	
	
}
