/*
 * Binds one Accertamento record to XML through JAXB. codice, descrizione and peso are plain
 * values, codiceNomenclatoreTariffario and prezzo are JAXBElement wrappers resolved against
 * element declarations, and dettagli wraps the list of AccertamentoDettaglio children. Once
 * unmarshalling finishes, Dettagli points each child back to this object, so that child-to-parent
 * link exists only after JAXB has read the dettagli element.
 */
package com.calrafen.integratore.xml.ro.accertamento;

import com.calrafen.integratore.xml.XmlList;
import com.calrafen.integratore.xml.XmlNode;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Root element for this package. Getters without annotations are still mapped as child elements,
 * in the order given by propOrder.
 */
@XmlRootElement
@XmlType(
		propOrder = {
				"codice",
				"descrizione",
				"codiceNomenclatoreTariffario",
				"peso",
				"prezzo",
				"dettagli",
				"attivo" })
public class Accertamento implements
		com.calrafen.integratore.data.Accertamento<JAXBElement<String>, JAXBElement<BigDecimal>>, XmlNode {

	private String codice;

	private String descrizione;

	// Held as a wrapper rather than a String, so a present but nil element can be kept apart from
	// an absent one. A null field means the element is absent.
	private JAXBElement<String> codiceNomenclatoreTariffario;

	// Unlike prezzo, peso is a plain BigInteger with no wrapper, so it cannot express nil apart
	// from absence.
	private BigInteger peso;

	private JAXBElement<BigDecimal> prezzo;

	private Dettagli dettagli;

	private Boolean attivo;

	@Override
	public String id() {
		return this.getCodice();
	}

	// The element must be present. id() depends on it.
	@XmlElement(
			required = true)
	@Override
	public String getCodice() {
		return this.codice;
	}

	public void setCodice(final String codice) {
		this.codice = codice;
	}

	// Resolved against an element declaration named codiceNomenclatoreTariffario, so values must
	// be wrapped under that name. The getter's type matches the interface's first type argument.
	@XmlElementRef(
			name = "codiceNomenclatoreTariffario",
			type = JAXBElement.class)
	@Override
	public JAXBElement<String> getCodiceNomenclatoreTariffario() {
		return this.codiceNomenclatoreTariffario;
	}

	public void setCodiceNomenclatoreTariffario(final JAXBElement<String> codiceNomenclatoreTariffario) {
		this.codiceNomenclatoreTariffario = codiceNomenclatoreTariffario;
	}

	@Override
	public String getDescrizione() {
		return this.descrizione;
	}

	public void setDescrizione(final String descrizione) {
		this.descrizione = descrizione;
	}

	@Override
	public BigInteger getPeso() {
		return this.peso;
	}

	public void setPeso(final BigInteger peso) {
		this.peso = peso;
	}

	// Bound to the "prezzo" declaration in ObjectFactory, so a value must be wrapped with
	// createAccertamentoPrezzo. A null reference writes no element.
	@XmlElementRef(
			name = "prezzo",
			type = JAXBElement.class)
	@Override
	public JAXBElement<BigDecimal> getPrezzo() {
		return this.prezzo;
	}

	public void setPrezzo(final JAXBElement<BigDecimal> prezzo) {
		this.prezzo = prezzo;
	}

	public Dettagli getDettagli() {
		return this.dettagli;
	}

	public void setDettagli(final Dettagli dettagli) {
		this.dettagli = dettagli;
	}

	@Override
	public Boolean isAttivo() {
		return this.attivo;
	}

	public void setAttivo(final Boolean attivo) {
		this.attivo = attivo;
	}

	// Wrapper element around the detail list.
	public static class Dettagli implements XmlList<AccertamentoDettaglio> {

		/**
		 * Starts empty and is never reassigned, so list() never returns null, and an accertamento
		 * with no details yields an empty list.
		 */
		public final List<AccertamentoDettaglio> accertamentoDettaglio = new ArrayList<>();

		/**
		 * JAXB calls this after reading the dettagli element and passes the object that owns it.
		 * The cast throws ClassCastException if a Dettagli is ever unmarshalled under a parent
		 * that is not an Accertamento.
		 */
		@Override
		public void afterUnmarshal(final Unmarshaller unmarshaller, final Object parent) {
			for (final AccertamentoDettaglio dettaglio : this.list()) {
				dettaglio.setAccertamento((Accertamento) parent);
			}
		}

		@Override
		public List<AccertamentoDettaglio> list() {
			return this.accertamentoDettaglio;
		}

	}

}
