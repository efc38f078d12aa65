// Replacement of the app's backend for tests and the start command: endpoints of posting videos, links and articles, push, and the reward bookkeeping (jobs 64-69, 71-76).
package com.belrara.tuitui.server;

import com.belrara.tuitui.server.TestServer.Req;

class PostApi implements Api.Module {
    private final Store st;

    PostApi(Store st) {
        this.st = st;
    }

    @Override
    public Object handle(Req r) throws Exception {
        switch (r.path) {
            default: return Api.NOT_MINE;
        }
    }
}
