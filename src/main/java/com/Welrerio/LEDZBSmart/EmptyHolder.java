/*
 * Declares a public final class with no fields, methods or constructors of its own.
 */
package com.Welrerio.LEDZBSmart;

public final class EmptyHolder {}
