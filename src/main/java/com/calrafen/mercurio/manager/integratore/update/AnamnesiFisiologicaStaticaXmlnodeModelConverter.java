package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.rw.anamnesiFisiologicaStatica.AnamnesiFisiologicaStatica;

/**
 * Converte oggetti xml di classe {@link AnamnesiFisiologicaStatica} in oggetti
 * del modello applicativo.
 * 
 *
 */
public interface AnamnesiFisiologicaStaticaXmlnodeModelConverter extends XmlnodeModelConverter<AnamnesiFisiologicaStatica> {

}
