// Stand-in for the com.tumu.android.comm ad wrapper's Application (no registry serves that wrapper).
package com.tumu.android.comm;

import android.app.Application;

public class App extends Application {
    private final AdListener adListener = new AdListener();

    public AdListener getAdListener() {
        return adListener;
    }
}
