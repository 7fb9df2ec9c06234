/*
 * Flat XML form of a doctor record that writes codice, cognome and nome as attributes, with id()
 * equal to codice. The group, region, regional code and active flag required by the data interface
 * (parameterized here with AnagraficaGruppoMedico) all return null and are XmlTransient, so a
 * doctor element never nests its group.
 */
package com.calrafen.integratore.xml.base;

import com.calrafen.integratore.xml.Xml;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

@XmlType(
        namespace = "http://integratore.calrafen.com/repository/base/anagraficamedico",
        propOrder = { "codice", "cognome", "nome" })
public class AnagraficaMedico implements com.calrafen.integratore.data.AnagraficaMedico<AnagraficaGruppoMedico>, Base,
        Xml {

    private String codice;
    private String cognome;
    private String nome;

    // id() is derived from codice, so calling setCodice also changes the identifier.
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

    // The regional code and region are not part of this flat form, so both return null.
    @XmlTransient
    @Override
    public String getCodiceRegionale() {
        return null;
    }

    @XmlTransient
    @Override
    public Regione getRegione() {
        return null;
    }

    @XmlTransient
    @Override
    public AnagraficaGruppoMedico getAnagraficaGruppo() {
        return null;
    }

    @XmlTransient
    @Override
    public Boolean isAttivo() {
        return null;
    }

}
