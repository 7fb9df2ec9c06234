/*
 * Declares an empty package-private class that has no fields, methods or behavior.
 */
package com.calrafen.mercurio.manager;

class PazienteCodiceFiscaleManager$1
{

}
