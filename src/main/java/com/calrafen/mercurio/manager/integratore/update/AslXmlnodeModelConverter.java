package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.ro.asl.Asl;

/**
 * Converte oggetti xml di classe {@link Asl} in oggetti del modello
 * applicativo.
 * 
 *
 */
public interface AslXmlnodeModelConverter extends XmlnodeModelConverter<Asl> {

}
