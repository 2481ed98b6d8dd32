package com.common.android.analyticscenter.listener;

/** Replacement for the maker's SDK: the way the SDK sends a message to Unity. */
public interface UnityMessageListener {
    void sendMessage(String objName, String funName, String paramName);
}
