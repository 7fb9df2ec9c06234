package com.calrafen.mercurio.model;

/**
 * Classi di modello che hanno un codice univoco che le identifica nel
 * database.<br>
 * 
 */
public interface ModelWithGuid extends ModelWithCodice {

}
