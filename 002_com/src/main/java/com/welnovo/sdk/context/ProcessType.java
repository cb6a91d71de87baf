package com.welnovo.sdk.context;

/**
 * Superseded by the FLAG_PROCESS_* bits, which can mark one process as both MAIN and SERVER.
 */
@Deprecated
public enum ProcessType {
    /**
     * 主进程 processName == packageName
     */
    MAIN,
    /**
     * 服务进程
     */
    SERVER,
    /**
     * 虚拟机app进程
     */
    APP,

    UNDEFINED
}
