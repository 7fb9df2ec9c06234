/*
 * Holds the Applicazione entries read from XML and hands them out through XmlList.
 */
package com.calrafen.integratore.xml.rw;

import com.calrafen.integratore.xml.XmlList;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlType;

@XmlType(namespace = "http://integratore.calrafen.com/repository/rw/applicazioni")
public class Applicazioni implements XmlList<Applicazione> {
	
	/**
	 * The field is final, so list() always returns this same mutable instance.
	 */
	public final List<Applicazione> applicazione = new ArrayList<>();
	
	/**
	 * JAXB calls this after unmarshalling; its body is empty.
	 */
	public void afterUnmarshal(Unmarshaller u, Object parent) {
	}
	
	@Override
	public List<Applicazione> list() {
		return applicazione;
	}
	
	
}
