/*
 * Enumerates process identifiers, each with a key and a process name. getByKey scans the values in
 * order and returns null when no key matches, including for a null key.
 */
package com.common.process.contants;

public enum ProcessKey {
	PRC_SPL00_BAT_CTL("PRC_SPL00_BAT_CTL","PRC_SPL00_BAT_CTL");
	
	private String key;
	private String processName;
	ProcessKey(String key,String processName){
		this.key = key;
		this.processName = processName;
	}
	public String getKey() {
		return key;
	}
	public String getProcessName() {
		return processName;
	}
	
	public static ProcessKey getByKey(String key){
		for (ProcessKey item : ProcessKey.values()) {
			if(item.getKey().equals(key)){
				return item;
			}
		}
		return null;
	}
	
}
