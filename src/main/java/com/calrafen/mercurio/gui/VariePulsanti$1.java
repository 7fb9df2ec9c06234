/*
 * Declares an empty package-private class with no members.
 */
package com.calrafen.mercurio.gui;

class VariePulsanti$1
{
}
