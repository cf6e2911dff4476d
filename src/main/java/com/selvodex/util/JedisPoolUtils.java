/*
 * Lazily builds one shared Redis JedisPool from redis.* settings read through Env when the class
 * loads, then hands connections out and takes them back. getJedis returns null when the pool could
 * not be built or no connection could be borrowed. Callers must check for null and give each
 * connection back through returnRes, as getString does in its finally block. Pool creation is
 * tried twice with the same settings before giving up.
 */
package com.selvodex.util;

import com.bralemex.privilege.service.Env;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

public class JedisPoolUtils {
	private static JedisPool jedisPool = null;

	private static boolean TEST_ON_BORROW = true;
	private static int MAX_WAIT = 10000;

	/**
	 * These statics are parsed during class initialization. A missing or non-numeric property
	 * makes parseInt throw, which fails loading of the whole class.
	 */
	private static int PORT = Integer.parseInt(Env.getInstance().getProperty("redis.port"));
	private static String HOST = Env.getInstance().getProperty("redis.host");
    private static int IDLE = Integer.parseInt(Env.getInstance().getProperty("redis.max.idle"));
	private static int TIMEOUT = Integer.parseInt(Env.getInstance().getProperty("redis.timeout"));
	private static String PASSWORD = Env.getInstance().getProperty("redis.password");
	private static int MAX_ACTIVE = Integer.parseInt(Env.getInstance().getProperty("redis.pool.size"));

	private static void initialPool() {
		try {
			System.out.println(PORT);
			JedisPoolConfig config = new JedisPoolConfig();
			config.setMaxTotal(MAX_ACTIVE);
			config.setMaxIdle(IDLE);
			config.setMaxWaitMillis(MAX_WAIT);
			config.setTestOnBorrow(TEST_ON_BORROW);
			jedisPool = new JedisPool(config, HOST, PORT, TIMEOUT, PASSWORD);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				JedisPoolConfig config = new JedisPoolConfig();
				config.setMaxTotal(MAX_ACTIVE);
				config.setMaxIdle(IDLE);
				config.setMaxWaitMillis(MAX_WAIT);
				config.setTestOnBorrow(TEST_ON_BORROW);
				jedisPool = new JedisPool(config, HOST, PORT, TIMEOUT, PASSWORD);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	private synchronized static void poolInit() {
		if (jedisPool == null) {
			initialPool();
		}
	}

	/**
	 * Both this method and poolInit lock on the class, so the null check and pool creation cannot
	 * interleave between threads. Borrowing is serialized as well.
	 */
	public static synchronized Jedis getJedis() {
		if (jedisPool == null) {
			poolInit();
		}
		Jedis jedis = null;
		try {
			if (jedisPool != null) {
				jedis = jedisPool.getResource();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jedis;
	}

	public synchronized static void returnRes(Jedis jedis) {
		if (jedis != null && jedisPool!=null) {
			jedisPool.returnResource(jedis);
		}
	}

	public static void closePool() {
		if (jedisPool != null) {
			jedisPool.close();
			jedisPool.destroy();
		}
	}
	
	/**
	 * Calls exists and then get, which takes two round trips. A missing key, or no connection,
	 * gives null.
	 */
	public static String getString(String key){
		Jedis jedis = getJedis();
		if(jedis == null)
			return null;
		try {
			if(jedis.exists(key))
				return jedis.get(key);
			return null;
		} finally {
			returnRes(jedis);
		}
	}
	public static void main(String[] args) {
		Jedis jedis = JedisPoolUtils.getJedis();
		jedis.select(1);
		System.out.println(jedis.dbSize());
		JedisPoolUtils.returnRes(jedis);
	}
}
