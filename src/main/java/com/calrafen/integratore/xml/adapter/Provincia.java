/*
 * JAXB adapter that writes a referenced Provincia as its codice rather than its descrizione, with
 * null staying null; unmarshal returns null for every input.
 */
package com.calrafen.integratore.xml.adapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Provincia extends XmlAdapter<String, com.calrafen.integratore.xml.base.Provincia> {

    @Override
    public String marshal(com.calrafen.integratore.xml.base.Provincia v) throws Exception {
        return v == null ? null : v.getCodice();
    }

    @Override
    public com.calrafen.integratore.xml.base.Provincia unmarshal(String v) throws Exception {
        return null;
    }

}
