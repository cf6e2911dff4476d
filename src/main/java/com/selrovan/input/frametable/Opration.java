package com.selrovan.input.frametable;

/**
 * 表格的操作项
 */
public class Opration {
}
