/*
 * Maps a CertificatoInps element linked to a Visita to and from XML through JAXB, fixing the
 * generic data interface to XMLGregorianCalendar dates and a JAXBElement-wrapped nosologia. The
 * scalar fields are bound as properties in the order set by propOrder, while the visita
 * back-reference is transient and never written. The nested IcpcsCertificatoInps wrapper holds the
 * ICPC entries and, once JAXB has finished reading it, points each entry back at the enclosing
 * certificate. Navigating from an entry to its certificate therefore works only after
 * unmarshalling, or after setCertificatoInps has been called by hand.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.data.TipoCertificatoInps;
import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.XmlList;
import com.calrafen.integratore.xml.base.Nosologia;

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
 * JAXB writes child elements in this sequence, and every mapped property must be listed. A new
 * bound property left out of propOrder makes JAXBContext creation fail, while the transient visita
 * stays out.
 */
@XmlType(propOrder = {
		"guid",
		"cognomeNome",
		"dataInizio",
		"dataFine",
		"dataRilascio",
		"tipo",
		"turni",
		"nosologia",
		"diagnosi",
		"icpcsCertificatoInps"
})
public class CertificatoInps
		implements com.calrafen.integratore.data.CertificatoInps<XMLGregorianCalendar, XMLGregorianCalendar, XMLGregorianCalendar, JAXBElement<Nosologia>>,
		Xml {

	private String guid;
	private String cognomeNome;
	private XMLGregorianCalendar dataInizio;
	private XMLGregorianCalendar dataFine;
	private XMLGregorianCalendar dataRilascio;
	private TipoCertificatoInps tipo;
	private Boolean turni;
	// Wrapped in JAXBElement so that a nil nosologia element, which the wrapper flags as nil,
	// differs from an absent one, which leaves this field null.
	private JAXBElement<Nosologia> nosologia;
	private String diagnosi;

	private IcpcsCertificatoInps icpcsCertificatoInps;
	// Back-reference to the owning Visita, excluded from XML by the @XmlTransient getter, so only
	// setVisita fills it.
	private Visita visita;

	// Identity is the guid, so two objects with the same guid report the same id.
	@Override
	public String id() {
		return getGuid();
	}

	// Element-ref mapping takes the element name and type from a JAXB element declaration for
	// nosologia registered with the context, not from this property.
	@Override
	@XmlElementRef(name = "nosologia", type = JAXBElement.class)
	public JAXBElement<Nosologia> getNosologia() {
		return nosologia;
	}

	public void setNosologia(JAXBElement<Nosologia> nosologia) {
		this.nosologia = nosologia;
	}

	@Override
	public String getCognomeNome() {
		return cognomeNome;
	}

	public void setCognomeNome(String cognomeNome) {
		this.cognomeNome = cognomeNome;
	}

	@Override
	public XMLGregorianCalendar getDataFine() {
		return dataFine;
	}

	public void setDataFine(XMLGregorianCalendar dataFine) {
		this.dataFine = dataFine;
	}

	@Override
	public XMLGregorianCalendar getDataInizio() {
		return dataInizio;
	}

	public void setDataInizio(XMLGregorianCalendar dataInizio) {
		this.dataInizio = dataInizio;
	}

	@Override
	public XMLGregorianCalendar getDataRilascio() {
		return dataRilascio;
	}

	public void setDataRilascio(XMLGregorianCalendar dataRilascio) {
		this.dataRilascio = dataRilascio;
	}

	@Override
	public String getDiagnosi() {
		return diagnosi;
	}

	public void setDiagnosi(String diagnosi) {
		this.diagnosi = diagnosi;
	}

	@Override
	@XmlElement(required = true)
	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	@Override
	public TipoCertificatoInps getTipo() {
		return tipo;
	}

	public void setTipo(TipoCertificatoInps tipo) {
		this.tipo = tipo;
	}

	// Boxed, so null can stand for a turni value that was not given.
	@Override
	public Boolean isTurni() {
		return turni;
	}

	public void setTurni(Boolean turni) {
		this.turni = turni;
	}

	public IcpcsCertificatoInps getIcpcsCertificatoInps() {
		return icpcsCertificatoInps;
	}

	public void setIcpcsCertificatoInps(IcpcsCertificatoInps icpcsCertificatoInps) {
		this.icpcsCertificatoInps = icpcsCertificatoInps;
	}

	@Override
	@XmlTransient
	public Visita getVisita() {
		return visita;
	}

	public void setVisita(Visita visita) {
		this.visita = visita;
	}

	// Wrapper element around one certificate's ICPC entries. Its list is final and created
	// eagerly, so list() never returns null and a wrapper with no entries yields an empty list.
	public static class IcpcsCertificatoInps implements XmlList<IcpcCertificatoInps> {

		public final List<IcpcCertificatoInps> icpcCertificatoInps = new ArrayList<>();

		/**
		 * JAXB calls this after reading the wrapper, passing the enclosing object as parent. The
		 * cast assumes the wrapper only ever sits inside a CertificatoInps. With two entries, both
		 * receive the same parent as their certificate.
		 */
		@Override
		public void afterUnmarshal(Unmarshaller u, Object parent) {
			for (IcpcCertificatoInps icpcCertificatoInps : list()) {
				icpcCertificatoInps.setCertificatoInps((CertificatoInps) parent);
			}
		}

		@Override
		public List<IcpcCertificatoInps> list() {
			return icpcCertificatoInps;
		}
	}
}
