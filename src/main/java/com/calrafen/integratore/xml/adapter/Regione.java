/*
 * JAXB adapter that writes a referenced Regione as its descrizione string, with null staying null;
 * unmarshal returns null for every input.
 */
package com.calrafen.integratore.xml.adapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Regione extends XmlAdapter<String, com.calrafen.integratore.xml.base.Regione> {

    @Override
    public String marshal(com.calrafen.integratore.xml.base.Regione v) throws Exception {
        return v == null ? null : v.getDescrizione();
    }

    @Override
    public com.calrafen.integratore.xml.base.Regione unmarshal(String v) throws Exception {
        return null;
    }

}
