/*
 * Pairs the Icpc code inherited from IcpcAttivita with a required Retinopatia.
 */
package com.calrafen.integratore.data;

public interface IcpcRetinopatia extends IcpcAttivita {

    boolean requiredRetinopatia = true;

    Retinopatia getRetinopatia();
}
