/*
 * Declares an empty class with no members.
 */
package com.welnovo.sdk.util;

public class Placeholder {
}
