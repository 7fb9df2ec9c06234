/*
 * Pairs the Icpc code inherited from IcpcAttivita with a required Dieta entry.
 */
package com.calrafen.integratore.data;

public interface IcpcDieta extends IcpcAttivita {

    boolean requiredDieta = true;

    Dieta getDieta();
}
