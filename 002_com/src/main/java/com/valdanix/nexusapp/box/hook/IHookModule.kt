/*
 * Contract for modules that run setup code once a hosted Application is created.
 */
package com.valdanix.nexusapp.box.hook

import android.app.Application

interface IHookModule {

    fun onApplicationCreate(app: Application)
}
