package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.rw.visita.Visita;

/**
 * Converte oggetti xml di classe {@link Visita} in oggetti del modello
 * applicativo.
 * 
 *
 */
public interface VisitaXmlnodeModelConverter extends XmlnodeModelConverter<Visita> {

}
