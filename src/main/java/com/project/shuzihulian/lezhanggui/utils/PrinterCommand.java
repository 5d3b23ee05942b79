/*
 * Enum distinguishing ESC and TSC printer command types.
 */
package com.project.shuzihulian.lezhanggui.utils;

/**
 * 打印机指令类型
 */
public enum PrinterCommand {
    ESC, TSC
}
