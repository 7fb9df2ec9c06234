/*
 * Serves as the base for GUID-identified links that carry a required Icpc code, to which subtypes
 * add a target.
 */
package com.calrafen.integratore.data;

public interface IcpcAttivita extends DataWithGuid {

    boolean requiredIcpc = true;

    Icpc getIcpc();
}
