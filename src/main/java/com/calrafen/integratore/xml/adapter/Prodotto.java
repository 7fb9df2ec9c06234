/*
 * JAXB adapter that writes a referenced Prodotto as its descrizione string, with null staying
 * null; unmarshal returns null for every input.
 */
package com.calrafen.integratore.xml.adapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Prodotto extends XmlAdapter<String, com.calrafen.integratore.xml.base.Prodotto> {

    @Override
    public String marshal(com.calrafen.integratore.xml.base.Prodotto v) throws Exception {
        return v == null ? null : v.getDescrizione();
    }

    @Override
    public com.calrafen.integratore.xml.base.Prodotto unmarshal(String v) throws Exception {
        return null;
    }

}
