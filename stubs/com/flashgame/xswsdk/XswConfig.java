// Stand-in for the game SDK com.flashgame.xswsdk (闪游 in the app): setConfig does nothing; open() toasts the SDK name and user id instead of opening its page.
package com.flashgame.xswsdk;

public class XswConfig {

    public XswConfig(String appId, String appKey) {
    }
}
