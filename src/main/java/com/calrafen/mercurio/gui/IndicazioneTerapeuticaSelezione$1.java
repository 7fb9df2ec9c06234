/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.calrafen.mercurio.gui;

class IndicazioneTerapeuticaSelezione$1 {
}
