package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.ro.nosologia.Nosologia;

/**
 * Converte oggetti xml di classe {@link Nosologia} in oggetti del modello
 * applicativo.
 * 
 *
 */
public interface NosologiaXmlnodeModelConverter extends XmlnodeModelConverter<Nosologia> {

}
