package com.common.process.vo;

import java.util.Arrays;

/**
 * 存储过程执行结果：输出参数的值
 */
public class ProcessResult {

	private String[] outParams;

	public void setOutParams(String[] outParams) {
		this.outParams = outParams;
	}

	@Override
	public String toString() {
		return "ProcessResult[outParams=" + Arrays.toString(outParams) + "]";
	}
}
