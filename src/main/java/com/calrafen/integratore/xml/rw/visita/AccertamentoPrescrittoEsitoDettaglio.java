/*
 * Maps a single detail line of a prescribed-test outcome to XML, with its own required guid and
 * the same kind of wrapped result, value, range and unit fields as the outcome. The guid also
 * serves as id(). The back-reference to the owning outcome is not in XML: after reading,
 * AccertamentoPrescrittoEsito.Dettagli.afterUnmarshal fills it, so objects built in code must have
 * it set by the caller.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.base.AccertamentoDettaglio;

import java.math.BigDecimal;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Sets the write order of elements; every entry must match a property getter in this class.
 */
@XmlType( propOrder = { "guid", "dettaglio", "risultato", "valore", "massimo", "minimo", "unitaMisura" } )
public class AccertamentoPrescrittoEsitoDettaglio
		implements com.calrafen.integratore.data.AccertamentoPrescrittoEsitoDettaglio<JAXBElement<String>, JAXBElement<BigDecimal>, JAXBElement<BigDecimal>, JAXBElement<BigDecimal>, JAXBElement<String>>, Xml {

	// Required element, returned as is by id(), so a missing guid makes id() return null.
	private String guid; // obbligatorio
	private AccertamentoDettaglio dettaglio;
	private JAXBElement<String> risultato;
	private JAXBElement<BigDecimal> valore;
	private JAXBElement<BigDecimal> massimo;
	private JAXBElement<BigDecimal> minimo;
	private JAXBElement<String> unitaMisura;

	// Owning outcome, set after unmarshalling by the parent's Dettagli wrapper.
	private AccertamentoPrescrittoEsito accertamentoPrescrittoEsito;

	@Override
	public String id() {
		return getGuid();
	}

	@XmlElement( required = true )
	public String getGuid() {
		return this.guid;
	}

	public void setGuid( String guid ) {
		this.guid = guid;
	}

	@Override
	public AccertamentoDettaglio getDettaglio() {
		return this.dettaglio;
	}

	public void setDettaglio( AccertamentoDettaglio dettaglio ) {
		this.dettaglio = dettaglio;
	}

	// Wrapped so that an absent element and a present one can be told apart, as with the value,
	// range and unit fields below.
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

	// Transient, so the owner is never serialized inside its own detail line.
	@XmlTransient
	public AccertamentoPrescrittoEsito getAccertamentoPrescrittoEsito() {
		return this.accertamentoPrescrittoEsito;
	}

	public void setAccertamentoPrescrittoEsito( AccertamentoPrescrittoEsito accertamentoPrescrittoEsito ) {
		this.accertamentoPrescrittoEsito = accertamentoPrescrittoEsito;
	}

}
