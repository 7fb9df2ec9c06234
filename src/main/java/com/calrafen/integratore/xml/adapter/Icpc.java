/*
 * JAXB adapter that writes a referenced Icpc as its descrizione string, with null staying null;
 * unmarshal returns null for every input.
 */
package com.calrafen.integratore.xml.adapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Icpc extends XmlAdapter<String, com.calrafen.integratore.xml.base.Icpc> {

    @Override
    public String marshal(com.calrafen.integratore.xml.base.Icpc v) throws Exception {
        return v == null ? null : v.getDescrizione();
    }

    @Override
    public com.calrafen.integratore.xml.base.Icpc unmarshal(String v) throws Exception {
        return null;
    }

}
