/*
 * An Application subclass whose onCreate only runs the platform default.
 */
package com.valdanix.nexusapp.helper

import android.app.Application

class HelperApp : Application(){

    override fun onCreate() {
        super.onCreate()
    }

}
