package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.ro.icd9.Icd9;

/**
 * Converte oggetti xml di classe {@link Icd9} in oggetti del modello
 * applicativo.
 * 
 *
 */
public interface Icd9XmlnodeModelConverter extends XmlnodeModelConverter<Icd9> {

}
