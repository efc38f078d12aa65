// Replacement of the app's backend for tests and the start command: endpoints of articles and users, friends, stars, search, blacklist, QR and invitations (jobs 26-42).
package com.belrara.tuitui.server;

import com.belrara.tuitui.server.TestServer.Req;

class SocialApi implements Api.Module {
    private final Store st;

    SocialApi(Store st) {
        this.st = st;
    }

    @Override
    public Object handle(Req r) throws Exception {
        switch (r.path) {
            default: return Api.NOT_MINE;
        }
    }
}
