/*
 * Pairs the Icpc code inherited from IcpcAttivita with a required RicoveroPrescritto.
 */
package com.calrafen.integratore.data;

public interface IcpcRicoveroPrescritto extends IcpcAttivita {

    boolean requiredRicoveroPrescritto = true;

    RicoveroPrescritto getRicoveroPrescritto();
}
