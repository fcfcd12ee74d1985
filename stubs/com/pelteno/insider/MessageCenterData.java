// Stand-in for the native SDK, com.pelteno.insider: the completion that getMessageCenterData hands
// the messages to.
package com.pelteno.insider;

import org.json.JSONArray;

public interface MessageCenterData {
    void loadMessageCenterData(JSONArray messages);
}
