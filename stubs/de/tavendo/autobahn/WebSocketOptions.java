// Stand-in for de.tavendo.autobahn.WebSocketOptions (AutobahnAndroid, not served here): the app only creates one.
package de.tavendo.autobahn;

public class WebSocketOptions {
}
