/*
 * Adds no members to ModelWithParent and only tags parented models.
 */
package com.calrafen.mercurio.model;

public interface ModelInParentCollection<Parent extends ModelRO> extends ModelWithParent<Parent> {
	
}
