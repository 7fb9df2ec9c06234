/*
 * Maps a BMI measurement to XML, with date, weight, height, an optional wrapped note and a
 * container of coded entries, identified by a required guid. The weight and height are plain
 * BigDecimal values, so a missing element just leaves them null. After unmarshalling, the IcpcsBmi
 * wrapper points each coded entry back at this measurement, while the link to the owning Visita
 * stays out of XML.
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

@XmlType( propOrder = { "guid", "data", "peso", "altezza", "nota", "icpcsBmi" } )
public class Bmi
		implements com.calrafen.integratore.data.Bmi<XMLGregorianCalendar, JAXBElement<String>>, Xml {

	// Required on read; id() returns it unchanged.
	private String guid;																	// obbligatorio
	private XMLGregorianCalendar data;
	// Held as a plain value, unlike the note, so the XML can only carry it or omit it.
	private BigDecimal peso;
	private BigDecimal altezza;
	private JAXBElement<String> nota;
	private IcpcsBmi icpcsBmi;

	private Visita visita;

	@Override
	public String id() {
		return getGuid();
	}

	public BigDecimal getAltezza() {
		return this.altezza;
	}

	public void setAltezza( BigDecimal altezza ) {
		this.altezza = altezza;
	}

	@Override
	public XMLGregorianCalendar getData() {
		return this.data;
	}

	public void setData( XMLGregorianCalendar data ) {
		this.data = data;
	}

	@XmlElement( required = true )
	public String getGuid() {
		return this.guid;
	}

	public void setGuid( String guid ) {
		this.guid = guid;
	}

	@XmlElementRef( name = "nota", type = JAXBElement.class )
	public JAXBElement<String> getNota() {
		return this.nota;
	}

	public void setNota( JAXBElement<String> nota ) {
		this.nota = nota;
	}

	public BigDecimal getPeso() {
		return this.peso;
	}

	public void setPeso( BigDecimal peso ) {
		this.peso = peso;
	}

	public IcpcsBmi getIcpcsBmi() {
		return this.icpcsBmi;
	}

	public void setIcpcsBmi( IcpcsBmi icpcBmis ) {
		this.icpcsBmi = icpcBmis;
	}

	@XmlTransient
	public Visita getVisita() {
		return this.visita;
	}

	public void setVisita( Visita visita ) {
		this.visita = visita;
	}

    // Groups the coded entries under one container element.
    static public class IcpcsBmi
    		implements XmlList<IcpcBmi> {
        
    	public final List<IcpcBmi> icpcBmi = new ArrayList<>();

		@Override
    	public void afterUnmarshal( Unmarshaller u, Object parent ) {
			for ( final IcpcBmi icpcBmi : list() ) {
				// The cast assumes the wrapper's parent is a Bmi, and any other parent throws
				// ClassCastException; with no entries nothing is linked.
				icpcBmi.setBmi( (Bmi) parent );
			}
        }

		@Override
        public List<IcpcBmi> list() {
        	return this.icpcBmi;
        }

    }

}
