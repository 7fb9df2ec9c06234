package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.ro.ricovero.Ricovero;

/**
 * Converte oggetti xml di classe {@link Ricovero} in oggetti del modello
 * applicativo.
 * 
 *
 */
public interface RicoveroXmlnodeModelConverter extends XmlnodeModelConverter<Ricovero> {

}
