/*
 * Flat XML form of a prescribed accertamento that writes guid, accertamento,
 * descrizioneAggiuntiva, data, motivazione and motivazioneIcpc as attributes in that propOrder.
 * The two object references pass through adapters and are written as their descrizione text, so
 * the XML holds a label instead of a nested element; reading goes through the adapters' unmarshal,
 * which returns null. id() is the guid. Every other getter of the data interface returns null and
 * is XmlTransient.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.data.ArgomentoScreening;
import com.calrafen.integratore.data.PrioritaAccertamento;
import com.calrafen.integratore.data.Visita;
import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlType(
        namespace = "http://integratore.calrafen.com/repository/base/accertamentoprescritto",
        propOrder = { "guid", "accertamento", "descrizioneAggiuntiva", "data", "motivazione", "motivazioneIcpc" })
public class AccertamentoPrescritto
        implements
        com.calrafen.integratore.data.AccertamentoPrescritto<String, XMLGregorianCalendar, Esenzione, String, Icpc, PrioritaAccertamento, StrutturaErogante, ArgomentoScreening>,
        Base, Xml {

    private String guid;
    private Accertamento accertamento;
    private String descrizioneAggiuntiva;
    private XMLGregorianCalendar data;
    private String motivazione;
    private Icpc motivazioneIcpc;

    @Override
    public String id() {
        return this.getGuid();
    }

    @XmlAttribute
    @Override
    public String getGuid() {
        return this.guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    // XmlSchemaType declares the attribute as a string to match the adapter's String output; the
    // adapter writes the descrizione of accertamento, and a null reference writes no attribute.
    @XmlAttribute
    @XmlSchemaType(name = "string")
    @XmlJavaTypeAdapter(com.calrafen.integratore.xml.adapter.Accertamento.class)
    @Override
    public Accertamento getAccertamento() {
        return this.accertamento;
    }

    public void setAccertamento(Accertamento accertamento) {
        this.accertamento = accertamento;
    }

    // The calendar is written in its XML lexical form, so only the fields set on it (date, time,
    // timezone) appear in the attribute.
    @XmlAttribute
    @Override
    public XMLGregorianCalendar getData() {
        return this.data;
    }

    public void setData(XMLGregorianCalendar data) {
        this.data = data;
    }

    @XmlAttribute
    @Override
    public String getDescrizioneAggiuntiva() {
        return this.descrizioneAggiuntiva;
    }

    public void setDescrizioneAggiuntiva(String descrizioneAggiuntiva) {
        this.descrizioneAggiuntiva = descrizioneAggiuntiva;
    }

    @XmlAttribute
    @Override
    public String getMotivazione() {
        return this.motivazione;
    }

    public void setMotivazione(String motivazione) {
        this.motivazione = motivazione;
    }

    // This works like accertamento, but through the Icpc adapter, so the attribute holds the Icpc
    // descrizione.
    @XmlAttribute
    @XmlSchemaType(name = "string")
    @XmlJavaTypeAdapter(com.calrafen.integratore.xml.adapter.Icpc.class)
    @Override
    public Icpc getMotivazioneIcpc() {
        return this.motivazioneIcpc;
    }

    public void setMotivazioneIcpc(Icpc motivazioneIcpc) {
        this.motivazioneIcpc = motivazioneIcpc;
    }

    // Esenzione, priority, struttura erogante, mutuato, visita and screening are outside this flat
    // form: each getter returns null and is excluded from XML.
    @XmlTransient
    @Override
    public Esenzione getEsenzione() {
        return null;
    }

    @XmlTransient
    @Override
    public PrioritaAccertamento getPriorita() {
        return null;
    }

    @XmlTransient
    @Override
    public StrutturaErogante getStrutturaErogante() {
        return null;
    }

    @XmlTransient
    @Override
    public Boolean isMutuato() {
        return null;
    }

    @XmlTransient
    @Override
    public Visita getVisita() {
        return null;
    }

    @XmlTransient
    @Override
    public ArgomentoScreening getScreening() {
        return null;
    }

}
