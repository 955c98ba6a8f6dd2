/*
 * Empty final class with no fields or methods, holding no state.
 */
package com.tt.j2me.helper.framework;

public final class Placeholder {



}
