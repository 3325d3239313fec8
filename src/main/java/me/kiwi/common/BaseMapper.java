/*
 * Empty marker interface with no methods, for mapper types to extend.
 */
package me.kiwi.common;

public interface BaseMapper {
}
