package com.calrafen.mercurio.model;

/**
 * Tipi di modello che possono essere sempre e solamente "in sola lettura".
 * <br>
 * 
 */
public interface ModelRO {

}
