/*
 * Lets any Context show a short toast in one call.
 */
package com.zallezo.component.toast

import android.content.Context

fun Context.showToast(text: CharSequence) = showToast(this, text)
