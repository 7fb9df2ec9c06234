/*
 * Declares an empty package-private class in the gui package, with no members.
 */
package com.calrafen.mercurio.gui;

class PazientePulsanti$1
{
}
