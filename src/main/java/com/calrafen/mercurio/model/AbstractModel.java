/*
 * Abstract base for models that adds nothing beyond declaring ModelRO.
 */
package com.calrafen.mercurio.model;

public abstract class AbstractModel implements ModelRO {
}
