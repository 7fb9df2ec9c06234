package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.rw.documento.Documento;

/**
 * Converte oggetti xml di classe {@link Documento} in oggetti del modello
 * applicativo.
 * 
 *
 */
public interface DocumentoXmlnodeModelConverter extends XmlnodeModelConverter<Documento> {

}
