package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.ro.ditta.Ditta;

/**
 * Converte oggetti xml di classe {@link Ditta} in oggetti del modello
 * applicativo.
 * 
 *
 */
public interface DittaXmlnodeModelConverter extends XmlnodeModelConverter<Ditta> {

}
