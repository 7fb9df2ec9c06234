package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.ro.anagraficaMedico.AnagraficaMedico;

/**
 * Converte oggetti xml di classe {@link AnagraficaMedico} in oggetti del
 * modello applicativo.
 * 
 *
 */
public interface AnagraficaMedicoXmlnodeModelConverter extends XmlnodeModelConverter<AnagraficaMedico> {

}
