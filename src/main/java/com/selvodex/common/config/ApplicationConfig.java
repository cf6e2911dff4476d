/*
 * Eager singleton whose construction loads the application parameters from the config folder under
 * the working directory into ApplicationContext. Calling reset empties the shared sub-contexts and
 * then loads the parameters again.
 */
package com.selvodex.common.config;

import com.selvodex.common.context.ApplicationContext;

import java.io.File;

/**
 * 基础上下文初始化类
 *
 */
public class ApplicationConfig {

    private static ApplicationConfig instance = new ApplicationConfig();

    public static ApplicationConfig getInstance() {

        return instance;
    }

    private ApplicationConfig() {

        // 初始化各基本环境变量，将各项配置文件中的值读入内存
        initApplicationContext();

    }

    /**
     * 获取根路径
     * @return
     */
    public String getRootPath(){

        // With working directory /app this yields "/app/", so FileConfig looks for
        // "/app//config/config.properties".
        StringBuilder appPath = new StringBuilder(System.getProperty("user.dir")).append(File.separator);

        return appPath.toString();

    }

    /**
     * 初始化应用使用到的上下文
     */
    public void initApplicationContext() {

        // 初始化系统参数配置变量
        FileConfig.getInstance().initApplicationContext(getRootPath());

    }

    /**
     * Only the config, param and error sub-contexts are emptied. Tag mappings that
     * ServiceHandler's static block put into the config context are not loaded again here.
     */
    public void reset() {

        // 清除原有内存数据
        ApplicationContext.getInstance().clear();

        // 重新初始化各项环境变量
        initApplicationContext();

    }
}
