// Stand-in for the maker's feedback server: it receives each feedback sent and keeps it.
package com.brarefen.common.feedback;

import java.util.ArrayList;
import java.util.List;

public class FeedbackServer {
    private static final List<String> received = new ArrayList<>();

    public static synchronized void send(String appId, String content) {
        received.add(appId + ": " + content);
    }

    public static synchronized List<String> getReceived() {
        return new ArrayList<>(received);
    }
}
