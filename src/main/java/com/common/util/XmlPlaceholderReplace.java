package com.common.util;

import java.io.InputStream;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XmlPlaceholderReplace {

    /**
     * 读取XML文件并替换占位符
     * 
     * @param in
     * @param maps
     * @return
     * @throws Exception
     */
    public static String readXmlPlaceholderFile(InputStream in,
            Map<String, String> maps) throws Exception {
        byte[] xmldata = StreamToolsUtil.readInputSteam(in);
        // Decoded with the platform default charset, not necessarily UTF-8.
        String xml = new String(xmldata);
        String replaceXml = repalceXmlPlaceholderMethod(xml, maps);
        return replaceXml;
    }

    /***
     * 替换XML文件占位符位置内容
     * 
     * @param xml
     * @param maps
     * @return
     * @throws Exception
     */
    private static String repalceXmlPlaceholderMethod(String xml,
            Map<String, String> maps) throws Exception {
        String result = xml;
        for (Map.Entry<String, String> entry : maps.entrySet()) {
            // Only the "$" is escaped; the rest of the key is read as regex. In replaceAll, the
            // value is quoted, so "$" or "\" is inserted literally. A key that is a prefix of
            // another key can rewrite part of the longer placeholder, depending on map iteration
            // order.
            String placeholderName = "\\$" + entry.getKey(); // 模板中占位符的名称
            Pattern pattern = Pattern.compile(placeholderName);
            Matcher matcher = pattern.matcher(result);
            if (matcher.find()) {
                result = matcher.replaceAll(Matcher.quoteReplacement(entry.getValue())); // 替换内容
            }
        }
        return result;
    }
}
