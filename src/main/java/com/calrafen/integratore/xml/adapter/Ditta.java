/*
 * JAXB adapter that writes a referenced Ditta as its descrizione string, with null staying null;
 * unmarshal returns null for every input.
 */
package com.calrafen.integratore.xml.adapter;

import javax.xml.bind.annotation.adapters.XmlAdapter;

public class Ditta extends XmlAdapter<String, com.calrafen.integratore.xml.base.Ditta> {

    @Override
    public String marshal(com.calrafen.integratore.xml.base.Ditta v) throws Exception {
        return v == null ? null : v.getDescrizione();
    }

    @Override
    public com.calrafen.integratore.xml.base.Ditta unmarshal(String v) throws Exception {
        return null;
    }

}
