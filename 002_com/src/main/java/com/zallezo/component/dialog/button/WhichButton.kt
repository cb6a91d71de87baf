/*
 * The three action-button slots that getActionButton maps to views.
 */
package com.zallezo.component.dialog.button

enum class WhichButton {
    POSITIVE,
    NEGATIVE,
    NEUTRAL
}
