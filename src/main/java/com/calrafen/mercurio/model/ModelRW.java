package com.calrafen.mercurio.model;

/**
 * Tipi di modello che possono essere sempre e solamente "in gestione completa",
 * ovvero in lettura e scrittura.<br>
 * 
 */
public interface ModelRW extends ModelRO {

	// tag interface
}
