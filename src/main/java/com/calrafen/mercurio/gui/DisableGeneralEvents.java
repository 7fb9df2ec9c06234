/*
 * Declares an interface with no members; implementing it adds no methods.
 */
package com.calrafen.mercurio.gui;

public interface DisableGeneralEvents {
}
