/*
 * Pairs the Icpc code inherited from IcpcAttivita with a required CirconferenzaAddominale.
 */
package com.calrafen.integratore.data;

public interface IcpcCirconferenzaAddominale extends IcpcAttivita {

    boolean requiredCirconferenzaAddominale = true;

    CirconferenzaAddominale getCirconferenzaAddominale();
}
