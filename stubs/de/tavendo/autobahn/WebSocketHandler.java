// Stand-in for de.tavendo.autobahn.WebSocketHandler (AutobahnAndroid, not served here): callbacks to override, run on the main thread.
package de.tavendo.autobahn;

public class WebSocketHandler {

    public void onOpen() {
    }

    public void onTextMessage(String payload) {
    }

    public void onClose(int code, String reason) {
    }
}
