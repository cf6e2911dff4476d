/*
 * Holds one instance that, when the class loads, reads the database, log and parameter properties
 * files from a config folder under a root directory. It copies every key and value into
 * ApplicationContext's shared param context. The root is the last path given to
 * initApplicationContext, or the user.dir system property when CommonUtil.isEmpty reports that
 * path empty. BaseConfig builds each path as root plus /config/ plus the file name and returns
 * null for a missing file. configToContext then returns without touching the context.
 */
package com.selvodex.util;

import com.selvodex.common.context.ApplicationContext;
import com.selvodex.common.context.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

public class FileConfig {
	
	 public final static String config_path="/config/";     //配置文件总目录
	 public final static String config_db="database.properties";     //数据库配置文件
	 public final static String config_log="log.properties";         //log配置文件
	 public final static String config_param="rdss.properties"; 
	 public final static String config_parser="parser.properties";  
	 public final static String config_command="command.properties";  
	 public final static String config_channel="channel.properties";

	 private String rootPath;
	 
	 private FileConfig(){
		 initApplicationContext("");
	 }
	 
	 /**
	  * The eager static instance runs the constructor once, during class initialization, with an
	  * empty path, so the first load reads from user.dir.
	  */
	 private static FileConfig instance=new FileConfig();
	 public static FileConfig getInstance(){
		 return instance;
	 }
	 
	 public String getDatabaseConfig(){
		 return BaseConfig.getConfigFile(getRootPath(), config_db);
	 }
	 public String getLogConfig(){
		 return BaseConfig.getConfigFile(getRootPath(), config_log);
	}
	 
	 public String getParserConfig(){
		 return BaseConfig.getConfigFile(getRootPath(), config_parser);
	}
	 
	 public String getParamConfig(){
		 return BaseConfig.getConfigFile(getRootPath(), config_param);
	}
	 
	 private String getRootPath(){
		return CommonUtil.isEmpty(rootPath)?System.getProperty("user.dir"):rootPath;
	 }
	 
	 /**
	  * This can be called again with another root. It puts the three files' entries into the same
	  * context again, and entries from earlier loads are not removed here.
	  */
	 public void initApplicationContext(String path){
		 rootPath = path;
		 BaseConfig.configToContext(ApplicationContext.getInstance().param, getDatabaseConfig());
		 BaseConfig.configToContext(ApplicationContext.getInstance().param, getLogConfig());
		 BaseConfig.configToContext(ApplicationContext.getInstance().param, getParamConfig());
		 
	 }
	 
	 
	//基本配置文件
		public static class BaseConfig{
			
			/** 获取配置文件内容**/
			public static Properties getProperties(String fileName) throws IOException{
				
				Properties p = new Properties();
				FileInputStream fis = new FileInputStream(fileName);
				p.load(fis);
				return p;
			}
		
			public static void configToContext(Context context,String config){
				Properties p =null;
				try {
					p = getProperties(config);
				} catch (IOException | NullPointerException e) {
					return;
				}
				for(Map.Entry<?,?> e:p.entrySet()){
					String key = (String)e.getKey();
					String value = (String) e.getValue();
					context.put(key, value);
				}
			}
			
			public static void configToContext(Context context,InputStream config){
				Properties p =new Properties();
				try {
					p.load(config);
				} catch (Exception e) {
					return;
				}
				for(Map.Entry<?,?> e:p.entrySet()){
					String key = (String)e.getKey();
					String value = (String) e.getValue();
					context.put(key, value);
				}
			}
			
			/** 获取配置文件路径**/
			public static String getConfigFile(String path,String fileName){
				// String.valueOf turns a null path into the text "null". A root of /opt/app yields
				// /opt/app/config/database.properties.
				String filePath= new StringBuilder(String.valueOf(path)).append(config_path).append(fileName).toString();
				
				File file = new File(filePath);
				if(file.exists()){
					return file.getPath();
				}else{
					String err = new StringBuilder("not found config file[").append(fileName).append("]").toString();
					System.out.println(err);
					return null;
				}
			}
		}
}
