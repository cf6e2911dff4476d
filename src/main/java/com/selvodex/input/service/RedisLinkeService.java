/*
 * Runs a fixed set of Redis read commands given as one space-separated string and turns each reply
 * into rows of the form {id, resultCol}. getRedisLinke parses the string, calls the matching Jedis
 * method on a pooled connection, numbers the rows from 1 and passes the whole list to
 * CombinationService.PageLimit to get one page. getRedisLinkeCount parses the string the same way
 * and counts the rows the listing would build for each supported command that succeeds. Both
 * methods take a connection from JedisPoolUtils and hand it back in finally.
 */
package com.selvodex.input.service;

import com.selvodex.util.JedisPoolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;

/**
 * 查看Redis信息
 */
@Service("RedisLinkService")
public class RedisLinkeService {
    /**
     * Supplies PageLimit, which receives the complete row list from getRedisLinke together with
     * page and limit; its result is returned unchanged.
     */
    @Autowired
    private CombinationService combinationService;

    /**
     * Returns one page of rows, or null if anything in the try block throws, such as a non-numeric
     * ZRANGE bound, a missing argument or a connection error. A command that matches no branch
     * gives an empty row list before paging. Row ids are consecutive strings starting at "1" over
     * the full list, before paging.
     */
    public List<Map<String, String>> getRedisLinke(String redisOrder, int page, int limit) {
        Jedis jedis = null;
        List<Map<String, String>> data = new ArrayList<>();
        Set<String> set = new LinkedHashSet<>();
        Map<String, String> hmp = new LinkedHashMap<>();
        List<String> FildVal = null;
        String FildVald = null;
        String value = null;
        Set<String> FildVals = null;
        List<String> FildVall = null;
        String infoList = null;
        Map<String, String> mapData = new HashMap<>();
        try {
            jedis = JedisPoolUtils.getJedis();
            Map<String, String> mapData2 = null;
            // Tokens are split on single spaces, so two spaces in a row produce an empty token and
            // shift later arguments; "GET  k" gives Str2 = "" and Str3 = "k".
            String[] redisOrderList = redisOrder.split(" ");
            // Only the command name is upper-cased, so "hget" matches HGET while keys and fields
            // keep their case.
            redisOrderList[0] = redisOrderList[0].toUpperCase();
            Integer colnum = 1;
            Integer col = 1;
            // Token i, counted from 1, is stored under "Str" + i, so mapData.size() equals the
            // token count; "HMGET h a b" gives Str1 to Str4 and size 4.
            for (String str : redisOrderList) {
                mapData.put("Str" + col, str);
                col++;
            }
            if (mapData.get("Str1").equals("ZRANGE")) {
                // Str3 and Str4 are parsed as long start and stop indexes, and the LinkedHashSet
                // keeps the order Redis returned.
                set.addAll(jedis.zrange(mapData.get("Str2"), Long.parseLong(mapData.get("Str3")), Long.parseLong(mapData.get("Str4"))));
                for (String str : set) {
                    mapData2 = new HashMap<>();
                    mapData2.put("id", colnum.toString());
                    mapData2.put("resultCol", str);
                    colnum++;
                    data.add(mapData2);
                }
            }
            // Each hash field becomes two rows, its name and then its value; a hash {a:1, b:2}
            // yields id 1 a, id 2 1, id 3 b, id 4 2, in the iteration order of the returned map.
            if (mapData.get("Str1").equals("HGETALL")) {
                hmp = jedis.hgetAll(mapData.get("Str2"));
                Iterator<Entry<String, String>> it = hmp.entrySet().iterator();
                while (it.hasNext()) {
                    Entry<String, String> str = it.next();
                    mapData2 = new HashMap<>();
                    mapData2.put("id", Integer.valueOf(colnum).toString());
                    mapData2.put("resultCol", str.getKey());
                    data.add(mapData2);
                    colnum++;

                    mapData2 = new HashMap<>();
                    mapData2.put("id", Integer.valueOf(colnum).toString());
                    mapData2.put("resultCol", str.getValue());
                    data.add(mapData2);
                    colnum++;
                }
            }
            // Adds exactly one row even when the field is missing, in which case resultCol holds
            // the null that hget returns.
            if (mapData.get("Str1").equals("HGET")) {
                FildVald = jedis.hget(mapData.get("Str2"), mapData.get("Str3"));
                mapData2 = new HashMap<>();
                mapData2.put("id", Integer.valueOf(colnum).toString());
                mapData2.put("resultCol", FildVald);
                data.add(mapData2);
            }
            if (mapData.get("Str1").equals("HMGET")) {
                // The token count picks the call: size 3 asks for one field, and so on up to size
                // 11 for nine fields. With two tokens, or more than eleven, FildVal stays null,
                // FildVal.size() below throws and the catch returns null.
                if (mapData.size() == 3) {
                    FildVal = jedis.hmget(mapData.get("Str2"), mapData.get("Str3"));
                } else if (mapData.size() == 4) {
                    FildVal = jedis.hmget(mapData.get("Str2"), mapData.get("Str3"), mapData.get("Str4"));
                } else if (mapData.size() == 5) {
                    FildVal = jedis.hmget(mapData.get("Str2"), mapData.get("Str3"), mapData.get("Str4"), mapData.get("Str5"));
                } else if (mapData.size() == 6) {
                    FildVal = jedis.hmget(mapData.get("Str2"), mapData.get("Str3"), mapData.get("Str4"), mapData.get("Str5"), mapData.get("Str6"));
                } else if (mapData.size() == 7) {
                    FildVal = jedis.hmget(mapData.get("Str2"), mapData.get("Str3"), mapData.get("Str4"), mapData.get("Str5"), mapData.get("Str6"), mapData.get("Str7"));
                } else if (mapData.size() == 8) {
                    FildVal = jedis.hmget(mapData.get("Str2"), mapData.get("Str3"), mapData.get("Str4"), mapData.get("Str5"), mapData.get("Str6"), mapData.get("Str7"), mapData.get("Str8"));
                } else if (mapData.size() == 9) {
                    FildVal = jedis.hmget(mapData.get("Str2"), mapData.get("Str3"), mapData.get("Str4"), mapData.get("Str5"), mapData.get("Str6"), mapData.get("Str7"), mapData.get("Str8"), mapData.get("Str9"));
                } else if (mapData.size() == 10) {
                    FildVal = jedis.hmget(mapData.get("Str2"), mapData.get("Str3"), mapData.get("Str4"), mapData.get("Str5"), mapData.get("Str6"), mapData.get("Str7"), mapData.get("Str8"), mapData.get("Str9"), mapData.get("Str10"));
                } else if (mapData.size() == 11) {
                    FildVal = jedis.hmget(mapData.get("Str2"), mapData.get("Str3"), mapData.get("Str4"), mapData.get("Str5"), mapData.get("Str6"), mapData.get("Str7"), mapData.get("Str8"), mapData.get("Str9"), mapData.get("Str10"), mapData.get("Str11"));
                }
                // hmget returns one entry per requested field in request order, so row ids follow
                // the field order of the command.
                for (int i = 0; i < FildVal.size(); i++) {
                    mapData2 = new HashMap<>();
                    mapData2.put("id", Integer.valueOf(colnum).toString());
                    mapData2.put("resultCol", FildVal.get(i));
                    data.add(mapData2);
                    colnum++;
                }
            }
            if (mapData.get("Str1").equals("GET")) {
                value = jedis.get(mapData.get("Str2"));
                mapData2 = new HashMap<>();
                mapData2.put("id", Integer.valueOf(colnum).toString());
                mapData2.put("resultCol", value);
                data.add(mapData2);
            }
            if (mapData.get("Str1").equals("HKEYS")) {
                FildVals = jedis.hkeys(mapData.get("Str2"));
                for (String FileVal : FildVals) {
                    mapData2 = new HashMap<>();
                    mapData2.put("id", Integer.valueOf(colnum).toString());
                    mapData2.put("resultCol", FileVal);
                    data.add(mapData2);
                    colnum++;
                }
            }
            if (mapData.get("Str1").equals("HVALS")) {
                jedis.hvals(mapData.get("Str2"));
                FildVall = jedis.hvals(mapData.get("Str2"));
                for (int i = 0; i < FildVall.size(); i++) {
                    mapData2 = new HashMap<>();
                    mapData2.put("id", Integer.valueOf(colnum).toString());
                    mapData2.put("resultCol", FildVall.get(i));
                    data.add(mapData2);
                    colnum++;
                }
            }

            // Compared against the whole original string, not Str1, so "info" in any case matches
            // but "INFO server" does not and gives no rows.
            if (redisOrder.equalsIgnoreCase("INFO")) {
                infoList = jedis.info();
                mapData2 = new HashMap<>();
                mapData2.put("id", Integer.valueOf(colnum).toString());
                mapData2.put("resultCol", infoList);
                data.add(mapData2);
                colnum++;
            }
        } catch (Exception e) {
            // Any failure, including a NumberFormatException or a NullPointerException from a
            // missing token, ends here, and the caller gets null instead of a page.
            e.printStackTrace();
            return null;
        } finally {
            // Runs on both the normal and the error path, so the connection goes back to the pool
            // before the method returns.
            JedisPoolUtils.returnRes(jedis);
        }
        return combinationService.PageLimit(data, page, limit);
    }

    // 获取Redis信息的总条数
    public int getRedisLinkeCount(String redisOrder) {
        // Parsing and dispatch repeat getRedisLinke, but colnum starts at 0 and is the result, so
        // it equals the number of rows the listing builds before paging; HGETALL on a hash of
        // three fields counts 6.
        Jedis jedis = null;
        List<Map<String, String>> data = new ArrayList<>();
        Set<String> set = new LinkedHashSet<>();
        Map<String, String> hmp = new LinkedHashMap<>();
        List<String> FildVal = null;
        String FildVald = null;
        String value = null;
        Set<String> FildVals = null;
        List<String> FildVall = null;
        String infoList = null;
        Map<String, String> mapData = new HashMap<>();
        int colnum = 0;
        try {
            jedis = JedisPoolUtils.getJedis();
            Map<String, String> mapData2 = null;
            String[] redisOrderList = redisOrder.split(" ");
            redisOrderList[0] = redisOrderList[0].toUpperCase();
            Integer col = 1;
            for (String str : redisOrderList) {
                mapData.put("Str" + col, str);
                col++;
            }
            // Counts one per member in the returned range; an invalid bound throws before any
            // count is added.
            if (mapData.get("Str1").equals("ZRANGE")) {
                set.addAll(jedis.zrange(mapData.get("Str2"), Long.parseLong(mapData.get("Str3")), Long.parseLong(mapData.get("Str4"))));
                for (String str : set) {
                    colnum++;
                }
            }
            // Counts two per field, matching the name row and the value row of the listing; the
            // rows built here stay inside the method.
            if (mapData.get("Str1").equals("HGETALL")) {
                hmp = jedis.hgetAll(mapData.get("Str2"));
                Iterator<Entry<String, String>> it = hmp.entrySet().iterator();
                while (it.hasNext()) {
                    Entry<String, String> str = it.next();
                    mapData2 = new HashMap<>();
                    mapData2.put("id", Integer.valueOf(colnum).toString());
                    mapData2.put("resultCol", str.getKey());
                    data.add(mapData2);
                    colnum++;

                    mapData2 = new HashMap<>();
                    mapData2.put("id", Integer.valueOf(colnum).toString());
                    mapData2.put("resultCol", str.getValue());
                    data.add(mapData2);
                    colnum++;
                }
            }
            // Counts 1 whether or not the field exists, because the listing adds a row either way.
            if (mapData.get("Str1").equals("HGET")) {
                FildVald = jedis.hget(mapData.get("Str2"), mapData.get("Str3"));
                colnum++;
            }
            // Uses the same token-count dispatch as the listing, so an unsupported argument count
            // throws at FildVal.size() and the catch returns 0, as no other branch has counted
            // yet.
            if (mapData.get("Str1").equals("HMGET")) {
                if (mapData.size() == 3) {
                    FildVal = jedis.hmget(mapData.get("Str2"), mapData.get("Str3"));
                } else if (mapData.size() == 4) {
                    FildVal = jedis.hmget(mapData.get("Str2"), mapData.get("Str3"), mapData.get("Str4"));
                } else if (mapData.size() == 5) {
                    FildVal = jedis.hmget(mapData.get("Str2"), mapData.get("Str3"), mapData.get("Str4"), mapData.get("Str5"));
                } else if (mapData.size() == 6) {
                    FildVal = jedis.hmget(mapData.get("Str2"), mapData.get("Str3"), mapData.get("Str4"), mapData.get("Str5"), mapData.get("Str6"));
                } else if (mapData.size() == 7) {
                    FildVal = jedis.hmget(mapData.get("Str2"), mapData.get("Str3"), mapData.get("Str4"), mapData.get("Str5"), mapData.get("Str6"), mapData.get("Str7"));
                } else if (mapData.size() == 8) {
                    FildVal = jedis.hmget(mapData.get("Str2"), mapData.get("Str3"), mapData.get("Str4"), mapData.get("Str5"), mapData.get("Str6"), mapData.get("Str7"), mapData.get("Str8"));
                } else if (mapData.size() == 9) {
                    FildVal = jedis.hmget(mapData.get("Str2"), mapData.get("Str3"), mapData.get("Str4"), mapData.get("Str5"), mapData.get("Str6"), mapData.get("Str7"), mapData.get("Str8"), mapData.get("Str9"));
                } else if (mapData.size() == 10) {
                    FildVal = jedis.hmget(mapData.get("Str2"), mapData.get("Str3"), mapData.get("Str4"), mapData.get("Str5"), mapData.get("Str6"), mapData.get("Str7"), mapData.get("Str8"), mapData.get("Str9"), mapData.get("Str10"));
                } else if (mapData.size() == 11) {
                    FildVal = jedis.hmget(mapData.get("Str2"), mapData.get("Str3"), mapData.get("Str4"), mapData.get("Str5"), mapData.get("Str6"), mapData.get("Str7"), mapData.get("Str8"), mapData.get("Str9"), mapData.get("Str10"), mapData.get("Str11"));
                }
                for (int i = 0; i < FildVal.size(); i++) {
                    mapData2 = new HashMap<>();
                    mapData2.put("id", Integer.valueOf(colnum).toString());
                    mapData2.put("resultCol", FildVal.get(i));
                    data.add(mapData2);
                    colnum++;
                }
            }
            if (mapData.get("Str1").equals("GET")) {
                value = jedis.get(mapData.get("Str2"));
                colnum++;
            }
            if (mapData.get("Str1").equals("HKEYS")) {
                FildVals = jedis.hkeys(mapData.get("Str2"));
                for (String FileVal : FildVals) {
                    colnum++;
                }
            }
            // Counts one per value returned by hvals, as the listing adds one row for each.
            if (mapData.get("Str1").equals("HVALS")) {
                jedis.hvals(mapData.get("Str2"));
                FildVall = jedis.hvals(mapData.get("Str2"));
                for (int i = 0; i < FildVall.size(); i++) {
                    colnum++;
                }
            }

            // Matched on the whole string as in the listing; the INFO text counts as one row.
            if (redisOrder.equalsIgnoreCase("INFO")) {
                infoList = jedis.info();
                colnum++;
            }
        } catch (Exception e) {
            // The listing returns null on failure, but here the count reached before the exception
            // is returned instead, which is 0 when getting the connection or the Jedis call itself
            // fails.
            return colnum;
        } finally {
            JedisPoolUtils.returnRes(jedis);
        }
        return colnum;
    }
}
