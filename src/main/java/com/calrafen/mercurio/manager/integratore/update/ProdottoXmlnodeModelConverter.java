package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.ro.prodotto.Prodotto;

/**
 * Converte oggetti xml di classe {@link Prodotto} in oggetti del modello
 * applicativo.
 * 
 *
 */
public interface ProdottoXmlnodeModelConverter extends XmlnodeModelConverter<Prodotto> {

}
