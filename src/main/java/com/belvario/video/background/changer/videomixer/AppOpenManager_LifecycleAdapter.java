package com.belvario.video.background.changer.videomixer;

import c.o.d_2;
import c.o.e_2;
import c.o.i_2;
import c.o.n;

/**
 * Adapter for requested events.
 */

public class AppOpenManager_LifecycleAdapter implements d_2 {
    public final AppOpenManager mReceiver;
  
    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.mReceiver = receiver;
    }

    /**
     * Only ON_START is forwarded, and onAny dispatches return early. With a logger, bit 1 of its
     * "onStart" entry makes repeat dispatches reach onStart once.
     */
    @Override
    public void a(i_2 owner, e_2.a_2 event, boolean onAny, n logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == e_2.a_2.ON_START) {
            if (hasLogger) {
                // Marks onStart as called and skips it if it already was.
                Integer calls = logger.a.get("onStart");
                int callMask = calls != null ? calls : 0;
                boolean alreadyCalled = (callMask & 1) != 0;
                logger.a.put("onStart", callMask | 1);
                if (alreadyCalled) {
                    return;
                }
            }
            mReceiver.onStart();
            return;
        }
    }
}
