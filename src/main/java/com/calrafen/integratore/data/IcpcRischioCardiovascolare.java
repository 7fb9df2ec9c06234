/*
 * Pairs the Icpc code inherited from IcpcAttivita with a required RischioCardiovascolare.
 */
package com.calrafen.integratore.data;

public interface IcpcRischioCardiovascolare extends IcpcAttivita {

    boolean requiredRischioCardiovascolare = true;

    RischioCardiovascolare getRischioCardiovascolare();
}
