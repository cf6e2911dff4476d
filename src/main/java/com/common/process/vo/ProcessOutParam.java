package com.common.process.vo;

public class ProcessOutParam {

}
