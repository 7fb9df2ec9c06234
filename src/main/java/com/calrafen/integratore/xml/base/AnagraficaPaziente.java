/*
 * Flat XML form of a patient record that writes only codice, cognome, nome and dataNascita, as
 * attributes in that propOrder, with id() equal to codice. The data interface is bound to this
 * package's base types together with String and XMLGregorianCalendar, so the remaining members
 * type-check here but carry no value: each returns null and is XmlTransient. Every name in
 * propOrder must match a serialized property of this class, or JAXB rejects the type when building
 * its context.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.data.Sesso;
import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlType(
        namespace = "http://integratore.calrafen.com/repository/base/anagraficapaziente",
        propOrder = { "codice", "cognome", "nome", "dataNascita" })
public class AnagraficaPaziente
        implements
        com.calrafen.integratore.data.AnagraficaPaziente<Icd9, String, Comune, Comune, XMLGregorianCalendar, XMLGregorianCalendar, String, String, XMLGregorianCalendar, XMLGregorianCalendar, XMLGregorianCalendar, String, String, Nazione>,
        Base, Xml {

    private String codice;
    private String cognome;
    private String nome;
    private XMLGregorianCalendar dataNascita;

    @Override
    public String id() {
        return this.getCodice();
    }

    @XmlAttribute
    @Override
    public String getCodice() {
        return this.codice;
    }

    public void setCodice(String codice) {
        this.codice = codice;
    }

    @XmlAttribute
    @Override
    public String getCognome() {
        return this.cognome;
    }

    public void setCognome(String cognome) {
        this.cognome = cognome;
    }

    @XmlAttribute
    @Override
    public String getNome() {
        return this.nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    // The birth date is written in XML lexical form, and a null date writes no attribute.
    @XmlAttribute
    @Override
    public XMLGregorianCalendar getDataNascita() {
        return this.dataNascita;
    }

    public void setDataNascita(XMLGregorianCalendar dataNascita) {
        this.dataNascita = dataNascita;
    }

    // Asl and every member after it, from cause of death to nationality and sex, fall outside this
    // flat form: each getter returns null.
    @XmlTransient
    @Override
    public Asl getAsl() {
        return null;
    }

    @XmlTransient
    @Override
    public Icd9 getCausaMorte() {
        return null;
    }

    @XmlTransient
    @Override
    public String getCodiceSanitario() {
        return null;
    }

    @XmlTransient
    @Override
    public String getCodiceFiscale() {
        return null;
    }

    @XmlTransient
    @Override
    public Comune getComuneNascita() {
        return null;
    }

    @XmlTransient
    @Override
    public Comune getComuneDomicilio() {
        return null;
    }

    @XmlTransient
    @Override
    public Comune getComuneResidenza() {
        return null;
    }

    // The cancellation, end-of-assistance, start-of-assistance and insertion dates are all null,
    // typed XMLGregorianCalendar per the interface's type arguments.
    @XmlTransient
    @Override
    public XMLGregorianCalendar getDataCancellazione() {
        return null;
    }

    @XmlTransient
    @Override
    public XMLGregorianCalendar getDataFineAssistenza() {
        return null;
    }

    @XmlTransient
    @Override
    public XMLGregorianCalendar getDataInizioAssistenza() {
        return null;
    }

    @XmlTransient
    @Override
    public XMLGregorianCalendar getDataInserimento() {
        return null;
    }

    @XmlTransient
    @Override
    public AnagraficaMedico getAnagraficaMedico() {
        return null;
    }

    @XmlTransient
    @Override
    public String getIndirizzoDomicilio() {
        return null;
    }

    @XmlTransient
    @Override
    public String getIndirizzoResidenza() {
        return null;
    }

    @XmlTransient
    @Override
    public String getMotivoCancellazione() {
        return null;
    }

    @XmlTransient
    @Override
    public String getMotivoFineAssistenza() {
        return null;
    }

    @XmlTransient
    @Override
    public Nazione getNazionalita() {
        return null;
    }

    @XmlTransient
    @Override
    public Sesso getSesso() {
        return null;
    }

    // A null Boolean here means no value; unboxing it to boolean throws NullPointerException.
    @XmlTransient
    @Override
    public Boolean isAttivo() {
        return null;
    }

}
