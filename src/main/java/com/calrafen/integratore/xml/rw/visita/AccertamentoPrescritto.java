/*
 * Maps an AccertamentoPrescritto element, with its Accertamento, date, motivations, esenzione,
 * priorita, screening and ICPC codes, to and from XML through its getter and setter pairs.
 * Optional values that may be sent as nil are held as JAXBElement wrappers resolved against
 * element declarations, while guid, accertamento, data and mutuato are plain properties that are
 * simply present or omitted. The ICPC codes sit under an IcpcsAccertamentoPrescritto wrapper whose
 * afterUnmarshal runs after reading and points each code back at this object, and the visita
 * reference is excluded from XML.
 */
package com.calrafen.integratore.xml.rw.visita;

import com.calrafen.integratore.data.ArgomentoScreening;
import com.calrafen.integratore.data.PrioritaAccertamento;
import com.calrafen.integratore.xml.Xml;
import com.calrafen.integratore.xml.XmlList;
import com.calrafen.integratore.xml.base.Accertamento;
import com.calrafen.integratore.xml.base.Esenzione;
import com.calrafen.integratore.xml.base.Icpc;
import com.calrafen.integratore.xml.base.StrutturaErogante;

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
 * Each name must match a mapped property, and the elements are written in this order with the ICPC
 * wrapper last.
 */
@XmlType( propOrder = { "guid", "accertamento", "descrizioneAggiuntiva", "data", "motivazione", "motivazioneIcpc", "mutuato", "esenzione", "strutturaErogante", "priorita", "screening", "icpcsAccertamentoPrescritto" } )
public class AccertamentoPrescritto
		implements com.calrafen.integratore.data.AccertamentoPrescritto<JAXBElement<String>, XMLGregorianCalendar, JAXBElement<Esenzione>, JAXBElement<String>, JAXBElement<Icpc>, JAXBElement<PrioritaAccertamento>, JAXBElement<StrutturaErogante>, JAXBElement<ArgomentoScreening>>, Xml {

	// Marked required on getGuid and returned by id().
	private String guid; // obbligatorio
	private Accertamento accertamento;
	private JAXBElement<String> descrizioneAggiuntiva;
	// A plain calendar, so a null data omits the element and it can never be sent as nil.
	private XMLGregorianCalendar data;
	private JAXBElement<String> motivazione;
	private JAXBElement<Icpc> motivazioneIcpc;
	private JAXBElement<Esenzione> esenzione; // per indicare se è presente un'esenzione per questo accertamento
	// Boolean rather than boolean, so an absent element reads back as null, not false.
	private Boolean mutuato;
	private JAXBElement<StrutturaErogante> strutturaErogante;
	private JAXBElement<PrioritaAccertamento> priorita;
	private JAXBElement<ArgomentoScreening> screening;
	private IcpcsAccertamentoPrescritto icpcsAccertamentoPrescritto;

	// Kept out of the XML by @XmlTransient, and nothing in this class fills it.
	private Visita visita;

	@Override
	public String id() {
		// The required flag on getGuid is only enforced with schema validation, so this can return
		// null after reading.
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
	public Accertamento getAccertamento() {
		return this.accertamento;
	}

	public void setAccertamento( Accertamento accertamento ) {
		this.accertamento = accertamento;
	}

	@Override
	public XMLGregorianCalendar getData() {
		return this.data;
	}

	public void setData( XMLGregorianCalendar data ) {
		this.data = data;
	}

	// Each @XmlElementRef needs a matching @XmlElementDecl with this name in the package's
	// ObjectFactory. The wrapper lets a missing element, held as a null field, be told apart from
	// one that is present.
	@XmlElementRef( name = "descrizioneAggiuntiva", type = JAXBElement.class )
	public JAXBElement<String> getDescrizioneAggiuntiva() {
		return this.descrizioneAggiuntiva;
	}

	// The parameter is named descrizione but it sets descrizioneAggiuntiva; passing null removes
	// the element from the next output.
	public void setDescrizioneAggiuntiva( JAXBElement<String> descrizione ) {
		this.descrizioneAggiuntiva = descrizione;
	}

	@XmlElementRef( name = "esenzione", type = JAXBElement.class )
	public JAXBElement<Esenzione> getEsenzione() {
		return this.esenzione;
	}

	public void setEsenzione( JAXBElement<Esenzione> esenzione ) {
		this.esenzione = esenzione;
	}

	@XmlElementRef( name = "priorita", type = JAXBElement.class )
	public JAXBElement<PrioritaAccertamento> getPriorita() {
		return this.priorita;
	}

	public void setPriorita( JAXBElement<PrioritaAccertamento> prioritaAccertamento ) {
		this.priorita = prioritaAccertamento;
	}

	@XmlElementRef( name = "motivazione", type = JAXBElement.class )
	public JAXBElement<String> getMotivazione() {
		return this.motivazione;
	}

	public void setMotivazione( JAXBElement<String> motivazione ) {
		this.motivazione = motivazione;
	}

	@XmlElementRef( name = "motivazioneIcpc", type = JAXBElement.class )
	public JAXBElement<Icpc> getMotivazioneIcpc() {
		return this.motivazioneIcpc;
	}

	public void setMotivazioneIcpc( JAXBElement<Icpc> motivazioneIcpc ) {
		this.motivazioneIcpc = motivazioneIcpc;
	}

	@Override
	public Boolean isMutuato() {
		return this.mutuato;
	}

	public void setMutuato( Boolean mutuato ) {
		this.mutuato = mutuato;
	}

	@XmlElementRef( name = "strutturaErogante", type = JAXBElement.class )
	public JAXBElement<StrutturaErogante> getStrutturaErogante() {
		return this.strutturaErogante;
	}

	public void setStrutturaErogante( JAXBElement<StrutturaErogante> strutturaErogante ) {
		this.strutturaErogante = strutturaErogante;
	}
	
	@XmlElementRef( name = "screening", type = JAXBElement.class )
	public JAXBElement<ArgomentoScreening> getScreening() {
		return this.screening;
	}

	public void setScreening( JAXBElement<ArgomentoScreening> screening ) {
		this.screening = screening;
	}

	// Null when the XML has no wrapper element, while an empty wrapper gives an empty list.
	public IcpcsAccertamentoPrescritto getIcpcsAccertamentoPrescritto() {
		return this.icpcsAccertamentoPrescritto;
	}

	public void setIcpcsAccertamentoPrescritto( IcpcsAccertamentoPrescritto elencoIcpcsAccertamentoPrescritto ) {
		this.icpcsAccertamentoPrescritto = elencoIcpcsAccertamentoPrescritto;
	}

	// Without this, the getVisita and setVisita pair would be picked up as an XML property.
	@XmlTransient
	public Visita getVisita() {
		return this.visita;
	}

	public void setVisita( Visita visita ) {
		this.visita = visita;
	}

    // Wrapper element around the repeated icpcAccertamentoPrescritto children. JAXB fills the
    // public list in place, then afterUnmarshal links each child back to this prescription.
    static public class IcpcsAccertamentoPrescritto
    		implements XmlList<IcpcAccertamentoPrescritto> {
        
    	/**
    	 * The field name gives each repeated child its element name, and list() is not a bean
    	 * getter, so this field is the wrapper's only mapped property.
    	 */
    	public final List<IcpcAccertamentoPrescritto> icpcAccertamentoPrescritto = new ArrayList<>();

    	@Override
    	public void afterUnmarshal( Unmarshaller u, Object parent ) {
			for ( final IcpcAccertamentoPrescritto icpcAccertamentoPrescritto : list() ) {
				icpcAccertamentoPrescritto.setAccertamentoPrescritto( (AccertamentoPrescritto) parent );
			}
        }

        @Override
        public List<IcpcAccertamentoPrescritto> list() {
        	// Returns the live list, not a copy, so adding to it changes what is marshalled.
        	return this.icpcAccertamentoPrescritto;
        }

    }

}
