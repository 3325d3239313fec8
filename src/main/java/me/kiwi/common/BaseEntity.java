/*
 * Serializable base class for entities, carrying only a fixed serialVersionUID.
 */
package me.kiwi.common;

import java.io.Serializable;

public class BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;

}
