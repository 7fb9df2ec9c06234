/*
 * Maps an AnamnesiGinecologica record, with its repeated Contraccezione and Gravidanza entries, to
 * and from XML through JAXB. Optional single values use JAXBElement wrappers so that absent and
 * nil elements stay distinct. The two collections sit inside the wrapper classes Contraccezioni
 * and Gravidanze. After unmarshalling, each wrapper's afterUnmarshal callback gives its children a
 * back-reference to this record, which JAXB never writes; entries built in code must have that
 * reference set by hand. Identity comes from the nested anagraficaPaziente.
 */
package com.calrafen.integratore.xml.rw.anamnesiGinecologica;

import com.calrafen.integratore.data.TipoDispareunia;
import com.calrafen.integratore.data.TipoMenopausa;
import com.calrafen.integratore.data.TipoMestruazione;
import com.calrafen.integratore.xml.XmlList;
import com.calrafen.integratore.xml.XmlNode;
import com.calrafen.integratore.xml.base.AnagraficaPaziente;
import com.calrafen.integratore.xml.rw.Applicazioni;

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
 * Output follows this order, so contraccezioni and gravidanze are written after tipoMestruazione
 * and before applicazioni. Any mapped property added to the class must also be listed here.
 */
@XmlRootElement
@XmlType(propOrder = {"anagraficaPaziente","etaMenarca","etaMenopausa","dispareunia","tipoDispareunia","menopausa","tipoMenopausa","mestruazione","tipoMestruazione","contraccezioni","gravidanze","applicazioni","attivo"})
public class AnamnesiGinecologica implements com.calrafen.integratore.data.AnamnesiGinecologica<JAXBElement<String>,JAXBElement<BigInteger>,JAXBElement<BigInteger>,JAXBElement<String>,JAXBElement<String>,JAXBElement<TipoDispareunia>,JAXBElement<TipoMenopausa>,JAXBElement<TipoMestruazione>>,XmlNode {

	// Throws NullPointerException while anagraficaPaziente is null.
	@Override
	public String id() {
		return anagraficaPaziente.id();
	}

	// These are wrapper objects rather than lists: each maps to one enclosing element whose
	// children are the entries, and their afterUnmarshal hooks receive this object as parent.
	private Contraccezioni contraccezioni;
	private Gravidanze gravidanze;
	// For the wrapped values, null means the element was absent, and a wrapper holding null means
	// it was present but nil.
	private JAXBElement<BigInteger> etaMenarca;
	private JAXBElement<BigInteger> etaMenopausa;
	private JAXBElement<String> dispareunia;
	private JAXBElement<TipoDispareunia> tipoDispareunia;
	private JAXBElement<String> menopausa;
	private JAXBElement<TipoMenopausa> tipoMenopausa;
	private JAXBElement<String> mestruazione;
	private JAXBElement<TipoMestruazione> tipoMestruazione;
	private AnagraficaPaziente anagraficaPaziente;
	private Applicazioni applicazioni;
	private Boolean attivo;
	
	
	
	
	public Contraccezioni getContraccezioni() {
		return contraccezioni;
	}
	public void setContraccezioni(Contraccezioni contraccezioni) {
		this.contraccezioni = contraccezioni;
	}
	
    // Matched by name to an @XmlElementDecl whose scope is AnamnesiGinecologica; the value set
    // here must carry that same element name.
    @XmlElementRef(name="etaMenarca", type=JAXBElement.class)
	public JAXBElement<BigInteger> getEtaMenarca() {
		return etaMenarca;
	}
	public void setEtaMenarca(JAXBElement<BigInteger> etaMenarca) {
		this.etaMenarca = etaMenarca;
	}
	
	@XmlElementRef(name="etaMenopausa", type=JAXBElement.class)
	public JAXBElement<BigInteger> getEtaMenopausa() {
		return etaMenopausa;
	}
	public void setEtaMenopausa(JAXBElement<BigInteger> etaMenopausa) {
		this.etaMenopausa = etaMenopausa;
	}
	
	public Gravidanze getGravidanze() {
		return gravidanze;
	}
	public void setGravidanze(Gravidanze gravidanze) {
		this.gravidanze = gravidanze;
	}
	
    @XmlElementRef(name="dispareunia", type=JAXBElement.class)
	public JAXBElement<String> getDispareunia() {
		return dispareunia;
	}
	public void setDispareunia(JAXBElement<String> dispareunia) {
		this.dispareunia = dispareunia;
	}
	
    @XmlElementRef(name="tipoDispareunia", type=JAXBElement.class)
	public JAXBElement<TipoDispareunia> getTipoDispareunia() {
		return tipoDispareunia;
	}
	public void setTipoDispareunia(JAXBElement<TipoDispareunia> tipoDispareunia) {
		this.tipoDispareunia = tipoDispareunia;
	}
	
    @XmlElementRef(name="menopausa", type=JAXBElement.class)
	public JAXBElement<String> getMenopausa() {
		return menopausa;
	}
	public void setMenopausa(JAXBElement<String> menopausa) {
		this.menopausa = menopausa;
	}
	
    @XmlElementRef(name="tipoMenopausa", type=JAXBElement.class)
	public JAXBElement<TipoMenopausa> getTipoMenopausa() {
		return tipoMenopausa;
	}
	public void setTipoMenopausa(JAXBElement<TipoMenopausa> tipoMenopausa) {
		this.tipoMenopausa = tipoMenopausa;
	}
	
    @XmlElementRef(name="mestruazione", type=JAXBElement.class)
	public JAXBElement<String> getMestruazione() {
		return mestruazione;
	}
	public void setMestruazione(JAXBElement<String> mestruazione) {
		this.mestruazione = mestruazione;
	}
	
    @XmlElementRef(name="tipoMestruazione", type=JAXBElement.class)
	public JAXBElement<TipoMestruazione> getTipoMestruazione() {
		return tipoMestruazione;
	}
	public void setTipoMestruazione(JAXBElement<TipoMestruazione> tipoMestruazione) {
		this.tipoMestruazione = tipoMestruazione;
	}
	@XmlElement(required = true)
	public AnagraficaPaziente getAnagraficaPaziente() {
		return anagraficaPaziente;
	}
	public void setAnagraficaPaziente(AnagraficaPaziente anagraficaPaziente) {
		this.anagraficaPaziente = anagraficaPaziente;
	}
	
	public Boolean isAttivo() {
		return attivo;
	}
	public void setAttivo(Boolean attivo) {
		this.attivo = attivo;
	}
	
	public Applicazioni getApplicazioni() {
		return applicazioni;
	}
	public void setApplicazioni(Applicazioni applicazioni) {
		this.applicazioni = applicazioni;
	}
	
	
	
	
	// Holds the entries of the contraccezioni element. JAXB maps the public field directly, so
	// each entry is written as a repeated contraccezione element.
	public static class Contraccezioni implements XmlList<Contraccezione>  {
	    /**
	     * The field is final and initialised here, so list() never returns null, and a present but
	     * empty wrapper marshals as an empty contraccezioni element.
	     */
	    public final List<Contraccezione> contraccezione = new ArrayList<Contraccezione>();
	    
	    @Override
	    public List<Contraccezione> list() {
	    	return contraccezione;
	    }
	    
		/**
		 * JAXB calls this callback after the wrapper and all its entries are unmarshalled, passing
		 * the enclosing object as parent. The cast requires that parent to be an
		 * AnamnesiGinecologica; under any other parent it throws ClassCastException. Example:
		 * three contraccezione elements give three entries whose getAnamnesiGinecologica() all
		 * return the same record.
		 */
		public void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
		    for (Contraccezione contraccezioneItem: list()) {
		    	contraccezioneItem.setAnamnesiGinecologica((AnamnesiGinecologica)parent);
		    }
		}
	    
	}
	
	// Follows the same pattern as Contraccezioni, for the gravidanza entries of the gravidanze
	// element.
	public static class Gravidanze implements XmlList<Gravidanza> {
	    public final List<Gravidanza> gravidanza = new ArrayList<Gravidanza>();
	    
	    @Override
	    public List<Gravidanza> list() {
	    	return gravidanza;
	    }

		/**
		 * Runs only during unmarshalling: a Gravidanza added to list() in code keeps a null
		 * back-reference until setAnamnesiGinecologica is called.
		 */
		public void afterUnmarshal(Unmarshaller unmarshaller, Object parent) {
		    for (Gravidanza gravidanzaItem: list()) {
		    	gravidanzaItem.setAnamnesiGinecologica((AnamnesiGinecologica)parent);
		    }
		}
		
	}
	
	
}
