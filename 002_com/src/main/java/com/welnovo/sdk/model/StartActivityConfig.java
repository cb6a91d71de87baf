package com.welnovo.sdk.model;

import android.os.Bundle;

/**
 * Extra settings for starting an activity inside the virtual space.
 */
public class StartActivityConfig {

    private final Bundle options;

    public StartActivityConfig(Bundle options) {
        this.options = options;
    }

    /**
     * ActivityOptions bundle handed to the start; may be null.
     */
    public Bundle getOptions() {
        return options;
    }
}
