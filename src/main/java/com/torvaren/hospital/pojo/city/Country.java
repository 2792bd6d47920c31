/*
 * Adds no fields or methods to Parent; it is only a distinct subtype of it.
 */
package com.torvaren.hospital.pojo.city;

public class Country extends Parent {
}
