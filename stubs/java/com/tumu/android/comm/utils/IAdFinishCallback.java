// Stand-in for the com.tumu.android.comm ad wrapper's callback (no registry serves that wrapper).
package com.tumu.android.comm.utils;

public interface IAdFinishCallback {
    void onCallback();
}
