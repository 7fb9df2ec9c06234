package com.calrafen.mercurio.manager.integratore.update;

import com.calrafen.integratore.xml.XmlNode;

/**
 * Converte oggetti xml di classe {@link XmlNode} in oggetti del modello
 * applicativo.
 * 
 *
 * @param <X>
 *            Il tipo di oggetti xml.
 */
public interface XmlnodeModelConverter<X extends XmlNode> {

	/**
	 * Converte l'oggetto specificato.
	 * 
	 * @param xmlNode
	 *            l'oggetto xml da convertire.
	 * @throws XmlnodeModelConverterException
	 *             in caso di errori durante la conversione.
	 */
	void xmlnodeToModel(X xmlNode) throws XmlnodeModelConverterException;

}
