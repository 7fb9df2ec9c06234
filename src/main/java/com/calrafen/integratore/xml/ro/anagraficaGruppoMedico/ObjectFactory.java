/*
 * Declares no elements and only a no-argument constructor, giving the package a factory class JAXB
 * can be pointed at.
 */
package com.calrafen.integratore.xml.ro.anagraficaGruppoMedico;

public class ObjectFactory {

	public ObjectFactory() {
	}

}
