/*
 * Locates property files in a config folder under a root path and copies their entries into
 * context objects. The singleton's constructor already loads config.properties from the working
 * directory. A later initApplicationContext call with another root replaces rootPath and loads
 * that file again into ApplicationContext's param context. The nested BaseConfig holds the static
 * helpers: getConfigFile resolves a file path or returns null, and the two configToContext
 * overloads read Properties and put each entry into a Context.
 */
package com.selvodex.common.config;

import com.selvodex.common.context.ApplicationContext;
import com.selvodex.common.context.Context;
import com.selvodex.util.CommonUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

/**
 * 应用程序配置类
 *
 */
public class FileConfig {

    public static final String config_path 			="/config/";

    public static final String config_db 		    = "database.properties";   //配置文件设置

    public static final String config_log 			= "log.properties";

    public static final String config_param 		= "config.properties";

    public static final String config_parser 		= "parser.properties";

    public static final String config_command 		= "command.properties";

    private String rootPath;

    private static FileConfig instance = new FileConfig();

    public static FileConfig getInstance() {
        return instance;
    }

    private FileConfig() {

        // 初始化系统参数配置文件
        initApplicationContext("");
    }

    /**
     * These getters print a notice and return null when the file is absent under the current root.
     */
    public String getDatabaseConfig() {
        return BaseConfig.getConfigFile(getRootPath(),config_db);
    }

    public String getLogConfig() {
        return BaseConfig.getConfigFile(getRootPath(),config_log);
    }

    public String getParserConfig(){
        return BaseConfig.getConfigFile(getRootPath(),config_parser);
    }

    public String getParamConfig(){ return BaseConfig.getConfigFile(getRootPath(),config_param);}

    private String getRootPath(){

        // When rootPath is empty, as the constructor leaves it, the working directory without a
        // trailing separator is used.
        return CommonUtil.isEmpty(rootPath)?System.getProperty("user.dir"):rootPath;

    }


    /**
     * 初始化系统参数
     */
    public void initApplicationContext(String path){
        // The root must be set first, because getParamConfig reads it through getRootPath.
        rootPath=path;
        String paramConfig=getParamConfig();
        // If the file is missing, loading is skipped and the param context stays as it was.
        if(paramConfig!=null){
            BaseConfig.configToContext( ApplicationContext.getInstance().param,paramConfig);
        }

    }

    public static class BaseConfig {

        /*
         * 获取指定配置文件中的配置属性
         */
        public static Properties getProperties(String fileName) throws IOException {

            Properties p = new Properties();
            FileInputStream fis = new FileInputStream(fileName);
            p.load(fis);

            return p;
        }

        /*
         * 将配置属性设置到指定的上下文中
         */
        public static void configToContext(Context context,String config) {

            Properties p = null;

            try {
                p = getProperties(config);
            } catch (IOException e) {

                // A read failure is swallowed, and the context is left without new entries.
                return;
            }

            for (Map.Entry<?, ?> e : p.entrySet()) {
                // Properties.load only produces string keys and values, so these casts hold.
                String key = (String) e.getKey();
                String value = (String) e.getValue();
                context.put(key, value);
            }
        }

        public static void configToContext(Context context,InputStream config) {

            Properties p = new Properties();

            try {
                // Any failure, including a null stream, returns without adding entries.
                p.load(config);
            } catch (Exception e) {

                return;
            }

            for (Map.Entry<?, ?> e : p.entrySet()) {
                String key = (String) e.getKey();
                String value = (String) e.getValue();
                context.put(key, value);
            }
        }

        /*
         * 取得对应的配置文件物理路径
         */
        public static String getConfigFile(String path, String fileName) {

            // For example, path "/app" and "log.properties" give "/app/config/log.properties".
            String filePath = path+"/config/" + fileName;

            File file = new File(filePath);

            if (file.exists()) {
                return file.getPath();
            }

            String err = "not found config file[" + fileName + "]";

            System.out.println(err);

            return null;
        }
    }
}
