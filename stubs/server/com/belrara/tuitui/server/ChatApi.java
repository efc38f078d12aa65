// Replacement of the app's backend for tests and the start command: endpoints of gifts and chat: private chat, groups, chat rooms and red packets (jobs 43-53).
package com.belrara.tuitui.server;

import com.belrara.tuitui.server.TestServer.Req;

class ChatApi implements Api.Module {
    private final Store st;

    ChatApi(Store st) {
        this.st = st;
    }

    @Override
    public Object handle(Req r) throws Exception {
        switch (r.path) {
            default: return Api.NOT_MINE;
        }
    }
}
