/*
 * A CollectionProxy whose collection() returns the children as a List.
 */
package com.calrafen.mercurio.model;

import java.util.List;

public interface ListProxy<Child extends ModelInParentCollection<Parent>, Parent extends ModelRO>
        extends CollectionProxy<Child, Parent> {

    public List<Child> collection();
}
