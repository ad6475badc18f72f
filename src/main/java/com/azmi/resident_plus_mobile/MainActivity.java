/*
 * Registers a PassChannelHandler for each of the two method channels, "documents" and "share",
 * when the activity is created. Callers reach those handlers by sending through the public
 * channels field.
 */
package com.azmi.resident_plus_mobile;

import android.app.Activity;
import android.os.Bundle;

import channel.PassChannelHandler;

import io.flutter.plugin.common.Channels;

public class MainActivity extends Activity {
    public final Channels channels = new Channels();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channels.register("documents", new PassChannelHandler(this, 0));
        channels.register("share", new PassChannelHandler(this, 1));
    }
}
