/*
 * The TTMIDlet constructor calls init(), which builds the MainCanvas, and startApp() shows it.
 */
package com.tt.j2me.main;

import com.tt.j2me.helper.framework.TTMIDlet;

import unnamed.MainCanvas;

public class TTAppMIDlet extends TTMIDlet {

    private MainCanvas app;

    public void init() {

        app = new MainCanvas (this);

    }
    
    public void startApp() {

        this.getDisplay().setCurrent(app);

    }

    public void pauseApp() {

        ;

    }

    public void destroyApp(boolean unconditional) {

        ;

    }

}
