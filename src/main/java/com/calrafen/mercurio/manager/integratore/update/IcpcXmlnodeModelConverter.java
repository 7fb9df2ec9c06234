package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.ro.icpc.Icpc;

/**
 * Converte oggetti xml di classe {@link Icpc} in oggetti del modello
 * applicativo.
 * 
 *
 */
public interface IcpcXmlnodeModelConverter extends XmlnodeModelConverter<Icpc> {

}
