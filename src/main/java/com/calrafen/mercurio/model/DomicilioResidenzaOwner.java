/*
 * Read-only access to an owner's domicile and residence, each given as an address, a locality and
 * a Comune.
 */
package com.calrafen.mercurio.model;

public interface DomicilioResidenzaOwner {

    String getIndirizzoDomicilio();

    String getLocalitaDomicilio();

    Comune getComuneDomicilio();

    String getIndirizzoResidenza();

    String getLocalitaResidenza();

    Comune getComuneResidenza();
}
