package com.tt.j2me.helper.framework;

import javax.microedition.lcdui.Canvas;

/**
 * Abstract base for canvas implementations.
 */
public abstract class BaseCanvas extends Canvas {



}
