/*
 * JAXB adapter that writes a referenced Ricovero as its descrizione string, with null staying
 * null; unmarshal returns null for every input.
 */
package com.calrafen.integratore.xml.adapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Ricovero extends XmlAdapter<String, com.calrafen.integratore.xml.base.Ricovero> {

    @Override
    public String marshal(com.calrafen.integratore.xml.base.Ricovero v) throws Exception {
        return v == null ? null : v.getDescrizione();
    }

    @Override
    public com.calrafen.integratore.xml.base.Ricovero unmarshal(String v) throws Exception {
        return null;
    }

}
