/*
 * Keeps extension tags under a Redis hash key. The hash maps each tag to its code, and a companion
 * hash named "DESC:" plus the key maps the same tag to a display name. Reads turn every field into
 * a numbered row map joined with its name, writes put tag, code and name into both hashes, and
 * deletion removes a field from the main hash. Each method borrows a Jedis connection from
 * JedisPoolUtils and hands it back in a finally block.
 */
package com.selvodex.input.service;

import com.selvodex.util.JedisPoolUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

import redis.clients.jedis.Jedis;

@Service
public class ExpandService {

    @Autowired
    private CombinationService combinationService;

    /**
     * Builds one row per hash field, numbered from 1 in the iteration order of the map from
     * hgetAll, which follows no sort. On any exception the rows built so far are returned.
     */
    public List<Map<String, String>> getFieldMapRedis(final String key) {
        Jedis jedis = null;
        List<Map<String, String>> dataMapList = new ArrayList<Map<String, String>>();
        try {
            jedis = JedisPoolUtils.getJedis();
            Map<String, String> dataMap = jedis.hgetAll(key);
            System.out.println(dataMap);

            String descKey = new StringBuilder("DESC:").append(key).toString();

            List<String> list = new ArrayList<String>();
            for (Iterator iterator = dataMap.entrySet().iterator(); iterator
                    .hasNext(); ) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator
                        .next();
                list.add(entry.getKey());
            }
            String prefix = "COMM_CODE:CODE_TYPE_NAME:";
            for (Integer i = 0; i < list.size(); i++) {
                Map<String, String> maps = new HashMap<String, String>();
                maps.put("number", Integer.valueOf(i + 1).toString());
                maps.put("extendTag", list.get(i));
                // strip the 25-character code type prefix when present
                if(dataMap.get(list.get(i)).length()>25&&dataMap.get(list.get(i)).substring(0,25).equals(prefix))
                {
                    // Example: a stored value "COMM_CODE:CODE_TYPE_NAME:SEX" gives extendCode
                    // "SEX". A value equal to the prefix alone is not longer than 25 characters,
                    // so it is kept whole.
                    maps.put("extendCode", dataMap.get(list.get(i)).substring(25));

                }
             else
                {
                    maps.put("extendCode", dataMap.get(list.get(i)));
                }
                // Each name is a separate lookup in the DESC hash, so a tag with no description
                // gets a null extendCodeName.
                maps.put("extendCodeName", jedis.hget(descKey,
                        new StringBuilder().append(list.get(i)).toString()));
                dataMapList.add(maps);
            }
            return dataMapList;
        } catch (Exception e) {
            e.printStackTrace();
            return dataMapList;
        } finally {
            JedisPoolUtils.returnRes(jedis);
        }

    }

    /**
     * Returns the field count of the hash; a missing key gives an empty map and so 0.
     */
    public int getFieldMapRows(String key) {
        Jedis jedis = null;

        jedis = JedisPoolUtils.getJedis();
        try {
        Map<String, String> datas = jedis.hgetAll(key);

        int rows = datas.keySet().size();

        return rows;
        } finally {
        JedisPoolUtils.returnRes(jedis);
        }
    }

    /**
     * Writes go through CombinationService.hmset, not the borrowed connection. Returns 1 when the
     * description write and at least one main-hash write give a non-empty reply; otherwise returns
     * 0, including on an exception.
     */
    public int updateCodeMapToRedis(String key, String extendTag,
                                    String extendCode, String extendCodeName) {
        Jedis jedis = null;
        try {
            jedis = JedisPoolUtils.getJedis();
            Map<String, String> tagMap = new HashMap<String, String>();
            Map<String, String> codeMap = new HashMap<String, String>();
            Map<String, String> nameMap = new HashMap<String, String>();
            tagMap.put(extendTag, extendTag);
            codeMap.put(extendTag, extendCode);
            nameMap.put(extendTag, extendCodeName);

            String descKey = new StringBuilder("DESC:").append(key).toString();

            // Both writes target the same field of the key, so after the second one the field
            // holds extendCode.
            String tagResult = combinationService.hmset(key, tagMap);
            String codeResult = combinationService.hmset(key, codeMap);
            String descResult = combinationService.hmset(descKey, nameMap);
            if (((!StringUtils.isEmpty(tagResult)) || (!StringUtils.isEmpty(codeResult)))
                    && (!StringUtils.isEmpty(descResult))) {
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            JedisPoolUtils.returnRes(jedis);
        }
        return 0;
    }

    public int addCodeMapToRedis(String key, String extendTag, String extendCode,
                                 String extendCodeName) {
        Jedis jedis = null;
        try {
            jedis = JedisPoolUtils.getJedis();
            Map<String, String> tagMap = new HashMap<String, String>();
            Map<String, String> codeMap = new HashMap<String, String>();
            Map<String, String> nameMap = new HashMap<String, String>();
            tagMap.put(extendTag, extendTag);
            codeMap.put(extendTag, extendCode);
            nameMap.put(extendTag, extendCodeName);

            String descKey = new StringBuilder("DESC:").append(key).toString();

            String tagResult = jedis.hmset(key, tagMap);
            String codeResult = jedis.hmset(key, codeMap);
            String descResult = jedis.hmset(descKey, nameMap);
            if (((!StringUtils.isEmpty(tagResult)) || (!StringUtils.isEmpty(codeResult)))
                    && (!StringUtils.isEmpty(descResult))) {
                return 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            JedisPoolUtils.returnRes(jedis);
        }
        return 0;
    }

    /**
     * Returns 0 only when hdel reports that no field was removed; every other outcome, an
     * exception included, returns 1. The matching DESC entry is left in place.
     */
    public int fieldMapDel(String key, String extendTag) {
        Jedis jedis = null;
        try {
            jedis = JedisPoolUtils.getJedis();
            Long deleted = jedis.hdel(key, new String[]{extendTag});
            if (deleted.longValue() == 0L) {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        } finally {
            JedisPoolUtils.returnRes(jedis);
        }
        return 1;
    }

}
