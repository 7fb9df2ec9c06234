/*
 * Maps the outcome of a prescribed test to XML through JAXB, in a fixed element order. The scalar
 * outcome values are held as JAXBElement wrappers bound by element reference, so an absent element
 * (null field) stays distinct from one that is present. The Dettagli and Documenti wrappers hold
 * the child lists, and after unmarshalling they point each child back at this outcome. The link to
 * the owning Visita is kept out of XML and is never set by this class itself.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.XmlList;

import java.math.BigDecimal;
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
 * Fixes the order of elements on write; every name must match a bean property here, so renaming a
 * getter means updating this list too.
 */
@XmlType( propOrder = { "accertamentoPrescritto", "data", "referto", "risultato", "valore", "massimo", "minimo", "unitaMisura", "dettagli", "documenti" } )
public class AccertamentoPrescrittoEsito implements
		com.calrafen.integratore.data.AccertamentoPrescrittoEsito<XMLGregorianCalendar, JAXBElement<String>, JAXBElement<String>, JAXBElement<BigDecimal>, JAXBElement<BigDecimal>, JAXBElement<BigDecimal>, JAXBElement<String>>, Xml {

	// Required on read, and id() dereferences it, so calling id() on an outcome without it throws
	// NullPointerException.
	private com.calrafen.integratore.xml.base.AccertamentoPrescritto accertamentoPrescritto; // obbligatorio
	private XMLGregorianCalendar data;
	private JAXBElement<String> referto;
	private JAXBElement<String> risultato;
	private JAXBElement<BigDecimal> valore;
	private JAXBElement<BigDecimal> massimo;
	private JAXBElement<BigDecimal> minimo;
	private JAXBElement<String> unitaMisura;
	private Dettagli dettagli;
	private Documenti documenti;

	private Visita visita;

	@Override
	public String id() {
		// The id comes from the linked test rather than from a guid of its own, so two outcomes
		// for the same test report the same id.
		return getAccertamentoPrescritto().id();
	}

	@XmlElement( required = true )
	public com.calrafen.integratore.xml.base.AccertamentoPrescritto getAccertamentoPrescritto() {
		return this.accertamentoPrescritto;
	}

	public void setAccertamentoPrescritto( com.calrafen.integratore.xml.base.AccertamentoPrescritto accertamentoPrescritto ) {
		this.accertamentoPrescritto = accertamentoPrescritto;
	}

	@Override
	public XMLGregorianCalendar getData() {
		return this.data;
	}

	public void setData( XMLGregorianCalendar data ) {
		this.data = data;
	}

	public Dettagli getDettagli() {
		return this.dettagli;
	}

	public void setDettagli( Dettagli dettagliEsito ) {
		this.dettagli = dettagliEsito;
	}

	public Documenti getDocumenti() {
		return this.documenti;
	}

	public void setDocumenti( Documenti documentiEsito ) {
		this.documenti = documentiEsito;
	}

	// An element reference to a JAXBElement lets the XML carry the element or leave it out, with a
	// missing element leaving this field null; the same holds for the other wrapped values below.
	@XmlElementRef( name = "referto", type = JAXBElement.class )
	public JAXBElement<String> getReferto() {
		return this.referto;
	}

	public void setReferto( JAXBElement<String> referto ) {
		this.referto = referto;
	}

	@XmlElementRef( name = "risultato", type = JAXBElement.class )
	public JAXBElement<String> getRisultato() {
		return this.risultato;
	}

	public void setRisultato( JAXBElement<String> risultato ) {
		this.risultato = risultato;
	}

	@XmlElementRef( name = "valore", type = JAXBElement.class )
	public JAXBElement<BigDecimal> getValore() {
		return this.valore;
	}

	public void setValore( JAXBElement<BigDecimal> valore ) {
		this.valore = valore;
	}

	@XmlElementRef( name = "massimo", type = JAXBElement.class )
	public JAXBElement<BigDecimal> getMassimo() {
		return this.massimo;
	}

	public void setMassimo( JAXBElement<BigDecimal> massimo ) {
		this.massimo = massimo;
	}

	@XmlElementRef( name = "minimo", type = JAXBElement.class )
	public JAXBElement<BigDecimal> getMinimo() {
		return this.minimo;
	}

	public void setMinimo( JAXBElement<BigDecimal> minimo ) {
		this.minimo = minimo;
	}

	@XmlElementRef( name = "unitaMisura", type = JAXBElement.class )
	public JAXBElement<String> getUnitaMisura() {
		return this.unitaMisura;
	}

	public void setUnitaMisura( JAXBElement<String> unitaMisura ) {
		this.unitaMisura = unitaMisura;
	}

	// Transient, so the visit is an in-memory link only and is neither written nor read.
	@XmlTransient
	public Visita getVisita() {
		return this.visita;
	}

	public void setVisita( Visita visita ) {
		this.visita = visita;
	}

    // Wraps the detail lines so they appear as one container element with repeated children.
    static public class Dettagli
    		implements XmlList<AccertamentoPrescrittoEsitoDettaglio> {

    	/**
    	 * JAXB binds this public field and adds unmarshalled items straight into this final list.
    	 */
    	public final List<AccertamentoPrescrittoEsitoDettaglio> accertamentoPrescrittoEsitoDettaglio = new ArrayList<>();

		@Override
		public void afterUnmarshal( Unmarshaller u, Object parent ) {
			for ( final AccertamentoPrescrittoEsitoDettaglio accertamentoPrescrittoEsitoDettaglio : list() ) {
				// The cast assumes this wrapper only ever sits inside an
				// AccertamentoPrescrittoEsito, and elsewhere it throws ClassCastException; an
				// empty list sets nothing.
				accertamentoPrescrittoEsitoDettaglio.setAccertamentoPrescrittoEsito( (AccertamentoPrescrittoEsito) parent );
			}
        }

		@Override
        public List<AccertamentoPrescrittoEsitoDettaglio> list() {
        	return this.accertamentoPrescrittoEsitoDettaglio;
        }

    }

    static public class Documenti
    		implements XmlList<Documento> {

    	public final List<Documento> documento = new ArrayList<Documento>();

		@Override
		public void afterUnmarshal( Unmarshaller u, Object parent ) {
			for ( final Documento documento : list() ) {
				// Same back-link pattern as Dettagli, attaching each document to the enclosing
				// outcome.
				documento.setAccertamentoPrescrittoEsito( (AccertamentoPrescrittoEsito) parent );
			}
        }

		@Override
        public List<Documento> list() {
        	return this.documento;
        }

    }

}
