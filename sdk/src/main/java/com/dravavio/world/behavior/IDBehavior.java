package com.dravavio.world.behavior;

/**
 * <h2>Id Behavior</h2>
 * <p>
 * The IDBehavior interface is used to ensure that implementing classes
 * contain a getId() method.
 * </p>
 */

public interface IDBehavior {

    /**
     * Return the id of the component implementing IDBehavior.
     */
    public String getId();
}
