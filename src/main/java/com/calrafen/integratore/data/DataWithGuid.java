/*
 * Adds a required GUID string of up to 44 characters to every Data type that extends it.
 */
package com.calrafen.integratore.data;

public interface DataWithGuid extends Data {

    int maxLengthOfGuid = 44;

    boolean requiredGuid = true;

    String getGuid();
}
