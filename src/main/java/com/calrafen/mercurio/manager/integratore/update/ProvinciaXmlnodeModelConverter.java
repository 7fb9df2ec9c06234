package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.ro.provincia.Provincia;

/**
 * Converte oggetti xml di classe {@link Provincia} in oggetti del modello
 * applicativo.
 * 
 *
 */
public interface ProvinciaXmlnodeModelConverter extends XmlnodeModelConverter<Provincia> {

}
