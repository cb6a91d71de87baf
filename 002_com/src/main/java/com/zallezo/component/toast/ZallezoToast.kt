/*
 * Shows text as a short-duration toast on the given context.
 */
package com.zallezo.component.toast

import android.content.Context
import android.widget.Toast

fun showToast(context: Context, text: CharSequence) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}
