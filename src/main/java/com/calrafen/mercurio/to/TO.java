package com.calrafen.mercurio.to;

/**
 * Transfer Object marker.
 */
public interface TO {
}
