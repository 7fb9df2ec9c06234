/*
 * Pairs the Icpc code inherited from IcpcAttivita with a required AccertamentoPrescritto.
 */
package com.calrafen.integratore.data;

public interface IcpcAccertamentoPrescritto extends IcpcAttivita {

    boolean requiredAccertamentoPrescritto = true;

    AccertamentoPrescritto getAccertamentoPrescritto();
}
