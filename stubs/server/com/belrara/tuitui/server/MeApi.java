// Replacement of the app's backend for tests and the start command: endpoints of the me tab, wallet, withdrawals, profile, messages and settings (jobs 54-63).
package com.belrara.tuitui.server;

import com.belrara.tuitui.server.TestServer.Req;

class MeApi implements Api.Module {
    private final Store st;

    MeApi(Store st) {
        this.st = st;
    }

    @Override
    public Object handle(Req r) throws Exception {
        switch (r.path) {
            default: return Api.NOT_MINE;
        }
    }
}
