/*
 * Reads and writes trade-port definition data held in Redis, with each method borrowing a Jedis
 * connection from JedisPoolUtils and handing it back in a finally block. Trade codes are
 * upper-cased before they are joined into keys or used as hash fields, so reads and writes agree
 * whatever case the caller passes. Message rows come from the APP_TRANS_ELEMET_MAPPING sorted sets
 * and are split on commas into maps, tag registrations come from the APP_PACKET_TAG_TO_DATA_CONF
 * hash, and single attributes are parsed out of RDS_TRANS_ATTR and APP_TRANS_CODE_ATTR values.
 * List methods build the full result and pass it to CombinationService.PageLimit, while their
 * count partners return unpaged sizes. Every query method except the priority lookup returns null
 * when nothing is stored and a single space after an error, which it also reports through
 * BaseController.error.
 */
package com.selvodex.input.service;

import com.bralemex.framework.web.util.BaseController;
import com.selvodex.util.JedisPoolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

import redis.clients.jedis.Jedis;

/**
 * Registered as the Spring bean "tradePortDefineService"; apart from the injected
 * CombinationService it holds no state, so every call works only on what it reads from Redis.
 */
@Service("tradePortDefineService")
public class TradePortDefineService {
    
    /**
     * Used only for its PageLimit method, which turns a full list into one page.
     */
    @Autowired
    private CombinationService combinationService;

    /**
     * Description: 
     * 查询交易的请求、响应电文
     * Param:
     * trade 交易（代码）、messageType 电文类型：0全部、REQ请求、RSP响应
     * Return：
     * 分页后的电文列表
     */    
    public List<Map<String, String>> getMessageList(String messageType,String trade,int page,int limit){
        // jedis starts as null so the finally block can run even when getJedis itself throws; in
        // that case returnRes receives null.
        Jedis jedis = null;
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();

        try {
            jedis = JedisPoolUtils.getJedis();
            // A LinkedHashSet keeps the order zrange returns and drops duplicates, so with type
            // "0" a row stored in both the REQ and RSP sets appears once, in its REQ position.
            Set<String> set = new LinkedHashSet<String>();
            String system = "APP_TRANS_ELEMET_MAPPING";
            // With trade "ab7" the keys become APP_TRANS_ELEMET_MAPPING:AB7:REQ and
            // APP_TRANS_ELEMET_MAPPING:AB7:RSP.
            String reqKey = system + ":" + trade.toUpperCase() + ":" + "REQ";
            String rspKey = system + ":" + trade.toUpperCase() + ":" + "RSP";
            // Numbers only the rows that are kept, starting at 1 and counted before paging, so ids
            // continue across pages rather than restarting on each page.
            Integer colnum = 1;//返回行的序号
            // A messageType other than "0", "REQ" or "RSP" leaves the set empty and yields an
            // empty page; a null messageType throws on equals, which the catch below absorbs, with
            // the same result.
            if(messageType == "0" || messageType.equals("0")){//全部报文
                // A range of 0 to -1 returns every member of the sorted set, in ascending score
                // order.
                set.addAll(jedis.zrange(reqKey, 0, -1)); //row内容为：无交易码，交易码标识，标签名标签，类型,上级标识,属性,报文标识,部分生成,附加属性
                set.addAll(jedis.zrange(rspKey, 0, -1));
            }else if(messageType == "REQ" || messageType.equals("REQ")){//请求报文
                set.addAll(jedis.zrange(reqKey, 0, -1));
            }else if(messageType == "RSP" || messageType.equals("RSP")){//响应报文
                set.addAll(jedis.zrange(rspKey, 0, -1));
            }
            if(!StringUtils.isEmpty(set)){
                for (String row : set) {
                    Integer rowInr = row.indexOf(",");//row 关键字符存在判断
                    // Rows with no comma are skipped and do not consume an id.
                    if(rowInr > -1){
                        // Columns 0 to 6 are read, so a row that splits into fewer than seven
                        // fields throws here; the catch keeps the rows mapped before it and drops
                        // the rest. String.split also drops trailing empty fields, which can
                        // shorten a row below seven.
                        String[] col = row.split(",");//按照逗号分成数组col
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("id", colnum.toString());
                        map.put("withoutTrade", col[0]);
                        map.put("tradeType", col[1]);
                        map.put("tagName", col[2]);
                        map.put("tagType", col[3]);
                        map.put("superiorIdentifying", col[4]);
                        map.put("property", col[5]);
                        map.put("messageIdentifying", col[6]);
                        data.add(map);
                        colnum++;
                    }
                }
            }
        } catch (Exception e) {
            // The failure is only printed; the method still pages and returns whatever rows were
            // mapped before the exception.
            e.printStackTrace();//控制台打印异常信息
        } finally {
            JedisPoolUtils.returnRes(jedis);
        }
        // 进行分页处理
        return combinationService.PageLimit(data,page,limit);
    }
    /**
     * Description: 
     * 查询交易的请求、响应电文总条数
     * Param:
     * trade 交易（代码）、messageType 电文类型：0全部、REQ请求、RSP响应
     */    
    public int getMessageListCount(String messageType,String trade){
        // Reads the same sorted sets as getMessageList for the same messageType, but the result is
        // the size of the deduplicated set, which also counts rows that getMessageList skips for
        // lacking a comma.
        Jedis jedis = null;
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        // Declared outside the try so the final return can read it after the finally block has
        // run.
        Set<String> set = null;
        try {
            jedis = JedisPoolUtils.getJedis();
            set = new LinkedHashSet<String>();
            String system = "APP_TRANS_ELEMET_MAPPING";
            String reqKey = system + ":" + trade.toUpperCase() + ":" + "REQ";
            String rspKey = system + ":" + trade.toUpperCase() + ":" + "RSP";
            Integer colnum = 1;//返回行的序号
            // Because the set is created before this comparison, a null or unknown messageType
            // ends with the set empty and the method returns 0.
            if(messageType == "0" || messageType.equals("0")){//全部报文
                set.addAll(jedis.zrange(reqKey, 0, -1)); //row内容为：无交易码，交易码标识，标签名标签，类型,上级标识,属性,报文标识,部分生成,附加属性
                set.addAll(jedis.zrange(rspKey, 0, -1));
            }else if(messageType == "REQ" || messageType.equals("REQ")){//请求报文
                set.addAll(jedis.zrange(reqKey, 0, -1));
            }else if(messageType == "RSP" || messageType.equals("RSP")){//响应报文
                set.addAll(jedis.zrange(rspKey, 0, -1));
            }
            if(StringUtils.isEmpty(set)){
                return 0;
            }
            for (String row : set) {
                Integer rowInr = row.indexOf(",");//row 关键字符存在判断
                if(rowInr > -1){
                    // A short row throws here after the set is fully filled, so the count returned
                    // below still includes every row in the set.
                    String[] col = row.split(",");//按照逗号分成数组col
                    Map<String, String> map = new HashMap<String, String>();

                    map.put("id", colnum.toString());
                    map.put("withoutTrade", col[0]);
                    map.put("tradeType", col[1]);
                    map.put("tagName", col[2]);
                    map.put("tagType", col[3]);
                    map.put("superiorIdentifying", col[4]);
                    map.put("property", col[5]);
                    map.put("messageIdentifying", col[6]);
                    data.add(map);
                    colnum++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();//控制台打印异常信息
        } finally {
            JedisPoolUtils.returnRes(jedis);
        }
        return set.size();
    }
    /**
     * Description: 
     * 查询交易的请求、响应标签注册
     * Param:
     * trade 交易（代码）
     */    
    public List<Map<String, String>> getMessageRegisterList(String trade,int page,int limit){
        // Each field of the APP_PACKET_TAG_TO_DATA_CONF:<TRADE> hash becomes one row, with the
        // field as messageTagName and its value as dateTagName; updateDateTagDatas writes these
        // same pairs.
        Jedis jedis = null;
        List<Map<String, String>> data = new ArrayList<Map<String, String>>();
        int colnum = 1;
        try {
            jedis = JedisPoolUtils.getJedis();

            Map<String, String> mapTag = null;
            String packetTagKey = null;
            String packetTag = "APP_PACKET_TAG_TO_DATA_CONF";//报文池里请求、响应电文的标签key拼接
            mapTag = new LinkedHashMap<String, String>();
            packetTagKey = packetTag + ":" + trade.toUpperCase();//APP_PACKET_TAG_TO_DATA_CONF:30100116
            // Row ids follow the iteration order of the map Jedis returns, since the hash itself
            // has no order.
            mapTag = jedis.hgetAll(packetTagKey);

            Set<Map.Entry<String, String>> setvalue = mapTag.entrySet();
            Iterator<Map.Entry<String, String>> ier = setvalue.iterator();
            while (ier.hasNext()) {
                Map.Entry<String, String> entry = ier.next();
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", Integer.valueOf(colnum).toString());
                map.put("messageTagName", entry.getKey());
                map.put("dateTagName", entry.getValue());
                data.add(map);
                colnum++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            JedisPoolUtils.returnRes(jedis);
        }
        // The list is complete before paging, so its length matches what
        // getMessageRegisterListCount returns for the same trade.
        return combinationService.PageLimit(data,page,limit);
    }
    /**
     * Description: 
     * 查询交易的请求、响应标签注册 数量
     * Param:
     * trade 交易（代码）
     */    
    public int getMessageRegisterListCount(String trade){
        Jedis jedis = null;
        Map<String, String> mapTag = new LinkedHashMap<String, String>();
        try {
            jedis = JedisPoolUtils.getJedis();

            // The colon is part of the prefix here, so the resulting key is the same one
            // getMessageRegisterList builds.
            String packetTag = "APP_PACKET_TAG_TO_DATA_CONF:";//报文池里请求、响应电文的标签key拼接
            String tradeStr = trade.toUpperCase();
            String packetTagKey = packetTag + tradeStr;
            mapTag = jedis.hgetAll(packetTagKey);
            if(StringUtils.isEmpty(mapTag)){
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Connection or read failures are reported as a count of 0, the same as an empty hash.
            return 0;
        } finally {
            JedisPoolUtils.returnRes(jedis);
        }
        // Equals the number of fields in the hash, which is the number of rows
        // getMessageRegisterList produces before paging.
        return mapTag.size();
    }
    /**
     * Description: 
     * 交易端口标签注册更新
     * Param:
     * messageTagName, dateTagName, trade  <ID, dateTagName> = <messageTagName, dateTagName>
     */
    public void updateDateTagDatas(String messageTagName, String dateTagName, String trade) throws Exception {
        // Sets one field of the APP_PACKET_TAG_TO_DATA_CONF:<TRADE> hash, the one listed by
        // getMessageRegisterList. A null trade throws at the toUpperCase call before a connection
        // is borrowed.
        Jedis jedis = null;
        String TagNameKey = "APP_PACKET_TAG_TO_DATA_CONF:";
        String messageTagNameKey = null;
        trade = trade.toUpperCase();
        try {
            jedis = JedisPoolUtils.getJedis();
            messageTagNameKey = TagNameKey + trade;
            // The delete before the set is not needed for hset to overwrite; the field ends up
            // holding dateTagName either way. Errors from the Redis calls are passed on to the
            // caller through the declared throws.
            jedis.hdel(messageTagNameKey, messageTagName);//先删后增
            jedis.hset(messageTagNameKey, messageTagName, dateTagName);
        }catch (Exception e) {
            // Rethrown unchanged so the caller decides how to report the failure; the connection
            // is still returned by the finally block.
            throw e;
        }finally {
            JedisPoolUtils.returnRes(jedis);
        }        
                
    }
    /**
     * Description: 
     * 交易端口基本信息定义更新
     * Param:
     * trade 交易（代码）、tradeName 交易（名称）
     * Return：
     * 出错时返回异常信息，成功返回null
     */
    public String tradePortDefineUpdateNew(String trade,String tradeName){
        // Stores tradeName under the upper-cased trade in the IDX:TRANS_CODE hash, where
        // queryTradeName can read it when given that key. It returns the exception message on
        // failure and null on success.
        Jedis jedis = null;
        try{
            jedis = JedisPoolUtils.getJedis();
            String tradeNameKey = "IDX:TRANS_CODE";
            trade = trade.toUpperCase();
            jedis.hset(tradeNameKey, trade, tradeName);
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        } finally {
            JedisPoolUtils.returnRes(jedis);
        }
        return null;//null 代表执行完成
    }

    /**
     * Description: 
     * 查询交易的交易名称;无设定处返回null，出错时返回空格
     * Param:
     * key,trade,哈希key、交易码
     */
    public String queryTradeName(String key,String trade){
        Jedis jedis = null;
        // The hash key is chosen by the caller and only the field is upper-cased, so
        // queryTradeName("IDX:TRANS_CODE", "ab7") reads field AB7 as written by
        // tradePortDefineUpdateNew.
        String tradeNameStr = "";
        try {
            jedis = JedisPoolUtils.getJedis();
                trade = trade.toUpperCase();
                tradeNameStr = jedis.hget(key, trade);
            if(!StringUtils.isEmpty(tradeNameStr)){
                return tradeNameStr;
            }
        } catch (Exception e) {
            //控制台打印异常信息
            e.printStackTrace();
            //页面提示，消息提示框
            BaseController.error(e.getMessage());
            // The space distinguishes a failed read from the null returned when the field is
            // missing or empty.
            return " ";
        } finally {
            JedisPoolUtils.returnRes(jedis);
        }
        return null;
    }
    /**
     * Description: 
     * 查询交易的信息来源系统，多个时以分号分隔;无设定处返回null，出错时返回空格
     * Param:
     * key,trade,系统标识、交易码
     */
    public String querySysName(String key,String trade){
        Jedis jedis = null;
        String querySysNameStr = "";
        try {
            jedis = JedisPoolUtils.getJedis();
            // Fields of this hash take the form system_trade, so the source systems of a trade are
            // found by scanning every field name rather than by a direct lookup.
            String querySysNameKey = "RDS_TRANS_ATTR";
            //fieldVal格式为SYS0026_30200121
            Set<String> hkeysList = jedis.hkeys(querySysNameKey);
            // num counts the matches found so far, so the separator is prefixed only from the
            // second match on; with fields S1_AB7 and S2_AB7 and trade "ab7" the result is
            // "S1;S2", in the order hkeys yields them.
            Integer num = 0;//源系统标识的个数，多个时加分号，分号通过num控制是第一个还是不是第一个来判断正确与否
            trade = trade.toUpperCase();//交易码变成大写
            for (String FileVal : hkeysList) {
                Integer index = FileVal.indexOf("_" + trade);
                if(index > -1){
                    //获取SYS0026_30200121前的SYS0026
                    String querySysNameStr1 = "";
                    // Keeps the text before the first occurrence of "_" plus the trade, which is
                    // the system part of the field name.
                    querySysNameStr1 = FileVal.substring(0,FileVal.indexOf("_" + trade));
                    num = num + 1;
                    if(num > 1){
                        querySysNameStr1 = ";" + querySysNameStr1;
                    }
                    querySysNameStr = querySysNameStr + querySysNameStr1;
                }
            }
            // No matching field leaves the string empty, which is reported as null.
            if(StringUtils.isEmpty(querySysNameStr)){
                return null;
            }
            return querySysNameStr;
        } catch (Exception e) {
            //控制台打印异常信息
            e.printStackTrace();
            //页面提示，消息提示框
            BaseController.error(e.getMessage());
            return " ";
        } finally {
            JedisPoolUtils.returnRes(jedis);
        }
    }
    /**
     * Description: 
     * 通过信息来源系统查询交易类型
     * Param:
     * systemStr,trade,系统标识、交易码
     */
    public String querytradeTypeName(String systemStr,String trade){
        // Reads the field <systemStr>_<TRADE> of RDS_TRANS_ATTR. If that field is missing, hget
        // gives null and the indexOf below throws, so a missing field yields " " rather than null.
        Jedis jedis = null;
        String querytradeTypeNameStr = "";
        try {
            jedis = JedisPoolUtils.getJedis();
            String key = "RDS_TRANS_ATTR";
            trade = trade.toUpperCase();
            String field = systemStr + "_"+trade;
            String tradeType = null;
            tradeType = jedis.hget(key, field);//通过信息来源系统中的交易码查询所属类型代码
            Integer tradeTypeInr = tradeType.indexOf(systemStr);
            if(tradeTypeInr > -1){
                // split treats systemStr as a regular expression and the loop keeps the last
                // piece, so with systemStr "S1" a stored value "S1TX" yields "TX". A value that
                // does not contain systemStr leaves the result empty and the method returns null.
                String[] tradeTypeList = tradeType.split(systemStr);//按照系统标识分割，取最后一段
                for (String part : tradeTypeList) {
                    querytradeTypeNameStr = part;
                }   
            }
            if(!StringUtils.isEmpty(querytradeTypeNameStr)){
                return querytradeTypeNameStr;
            }
        } catch (Exception e) {
            //控制台打印异常信息
            e.printStackTrace();
            //页面提示，消息提示框
            BaseController.error(e.getMessage());
            return " ";
        } finally {
            JedisPoolUtils.returnRes(jedis);
        }
        return null;
    }
    /**
     * Description: 
     * 通过信息来源系统查询报文优先级
     * Param:
     * systemStr,trade,系统标识、交易码
     */
    public String querygalleryPriorityName(String systemStr,String trade){
        // Looks the value up in two steps: the <systemStr>_<TRADE> field of RDS_TRANS_ATTR gives a
        // type code, and that code is the field read from RDS_SOURCE_SYS_MSG.
        Jedis jedis = null;
        String querygalleryPriorityNameStr = "";
        try {
            jedis = JedisPoolUtils.getJedis();
            trade = trade.toUpperCase();
            String key = "RDS_TRANS_ATTR";//通过信息来源系统中的交易码查询所属类型代码
            String msgKey = "RDS_SOURCE_SYS_MSG";//通过所属类型代码查优先级
            String field = systemStr+"_"+trade;
            String tradeType = jedis.hget(key, field);
            if(StringUtils.isEmpty(tradeType)){//所属类型代码不存在
                return null;
            }
            querygalleryPriorityNameStr = jedis.hget(msgKey, tradeType);//通过所属类型代码查询优先级
            if(!StringUtils.isEmpty(querygalleryPriorityNameStr)){
                return querygalleryPriorityNameStr;
            }
        }catch (Exception e) {
            //控制台打印异常信息
            e.printStackTrace();
            //页面提示，消息提示框
            BaseController.error(e.getMessage());
            // Unlike its sibling query methods, this one returns null on error as well, so its
            // callers see the same value for a failure and for a missing setting.
            return null;
        } finally {
            JedisPoolUtils.returnRes(jedis);
        }
        return null;
    }
    /**
     * Description: 
     * 通过交易码查询数据网关
     * Param:
     * trade 交易码
     */
    public String querydataGatewayName(String trade){
        // The string key APP_TRANS_CODE_ATTR:<TRADE> holds comma-separated NAME=VALUE parts; for
        // "EX_TYPE_ST=Y,TRANS_GATE=GW" this method returns "GW". A value with no comma at all is
        // not parsed and yields null.
        Jedis jedis = null;
        String queryAdapterNameStr = "";
        try {
            jedis = JedisPoolUtils.getJedis();
            trade = trade.toUpperCase();
            String key = "APP_TRANS_CODE_ATTR:";
            String adapterNameStr = jedis.get(key+trade);//获取交易码属性
            Integer adapterNameInr = null;
            if(!StringUtils.isEmpty(adapterNameStr)){
                adapterNameInr = adapterNameStr.indexOf(",");
            }
            // isEmpty is true for a null Integer, and the && stops before the comparison, so a
            // missing attribute value never reaches the unboxing in adapterNameInr > -1.
            if(!StringUtils.isEmpty(adapterNameInr) &&adapterNameInr > -1){
                String[] adapterNameList = adapterNameStr.split(",");//按照逗号分成数组
                for (String part : adapterNameList) {
                    Integer adapterNameIn = part.indexOf("TRANS_GATE=");
                    if(adapterNameIn > -1){
                        // Splitting on the marker and keeping the last piece leaves the text after
                        // "TRANS_GATE="; when several parts carry the marker, the last one wins.
                        String[] strList = part.split("TRANS_GATE=");//取TRANS_GATE=之后的值
                        for (String strAdapter : strList) {
                            queryAdapterNameStr = strAdapter;//最终正确的结果
                        }
                    }
                }
            }
            if(!StringUtils.isEmpty(queryAdapterNameStr)){
                return queryAdapterNameStr;
            }
        } catch (Exception e) {
            //控制台打印异常信息
            e.printStackTrace();
            //页面提示，消息提示框
            BaseController.error(e.getMessage());
            return " ";
        } finally {
            JedisPoolUtils.returnRes(jedis);
        }
        return null;
    }
    /**
     * Description: 
     * 通过交易码、通过数据网关查询适配器
     * Param:
     * dataGatewayNameStr,trade,数据网关、交易码
     */
    public String queryAdapterName(String dataGatewayNameStr,String trade){
        // The trade is upper-cased before the try block, so a null trade throws to the caller
        // without borrowing a connection. The gateway name is used as given, so it must match the
        // case stored in the key.
        Jedis jedis = null;
        String queryAdapterNameStr = "";
        trade = trade.toUpperCase();
        String adapterKey = "DB_ADP_SERVICE";
        try {
            jedis = JedisPoolUtils.getJedis();
            String key = "APP_ADAPTER_URL:"+trade+":"+dataGatewayNameStr;//通过数据网关得到适配器英文名
            queryAdapterNameStr = jedis.get(key);
            if(StringUtils.isEmpty(queryAdapterNameStr)){
                return null;
            }
            // DB_ADP_SERVICE maps full names (fields) to short names (values), so the short name
            // is resolved by a reverse scan. If several fields share the value, the last one
            // iterated wins; if none matches, the short name itself is returned.
            Map<String, String> map = jedis.hgetAll(adapterKey);//通过适配器英文名得到适配器全称
            for (Map.Entry<String, String> entity : map.entrySet()) {
                if(entity.getValue().equals(queryAdapterNameStr)){
                    queryAdapterNameStr = entity.getKey();
                }
            }
            return queryAdapterNameStr;
        } catch (Exception e) {
            //控制台打印异常信息
            e.printStackTrace();
            //页面提示，消息提示框
            BaseController.error(e.getMessage());
            return " ";
        } finally {
            JedisPoolUtils.returnRes(jedis);
        }
    }
    /**
     * Description: 
     * 通过交易码查询码值转换
     * Param:
     * trade 交易码
     */
    public String queryisCodeMapping(String trade){
        // Parses the same APP_TRANS_CODE_ATTR:<TRADE> value as querydataGatewayName but takes the
        // text after "EX_TYPE_ST=", with the same rules for a missing comma and repeated markers.
        Jedis jedis = null;
        String queryisCodeMappingStr = "";
        trade = trade.toUpperCase();
        try {
            jedis = JedisPoolUtils.getJedis();
            String key = "APP_TRANS_CODE_ATTR:";
            String isCodeMappingStr = jedis.get(key+trade);//获取交易码属性
            Integer isCodeMappingInr = null;
            if(!StringUtils.isEmpty(isCodeMappingStr)){
                isCodeMappingInr = isCodeMappingStr.indexOf(",");
            }
            if(!StringUtils.isEmpty(isCodeMappingInr) &&isCodeMappingInr > -1){
                String[] isCodeMappingList = isCodeMappingStr.split(",");//按照逗号分成数组
                for (String part : isCodeMappingList) {
                    Integer isCodeMappingIn = part.indexOf("EX_TYPE_ST=");
                    if(isCodeMappingIn > -1){
                        String[] strList = part.split("EX_TYPE_ST=");//取EX_TYPE_ST=之后的值
                        for (String strMapping : strList) {
                            queryisCodeMappingStr = strMapping;//最终正确的结果
                        }
                    }
                }
            }
            if(!StringUtils.isEmpty(queryisCodeMappingStr)){
                return queryisCodeMappingStr;
            }
        } catch (Exception e) {
            //控制台打印异常信息
            e.printStackTrace();
            //页面提示，消息提示框
            BaseController.error(e.getMessage());
            return " ";
        } finally {
            JedisPoolUtils.returnRes(jedis);
        }
        return null;
    }
    /**
     * Description: 
     * 通过交易码查询数据过滤条件
     * Param:
     * trade 交易码
     */
    public String queryisDataFilterStr(String trade){
        // Same parsing as querydataGatewayName for the "EX_DATA_FILTER=" part. Because the value
        // is first split on commas, the filter returned is only the text up to the next comma.
        Jedis jedis = null;
        String queryisDataFilterStrStr = "";
        trade = trade.toUpperCase();
        try {
            jedis = JedisPoolUtils.getJedis();
            String key = "APP_TRANS_CODE_ATTR:";
            String isDataFilterStrStr = jedis.get(key+trade);//获取交易码属性
            Integer isDataFilterInr = null;
            if(!StringUtils.isEmpty(isDataFilterStrStr)){
                isDataFilterInr = isDataFilterStrStr.indexOf(",");
            }
            if(!StringUtils.isEmpty(isDataFilterInr) &&isDataFilterInr > -1){
                String[] isDataFilterStrList = isDataFilterStrStr.split(",");//按照逗号分成数组
                for (String part : isDataFilterStrList) {
                    Integer isDataFilterStrIn = part.indexOf("EX_DATA_FILTER=");
                    if(isDataFilterStrIn > -1){
                        String[] strList = part.split("EX_DATA_FILTER=");//取EX_DATA_FILTER=之后的值
                        for (String strMapping : strList) {
                            queryisDataFilterStrStr = strMapping;//最终正确的结果
                        }
                    }
                }
            }
            if(!StringUtils.isEmpty(queryisDataFilterStrStr)){
                return queryisDataFilterStrStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
            BaseController.error(e.getMessage());
            return " ";
        } finally {
            JedisPoolUtils.returnRes(jedis);
        }
        return null;
    }
    /**
     * Description: 
     * 通过交易码查询通用情况对应的内部服务码
     * Param:
     * trade 交易码
     */
    public String queryinsideServeCode(String trade){
        // A direct string read of APP_TRANS_CODE_TO_SERVICE_CONF:<TRADE>, with no parsing; an
        // empty or absent value gives null.
        Jedis jedis = null;
        String insideServeCodeStr = "";
        try {
            jedis = JedisPoolUtils.getJedis();
            trade = trade.toUpperCase();
            String insideServeCodeKey = "APP_TRANS_CODE_TO_SERVICE_CONF:";
            insideServeCodeKey = insideServeCodeKey + trade;
            insideServeCodeStr = jedis.get(insideServeCodeKey);
            if(!StringUtils.isEmpty(insideServeCodeStr)){
                return insideServeCodeStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
            BaseController.error(e.getMessage());
            return " ";
        } finally {
            JedisPoolUtils.returnRes(jedis);
        }
        return null;
    }
    /**
     * Description: 
     * 交易端口基本信息定义更新
     * Param:
     * trade 交易（代码）、tradeName 交易（名称）
     * Return：
     * 出错时返回异常信息，成功返回null
     */
    public String tradePortDefineUpdateNews(String trade,String tradeName){
        // Does the same write as tradePortDefineUpdateNew, to the IDX:TRANS_CODE hash, and returns
        // the same values.
        Jedis jedis = null;
        try{
            jedis = JedisPoolUtils.getJedis();
            String tradeNameKey = "IDX:TRANS_CODE";
            trade = trade.toUpperCase();
            jedis.hset(tradeNameKey, trade, tradeName);
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        } finally {
            JedisPoolUtils.returnRes(jedis);
        }
        return null;//null 代表执行完成
    }
    /**
     * Writes a whole trade definition in separate commands, not as one transaction, so a failure
     * part way leaves the earlier writes in place and returns the exception message. When the
     * sorted-set keys are the APP_TRANS_ELEMET_MAPPING ones, the Double scores set the row order
     * that getMessageList reads back.
     */
    public String tradePortDefineUpdateNews(String tradeNameKey,Map<String, String> tradeNameKeys,
            String strREQ1,Map<String,Double> strReqMap,
            String strRSP1,Map<String,Double> strRspMap,
            String messageIdentifyingKey,Map<String, String> messageIdentifyingMap
            ){
        Jedis jedis = null;
        try{
            jedis = JedisPoolUtils.getJedis();
            jedis.hmset(tradeNameKey, tradeNameKeys);
            if(!strReqMap.isEmpty()){
                // Deleting before zadd removes members that are absent from the new map; an empty
                // map leaves the existing REQ set untouched.
                jedis.del(strREQ1);
                jedis.zadd(strREQ1, strReqMap);
            }

            // This key is cleared unconditionally, so an empty messageIdentifyingMap leaves it
            // deleted instead of keeping its old fields.
            jedis.del(messageIdentifyingKey);
            if(!strRspMap.isEmpty()){
                // Like the REQ set, the RSP set is replaced only when new members are supplied.
                jedis.del(strRSP1);
                jedis.zadd(strRSP1, strRspMap);
            }
            if(!messageIdentifyingMap.isEmpty()){
                jedis.hmset(messageIdentifyingKey,messageIdentifyingMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        } finally {
            JedisPoolUtils.returnRes(jedis);
        }
        return null;//null 代表执行完成
    }
}
