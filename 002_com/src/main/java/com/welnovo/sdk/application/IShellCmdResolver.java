/*
 * Maps a list of string arguments to a single String result.
 */
package com.welnovo.sdk.application;

import java.util.List;

public interface IShellCmdResolver extends TaskDescription {

    public String resolve(List<String> args);

}
