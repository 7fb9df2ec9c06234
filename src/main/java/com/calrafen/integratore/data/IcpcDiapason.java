/*
 * Pairs the Icpc code inherited from IcpcAttivita with a required Diapason reading.
 */
package com.calrafen.integratore.data;

public interface IcpcDiapason extends IcpcAttivita {

    boolean requiredDiapason = true;

    Diapason getDiapason();
}
