package com.sg.melnovik;

import android.app.Application;

public class CmgameApplication extends android.app.Application {
	@Override
    public void onCreate() {
		// Loads the native library once per process, before any activity is created.
		System.loadLibrary("megjb");
	}
}
