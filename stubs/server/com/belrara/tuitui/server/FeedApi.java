// Replacement of the app's backend for tests and the start command: endpoints of the home feed and its posts (jobs 13-25).
package com.belrara.tuitui.server;

import com.belrara.tuitui.server.TestServer.Req;

class FeedApi implements Api.Module {
    private final Store st;

    FeedApi(Store st) {
        this.st = st;
    }

    @Override
    public Object handle(Req r) throws Exception {
        switch (r.path) {
            default: return Api.NOT_MINE;
        }
    }
}
