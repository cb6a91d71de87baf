/*
 * Declares a class with no body, members or behavior.
 */
package com.valdanix.nexusapp.box.delegate

class AppLabActivityCallbackDelegate
