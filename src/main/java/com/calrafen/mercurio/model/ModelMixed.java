package com.calrafen.mercurio.model;

/**
 * Tipi di modello che possono avere a prescindere oggetti condivisi e senza
 * relazioni con altri oggetti. Tipicamente da considerarsi oggetti "ad uso
 * generale".<br>
 * 
 */
public interface ModelMixed extends ModelRW {

}
