/*
 * Declares no members of its own; it inherits everything from ElementoPatologiaTO.
 */
package com.calrafen.mercurio.to;

public class PatologiaTO extends ElementoPatologiaTO {

}
