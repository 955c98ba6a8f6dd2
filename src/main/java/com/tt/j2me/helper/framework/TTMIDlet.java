package com.tt.j2me.helper.framework;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Base class for the Java ME applications: keeps the Display, handles exit
 * and the vibration setting.
 */
public abstract class TTMIDlet extends MIDlet {
    private Display display = null;
    private boolean vibrationOn = false;

    // - constructors --------------------------------------------------------------------------------------------------
    /**
     * Gets the Display for this MIDlet and calls init().
     */
    public TTMIDlet() {

        // The Display is fetched before init() so that init() can already use getDisplay(). init()
        // runs inside this constructor, before any subclass field initializers or constructor
        // body, which can then overwrite what it set.
        display = Display.getDisplay(this);
        init();

    }

    // - abstract methods ----------------------------------------------------------------------------------------------
    /**
     * Override this method to initialize all the initial parameters inside your app.
     */
    public abstract void init();

    // - public methods ------------------------------------------------------------------------------------------------
    /**
     * Returns the Display of this MIDlet.
     * @return the display
     */
    public Display getDisplay() {

        return this.display;

    }

    /**
     * Destroys the application and notifies the platform, ignoring any exception.
     */
    public void exitApp () {

        // If destroyApp throws, notifyDestroyed is not reached and the exception is dropped.
        try {
            destroyApp(false);
            notifyDestroyed();
        } catch(Exception e) {

        }

    }

    public void changeVibrationStatus() {

        vibrationOn = !vibrationOn;

    }

    public boolean getVibrationStatus() {

        return vibrationOn;

    }

    /**
     * Vibrates for 200 ms, and only while the toggle is on. It starts off.
     */
    public void vibration() {

        if(vibrationOn) {
            display.vibrate(200);
        }

    }

}
