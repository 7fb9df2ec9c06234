/*
 * Holds the element declarations that Documento's @XmlElementRef getters resolve to, scoped to
 * Documento so these names apply only inside it; the create methods build the wrappers passed to
 * its setters.
 */
package com.calrafen.integratore.xml.rw.documento;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

	/**
	 * The empty namespace makes these child elements unqualified.
	 */
	private final static QName _DocumentoContenuto_QNAME = new QName( "", "contenuto" );
	private final static QName _DocumentoEstensione_QNAME = new QName( "", "estensione" );

	@XmlElementDecl( namespace = "", name = "contenuto", scope = Documento.class )
	public JAXBElement<byte[]> createDocumentoContenuto( final byte[] value ) {
		// A null value makes the wrapper report isNil(), so it is written as a nil element instead
		// of being left out.
		return new JAXBElement<byte[]>( _DocumentoContenuto_QNAME, byte[].class, Documento.class, value );
	}

	@XmlElementDecl( namespace = "", name = "estensione", scope = Documento.class )
	public JAXBElement<String> createDocumentoEstensione( final String value ) {
		return new JAXBElement<String>( _DocumentoEstensione_QNAME, String.class, Documento.class, value );
	}

}
