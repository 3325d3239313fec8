/*
 * Empty marker interface with no methods, for service types to extend.
 */
package me.kiwi.common;

public interface BaseService {
}
