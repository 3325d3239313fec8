/*
 * Declares an empty public class with no fields or methods.
 */
package me.kiwi;

public class Abc {
}
