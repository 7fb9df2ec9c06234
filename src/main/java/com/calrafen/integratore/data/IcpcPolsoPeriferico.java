/*
 * Pairs the Icpc code inherited from IcpcAttivita with a required PolsoPeriferico.
 */
package com.calrafen.integratore.data;

public interface IcpcPolsoPeriferico extends IcpcAttivita {

    boolean requiredPolsoPeriferico = true;

    PolsoPeriferico getPolsoPeriferico();
}
