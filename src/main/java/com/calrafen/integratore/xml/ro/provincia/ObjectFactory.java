/*
 * Holds only a public no-argument constructor and declares no element factory methods.
 */
package com.calrafen.integratore.xml.ro.provincia;

public class ObjectFactory {
	
	public ObjectFactory() {
	}
	
	
}
