/*
 * An empty package-private class with no fields or methods.
 */
package com.calrafen.mercurio.gui;

class PianoTerapeuticoElenco$1 {
}
