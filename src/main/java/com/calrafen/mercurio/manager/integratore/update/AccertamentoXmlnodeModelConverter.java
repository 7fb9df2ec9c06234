package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.ro.accertamento.Accertamento;

/**
 * Converte oggetti xml di classe {@link Accertamento} in oggetti del modello
 * applicativo.
 * 
 *
 */
public interface AccertamentoXmlnodeModelConverter extends XmlnodeModelConverter<Accertamento> {

}
