/*
 * Implements the empty BaseService interface and adds no members of its own.
 */
package me.kiwi.common;

public class BaseServiceImpl implements BaseService {
}
