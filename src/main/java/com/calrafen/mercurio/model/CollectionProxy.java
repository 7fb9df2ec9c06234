package com.calrafen.mercurio.model;

import java.util.Collection;

/**
 * The collection of children a parent keeps: adding or removing a child through it also sets or
 * clears the child's parent (see AbstractCollectionProxy).
 */
public interface CollectionProxy<Child extends ModelInParentCollection<Parent>, Parent extends ModelRO> {

    boolean add(Child obj);

    boolean remove(Child obj);

    Collection<Child> collection();
}
