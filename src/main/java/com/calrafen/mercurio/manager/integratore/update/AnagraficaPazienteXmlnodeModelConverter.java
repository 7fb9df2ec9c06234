package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.ro.anagraficaPaziente.AnagraficaPaziente;

/**
 * Converte oggetti xml di classe {@link AnagraficaPaziente} in oggetti del
 * modello applicativo.
 * 
 *
 */
public interface AnagraficaPazienteXmlnodeModelConverter extends XmlnodeModelConverter<AnagraficaPaziente> {

}
