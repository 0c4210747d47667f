/*
 * Plain stand-in for the OpenInstall SDK (com.fm.openinstall.model, vendor jar, not served): the
 * install or wake-up parameters: channel code and custom data.
 */
package com.fm.openinstall.model;

public class AppData {

    private final String channel;

    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    public boolean isEmpty() {
        return (channel == null || channel.isEmpty()) && (data == null || data.isEmpty());
    }
}
